/*
 * Shows a score caption bitmap that slides up while fading in, drops back a little, then settles,
 * with the total from GamePlayingResultManager drawn below it by a GamePlayingUi_TotalScore.
 * setPosition records the starting height, which runLogic measures every offset from, so it
 * belongs before toStateEnterScreen. The caption rises 119 in 0.25, drops 24 in 0.167 and rises 5
 * in 0.083, so it rests 100 above the start.
 */
package albeNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sydaLor.GamePlayingResultManager;
import sydaLor.GamePlayingUi_TotalScore;

import valriBex.JarodResource;

public class GameWinScore{
	
	//状态区:
	private static final int STATE_0 = 0;
	private static final int STATE_1 = STATE_0+1;
	private static final int STATE_2 = STATE_0+2;
	private static final int STATE_3 = STATE_0+3;
	private int stateNow;
	private float stateTimeCount;

	private static final int BITMAP_WIDTH = 194;
	private static final int BITMAP_HEIGHT = 56;
	private static Bitmap wordsBitmap = null;
	
	private int alpha;
	private float positionX,positionY;
	private float BEGIN_POSITION_Y;
	
	private GamePlayingUi_TotalScore totalScore;
	
	public GameWinScore()
	{
		//加载位图：
		if(wordsBitmap == null)
		{
			wordsBitmap = JarodResource.getBitmap("winScoreWords.png");
		}
		
		//计分板对象构造：
		totalScore = new GamePlayingUi_TotalScore();
		// The score is read once, at construction, and given through a static setter on the class
		// rather than to the new object.
		GamePlayingUi_TotalScore.setTotalScore(GamePlayingResultManager.getScore());
		
		alpha = 0;
	}
	
	public void toStateEnterScreen()
	{
		alpha = 0;
		stateNow = STATE_1;
		stateTimeCount = 0;
		
	}
	
	
	public void setPosition(float xP,float yP)
	{
		positionX = xP;
		positionY = yP;
		
		//记录上面初始化数据：
		BEGIN_POSITION_Y = positionY;
	}
	
	public void runLogic(float timeP)
	{
		if(stateNow == STATE_1)
		{
			//计算时间计数器
			stateTimeCount+=timeP;
			if(stateTimeCount >= 0.25f)
			{
				// For example, starting at y 500, the caption reaches 381 here, then drops to 405
				// and settles at 400.
				positionY = BEGIN_POSITION_Y - 119;
				alpha = 255;
				stateTimeCount = 0;
				//状态转换
				stateNow = STATE_2;
			}
			else
			{
				positionY = BEGIN_POSITION_Y - 119*stateTimeCount/0.25f;
				alpha = (int)(0+255*stateTimeCount/0.25f);
			}
		}
		else if(stateNow == STATE_2)
		{
			stateTimeCount+=timeP;
			if(stateTimeCount >= 0.167f)
			{

				positionY = BEGIN_POSITION_Y - 119 + 24;
				stateTimeCount = 0;
				stateNow = STATE_3;
			}
			else
			{
				positionY = BEGIN_POSITION_Y - 119 + 24*stateTimeCount/0.167f;
			}
		}
		else if(stateNow == STATE_3)
		{
			stateTimeCount+=timeP;
			if(stateTimeCount >= 0.083f)
			{
				positionY = BEGIN_POSITION_Y - 119 + 24 - 5;
				stateTimeCount = 0;
				// Once STATE_0 is reached, runLogic does nothing more, and draw keeps the caption
				// at its final position with full alpha.
				stateNow = STATE_0;
			}
			else
			{
				positionY = BEGIN_POSITION_Y - 119 + 24 - 5*stateTimeCount/0.083f;
			}
		}
	}
	
	public void draw(Canvas canvasP,Paint paintP)
	{
		
		paintP.setAlpha(alpha);
		//画字：
		canvasP.drawBitmap(wordsBitmap, positionX - BITMAP_WIDTH/2, positionY - BITMAP_HEIGHT/2, paintP);
		
		//画计分板上的分数：
		totalScore.setPositionY((int)(positionY + 35));
		totalScore.draw(canvasP, paintP);
		
		//恢复画笔alpha
		paintP.setAlpha(255);
		
	}
	
	
}
