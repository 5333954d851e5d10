/*
 * Holds stage index, score and elapsed seconds as static state shared across the game;
 * GamePlayingUi_TotalScore writes the score and GamePlayingUi_Time writes the seconds.
 */
package sydaLor;

public class GamePlayingResultManager 
{
	public static int score;
	
	public static int stageIndex;
	
	public static int time;
	
	public static void setStageIndex(int valueP)
	{
		stageIndex=valueP;
	}
	
	public static int getStageIndex()
	{
		return stageIndex;
	}
	
	public static void setScore(int valueP)
	{
		score=valueP;
	}
	
	public static int getScore()
	{
		return score;
	}

	public static void setTime(int timeP) 
	{
		time=timeP;
	}
	
	public static int getTime()
	{
		return time;
	}
	
	/**
	 * 40 s or less gives 3 stars, 41 to 60 gives 2, longer gives 1; e.g. 55 gives 2.
	 */
	public static int getStar()
	{
		if(time<=40)
		{
			return 3;
		}
		else if(time<=60)
		{
			return 2;
		}
		else
		{
			return 1;
		}
	}
	
	
}
