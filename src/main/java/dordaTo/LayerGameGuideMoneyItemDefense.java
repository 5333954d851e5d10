/*
 * Shows a tutorial overlay that points at the defense money item and waits for the player to tap
 * it. A girl figure and a touch hint slide in from the right over 0.5 s. A tap on the item in
 * NORMAL then plays a sound, lets the item react and starts a 0.5 s slide back out to the right.
 * When the exit ends, runGameLogic moves to QUIT and reports the tap once through layerMessage,
 * which must be set by then.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sydaLor.GamePlaying_MoneyItem;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodLayer;
import mibeLix.MoneyRecordManager;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

public class LayerGameGuideMoneyItemDefense implements JarodLayer
{
	private Bitmap bitmapBg = null ;
	private GamePlaying_MoneyItem moneyItem ;
	private static final int TOUCH_SKILL_WIDTH = 244 ;
	private static final int TOUCH_SKILL_HEIGHT = 82 ;
	private Bitmap touchSkillBitmap ;
	private float touchSkillPositionX , touchSkillPositionY ;
	
	
	private static final int GIRL_WIDTH = 318 ;
	private static final int GIRL_HEIGHT = 1012 ;
	private Bitmap girlBitmap ;
	private float girlPositionX , girlPositionY ;
	private Bitmap wordsBitmap ;
	private float wordsPositionX , wordsPositionY ;
	
	
	private static final int STATE_NORMAL=1 ;
	private static final int STATE_FIRE=2 ;
	private static final int STATE_QUIT=3 ;
	private static final int STATE_ENTER=4 ;
	private static final int STATE_LEAVE=5 ;
	private int stateNow ;
	private float stateTimeCount ;
	
	private GameLayerMessageInterface layerMessage ;
	
	public LayerGameGuideMoneyItemDefense()
	{
	    bitmapBg = JarodResource.getBitmap("pauseBg.png") ;
	    moneyItem = new GamePlaying_MoneyItem(GamePlaying_MoneyItem.MONEY_ITEM_TYPE_B) ;
	    // The item shows the stored defense count read at construction time.
	    moneyItem.setCurrentNum(MoneyRecordManager.getMoneyDefenseEffectNum()) ;
	    moneyItem.setPosition(270, 1209) ;
	    
	    touchSkillBitmap = JarodResource.getBitmap("touchSkill.png") ;
	    girlBitmap = JarodResource.getBitmap("girl.png") ;
	    wordsBitmap = JarodResource.getBitmap("wordsB.png") ;
	    wordsPositionX = 195f ;
	    wordsPositionY = 1079f ;
	    
    	toStateEnter() ;
	}
	
	public void setGameLayerMessageInterface(GameLayerMessageInterface layerMessageInterface){layerMessage = layerMessageInterface ;}
	
	/**
	 * Start positions are 720 px right of the resting centres (561 and 344), which puts them off
	 * the 720-wide screen.
	 */
	private void toStateEnter()
	{
		stateTimeCount = 0f ; 
		stateNow = STATE_ENTER ;
		
		girlPositionX = 1281f ;
		girlPositionY = 774f ;
		touchSkillPositionX = 1064f ;
		touchSkillPositionY = 476f ;
	} ;
	
	private void toStateLeave()
	{
		stateTimeCount = 0f ; 
		stateNow = STATE_LEAVE ;
	} ;
	
	public void runGameLogic(float time)
	{
		moneyItem.runLogic(time) ;
		
		if(stateNow==STATE_FIRE)
		{
			stateTimeCount+=time ;
			// Leaving FIRE before sending keeps the message from being sent again.
			if(stateTimeCount>=0.5f)
			{
				stateNow = STATE_QUIT ;
				
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_GUIDE_MONEY_ITEM_DEFENSE_TOUCH) ;
			}
			else
			{
				// The exit mirrors the entry: at 0.25 s the girl centre is 561 + 0.5*720 = 921.
				girlPositionX = 561f + stateTimeCount/0.5f*720f ;
				touchSkillPositionX = 344f + stateTimeCount/0.5f*720f ;
			}
		}
		else if(stateNow==STATE_ENTER)
		{
			stateTimeCount+=time ;
			// Once past 0.5 s both figures snap to their resting centres. Touches start to count
			// only after this switch to NORMAL.
			if(stateTimeCount>0.5f)
			{
				girlPositionX = 561f ;
				touchSkillPositionX = 344f ;
				
				stateNow = STATE_NORMAL ;
			}
			else
			{
				girlPositionX = 1281f-stateTimeCount/0.5f*720f ;
				touchSkillPositionX = 1064f-stateTimeCount/0.5f*720f ;
			}
		}
		
	}
	
	public void draw(Canvas canvas, Paint paint)
	{
		paint.setAlpha(204) ;
		canvas.drawBitmap(bitmapBg, 0, 0, paint) ;
		paint.setAlpha(255) ;
		
		moneyItem.drawSelf(canvas, paint) ;
		
		canvas.drawBitmap(wordsBitmap, wordsPositionX, wordsPositionY, paint) ;
		
		// Integer halves of the sizes (122, 41, 159, 506) centre each bitmap on its position. The
		// girl is drawn last, so it overlaps the hint.
		canvas.drawBitmap(touchSkillBitmap, touchSkillPositionX-TOUCH_SKILL_WIDTH/2, touchSkillPositionY-TOUCH_SKILL_HEIGHT/2, paint) ;
		canvas.drawBitmap(girlBitmap, girlPositionX-GIRL_WIDTH/2, girlPositionY-GIRL_HEIGHT/2, paint) ;
	}
	
	public boolean toGameTouchDown(float x, float y)
	{
		if(stateNow==STATE_NORMAL&&moneyItem.isTouchInScope(x, y))
		{
			moneyItem.toTouchSelf() ;
			stateNow=STATE_FIRE ;
			stateTimeCount = 0f ;
			
			JarodSoundPool.toPlayButton1Sound() ;
		}
		
		// Returns false even when the item is tapped.
		return false ;
	}
	public boolean toGameTouchMove(float x, float y) {return false;}
	public boolean toGameTouchUp(float x, float y){return false;}
}
