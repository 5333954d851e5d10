/*
 * Keeps four pools of reusable effect objects (chip fragments, burst circles, white-light flashes
 * and score pop-ups) and drives them together each frame. Callers use the creator interface to
 * request an effect at a point. Each request takes the first idle object from its pool, or grows
 * the pool when none is idle, then positions and starts it. runLogic advances every pooled object
 * and draw paints them in a fixed layer order. Score requests also pass the pop-up's score to the
 * static total-score receiver, which must be set before the first score request.
 */
package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodMathTools;

import java.util.Vector;

public class GamePlaying_ChipManager implements EnemyBlockChipCreaterInterface
{
	/**
	 * Static, so all managers share one receiver. Only toCreateScore reads it, and it stays null
	 * until the setter runs.
	 */
	private static GamePlayingTotalScoreInterface gamePlayingTotalScoreInterface;
	/**
	 * None of the pools ever shrinks. An object is handed out again once its getIsCanBeUse reports
	 * it idle.
	 */
	private Vector<GamePlaying_Chip> chipVector=new Vector<GamePlaying_Chip>();
	private Vector<GamePlaying_ChipBoomCircle> chipBoomCircleVector;
	private Vector<GamePlaying_ChipWhiteLightBoom> chipWhiteLightBoomVector;
	private Vector<GamePlaying_BlockScoreAnimation> blockScoreAnimationVector;
	
	
	public static void setGamePlayingTotalScoreInterface(GamePlayingTotalScoreInterface objP)
	{
		gamePlayingTotalScoreInterface=objP;
	}
	
	public GamePlaying_ChipManager()
	{
		int i;
		// Loads the chip bitmaps before the first twelve chips are built.
		GamePlaying_Chip.loadAllChipBitmap();
		for(i=0;i<12;i++)//芯片
		{
			GamePlaying_Chip chipTemp=new GamePlaying_Chip();
			chipVector.add(chipTemp);
		}
		
		chipBoomCircleVector=new Vector<GamePlaying_ChipBoomCircle>();
		for(i=0;i<4;i++)//破碎圆圈    
		{
			GamePlaying_ChipBoomCircle chipBoomCircleTemp=new GamePlaying_ChipBoomCircle();
			chipBoomCircleVector.add(chipBoomCircleTemp);
		}
		
		chipWhiteLightBoomVector=new Vector<GamePlaying_ChipWhiteLightBoom>();
		for(i=0;i<4;i++)//白光    
		{
			GamePlaying_ChipWhiteLightBoom chipWhiteLightBoomTemp=new GamePlaying_ChipWhiteLightBoom();
			chipWhiteLightBoomVector.add(chipWhiteLightBoomTemp);
		}
		
		// Loads the score bitmaps before the first four score pop-ups are built.
		GamePlaying_BlockScoreAnimation.loadAllBlockScoreBitmap();
		blockScoreAnimationVector=new Vector<GamePlaying_BlockScoreAnimation>();
		for(i=0;i<4;i++)//分值
		{
			GamePlaying_BlockScoreAnimation blockScoreAnimationTemp=new GamePlaying_BlockScoreAnimation();
			blockScoreAnimationVector.add(blockScoreAnimationTemp);
		}
	}	
	
