/*
 * Callback that receives a score increment.
 */
package sydaLor;

public interface GamePlayingTotalScoreInterface 
{
		public void toAddScore(int scoreP);
}
