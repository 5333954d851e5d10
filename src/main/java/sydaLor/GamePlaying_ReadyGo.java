/*
 * Plays a level-intro animation: a girl image on a background strip slides in from the left while
 * fading in, a short pause follows, then "Ready" and "Go" text each pop in with a scale overshoot
 * and fade out, and finally the strip slides off to the right. The caller constructs it with a
 * level number, sets the text centre with setPosition, and starts it with toStateGirlEnter (or
 * toStateReady to skip the entrance). Each frame it calls runLogic with elapsed seconds and draw,
 * then polls getIsFinishPlayAnimation. The digit and "level" bitmaps are static, so they load once
 * and are shared by every instance.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

import java.util.Vector;

/*
 * 游戏中Ready Go动画的类
 */
public class GamePlaying_ReadyGo
{
	/**
	 * Source sizes of the text bitmaps; draw multiplies them by scaleValue to size the destination
	 * rectangle around positionX/positionY.
	 */
	private static final int BITMAP_READY_WIDTH = 259;
	private static final int BITMAP_READY_HEIGHT = 92;
	private static final int BITMAP_GO_WIDTH = 213;
	private static final int BITMAP_GO_HEIGHT = 109;
	
	/**
	 * Pixel sizes used by draw to turn the centre coordinates below into top-left drawing corners.
	 */
	private static final int BG_WIDTH = 720;
	private static final int BG_HEIGHT = 154;
	private static final int GIRL_WIDTH = 318;
	private static final int GIRL_HEIGHT = 1012;
	private static final int LEVEL_WIDTH = 199;
	private static final int LEVEL_HEIGHT = 68;
	
	/**
	 * Holds the ten digit bitmaps, indexed by digit value. Loaded by the first constructor call
	 * and reused by all later instances.
	 */
	private static Vector<Bitmap> guanBitmapVector = null;
	private static Bitmap bitmapLevel = null;
	
	/**
	 * Phase codes for bigState. runLogic dispatches on them, and draw uses READY_STATE and
	 * GO_STATE to pick which text to show.
	 */
	private int BEGIN_STATE = 0;
	private int READY_STATE = 1;
	private int GO_STATE = 2;
	private int END_STATE = 3;
	
	private int GIRL_ENTER = 4;
	private int GIRL_LEAVE = 5;
	
	private int WAIT_STATE = 6;
	
	/**
	 * Girl and strip positions are centres (draw subtracts half the size). The level label x
	 * values are offsets along the strip, added to its left edge.
	 */
	private float girlPositionX;
	private float girlPositionY;
	private float bgPositionX;
	private float bgPositionY;	
	private float levelPositionX;
	private float levelPositionY;
	private float guanPositionX;
	private float guanPositionY;
	private float girlAlpha;
	
	private int levelNum;
	
	/**
	 * Text opacity (0–255) and scale factor, shared by the Ready and Go phases and reset to 0 at
	 * the start of each.
	 */
	private float alphaValue;
	private float scaleValue;
	/**
	 * Seconds elapsed in the current sub-phase. Every transition resets it to 0, so any overshoot
	 * past a phase boundary is dropped.
	 */
	private float timeCount;
	
	private Bitmap bitmapReady = null;
	private Bitmap bitmapGo = null;
	private Bitmap bitmapBg = null;
	private Bitmap bitmapGirl = null;
	//当前大状态
	private int bigState = BEGIN_STATE;
	
	//当前小状态
	private int smallState;
	
	/**
	 * Centre point of the Ready/Go text. It is not set by the constructor, so it stays at 0,0
	 * until setPosition is called.
	 */
	private float positionX;
	private float positionY;
	
	//定义状态值
	private static final int STATE_1 = 1;
	private static final int STATE_2 = 2;
	private static final int STATE_3 = 3;
	private static final int STATE_4 = 4;
	private static final int STATE_5 = 5;
	
	private static final int STATE_6 = 6;
	private static final int STATE_7 = 7;
	private static final int STATE_8 = 8;
	private static final int STATE_9 = 9;
	private static final int STATE_10 = 10;
	
	/**
	 * Reusable source/destination rectangles, refilled in draw each frame so no new rectangles are
	 * made per frame.
	 */
	private Rect ready_src;
	private RectF ready_dst;
	private Rect go_src;
	private RectF go_dst;
	
