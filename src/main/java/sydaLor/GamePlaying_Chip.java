/*
 * Animates a block fragment thrown out from a point, pulled down by gravity and fading over 0.6 s,
 * then marked free for reuse. The six chip images are static and must be loaded by
 * loadAllChipBitmap before toStatePlaying picks one by block type. Each start draws a fresh random
 * velocity, and each frame runLogic moves the chip before drawSelf paints it.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodMathTools;
import valriBex.JarodResource;

import java.util.Vector;

//砖块碎片：向外抛出，下落，渐隐，然后可以再用
public class GamePlaying_Chip
{
	public static final int CHIP_WIDTH=24;
	public static final int CHIP_HEIGHT=16;
	private static Vector<Bitmap> bitmapVector=null;
	private Bitmap chipBitmap;
	private float positionX,positionY;
	private float speedX,speedY;
	private int ownState;
	private static final int STATE_WAIT=0;
	private static final int STATE_PLAYING=1;
	private static final float PLAYING_TIME=0.6f;
	private static final float GRAVITY=1800f;
	private float statePlayingAlpha;
	private float statePlayingTimeCount;
	
	public static void loadAllChipBitmap()
	{
		if(bitmapVector==null)
		{
			bitmapVector=new Vector<Bitmap>();
			bitmapVector.add(JarodResource.getBitmap("chipA.png"));
			bitmapVector.add(JarodResource.getBitmap("chipB.png"));
			bitmapVector.add(JarodResource.getBitmap("chipC.png"));
			bitmapVector.add(JarodResource.getBitmap("chipD.png"));
			bitmapVector.add(JarodResource.getBitmap("chipE.png"));
			bitmapVector.add(JarodResource.getBitmap("chipF.png"));
		}
	}
	
	public GamePlaying_Chip()
	{
		ownState=STATE_WAIT;
	}
	
	public void setPosition(float xP,float yP)
	{
		// Must be set before each start, because the previous flight leaves the position wherever
		// it ended.
		this.positionX=xP;
		this.positionY=yP;
	}
	
	//传入砖块类型
	public void toStatePlaying(int blockIdP)
	{
		ownState=STATE_PLAYING;
		this.chipBitmap=bitmapVector.elementAt(blockIdP-1);
		// Horizontal speed is between -300 and 300 px/s and vertical between -600 and -200, so the
		// chip starts moving up the screen.
		this.speedX=JarodMathTools.getRandomInt(-300, 300);
		this.speedY=JarodMathTools.getRandomInt(-600, -200);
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
				// Speed is updated before position; from -600 px/s the chip peaks after about 0.33
				// s and from -200 after about 0.11 s, so it falls before it fades out.
				speedY+=GRAVITY*timeP;
				positionX+=speedX*timeP;
				positionY+=speedY*timeP;
				statePlayingAlpha=255f*(PLAYING_TIME-statePlayingTimeCount)/PLAYING_TIME;
			}
		}
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		if(ownState==STATE_PLAYING)
		{
			paintP.setAlpha((int)statePlayingAlpha);
			canvasP.drawBitmap(chipBitmap,positionX-CHIP_WIDTH/2f,positionY-CHIP_HEIGHT/2f,paintP);
			paintP.setAlpha(255);
		}
	}
	
	public boolean getIsCanBeUse()
	{
		return ownState==STATE_WAIT;
	}
}
