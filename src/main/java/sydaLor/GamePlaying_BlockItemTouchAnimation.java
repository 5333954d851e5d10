/*
 * Plays a flash image, centred on a point, that grows and fades for 0.3 s after toStatePlaying and
 * then reports itself free for reuse. Each frame the caller passes elapsed seconds to runLogic
 * before drawSelf.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

//接住道具时的闪光
public class GamePlaying_BlockItemTouchAnimation
{
	public static final int TOUCH_LIGHT_WIDTH=120;
	public static final int TOUCH_LIGHT_HEIGHT=120;
	/**
	 * Shared by every instance and loaded only by the first constructor call.
	 */
	private static Bitmap touchBitmap=null;
	private Rect src;
	private RectF dst;
	private float positionX,positionY;
	private int ownState;
	private static final int STATE_WAIT=0;
	private static final int STATE_PLAYING=1;
	private static final float PLAYING_TIME=0.3f;
	private float statePlayingAlpha;
	private float statePlayingScale;
	private float statePlayingTimeCount;
	
	public GamePlaying_BlockItemTouchAnimation()
	{
		if(touchBitmap==null)
		{
			touchBitmap=JarodResource.getBitmap("itemTouchLight.png");
		}
		src=new Rect(0,0,TOUCH_LIGHT_WIDTH,TOUCH_LIGHT_HEIGHT);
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
		this.statePlayingAlpha=255f;
		// Starts at 30% size, so before the first runLogic the flash is drawn 36 by 36 pixels.
		this.statePlayingScale=0.3f;
		this.statePlayingTimeCount=0f;
	}
	
	public void runLogic(float timeP)
	{
		if(ownState==STATE_PLAYING)
		{
			statePlayingTimeCount+=timeP;
			// The frame that passes 0.3 s skips the update and switches straight to waiting, so
			// that frame draws nothing.
			if(statePlayingTimeCount>PLAYING_TIME)
			{
				statePlayingTimeCount=0f;
				ownState=STATE_WAIT;
			}
			else
			{
				// Scale runs from 0.3 to 1.3 and alpha from 255 to 0; at 0.15 s scale is 0.8 and
				// alpha 127.5, which drawSelf casts to 127.
				statePlayingScale=0.3f+statePlayingTimeCount*1f/PLAYING_TIME;
				statePlayingAlpha=255f*(PLAYING_TIME-statePlayingTimeCount)/PLAYING_TIME;
			}
		}
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		if(ownState==STATE_PLAYING)
		{
			// At scale 0.8 the 120-pixel source fills a 96 by 96 box from x-48 to x+48.
			dst.left=positionX-statePlayingScale*TOUCH_LIGHT_WIDTH/2f;
			dst.right=positionX+statePlayingScale*TOUCH_LIGHT_WIDTH/2f;
			dst.top=positionY-statePlayingScale*TOUCH_LIGHT_HEIGHT/2f;
			dst.bottom=positionY+statePlayingScale*TOUCH_LIGHT_HEIGHT/2f;
			
			paintP.setAlpha((int)statePlayingAlpha);
			canvasP.drawBitmap(touchBitmap,src,dst,paintP);
			// Restores full opacity so later draws with this passed-in paint are not left faded.
			paintP.setAlpha(255);
		}
	}
	
	public boolean getIsCanBeUse()
	{
		return ownState==STATE_WAIT;
	}
}