	public GamePlaying_ReadyGo(int levelP)
	{
		bitmapReady = JarodResource.getBitmap("ready.png");
		bitmapGo = JarodResource.getBitmap("go.png");		
		ready_src = new Rect(0 , 0 , BITMAP_READY_WIDTH , BITMAP_READY_HEIGHT);
		ready_dst = new RectF(0,0,0,0);	
		
		go_src = new Rect(0 , 0 , BITMAP_GO_WIDTH , BITMAP_GO_HEIGHT);
		go_dst = new RectF(0,0,0,0);
		
		bitmapGirl = JarodResource.getBitmap("girl.png");
		bitmapBg = JarodResource.getBitmap("girlBg.png");
		
		//加载女孩出场的关卡图片
		if(guanBitmapVector == null)
		{
			Bitmap guan0 = JarodResource.getBitmap("guan0.png");
			Bitmap guan1 = JarodResource.getBitmap("guan1.png");
			Bitmap guan2 = JarodResource.getBitmap("guan2.png");
			Bitmap guan3 = JarodResource.getBitmap("guan3.png");
			Bitmap guan4 = JarodResource.getBitmap("guan4.png");
			Bitmap guan5 = JarodResource.getBitmap("guan5.png");
			Bitmap guan6 = JarodResource.getBitmap("guan6.png");
			Bitmap guan7 = JarodResource.getBitmap("guan7.png");
			Bitmap guan8 = JarodResource.getBitmap("guan8.png");
			Bitmap guan9 = JarodResource.getBitmap("guan9.png");			
			
			// Insertion order matters: the digit bitmap for digit d must sit at index d, because
			// drawGuan looks it up by character minus '0'.
			guanBitmapVector = new Vector<Bitmap>();
			guanBitmapVector.add(guan0);
			guanBitmapVector.add(guan1);
			guanBitmapVector.add(guan2);
			guanBitmapVector.add(guan3);
			guanBitmapVector.add(guan4);
			guanBitmapVector.add(guan5);
			guanBitmapVector.add(guan6);
			guanBitmapVector.add(guan7);
			guanBitmapVector.add(guan8);
			guanBitmapVector.add(guan9);			
		}
		
		if(bitmapLevel == null)
		{
			bitmapLevel = JarodResource.getBitmap("level.png");
		}
		
		levelNum = levelP;
		// Fixed label coordinates. With the strip at its rest x of 360, its left edge is 0, so
		// "level" draws at x 227 and the number at x 443.
		levelPositionX = 227;
		levelPositionY = 640;
		guanPositionX = 443;
		guanPositionY = 640;
	}
	
	public void setPosition(float xP , float yP)
	{
		positionX = xP;
		positionY = yP;
	}
	
	public void toStateReady()
	{
		bigState = READY_STATE;
		smallState = STATE_1;
		alphaValue = 0;
		scaleValue = 0;
		timeCount = 0;
		JarodSoundPool.toPlayReadySound();
	}
	
	public void toStateGirlEnter()
	{
		bigState = GIRL_ENTER;
		smallState = STATE_1;
		timeCount = 0;

		// Starts both centres at x -360, which puts the 720-wide strip fully off the left edge,
		// with the girl transparent.
		bgPositionX = -360;
		bgPositionY = 680 - 8;
		girlPositionX = -360;
		girlPositionY = 780 - 6;
		girlAlpha = 0;
	}
	
	public void toStateGirlLeave()
	{
		bigState = GIRL_LEAVE;
		smallState = STATE_1;
		timeCount = 0;
	}
	
	private void toStateGo()
	{
		bigState = GO_STATE;
		smallState = STATE_1;
		alphaValue = 0;
		scaleValue = 0;
		timeCount = 0;
		JarodSoundPool.toPlayGoSound();
	}
	
	private void toStateWait()
	{
		bigState = WAIT_STATE;
		timeCount = 0;
	}
	
	private void toStateEnd()
	{
		bigState = END_STATE;
	}
	
	public void runLogic(float timeP)
	{
		// Uses a separate if rather than the else-if chain. When the entrance finishes and
		// switches to WAIT_STATE, the same frame's time also counts toward the 0.5 s wait below.
		if(bigState == GIRL_ENTER)
			runGirlEnterLogic(timeP);
		
		if(bigState == READY_STATE)
		{
			runReadyLogic(timeP);
		}
		else if(bigState == GO_STATE)
		{
			runGoLogic(timeP);
		}
		else if(bigState == GIRL_LEAVE)
		{
			runGirlLeaveLogic(timeP);
		}
		else if(bigState == WAIT_STATE)
		{
			// After the entrance, holds for half a second before the Ready text starts.
			timeCount += timeP;
			if(timeCount >= 0.5f)
			{
				toStateReady();
			}
		}
	}
	
	private void runGirlEnterLogic(float timeP)
	{
		if(smallState == STATE_1)
		{
			timeCount += timeP;
			// Linear 0.3 s slide. For example, at timeCount 0.15 the alpha is 127.5 and the centre
			// is at -360 + 360 = 0. Past 0.3 s the end values are set exactly before waiting.
			if(timeCount > 0.3f)
			{
				girlPositionX = 360;
				bgPositionX = girlPositionX;
				girlAlpha = 255;
				toStateWait();
			}
			else
			{
				girlAlpha = 255 * timeCount / 0.3f;
				girlPositionX = -360 + 720 * timeCount / 0.3f;
				bgPositionX = girlPositionX;
			}
		}
	}
	
