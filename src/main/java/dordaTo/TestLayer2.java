/*
 * Draws a red 120 by 60 rectangle, a 100 by 100 cut of the lobby background and an animated
 * sprite, and moves them with touch input. Touch down and touch move put the rectangle's top-left
 * corner at the finger, and touch move also repositions the sprite. Touch up moves the bitmap
 * square to the finger and starts a sprite action. The sprite reports back through
 * receiveMessageFromSprite with the id registered in the constructor.
 */
package dordaTo;

import DrataVel.JarodSprite;
import DrataVel.JarodSprite33Property;
import DrataVel.JarodSpriteActionEndCallBackInterface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;

import mibeLix.JarodLayer;

import valriBex.JarodResource;

public class TestLayer2 implements JarodLayer , JarodSpriteActionEndCallBackInterface{
	
	private float rectX = 0;
	private float rectY = 0;
	private float rectW = 120;
	private float rectH = 60;
	private Bitmap bitmap_A;
	private Rect bitMapClipRect;
	private RectF bitMapPositionRect;
	private JarodSprite sprite;
	
	public TestLayer2(){
		try {
			bitmap_A = JarodResource.getBitmap("lobby_bg.jpg");
			// The source region from 233 to 333 by 608 to 708 is 100 by 100, the same size as the
			// destination, so the cut is drawn unscaled.
			bitMapClipRect= new Rect(233,608,333,708);
			bitMapPositionRect = new RectF(0,0,100,100);
			
			JarodSprite33Property sprite33Property= JarodSprite33Property.getSprite33Property("enemy1.sprite", JarodResource.getBitmap("enemy1.png"));
			sprite = new JarodSprite(sprite33Property);
			// Registers this layer for sprite messages with id 100, the value that
			// receiveMessageFromSprite checks for.
			sprite.setCallBackInterface(this, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	@Override
	public void runGameLogic(float timeP) {
		sprite.runLogic(timeP);
	}
	
	@Override
	public void draw(Canvas canvasP, Paint paintP){
		paintP.setColor(Color.RED);
		
		paintP.setStyle(Style.FILL);
		canvasP.drawRect(rectX, rectY, rectX+rectW, rectY+rectH, paintP);
		canvasP.drawBitmap(bitmap_A, bitMapClipRect, bitMapPositionRect, paintP);
		
		sprite.draw(canvasP, paintP);
	}
	
	@Override
	public boolean toGameTouchDown(float xP, float yP){
		rectX = xP;
		rectY = yP;
		return true;
	}
	
	@Override
	public boolean toGameTouchMove(float xP, float yP){
		rectX = xP;
		rectY = yP;
		sprite.setPosition(xP, yP);
		
		
		return true;
	}
	
	@Override
	public boolean toGameTouchUp(float xP, float yP){
		rectX = xP;
		rectY = yP;
		bitMapPositionRect.left = xP;
		bitMapPositionRect.top= yP;
		bitMapPositionRect.right = xP+100;
		bitMapPositionRect.bottom = yP+100;
		sprite.runActionEndPause(2,3);
		return true;
	}

	@Override
	public void receiveMessageFromSprite(int messageP) {
		if(messageP== 100){
			sprite.setPosition(360, 640);
		}
	}

}