	/**
	 * Advances every pooled object, idle ones included, with the same frame time.
	 */
	public void runLogic(float timeP)
	{
		int sizeTemp=0;
		int i=0;
		sizeTemp=chipVector.size();
		for(i=0;i<sizeTemp;i++)
		{
			GamePlaying_Chip chipTemp=chipVector.elementAt(i);
			chipTemp.runLogic(timeP);
		}
		
		sizeTemp=chipBoomCircleVector.size();
		for(i=0;i<sizeTemp;i++)
		{
			GamePlaying_ChipBoomCircle chipBoomCircleTemp=chipBoomCircleVector.elementAt(i);
			chipBoomCircleTemp.runLogic(timeP);
		}
		
		sizeTemp=chipWhiteLightBoomVector.size();
		for(i=0;i<sizeTemp;i++)
		{			
			GamePlaying_ChipWhiteLightBoom chipWhiteLightBoomTemp=chipWhiteLightBoomVector.elementAt(i);			
			chipWhiteLightBoomTemp.runLogic(timeP);
		}
		
		sizeTemp=blockScoreAnimationVector.size();
		for(i=0;i<sizeTemp;i++)
		{			
			GamePlaying_BlockScoreAnimation blockScoreAnimationTemp=blockScoreAnimationVector.elementAt(i);
			blockScoreAnimationTemp.runLogic(timeP);
		}
	}
	
	/**
	 * The loop order sets the layering: burst circles at the bottom, then chips, then white light,
	 * with score pop-ups drawn last and so on top.
	 */
	public void draw(Canvas canvasP,Paint paintP)
	{
		int sizeTemp=0;
		int i=0;
		sizeTemp=chipBoomCircleVector.size();
		for(i=0;i<sizeTemp;i++)
		{
			GamePlaying_ChipBoomCircle chipBoomCircleTemp=chipBoomCircleVector.elementAt(i);
			chipBoomCircleTemp.drawSelf(canvasP,paintP);
		}
		
		sizeTemp=chipVector.size();
		for(i=0;i<sizeTemp;i++)
		{						
			GamePlaying_Chip chipTemp=chipVector.elementAt(i);
			chipTemp.drawSelf(canvasP,paintP);
		}				
		
		sizeTemp=chipWhiteLightBoomVector.size();
		for(i=0;i<sizeTemp;i++)
		{			
			GamePlaying_ChipWhiteLightBoom chipWhiteLightBoomTemp=chipWhiteLightBoomVector.elementAt(i);
			chipWhiteLightBoomTemp.drawSelf(canvasP,paintP);
		}
		
		sizeTemp=blockScoreAnimationVector.size();
		for(i=0;i<sizeTemp;i++)
		{			
			GamePlaying_BlockScoreAnimation blockScoreAnimationTemp=blockScoreAnimationVector.elementAt(i);
			blockScoreAnimationTemp.drawSelf(canvasP,paintP);
		}
	}
	
	/**
	 * Returns the first idle chip by index. If all are busy, it appends four new chips and returns
	 * the first of them, which sits at the old size. Example: with 12 busy chips the pool grows to
	 * 16 and element 12 is returned.
	 */
	private GamePlaying_Chip getCanBeUsedChip()
	{
		int i=0;		
		int sizeTemp=chipVector.size();

		for(i=0;i<sizeTemp;i++)
		{
			GamePlaying_Chip chipTemp=chipVector.elementAt(i);
			if(chipTemp.getIsCanBeUse())
			{
				return chipTemp;
			}
		}
		for(i=0;i<4;i++)//每次增加4个
		{
			GamePlaying_Chip chipTemp=new GamePlaying_Chip();
			chipVector.add(chipTemp);
		}
		return chipVector.elementAt(sizeTemp);
	}
	
	/**
	 * Same search as for chips, but a full pool grows by only two.
	 */
	private GamePlaying_ChipBoomCircle getCanBeUsedChipBoomCircle()
	{
		int i=0;		
		int sizeTemp=chipBoomCircleVector.size();

		for(i=0;i<sizeTemp;i++)
		{
			GamePlaying_ChipBoomCircle chipTemp=chipBoomCircleVector.elementAt(i);
			if(chipTemp.getIsCanBeUse())
			{
				return chipTemp;
			}
		}
		for(i=0;i<2;i++)//每次增加2个
		{
			GamePlaying_ChipBoomCircle chipTemp=new GamePlaying_ChipBoomCircle();
			chipBoomCircleVector.add(chipTemp);
		}
		return chipBoomCircleVector.elementAt(sizeTemp);
	}
	
