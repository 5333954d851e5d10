/*
 * A sprite ball drawn from a 50x50 region of its bitmap, scaled around a point made of a base
 * position plus an accumulated movement offset, with adjustable alpha. setPosition fixes the base,
 * and runPositionLogic adds speed times elapsed time to the offset. resetMoveOffset snaps the ball
 * back to its base. drawSelf combines both values and restores full alpha afterwards.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

/*
 * 玩家跟随球的类
 */
public class GamePlaying_PlayerFollowBall
{
	/**
	 * RGB triples, each component in 0..255.
	 */
	public static final int[] color_A = new int[] {255 , 0 , 0};
	public static final int[] color_B = new int[] {255 , 165 , 0};
	public static final int[] color_C = new int[] {255 , 255 , 0};
	public static final int[] color_D = new int[] {0 , 255 , 0};
	public static final int[] color_E = new int[] {0 , 127 , 255};
	public static final int[] color_F = new int[] {0 , 0 , 255};
	public static final int[] color_G = new int[] {139 , 0 , 255};
	
	private int ownColor;
	
	/**
	 * Truncated to int and passed to Paint.setAlpha, so it should lie in 0..255.
	 */
	private float opacity;
	private float positionX;
	private float positionY;
	//移动偏移值	
	private float moveOffsetX;
	private float moveOffsetY;
	private float speedX;
	private float speedY;
	private float radius;
	
	public Bitmap bitmap;
	private Rect src;
	private RectF dst;
	/**
	 * Multiplies the 50-pixel size; for example, 2.0 draws the ball 100 pixels wide.
	 */
	private float scale;
	
	public GamePlaying_PlayerFollowBall()
	{
		bitmap = JarodResource.getBitmap("followBall.png");
		resetMoveOffset();
		src = new Rect(0 , 0 , 50 , 50);
		dst = new RectF(0,0,0,0);
		scale = 1.0f;
	}
	
	public void setColor(int valueP)
	{
		ownColor = valueP;
	}
	
	public void setOpacity(float valueP)
	{
		opacity = valueP;
	}
	
	public void setScale(float valueP)
	{
		scale = valueP;
	}
	
	public void resetMoveOffset()
	{
		moveOffsetX = 0;
		moveOffsetY = 0;
	}
	
	public void setPosition(float xP , float yP)
	{
		positionX = xP;
		positionY = yP;
	}
	
	public float getPositionX()
	{
		return positionX;
	}
	
	public float getPositionY()
	{
		return positionY;
	}
	
	public void setSpeed(float xP , float yP)
	{
		speedX = xP;
		speedY = yP;
	}
	
	public float getSpeedX()
	{
		return speedX;
	}
	
	public float getSpeedY()
	{
		return speedY;
	}
	
	public void setRadius(float radiusP)
	{
		radius = radiusP;
	}
	
	public void drawSelf(Canvas canvasP , Paint paintP)
	{
		paintP.setAlpha((int)opacity);
		// A square with half-width 25*scale around base plus offset. For example, position 100,
		// offset 10 and scale 0.5 give left 97.5 and right 122.5.
		dst.left = positionX + moveOffsetX - 25 * scale;
		dst.right = positionX + moveOffsetX + 25 * scale;
		dst.top = positionY + moveOffsetY - 25 * scale;
		dst.bottom = positionY + moveOffsetY + 25 * scale;
		canvasP.drawBitmap(bitmap , src, dst, paintP);
		// Restoring full alpha keeps later draws with the same Paint from being left translucent.
		paintP.setAlpha(255);
	}
	
	public void runPositionLogic(float timeP)
	{
		// Only the offset accumulates while the base position stays fixed, so resetMoveOffset
		// returns the ball exactly to its base.
		float offsetX = speedX * timeP;
		float offsetY = speedY * timeP;		
		moveOffsetX += offsetX;
		moveOffsetY += offsetY;		                  		
	}
}