	private void runGirlLeaveLogic(float timeP)
	{
		if(smallState == STATE_1)
		{
			timeCount += timeP;
			if(timeCount > 0.3f)
			{
				// Parks the centre at 1080, so the 720-wide strip sits fully past the right edge
				// when the animation ends.
				girlPositionX = 1080;
				bgPositionX = girlPositionX;
				toStateEnd();
			}
			else
			{
				// Mirror of the entrance: the centre moves from 360 to 1080 and the alpha drops
				// from 255 to 0 over 0.3 s.
				girlAlpha = 255 - 255 * timeCount / 0.3f;
				girlPositionX = 360 + 720 * timeCount / 0.3f;
				bgPositionX = girlPositionX;
			}
		}
	}
	
	private void runReadyLogic(float timeP)
	{
		// Five timed sub-phases, about 0.83 s in total: grow to 1.2× while fading in (0.25 s),
		// shrink to 0.9 (0.17 s), bounce to 1.05 (0.17 s), settle to 1.0 (0.12 s), then fade out
		// at 1.0 (0.12 s).
		if(smallState == STATE_1)
		{		
			timeCount += timeP;
			if(timeCount >= 0.25f)
			{
				timeCount = 0;
				smallState = STATE_2;
			}
			else
			{
				// For example, at timeCount 0.125 the scale is 0.6 and the alpha 127.5. The last
				// frame before the switch keeps its value rather than reaching exactly 1.2.
				scaleValue = 0 + 1.2f * (timeCount / 0.25f);
				alphaValue = 0 + 255 * timeCount / 0.25f;				
			}
		}
		else if(smallState == STATE_2)
		{
			timeCount += timeP;
			if(timeCount >= 0.17f)
			{
				timeCount = 0;
				smallState = STATE_3;
			}
			else
			{
				scaleValue = 1.2f  - 0.3f * timeCount / 0.17f;
			}
		}
		else if(smallState == STATE_3)
		{
			timeCount += timeP;
			if(timeCount >= 0.17f)
			{
				timeCount = 0;
				smallState = STATE_4;
			}
			else
			{
				scaleValue = 0.9f  + 0.15f * timeCount / 0.17f;
			}
		}
		else if(smallState == STATE_4)
		{
			timeCount += timeP;
			if(timeCount >= 0.12f)
			{
				timeCount = 0;
				smallState = STATE_5;
			}
			else
			{
				scaleValue = 1.05f  - 0.05f * timeCount / 0.12f;
			}
		}
		else if(smallState == STATE_5)
		{
			timeCount += timeP;
			if(timeCount >= 0.12f)
			{
				timeCount = 0;
				toStateGo();
			}
			else
			{
				alphaValue = 255 - 255 * timeCount / 0.12f;				
			}
		}		
	}
	
	private void runGoLogic(float timeP)
	{
		if(smallState == STATE_1)
		{		
			// Same curve as runReadyLogic, but its last sub-phase hands off to the girl leaving
			// instead of to Go.
			timeCount += timeP;
			if(timeCount >= 0.25f)
			{
				timeCount = 0;
				smallState = STATE_2;
			}
			else
			{
				scaleValue = 0 + 1.2f * (timeCount / 0.25f);
				alphaValue = 0 + 255 * timeCount / 0.25f;				
			}
		}
		else if(smallState == STATE_2)
		{
			timeCount += timeP;
			if(timeCount >= 0.17f)
			{
				timeCount = 0;
				smallState = STATE_3;
			}
			else
			{
				scaleValue = 1.2f  - 0.3f * timeCount / 0.17f;
			}
		}
		else if(smallState == STATE_3)
		{
			timeCount += timeP;
			if(timeCount >= 0.17f)
			{
				timeCount = 0;
				smallState = STATE_4;
			}
			else
			{
				scaleValue = 0.9f  + 0.15f * timeCount / 0.17f;
			}
		}
		else if(smallState == STATE_4)
		{
			timeCount += timeP;
			if(timeCount >= 0.12f)
			{
				timeCount = 0;
				smallState = STATE_5;
			}
			else
			{
				scaleValue = 1.05f  - 0.05f * timeCount / 0.12f;
			}
		}
		else if(smallState == STATE_5)
		{
			timeCount += timeP;
			if(timeCount >= 0.12f)
			{
				timeCount = 0;
				toStateGirlLeave();
			}
			else
			{
				alphaValue = 255 - 255 * timeCount / 0.12f;				
			}
		}		
	}
	