	/**
	 * Same search as for chips. A full pool grows by two and the first new flash is returned.
	 */
	private GamePlaying_ChipWhiteLightBoom getCanBeUsedChipWhiteLightBoom()
	{
		int i=0;		
		int sizeTemp=chipWhiteLightBoomVector.size();

		for(i=0;i<sizeTemp;i++)
		{
			GamePlaying_ChipWhiteLightBoom chipTemp=chipWhiteLightBoomVector.elementAt(i);
			if(chipTemp.getIsCanBeUse())
			{
				return chipTemp;
			}
		}
		for(i=0;i<2;i++)//每次增加2个
		{
			GamePlaying_ChipWhiteLightBoom chipTemp=new GamePlaying_ChipWhiteLightBoom();
			chipWhiteLightBoomVector.add(chipTemp);
		}
		return chipWhiteLightBoomVector.elementAt(sizeTemp);
	}
	
	/**
	 * Same search as for chips. A full pool grows by two and the first new pop-up is returned.
	 */
	private GamePlaying_BlockScoreAnimation getCanBeUsedBlockScoreAnimation()
	{
		int i=0;		
		int sizeTemp=blockScoreAnimationVector.size();

		for(i=0;i<sizeTemp;i++)
		{
			GamePlaying_BlockScoreAnimation scoreTemp=blockScoreAnimationVector.elementAt(i);
			if(scoreTemp.getIsCanBeUse())
			{
				return scoreTemp;
			}
		}
		for(i=0;i<2;i++)//每次增加2个
		{
			GamePlaying_BlockScoreAnimation scoreTemp=new GamePlaying_BlockScoreAnimation();
			blockScoreAnimationVector.add(scoreTemp);
		}
		return blockScoreAnimationVector.elementAt(sizeTemp);
	}
	
	//传入砖块类型，坐标，是否有FIRE球
	@Override
	public void toCreateChip(int blockId,float xP,float yP,boolean isFireBall)
	{
		// A roll below 70 gives four chips. Any other roll gives five.
		int randTemp=JarodMathTools.getRandomInt(0, 100);
		int chipTotal=5;
		if(randTemp<70)
		{
			chipTotal=4;
		}
		for(int i=0;i<chipTotal;i++)
		{
			// Each chip is fetched by its own pool search, and all of them start from the same
			// point with the block type.
			GamePlaying_Chip chipTemp=getCanBeUsedChip();
			chipTemp.setPosition(xP, yP);
			chipTemp.toStatePlaying(blockId);
		}
		//环形
		GamePlaying_ChipBoomCircle chipBoomCircleTemp=getCanBeUsedChipBoomCircle();
		chipBoomCircleTemp.setPosition(xP, yP);
		// The burst circle gets the fire-ball flag. The chips do not.
		chipBoomCircleTemp.toStatePlaying(isFireBall);
	}
	
	//传入白光的坐标
	@Override
	public void toCreateWhiteLightBoom(float xP,float yP)
	{
		//白光
		GamePlaying_ChipWhiteLightBoom chipWhiteLightBoom=getCanBeUsedChipWhiteLightBoom();
		chipWhiteLightBoom.setPosition(xP, yP);
		chipWhiteLightBoom.toStatePlaying();		
	}
	
	//传入砖块类型和坐标
	@Override
	public void toCreateScore(int blockId,float xP,float yP)
	{
		//分值
		GamePlaying_BlockScoreAnimation blockScoreAnimationTemp=getCanBeUsedBlockScoreAnimation();
		blockScoreAnimationTemp.setPosition(xP, yP);
		// getOwnScore is read after toType(blockId), so the amount added to the total is the score
		// for the type just set.
		blockScoreAnimationTemp.toType(blockId);
		
		//加分
		gamePlayingTotalScoreInterface.toAddScore(blockScoreAnimationTemp.getOwnScore());
	}
	
}
