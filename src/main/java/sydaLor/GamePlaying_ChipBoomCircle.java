/*
 * Plays a short ring effect at a point that grows and fades out, drawn with one of two bitmaps
 * shared by every instance. An instance waits until toStatePlaying starts it. runLogic must then
 * be fed frame times, which enlarge and fade the ring over 0.4 seconds and then return it to
 * waiting. drawSelf draws only while playing, and getIsCanBeUse reports waiting instances so a
 * caller can reuse them.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

public class GamePlaying_ChipBoomCircle
{
	public static final int CHIP_CIRCLE_WIDTH=194;
	public static final int CHIP_CIRCLE_HEIGHT=194;
	/**
	 * Static and loaded lazily by the first constructor, so all instances draw from the same two
	 * bitmaps.
	 */
	private static Bitmap circleBitmapNormal=null;
	private static Bitmap circleBitmapFire=null;
	private Rect src;
	private RectF dst;		
	private float positionX,positionY;
	private int ownState;	
	private static final int STATE_WAIT=0;
	private static final int STATE_PLAYING=1;	
	private float statePlayingAlpha;
	private float statePlayingScale;
	private static final float PLAYING_TIME=0.4f;
	private float statePlayingTimeCount;
	private boolean isFireEffectOpen;
	
	public GamePlaying_ChipBoomCircle()
	{
		if(circleBitmapNormal==null)
		{
			circleBitmapNormal=JarodResource.getBitmap("clothingC70.png");
		}	
		if(circleBitmapFire==null)
		{
			circleBitmapFire=JarodResource.getBitmap("circleBoomFire.png");
		}
		// The source rectangle covers the full 194x194 image, while dst is rewritten on every
		// draw.
		src=new Rect(0,0,CHIP_CIRCLE_WIDTH,CHIP_CIRCLE_HEIGHT);
		dst=new RectF(0,0,0,0);				
		ownState=STATE_WAIT;	
		isFireEffectOpen=false;
	}			
	
	public void setPosition(float xP,float yP)
	{
		this.positionX=xP;
		this.positionY=yP;
	}		
	
	public void toStatePlaying(boolean isP)
	{
		ownState=STATE_PLAYING;
		// Restarts at full opacity and half size. The time counter is not touched here; it is
		// zeroed when a run ends.
		this.statePlayingAlpha=255f;
		this.statePlayingScale=0.5f;		
		isFireEffectOpen=isP;
	}	
		
	public void runLogic(float timeP)
	{
		if(ownState!=STATE_WAIT)
		{
			if(ownState==STATE_PLAYING)
			{
				statePlayingTimeCount+=timeP;
				if(statePlayingTimeCount>PLAYING_TIME)
				{
					statePlayingTimeCount=0f;
					ownState=STATE_WAIT;
				}
				else
				{
					// Scale grows linearly from 0.5 to 1.3 while alpha falls from 255 to 0. For
					// example, at 0.2 s the scale is 0.9 and alpha is 127.5, which is drawn as
					// 127.
					statePlayingScale=0.5f+statePlayingTimeCount*0.8f/PLAYING_TIME;
					statePlayingAlpha=255f*(PLAYING_TIME-statePlayingTimeCount)/PLAYING_TIME;
				}				
			}					
		}		
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		if(ownState!=STATE_WAIT)
		{
			if(ownState==STATE_PLAYING)
			{
				// The destination box is centred on the position. At scale 0.9 it reaches 87.3
				// pixels to each side.
				dst.left=positionX-statePlayingScale*CHIP_CIRCLE_WIDTH/2f;
				dst.right=positionX+statePlayingScale*CHIP_CIRCLE_WIDTH/2f;
				dst.top=positionY-statePlayingScale*CHIP_CIRCLE_HEIGHT/2f;
				dst.bottom=positionY+statePlayingScale*CHIP_CIRCLE_HEIGHT/2f;
				
				paintP.setAlpha((int)statePlayingAlpha);
				if(isFireEffectOpen)
				{
					canvasP.drawBitmap(circleBitmapFire,src,dst,paintP);
				}
				else
				{
					canvasP.drawBitmap(circleBitmapNormal,src,dst,paintP);
				}				
				// The Paint belongs to the caller, so its alpha is set back to full for later
				// draws.
				paintP.setAlpha(255);
			}			
		}
	}
	
	public boolean getIsCanBeUse()
	{		
		return ownState==STATE_WAIT;		
	}
}
