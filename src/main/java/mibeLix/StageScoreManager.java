/*
 * Holds stars, unlock flags and best scores for stages 1 to 30 in static arrays, saved and loaded
 * as one record per stage. receiveMessageStageWin and receiveMessageStageLose fold a finished
 * stage into these arrays, keeping only the best values and unlocking the next stage on a win.
 */
package mibeLix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StageScoreManager {

	public static final int STAGE_TOTAL = 30;
	
	/**
	 * Sized STAGE_TOTAL + 1 so stage numbers index directly, and slot 0 is never saved. Until
	 * toNewGame or toLoadGame runs, every stage, stage 1 included, reads as closed with 0 stars
	 * and 0 score.
	 */
	private static int[] stageStar = new int[STAGE_TOTAL + 1];
	private static boolean[] stageIsOpen = new boolean[STAGE_TOTAL + 1];
	private static int[] stageScore = new int[STAGE_TOTAL + 1];
	
	private static boolean isNeedGuideLong;
	
	public static void toNewGame(){
		
		for ( int toI = 1 ; toI <= STAGE_TOTAL ; toI++ ){
			
			stageStar[toI] = 0;
			stageIsOpen[toI] = false;
			stageScore[toI] = 0;
			
		}
		
		stageIsOpen[1] = true;
		
		isNeedGuideLong = true;
		
	}
	
	public static boolean getIsNeedGuideLong(){
		return isNeedGuideLong;
	}
	
	public static void setIsNeedGuideLong(boolean isP){
		isNeedGuideLong = isP;
	}
	
	public static void toSaveGame(DataOutputStream data) throws IOException{
		
		for ( int toI = 1 ; toI <= STAGE_TOTAL ; toI++ ){
			
			data.writeInt(stageStar[toI]);
			data.writeBoolean(stageIsOpen[toI]);
			data.writeInt(stageScore[toI]);
			
		}
		
		// Each stage takes 4 + 1 + 4 bytes, so the record is 30 × 9 + 1 = 271 bytes.
		data.writeBoolean(isNeedGuideLong);
		
	}
	
	public static void toLoadGame(DataInputStream data) throws IOException{
		
		for ( int toI = 1 ; toI <= STAGE_TOTAL ; toI++ ){
			
			stageStar[toI] = data.readInt();
			stageIsOpen[toI] = data.readBoolean();
			stageScore[toI] = data.readInt();
			
		}
		
		isNeedGuideLong = data.readBoolean();
		
	}
	
	/**
	 * An index outside 0 to 30 throws ArrayIndexOutOfBoundsException.
	 */
	public static int getStageStar(int indexP){
		return stageStar[indexP];
	}
	
	public static boolean getStageIsOpen(int indexP){
		return stageIsOpen[indexP];
	}
	
	public static int getStageScore(int indexP){
		return stageScore[indexP];
	}
	
	public static void setStageStar(int indexP , int valueP){
		stageStar[indexP] = valueP;
	}
	
	public static void setStageIsOpen(int indexP , boolean isOpenP){
		stageIsOpen[indexP] = isOpenP;
	}
	
	public static void setStageScore(int indexP , int scoreP){
		stageScore[indexP] = scoreP;
	}
	
	public static void receiveMessageStageWin(int stageIndexP , int scoreP , int starP){
		
		if ( scoreP > getStageScore(stageIndexP) ){
			setStageScore(stageIndexP, scoreP);
		}
		
		int starOld = getStageStar(stageIndexP);
		
		if ( starP > starOld ){
			setStageStar(stageIndexP, starP);
		}
		
		// Winning stage 5 opens stage 6, while winning stage 30 opens nothing.
		if ( stageIndexP < STAGE_TOTAL ){
			setStageIsOpen(stageIndexP + 1, true);
		}
		
	}
	
	/**
	 * A loss can only raise the best score; stars and unlocks stay unchanged.
	 */
	public static void receiveMessageStageLose(int stageIndexP , int scoreP){
		
		int scoreOld = getStageScore(stageIndexP);
		if ( scoreP > scoreOld ){
			setStageScore(stageIndexP, scoreP);
		}
		
	}
	
}
