/*
 * Shows the points earned for a broken block as an image that floats up and fades over 0.8 s, and
 * keeps the point value for the caller to read. The six images are static and loaded once by
 * loadAllBlockScoreBitmap, which must run before toType. Each frame the caller runs runLogic and
 * then drawSelf, and reuses an instance once getIsCanBeUse returns true.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

import java.util.Vector;

//砖块被打碎时加的分值：按砖块类型，向上飘起并渐隐
public class GamePlaying_BlockScoreAnimation
{
	public static final int SCORE_WIDTH=80;
	public static final int SCORE_HEIGHT=40;
	private static final int SCORE_ONE_TYPE=10;
	private static Vector<Bitmap> bitmapVector=null;
	private Bitmap scoreBitmap;
	private int ownScore;
	private float positionX,positionY;
	private int ownState;
	private static final int STATE_WAIT=0;
	private static final int STATE_PLAYING=1;
	private static final float PLAYING_TIME=0.8f;
	private static final float RISE_SPEED=80f;
	private float statePlayingAlpha;
	private float statePlayingTimeCount;
	
	public static void loadAllBlockScoreBitmap()
	{
		if(bitmapVector==null)
		{
			bitmapVector=new Vector<Bitmap>();
			// Order matters: index 0 serves type 1, so A through F map to types 1 through 6.
			bitmapVector.add(JarodResource.getBitmap("blockScoreA.png"));
			bitmapVector.add(JarodResource.getBitmap("blockScoreB.png"));
			bitmapVector.add(JarodResource.getBitmap("blockScoreC.png"));
			bitmapVector.add(JarodResource.getBitmap("blockScoreD.png"));
			bitmapVector.add(JarodResource.getBitmap("blockScoreE.png"));
			bitmapVector.add(JarodResource.getBitmap("blockScoreF.png"));
		}
	}
	
	public GamePlaying_BlockScoreAnimation()
	{
		ownState=STATE_WAIT;
	}
	
	public void setPosition(float xP,float yP)
	{
		this.positionX=xP;
		this.positionY=yP;
	}
	
	//传入砖块类型：A=10分，B=20分……F=60分
	public void toType(int blockIdP)
	{
		ownState=STATE_PLAYING;
		this.scoreBitmap=bitmapVector.elementAt(blockIdP-1);
		// Block type 3 gives bitmap C and 3 × 10 = 30 points.
		this.ownScore=blockIdP*SCORE_ONE_TYPE;
		this.statePlayingAlpha=255f;
		this.statePlayingTimeCount=0f;
	}
	
	public int getOwnScore()
	{
		// The value survives the end of the animation and changes only on the next toType.
		return ownScore;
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
				// At 80 px per second for 0.8 s the image rises about 64 pixels.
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
			canvasP.drawBitmap(scoreBitmap,positionX-SCORE_WIDTH/2f,positionY-SCORE_HEIGHT/2f,paintP);
			paintP.setAlpha(255);
		}
	}
	
	public boolean getIsCanBeUse()
	{
		return ownState==STATE_WAIT;
	}
}
