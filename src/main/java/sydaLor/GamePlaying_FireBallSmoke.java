/*
 * Pooled smoke puff that fades out after a fire ball. The first constructor loads one bitmap and
 * source rectangle that every instance shares. State 0 marks a free puff, which getIsCanBeUse
 * reports to the caller. toCreate claims it with a random size and rotation. Then each runLogic
 * tick lowers its alpha until 0.9 seconds have passed and it is free again. drawSelf draws only
 * while the puff is active.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodMathTools;
import valriBex.JarodResource;

public class GamePlaying_FireBallSmoke 
{	
	
	/**
	 * Static, so every puff shares it. The shared dst is rewritten on each draw before it is used.
	 */
	private static Bitmap fireSmokeBitmap = null;
	private static Rect src;
	private static RectF dst;
	
	private static final int BITMAP_WIDTH = 38;
	private static final int BITMAP_HEIGHT = 38;
	
	private static final int STATE_0 = 0;
	private static final int STATE_1 = 1;
	
	private int stateNow;
	private float alpha;
	private float scale;
	private float angle;
	private float positionX;
	private float positionY;
	private float stateTimeCount;
	
	
	
	public void setPosition(float xP,float yP)
	{
		positionX = xP;
		positionY = yP;
	}
	
	public GamePlaying_FireBallSmoke()
	{
		if(fireSmokeBitmap == null)
		{
			fireSmokeBitmap = JarodResource.getBitmap("fireBallSmoke.png");
			
			src = new Rect(0,0,BITMAP_WIDTH,BITMAP_HEIGHT);	
			
			dst = new RectF(0,0,0,0);
		}
		
		stateNow = STATE_0;
	}
	
	public boolean getIsCanBeUse()
	{
		return (stateNow == STATE_0);
	}
	
	public void toCreate(float xP,float yP)
	{
		stateNow = STATE_1;
		stateTimeCount = 0;
		// The random integer from 100 to 150 becomes a scale from 1.0 to 1.5. For example, 125
		// gives 1.25, so the 38 px bitmap is drawn 47.5 px wide.
		scale = (float)(JarodMathTools.getRandomInt(100,150))/100.0f;
		alpha = 255.0f;
		angle = (float) (JarodMathTools.getRandomInt(0,360));
		positionX = xP;
		positionY = yP;
	}
	public void runLogic(float timeP)
	{
		if(stateNow == STATE_1)
		{
			stateTimeCount +=timeP;
			if(stateTimeCount >= 0.9f)
			{
				stateTimeCount = 0;
				stateNow = STATE_0;
			}
			else
			{
				// Alpha falls in a straight line from 255 to 0. At 0.45 s it is 255 - 0.45*255/0.9
				// = 127.5, which drawSelf truncates to 127.
				alpha = 255.0f - stateTimeCount*255.0f/0.9f; 
			}
		}
	}
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		if(stateNow != STATE_0)
		{
			// Centres the scaled bitmap on the position. A scale of 1.25 gives a half-width of
			// 23.75 px.
			dst.left = (positionX-scale*BITMAP_WIDTH/2); 
			dst.right = (positionX+scale*BITMAP_WIDTH/2); 
			dst.top = (positionY-scale*BITMAP_HEIGHT/2); 
			dst.bottom = (positionY+scale*BITMAP_HEIGHT/2);
			
			// save and restore undo the rotation after the draw, and alpha is reset to 255 because
			// the caller's Paint is shared with other draws.
			canvasP.save(); 
			canvasP.rotate(angle, positionX, positionY); 	
			paintP.setAlpha((int)alpha);
			canvasP.drawBitmap(fireSmokeBitmap, //位图
					src, //被切出图
					dst, //被画上的图
					paintP												);
			paintP.setAlpha(255);
			canvasP.restore();	
		}
	}
}
