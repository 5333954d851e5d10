/*
 * Draws a lobby background, a grid of fruit tiles and one looping animated sprite, and passes
 * touch-down points to the tile grid. The constructor readies the fruit bitmaps before the grid
 * manager receives the fruit, then starts music. Each frame's logic advances only the sprite.
 */
package dordaTo;

import DrataVel.JarodSprite;
import DrataVel.JarodSprite33Property;

import Test.Fruit;
import Test.FruitTileArrayManager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import mibeLix.JarodLayer;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

public class TestLayerFruit implements JarodLayer
{

	Bitmap bitmapBackGround = JarodResource.getBitmap("lobby_bg.jpg");
	JarodSprite spriteTest;
	Fruit fruit = new Fruit();
	FruitTileArrayManager fruitTileArrayManager;
	
	public TestLayerFruit()
	{
		fruit.initFruitBitmap();
		fruitTileArrayManager = new FruitTileArrayManager();
		fruitTileArrayManager.initArray();
		// The fruit's bitmaps are loaded at construction, so the manager never receives a fruit
		// without them.
		fruitTileArrayManager.setFruit(fruit);
		
		JarodSprite33Property sprite33Property = JarodSprite33Property.getSprite33Property("enemy1.sprite", JarodResource.getBitmap("enemy1.png"));
		spriteTest = new JarodSprite(sprite33Property);
		spriteTest.runActionForever(2);
		spriteTest.setPosition(650,1100);
		
		JarodSoundPool.toPlayMusic();
	}
	
	@Override
	public void runGameLogic(float timeP)
	{
		spriteTest.runLogic(timeP);
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP)
	{
		// Source height 1200 is stretched to 1280, scaling the image vertically by about 1.067;
		// width stays 720.
		canvasP.drawBitmap(bitmapBackGround,
						new Rect(0,0,720,1200),
						new Rect(0,0,720,1280),
						paintP);
		// Drawing order layers the tiles over the background and the sprite over both.
		fruitTileArrayManager.drawFruitArray(canvasP, paintP);
		
		spriteTest.draw(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP)
	{
		fruitTileArrayManager.touchDown(xP, yP);
		// Every touch handler reports false, even after the grid handles a touch-down.
		return false;
	}

	@Override
	public boolean toGameTouchMove(float xP, float yP)
	{
		return false;
	}

	@Override
	public boolean toGameTouchUp(float xP, float yP)
	{
		return false;
	}

}
