/*
 * Shows a tutorial overlay: a girl figure and a hint image slide in from the left, the layer waits
 * for the player to tap a money item, then slides them back out and notifies its owner.
 * runGameLogic drives a small state machine (enter, normal, fire, quit) on one shared timer, and
 * toGameTouchDown moves it from normal to fire. setGameLayerMessageInterface must be called before
 * the fire slide ends, because that is when the message is sent.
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

public class LayerGameGuideMoneyItemShot implements JarodLayer   {
	private Bitmap bitmapBg=null;
	
	private GamePlaying_MoneyItem moneyItem;
	private Bitmap touchSkillBitmap;
	private Bitmap girlBitmap;
	private Bitmap wordsBitmap;
	
	private GameLayerMessageInterface layerMessage;
	
	private float girlPositionX,girlPositionY;
	private float touchSkillPositionX,touchSkillPositionY;
	private float wordsPositionX,wordsPositionY;
	public LayerGameGuideMoneyItemShot(){
		bitmapBg=JarodResource.getBitmap("pauseBg.png");
		moneyItem= new GamePlaying_MoneyItem(GamePlaying_MoneyItem.MONEY_ITEM_TYPE_E);
		moneyItem.setCurrentNum(MoneyRecordManager.getMoneyShotEffectNum());
		moneyItem.setPosition(628,1209);
		
		
		touchSkillBitmap=JarodResource.getBitmap("touchSkill.png");
		girlBitmap=JarodResource.getBitmap("girl.png");
		wordsBitmap=JarodResource.getBitmap("wordsD.png");

		
		// The words image is placed by its top-left corner and never moves, while the girl and
		// hint are positioned by their centres.
		wordsPositionX=553;wordsPositionY=1079;
		toStateEnter();
	}
	public void setGameLayerMessageInterface(GameLayerMessageInterface message){
		layerMessage=message;
	}
	
	
	
	
	private static final int STATE_NORMAL=1;
	private static final int STATE_FIRE=2;
	private static final int STATE_QUIT=3;
	private static final int STATE_ENTER=4;
	private static final int STATE_LEAVE=5;
	
	private int stateNow;
	private float stateTimeCount;
	private static final int GIRL_WIDTH=318;
	private static final int GIRL_HEIGHT=1012;
	private static final int TOUCH_SKILL_WIDTH=244;
	private static final int TOUCH_SKILL_HEIGHT=82;
	//女孩和提示从屏幕左侧外开始滑入
	private void toStateEnter(){
		// Start X values are 720 px left of the resting spots 159 and 444. Girl centre Y is 1012 -
		// 238 = 774 and hint centre Y is 82 + 394 = 476.
		stateTimeCount=0;
		stateNow=STATE_ENTER;
		girlPositionX=-561;
		girlPositionY=0+GIRL_HEIGHT-238;
		touchSkillPositionX=-276;
		touchSkillPositionY=0+TOUCH_SKILL_HEIGHT+394;
		
	}
	private void toStateLeave(){
		stateTimeCount=0;
		stateNow=STATE_LEAVE;
		
	}
	
	@Override
	public void runGameLogic(float timeP) {
		moneyItem.runLogic(timeP);
		if(stateNow==STATE_FIRE){
			stateTimeCount+=timeP;
			// After 0.5 s the owner is notified once. QUIT has no branch, so later frames only
			// update the money item.
			if(stateTimeCount>=0.5f){
				stateNow=STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_GUIDE_MONEY_ITEM_SHOT_TOUCH);
			}
			else{
				// The slide out mirrors the entry, moving 720 px left in 0.5 s. For example, at
				// 0.25 s girl X = 159 - 360 = -201.
				girlPositionX =159-stateTimeCount*720/0.5f;
				touchSkillPositionX =444-stateTimeCount*720/0.5f;
			}
		}else if(stateNow==STATE_ENTER){
			stateTimeCount+=timeP;
			// Past 0.5 s the positions snap to 159 and 444, so a long frame cannot carry them
			// beyond their resting spots.
			if(stateTimeCount>0.5f){
				girlPositionX=159;
				touchSkillPositionX =444;
			    stateNow=STATE_NORMAL;			
			}
			else{
				girlPositionX=-561+stateTimeCount*720/0.5f;
				touchSkillPositionX=-276+stateTimeCount*720/0.5f;
			}
		} 
		
		
	}
	@Override
	public void draw(Canvas canvas,Paint paint) {
		paint.setAlpha(204);
		canvas.drawBitmap(bitmapBg, 0,0,paint);
		paint.setAlpha(255);
		
		moneyItem.drawSelf(canvas, paint);
		
		canvas.drawBitmap(wordsBitmap, wordsPositionX, wordsPositionY, paint);
		// Images are centred using half sizes (122x41 for the hint, 159x506 for the girl), so girl
		// X 159 puts her left edge at 0. The girl is drawn last and sits on top.
		canvas.drawBitmap(touchSkillBitmap, touchSkillPositionX-TOUCH_SKILL_WIDTH/2, touchSkillPositionY-TOUCH_SKILL_HEIGHT/2, paint);
		
		canvas.drawBitmap(girlBitmap, girlPositionX-GIRL_WIDTH/2, girlPositionY-GIRL_HEIGHT/2, paint);
		
		
		
	}

	@Override
	public boolean toGameTouchDown(float x, float y) {
		// Taps are ignored while sliding or after firing, so the item can trigger only once.
		if(stateNow!=STATE_NORMAL)return false;
		if(moneyItem.isTouchInScope(x, y)){
			moneyItem.toTouchSelf();
			stateNow=STATE_FIRE;
			stateTimeCount=0;
			JarodSoundPool.toPlayButton1Sound();
		}
		return false;
	}

	@Override
	public boolean toGameTouchMove(float x, float y) {
		return false;
	}

	@Override
	public boolean toGameTouchUp(float x, float y) { 

		return false;
	}

}
