/*
 * Plays a white flash at a point in two timed phases, using one bitmap shared by all instances.
 * toStatePlaying starts it. For the first 0.08 s of runLogic time the image stretches from zero
 * width and double height to its natural size. Over the next 0.25 s it widens to six times its
 * width while flattening to nothing, and then the instance returns to waiting. drawSelf draws
 * during both phases, and getIsCanBeUse is true only while waiting.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

//白光
public class GamePlaying_ChipWhiteLightBoom
{
	public static final int WHITE_LIGHT_WIDTH=152;
	public static final int WHITE_LIGHT_HEIGHT=101;
	private static Bitmap whiteBitmap=null;
	private Rect src;
	private RectF dst;
	private float positionX,positionY;
	private int ownState;
	private static final int STATE_WAIT=0;
	private static final int STATE_PLAYING=1;
	private static final int STATE_DISAPPEAR=2;
	private int statePlayingAlpha;
	private float statePlayingScaleX;
	private float statePlayingScaleY;
	private float statePlayingTimeCount;
	
	public GamePlaying_ChipWhiteLightBoom()
	{
		if(whiteBitmap==null)
		{
			whiteBitmap=JarodResource.getBitmap("whiteLightBoom.png");
		}
		src=new Rect(0,0,WHITE_LIGHT_WIDTH,WHITE_LIGHT_HEIGHT);
		dst=new RectF(0,0,0,0);
		ownState=STATE_WAIT;
	}
	
	public void setPosition(float xP,float yP)
	{
		this.positionX=xP;
		this.positionY=yP;
	}		
	
	public void toStatePlaying()
	{
		ownState=STATE_PLAYING;
		this.statePlayingAlpha=255;
		this.statePlayingScaleX=0f;
		this.statePlayingScaleY=2f;
	}	
		
	public void runLogic(float timeP)
	{
		if(ownState!=STATE_WAIT)
		{
			if(ownState==STATE_PLAYING)
			{
				statePlayingTimeCount+=timeP;
				// Time that runs past a phase is dropped, because the counter is reset to zero
				// rather than carried into the next phase.
				if(statePlayingTimeCount>0.08f)
				{
					statePlayingTimeCount=0f;
					ownState=STATE_DISAPPEAR;
				}
				else
				{
					// For example, at 0.04 s scaleX is 0.5 and scaleY is 1.5.
					statePlayingScaleX=0f+statePlayingTimeCount*1f/0.08f;
					statePlayingScaleY=2f-statePlayingTimeCount*1f/0.08f;
				}				
			}
			else if(ownState==STATE_DISAPPEAR)
			{
				statePlayingTimeCount+=timeP;
				if(statePlayingTimeCount>0.25f)
				{
					statePlayingTimeCount=0f;
					ownState=STATE_WAIT;
				}
				else
				{
					// For example, at 0.125 s scaleX is 3.5, which is 532 pixels wide, and scaleY
					// is 0.5. Alpha stays at 255 throughout.
					statePlayingScaleX=1f+statePlayingTimeCount*5f/0.25f;
					statePlayingScaleY=1f-statePlayingTimeCount*1f/0.25f;
					statePlayingAlpha=255;
				}	
			}
		}		
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		if(ownState!=STATE_WAIT)
		{
			if(ownState==STATE_PLAYING||ownState==STATE_DISAPPEAR)
			{
				// Width and height are scaled independently about the centre point.
				dst.left=positionX-statePlayingScaleX*WHITE_LIGHT_WIDTH/2f;
				dst.right=positionX+statePlayingScaleX*WHITE_LIGHT_WIDTH/2f;
				dst.top=positionY-statePlayingScaleY*WHITE_LIGHT_HEIGHT/2f;
				dst.bottom=positionY+statePlayingScaleY*WHITE_LIGHT_HEIGHT/2f;
				
				paintP.setAlpha(statePlayingAlpha);
				canvasP.drawBitmap(whiteBitmap,src,dst,paintP);
				paintP.setAlpha(255);
			}			
		}
	}
	
	public boolean getIsCanBeUse()
	{		
		return ownState==STATE_WAIT;		
	}
}
