/*
 * Magnet aura that pulses in a loop. In state 2 it shrinks from scale 2.0 to 0.5, turns 30 degrees
 * and fades out over 0.6 s. It then rests for a 0.01 s gap in state 1 at scale 0, and the next
 * runLogic starts the pulse again. The caller sets the centre and calls runLogic and drawSelf each
 * frame. toBegin restarts the pulse at once.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

public class GamePlaying_MagnetEffect 
{
	private float positionX;
	private float positionY;
	
	/**
	 * The bitmap is static and loaded by the first constructor. src and dst belong to each
	 * instance.
	 */
	private static Bitmap magnetBitmap = null;
	private static final int BITMAP_WIDTH = 188;
	private static final int BITMAP_HEIGHT = 188;

	private Rect src;
	private RectF dst;
	
	private float scaleNow;
	private float currentAngle;
	private float stateTimeCount;
	
	private static final int STATE_1 = 1;
	private static final int STATE_2 = 2;
	private int stateNow;
	private int  alpha;
	
	public void setPositionX(float valueP)
	{
		positionX = valueP;
	}
	public void setPositionY(float valueP)
	{
		positionY = valueP;
	}
	
	public GamePlaying_MagnetEffect()
	{
		if(magnetBitmap == null)
		{
			magnetBitmap = JarodResource.getBitmap("magnetEffect.png");
		}
		src = new Rect(0,0,BITMAP_WIDTH,BITMAP_HEIGHT);
		dst = new RectF(0,0,0,0);
		stateNow = STATE_1;
		stateTimeCount = 0;
		currentAngle = 0;
		scaleNow = 0;
	} 
	/**
	 * Alpha stays 0 until the next runLogic computes it, so the first frame after a restart is
	 * invisible.
	 */
	public void toBegin()
	{
		stateTimeCount = 0;
		stateNow = STATE_2; 
		currentAngle = 0;
		alpha = 0; 
		scaleNow = 2.0f;
	}
	
	public void runLogic(float timeP)
	{
		if(stateNow == STATE_1)
		{
			stateTimeCount +=timeP;
			if(stateTimeCount >= 0.01f)
			{
				stateTimeCount = 0;
				stateNow = STATE_2;
				currentAngle = 0;
				alpha = 0; 
				scaleNow = 2.0f;
			}			
		}
		else if(stateNow == STATE_2)
		{
			stateTimeCount +=timeP;
			if(stateTimeCount >= 0.6f)
			{
				stateTimeCount = 0;
				stateNow = STATE_1;
				currentAngle = 0;
				alpha = 0; 
				scaleNow = 0;
			}
			else
			{
				// At 0.3 s the angle is 15, alpha is 127 and the scale is 1.25, which makes the
				// sprite 235 px wide.
				currentAngle = (0 + (30)*stateTimeCount/0.6f);
				alpha = (int) ((255)-stateTimeCount*(255)/0.6f);
				scaleNow = (2.0f - (1.5f)*stateTimeCount/0.6f);
			}
		}
	}
	
	/**
	 * Runs in both states. In state 1 dst shrinks to a point and alpha is 0, so nothing shows.
	 */
	public void drawSelf(Canvas canvasP, Paint paintP)
	{
		canvasP.save();
		// The rotation pivots on the centre, and restore removes it before the caller draws
		// anything else.
		canvasP.rotate(currentAngle, positionX, positionY);
		dst.left =  (positionX - scaleNow*BITMAP_WIDTH/2);
		dst.right = (positionX + scaleNow*BITMAP_WIDTH/2);
		dst.top = (positionY - scaleNow*BITMAP_HEIGHT/2);
		dst.bottom = (positionY + scaleNow*BITMAP_HEIGHT/2);
		paintP.setAlpha(alpha);
		canvasP.drawBitmap(magnetBitmap, src, dst, paintP);
		paintP.setAlpha(255);
		canvasP.restore();
	}
}
