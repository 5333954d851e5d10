/*
 * Shows the lobby background, starts music and a sprite action that runs forever, and sets up a
 * Box2D world that touches add bodies to. The constructor begins the world before it creates three
 * fixed test rectangles. runGameLogic advances the sprite and the world by the frame time. draw
 * hands the current canvas and paint to the static manager before drawing the world.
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

import mibeLix.JarodBox2dManager;
import mibeLix.JarodLayer;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

public class TestLayerBox2d implements JarodLayer{
	
	Bitmap bitmapBackGround = JarodResource.getBitmap("lobby_bg.jpg");
	Fruit fruit= new Fruit();
	FruitTileArrayManager fruitTileArrayManager;
	
	JarodBox2dManager box2dManager;
	
	JarodSprite spriteTest;
	
	public TestLayerBox2d(){
		
		fruit.initFruitBitmap();//注意顺序;
		fruitTileArrayManager = new FruitTileArrayManager();
		fruitTileArrayManager.initArray();
		fruitTileArrayManager.setFruit(fruit);
		
		JarodSprite33Property sprite33Property= JarodSprite33Property.getSprite33Property("enemy1.sprite", JarodResource.getBitmap("enemy1.png"));
		spriteTest = new JarodSprite(sprite33Property);
		spriteTest.runActionForever(2);
		spriteTest.setPosition(650, 1100);
		
		JarodSoundPool.toPlayMusic();
		
		box2dManager = new JarodBox2dManager();
		
		JarodBox2dManager.firstBeginBox2dWorld();
		
		JarodBox2dManager.toCreateTestRect(5, 640, 3, 1240);
		JarodBox2dManager.toCreateTestRect(715, 640, 3, 1240);
		
		JarodBox2dManager.toCreateTestRect(360, 1250, 710, 20);
	}
	
	@Override
	public void runGameLogic(float timeP) {
		spriteTest.runLogic(timeP);
		JarodBox2dManager.runBox2dWorldLogic(timeP);
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		
		// Stretches the 720 by 1200 top of the bitmap to 720 by 1280, so the image is drawn about
		// 1.067 times taller.
		canvasP.drawBitmap(bitmapBackGround,new Rect(0,0,720,1200),new Rect(0,0,720,1280),paintP);
		JarodBox2dManager.setCanvas(canvasP);
		JarodBox2dManager.setPaint(paintP);
		JarodBox2dManager.drawBox2dWorld(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		
		// Each press adds a 100 by 40 rectangle at the touch point and each release adds a circle
		// with size 67, so a single tap adds both.
		JarodBox2dManager.toCreateTestRect(xP, yP, 100, 40);
		
		return true;
	}

	@Override
	public boolean toGameTouchMove(float xP, float yP) {
		return true;
	}

	@Override
	public boolean toGameTouchUp(float xP, float yP) {
		JarodBox2dManager.toCreateTestCircle(xP, yP,67);
		return true;
	}

}
