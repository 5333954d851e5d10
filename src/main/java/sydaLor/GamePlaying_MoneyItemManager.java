/*
 * Builds and runs the row of money-item buttons along the bottom of the play screen. initSelf
 * fills the vector with items A, B, C and E, seeds each with its stored count from
 * MoneyRecordManager and clears the player ball's magnet flag. runLogic, draw and toTouchDown then
 * pass frame time, drawing and taps to the items in vector order.
 */
package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import mibeLix.MoneyRecordManager;

import valriBex.JarodSoundPool;

import java.util.Vector;

public class GamePlaying_MoneyItemManager
{
	/**
	 * Insertion order sets the indices that toBuyItem uses: 0 = A, 1 = B, 2 = C, 3 = E.
	 */
	private Vector<GamePlaying_MoneyItem> moneyItemVector;
	
	public GamePlaying_MoneyItemManager()
	{
		moneyItemVector = new Vector<GamePlaying_MoneyItem>();
	}
	
	/**
	 * Items are appended without clearing the vector, so each call adds four more.
	 */
	public void initSelf(){
		initItemA();
		initItemB();
		initItemC();
		initItemE();
		
		
		GamePlaying_PlayerBall.isOpenMagnetEffect = false;
	}
	
	private void initItemA(){
		GamePlaying_MoneyItem itemA;
		itemA = new GamePlaying_MoneyItem(GamePlaying_MoneyItem.MONEY_ITEM_TYPE_A);
		itemA.setCurrentNum(MoneyRecordManager.getMoneyFireEffectNum());
		// x is the icon centre, 3 plus 91 giving 94; y 1209 is the centre row shared by all items.
		itemA.setPosition(3 + 91, 1209);
		moneyItemVector.add(itemA);
	}
	
	private void initItemB(){
		GamePlaying_MoneyItem itemB;
		itemB = new GamePlaying_MoneyItem(GamePlaying_MoneyItem.MONEY_ITEM_TYPE_B);
		itemB.setCurrentNum(MoneyRecordManager.getMoneyDefenseEffectNum());
		itemB.setPosition(179 + 91, 1209);
		moneyItemVector.add(itemB);
	}

	private void initItemC(){
		GamePlaying_MoneyItem itemC;
		itemC = new GamePlaying_MoneyItem(GamePlaying_MoneyItem.MONEY_ITEM_TYPE_C);
		itemC.setCurrentNum(MoneyRecordManager.getMoneyLongEffectNum());
		itemC.setPosition(359 + 91, 1209);
		moneyItemVector.add(itemC);
	}
	
	@SuppressWarnings("unused")
	private void initItemD(){
		GamePlaying_MoneyItem itemD;
		itemD = new GamePlaying_MoneyItem(GamePlaying_MoneyItem.MONEY_ITEM_TYPE_D);
		itemD.setCurrentNum(MoneyRecordManager.getMoneyMagnetEffectNum());
		itemD.setPosition(537+ 91, 1209);
		moneyItemVector.add(itemD);
	}
	
	private void initItemE(){
		GamePlaying_MoneyItem itemE;
		itemE = new GamePlaying_MoneyItem(GamePlaying_MoneyItem.MONEY_ITEM_TYPE_E);
		itemE.setCurrentNum(MoneyRecordManager.getMoneyShotEffectNum());
		// Shares x 628 with item D, which initSelf never adds, so the two are not drawn on top of
		// each other.
		itemE.setPosition(537+ 91, 1209);
		moneyItemVector.add(itemE);
	}
	
	/**
	 * Sets the count outright rather than adding to it; an index outside 0..size-1 makes elementAt
	 * throw.
	 */
	public void toBuyItem(int indexP,int valueP){
		GamePlaying_MoneyItem itemTemp;
		
		itemTemp = moneyItemVector.elementAt(indexP);
		itemTemp.setCurrentNum(valueP);
	}
	
	public void runLogic(float timeP){
		int sizeTemp = moneyItemVector.size();
		GamePlaying_MoneyItem itemTemp;
		for(int i=0; i<sizeTemp; i++){
			itemTemp = moneyItemVector.elementAt(i);
			itemTemp.runLogic(timeP);
		}
	}
	
	public void draw(Canvas canvasP, Paint paintP){
		int sizeTemp = moneyItemVector.size();
		GamePlaying_MoneyItem itemTemp;
		for(int i=0; i<sizeTemp; i++){
			
			itemTemp = moneyItemVector.elementAt(i);
			itemTemp.drawSelf(canvasP, paintP);
		}
	}
	
	public boolean toTouchDown(float xP, float yP){
		boolean isTouchInScope = false;
		
		int sizeTemp = moneyItemVector.size();
		GamePlaying_MoneyItem itemTemp;
		for(int i=0; i<sizeTemp; i++){
			itemTemp = moneyItemVector.elementAt(i);
			// The first item in vector order whose box holds the point takes the touch; the sound
			// plays even when the item is mid-animation and ignores the tap.
			if(itemTemp.isTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				itemTemp.toTouchSelf();
				isTouchInScope = true;
				break;
			}
		}
		
		// True tells the caller that the touch landed on an item.
		return isTouchInScope;
	}
	
	
	
}
