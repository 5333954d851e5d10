/*
 * Power-up block that slides up from y 1230 and fades in over 0.33 s, then stays at y 1065 while
 * its effect time lasts. toOpenEffect adds to that time. The time counts down only in the resting
 * state. When it runs out, the block fades out and slides back down over 0.33 s. A ball touch
 * during the rest makes the block dip 10 px down and back. The caller checks getIsCanCollision and
 * getPositionY to know when and where to test for hits.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

public class GamePlaying_ItemDefenseBlock 
{
	private float positionX;
	private float positionY; 
	
	private static final int STATE_WAIT = 0;
	
	private static final int STATE_CREATE = 1; 
	private static final int STATE_LEAVE = 2; 
	
	private static final int STATE_DOWN = 3; 
	private static final int STATE_UP = 4; 
	private static final int STATE_EFFECT = 5; 
	
	/**
	 * Works out to 1065, which is 165 px above the start row of 1230.
	 */
	private static final int EFFECT_HEIGHT_Y = 1230-165;
	private float stateTimeCount;
	private int ownAlpha;
	
	private Bitmap bitmap;
	private int stateNow;  
	private float effectTimeCount;
	
	/**
	 * Time is added in every state, so calling this while the block is active lengthens its
	 * effect. Only WAIT and LEAVE restart the rise. A block interrupted while leaving restarts
	 * from y 1230 with alpha 0.
	 */
	public void toOpenEffect(float timeP)
	{
		effectTimeCount += timeP;
		switch(stateNow)
		{
			case STATE_WAIT:
			{
				this.toStateCreate();
			}
			break;
			case STATE_LEAVE:
			{
				this.toStateCreate();
			}
			break;
		}
	}
	private void toStateDown()
	{
		stateNow = STATE_DOWN;
		stateTimeCount = 0;
	}
	private void toStateEffect()
	{
		stateNow = STATE_EFFECT;
		positionY = EFFECT_HEIGHT_Y; 
		ownAlpha = 255;
	}
	private void toStateCreate()
	{
		stateNow = STATE_CREATE;
		stateTimeCount = 0;
		positionY = 1230; 
		ownAlpha = 0;
	}
	private void toStateLeave()
	{
		stateNow = STATE_LEAVE;
		stateTimeCount = 0;
		positionY = EFFECT_HEIGHT_Y; 
		ownAlpha = 255;
	}
	private void toStateWait()
	{
		stateNow = STATE_WAIT;
	}
	
	public GamePlaying_ItemDefenseBlock()
	{ 
		bitmap = JarodResource.getBitmap("itemDefenseBlock.png");
		positionX = 0;
		positionY = 1230;		
		stateNow = STATE_WAIT;
		effectTimeCount = 0;
	}
	public void runLogic(float timeP)
	{
		if(stateNow == STATE_CREATE)
		{
			stateTimeCount += timeP;
			if(stateTimeCount >= 0.33f)
			{
				this.toStateEffect();
			}
			else
			{
				// Midway, at 0.165 s, alpha is 127 and y is 1230 - 165*0.5 = 1147.5.
				ownAlpha = (int) (0+stateTimeCount*255/0.33f);
				positionY = (1230 + (EFFECT_HEIGHT_Y - 1230)*stateTimeCount/0.33f); 
			}
		}
		else if(stateNow == STATE_LEAVE)
		{
			stateTimeCount += timeP;
			if(stateTimeCount >= 0.33f)
			{
				this.toStateWait();
			}
			else
			{
				ownAlpha = (int) (255- stateTimeCount*255/0.33f);
				positionY = (EFFECT_HEIGHT_Y + (1230-EFFECT_HEIGHT_Y)*stateTimeCount/0.33f); 
			}
		}
		else if(stateNow == STATE_EFFECT)
		{
			// Only this state spends effect time. During the dip and recovery the remaining time
			// is held.
			effectTimeCount -=timeP;
			if(effectTimeCount <= 0)
			{
				effectTimeCount = 0;
				this.toStateLeave();
			}
		}
		else if(stateNow == STATE_DOWN)
		{
			stateTimeCount += timeP;
			if(stateTimeCount >= 0.083f)
			{
				stateTimeCount = 0;
				stateNow = STATE_UP;
				positionY = EFFECT_HEIGHT_Y+10; 
			}
			else
			{
				// Canvas y grows downward, so the block sinks from 1065 to 1075 over 0.083 s.
				positionY = (EFFECT_HEIGHT_Y + 10*stateTimeCount/0.083f); 
			}
		}
		else if(stateNow == STATE_UP)
		{
			stateTimeCount += timeP;
			if(stateTimeCount >= 0.17f)
			{
				stateTimeCount = 0;
				stateNow = STATE_EFFECT;
				positionY = EFFECT_HEIGHT_Y; 
			}
			else
			{
				// The block returns from 1075 to 1065 over 0.17 s, twice as slowly as it sank.
				positionY = EFFECT_HEIGHT_Y + 10- 10*stateTimeCount/0.17f;
			}
		}
	}
	public void draw(Canvas canvasP,Paint paintP)
	{
		if(stateNow != STATE_WAIT)
		{
			paintP.setAlpha(ownAlpha);
			// positionX stays 0, so the bitmap's top-left corner sits at the left edge.
			canvasP.drawBitmap(bitmap, positionX, positionY, paintP);
			paintP.setAlpha(255);
		}
	}
	
	/**
	 * The block is collidable while fading in and out, not only while resting.
	 */
	public boolean getIsCanCollision()
	{
		return (stateNow != STATE_WAIT);
	}
	
	public float getPositionY()
	{
		return positionY;
	}

	/**
	 * Touches during the dip or the recovery are ignored, so a dip never restarts halfway through.
	 */
	public void toPlayBallTouchAnimation() 
	{
		if(stateNow == STATE_EFFECT)
		{
			this.toStateDown();
		}
	}
}
