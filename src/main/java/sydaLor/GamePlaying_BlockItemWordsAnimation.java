/*
 * Shows the word image for a caught item type, which floats up and fades over one second and then
 * frees itself for reuse. The static bitmap list is shared by all instances and must be loaded by
 * loadAllItemWordsBitmap before any toType call.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

import java.util.Vector;

//接住道具后显示的道具文字：按道具类型1~7，向上飘起并渐隐
public class GamePlaying_BlockItemWordsAnimation
{
	public static final int WORDS_WIDTH=200;
	public static final int WORDS_HEIGHT=50;
	private static Vector<Bitmap> bitmapVector=null;
	private Bitmap wordsBitmap;
	private float positionX,positionY;
	private int ownState;
	private static final int STATE_WAIT=0;
	private static final int STATE_PLAYING=1;
	private static final float PLAYING_TIME=1f;
	private static final float RISE_SPEED=60f;
	private float statePlayingAlpha;
	private float statePlayingTimeCount;
	
	public static void loadAllItemWordsBitmap()
	{
		if(bitmapVector==null)
		{
			bitmapVector=new Vector<Bitmap>();
			// Types 1 to 7 land at indexes 0 to 6, matching the typeP-1 lookup in toType.
			for(int i=1;i<=7;i++)
			{
				bitmapVector.add(JarodResource.getBitmap("itemWords"+i+".png"));
			}
		}
	}
	
	public GamePlaying_BlockItemWordsAnimation()
	{
		ownState=STATE_WAIT;
	}
	
	public void setPosition(float xP,float yP)
	{
		this.positionX=xP;
		this.positionY=yP;
	}
	
	//传入道具类型 GamePlaying_BlockItem.ITEM_TYPE_*
	public void toType(int typeP)
	{
		ownState=STATE_PLAYING;
		// Position is not reset here, so setPosition must come before each reuse or the image
		// starts where the last rise ended.
		this.wordsBitmap=bitmapVector.elementAt(typeP-1);
		this.statePlayingAlpha=255f;
		this.statePlayingTimeCount=0f;
	}
	
	public void runLogic(float timeP)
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
				// Rises 60 px per second, about 60 pixels over the full second; at 0.5 s alpha is
				// 127.5.
				positionY-=RISE_SPEED*timeP;
				statePlayingAlpha=255f*(PLAYING_TIME-statePlayingTimeCount)/PLAYING_TIME;
			}
		}
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		if(ownState==STATE_PLAYING)
		{
			paintP.setAlpha((int)statePlayingAlpha);
			// The offsets centre the image only if it is 200 by 50, because the bitmap is drawn at
			// its own size.
			canvasP.drawBitmap(wordsBitmap,positionX-WORDS_WIDTH/2f,positionY-WORDS_HEIGHT/2f,paintP);
			paintP.setAlpha(255);
		}
	}
	
	public boolean getIsCanBeUse()
	{
		return ownState==STATE_WAIT;
	}
}