	public void draw(Canvas canvasP , Paint paintP)
	{		
		//画女孩		
		paintP.setAlpha((int)girlAlpha);
		// Only the girl uses girlAlpha. The alpha is restored to 255 so the strip and label draw
		// fully opaque.
		canvasP.drawBitmap(bitmapGirl, girlPositionX - GIRL_WIDTH/2, girlPositionY - GIRL_HEIGHT / 2, paintP);
		paintP.setAlpha(255);
		canvasP.drawBitmap(bitmapBg, bgPositionX - BG_WIDTH/2, bgPositionY - BG_HEIGHT / 2, paintP);

		// Both parts of the label are placed relative to the strip's left edge (bgPositionX -
		// 360), so they slide in and out with it.
		canvasP.drawBitmap(bitmapLevel, levelPositionX + bgPositionX - BG_WIDTH/2, levelPositionY, paintP);
		drawGuan(canvasP, paintP , guanPositionX + bgPositionX - BG_WIDTH/2, guanPositionY,  levelNum);		
		//画文字
		if(bigState == READY_STATE)
		{
			// Scales around the centre. For example, at scale 1.2 Ready spans 310.8 px wide, from
			// positionX - 155.4 to positionX + 155.4.
			ready_dst.left = positionX - BITMAP_READY_WIDTH * scaleValue / 2;
			ready_dst.right = positionX + BITMAP_READY_WIDTH * scaleValue / 2;
			ready_dst.top = positionY - BITMAP_READY_HEIGHT * scaleValue / 2;
			ready_dst.bottom = positionY + BITMAP_READY_HEIGHT * scaleValue / 2;
			paintP.setAlpha((int)alphaValue);
			canvasP.drawBitmap(bitmapReady, ready_src, ready_dst, paintP);
			paintP.setAlpha(255);
		}
		else if(bigState == GO_STATE)
		{
			go_dst.left = positionX - BITMAP_GO_WIDTH * scaleValue / 2;
			go_dst.right = positionX + BITMAP_GO_WIDTH * scaleValue / 2;
			go_dst.top = positionY - BITMAP_GO_HEIGHT * scaleValue / 2;
			go_dst.bottom = positionY + BITMAP_GO_HEIGHT * scaleValue / 2;
			paintP.setAlpha((int)alphaValue);
			canvasP.drawBitmap(bitmapGo, go_src, go_dst, paintP);
			paintP.setAlpha(255);			
		}		
	}
	
	public boolean getIsFinishPlayAnimation()
	{
		// True only after the leave slide completes, since that is the only path that calls
		// toStateEnd.
		return (bigState == END_STATE);
	}
	
	private int getGuanNumCharLength(char charValueP)
	{
		// Horizontal advance in pixels after each digit bitmap, so narrow digits such as '1' get
		// less space. Any non-digit character gives 0.
		int lengthTemp = 0;
		switch(charValueP)
		{
			case '0' :
				lengthTemp = 58;
				break;
			case '1' :
				lengthTemp = 32;
				break;
			case '2' :
				lengthTemp = 51;
				break;
			case '3' :
				lengthTemp = 47;
				break;
			case '4' :
				lengthTemp = 52;
				break;
			case '5' :
				lengthTemp = 48;
				break;
			case '6' :
				lengthTemp = 52;
				break;
			case '7' :
				lengthTemp = 47;
				break;
			case '8' :
				lengthTemp = 49;
				break;
			case '9' :
				lengthTemp = 52;
				break;
		}
		return lengthTemp;
	}
	
	/**
	 * Sums the per-digit advances of a number string. For example, "12" gives 32 + 51 = 83.
	 */
	private int getTotalDrawGuanNumLength(String levelNumStr)
	{
		int totalLength = 0;
		int sizeTemp = levelNumStr.length();
		for(int i = 0;i < sizeTemp;i++)
		{
			char numChar = levelNumStr.charAt(i);
			totalLength += getGuanNumCharLength(numChar);
		}
		return totalLength;
	}
	
	private void drawGuan(Canvas canvasP , Paint paintP , float xP , float yP , int levelNumP)
	{
		// Draws the level number left to right from xP, moving by each digit's advance. For
		// example, level 10 puts '1' at xP and '0' at xP + 32.
		String levelNumStr = "" + levelNumP;
		int beginX = (int)xP;
		int sizeTemp = levelNumStr.length();
		for(int i = 0;i < sizeTemp;i++)
		{
			char numChar = levelNumStr.charAt(i);
			// numChar - 48 turns the character code into the digit value used to index
			// guanBitmapVector.
			canvasP.drawBitmap(guanBitmapVector.elementAt(numChar - 48), beginX, yP, paintP);
			beginX += getGuanNumCharLength(numChar);						
		}
	}
}
