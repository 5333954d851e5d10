/*
 * Runs a vertically scrolling stage-select list as a layer that the host drives through
 * runGameLogic, draw and the three touch callbacks, all steered by the integer stateNow. Touch
 * down presses a stage row, starts a drag or presses one of three buttons; touch move drags the
 * list or turns a row press into a drag; touch up reports the pressed stage or starts a slowing
 * fling. Every row position derives from beginSelectY, the top of stage 1, so scrolling changes
 * only that value. Results leave as messages to the GameLayerMessageInterface given to
 * setGameLayerMessageInterface, which must be set before any touch up or button timeout.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sydaLor.StageSelectEnterScreenAnimationHelper;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodLayer;
import mibeLix.MoneyRecordManager;
import mibeLix.StageScoreManager;

import valriBex.JarodMathTools;
import valriBex.JarodResource;
import valriBex.JarodSoundPool;

import java.util.Vector;

import albeNor.GameUi_button;

/**
 * Bitmaps and digit vectors are static and loaded on first construction, so instances share them;
 * per-instance fields hold scroll position, state, timers and buttons.
 */
public class LayerGameStageSelect implements JarodLayer{
	/**
	 * Values of stateNow, compared only with ==. STATE_WAIT matches no branch in runGameLogic or
	 * the touch handlers, so in it only the buttons animate and touches do nothing.
	 */
	private static final int STATE_ENTER_SCREEN		 		= 12;
	private static final int STATE_NORMAL					= 1;
	private static final int STATE_TOUCH_SELECT				= 2;
	private static final int STATE_RETURN_MAIN				= 11;
	private static final int STATE_TOUCH_STAGE_GIFT			= 15;
	private static final int STATE_TOUCH_BEGIN				= 3;
	private static final int STATE_TOUCH_FOLLOW				= 4;
	private static final int STATE_TOUCH_MOVING				= 5;
	private static final int STATE_FINGER_MOVE				= 6;
	private static final int STATE_FINGER_DASH				= 7;
	private static final int STATE_FINGER_TOUCH_STAGE		= 8;
	private static final int STATE_TOUCH_GAN_EN				= 17;
	private static final int STATE_WAIT				= 99;
	
	
	/**
	 * Hit rectangle of one row: 126 tall inside a 170-pixel slot, so the 44 pixels below each row
	 * never select it.
	 */
	private static final int STAGE_BITMAP_HEIGHT			= 126;
	private static final int STAGE_BITMAP_WIDTH				= 660;
	/**
	 * Horizontal spacing between stars drawn on a row.
	 */
	private static final int STAR_BITMAP_WIDTH				= 63;
	private static final int STAR_BITMAP_HEIGHT				= 62;
	
	
	
	private static Bitmap bitmapBg			= null;
	/**
	 * Left edge of every row; the hit rectangle runs from here to 30 + 660 = 690, which is
	 * selectMaxX.
	 */
	private static final int selectMinX		= 30;
	private static final int selectMaxX		= 690;
	private static Bitmap lockStageBg		= null;
	private static Bitmap openStageBg		= null;
	private static Bitmap bitmapStar		= null;
	private static Bitmap bitmapIndexLight	= null;
	private static Bitmap selectStageBitmap	= null;
	private static Bitmap bitmapTop			= null;
	private static Bitmap stageSelectTopBitmap		= null;
	private static Bitmap stageSelectBottomBitmap	= null;
	
	private static Bitmap bitmapDianHua = null;
	
	
	
	/**
	 * Ten digit bitmaps indexed by digit value; drawScore and drawIndex pick an entry with the
	 * character code minus 48, the code of '0'.
	 */
	private static Vector<Bitmap> scoreBitmapVector			= null;
	private static Vector<Bitmap> indexBitmapVector			= null;
	
	private GameLayerMessageInterface layerMessage;
	/**
	 * Vertical pitch between row tops.
	 */
	private int eachStageHeight;

	/**
	 * Scroll range for beginSelectY; with the constructor's values, at selectMinY (-4010) stage 26
	 * sits at y 240, where stage 1 sits at selectMaxY.
	 */
	private int selectMinY;
	private int selectMaxY;
	private float beginSelectY;//Y position of the first stage
	
	private int stateNow;
	private float stateTimeCount;
	
	/**
	 * Finger Y and list position after the last move event, so each move applies only the change
	 * since then.
	 */
	private float touchLastPositionY;
	private float selectLastPositionY;
	/**
	 * Static and 1-based; written when a touch lands on an open stage or through
	 * setSelectStageIndex, and read by draw for the highlight and by getSelectStageIndex.
	 */
	private static int currentSelectStageIndex;
	
	
	
	/**
	 * Set on touch up: DOWN when the finger moved down, which makes beginSelectY grow during the
	 * fling.
	 */
	private int fingerDir;
	private static final int FINGER_DIR_DOWN				= 1;
	private static final int FINGER_DIR_UP					= 2;
	
	/**
	 * Fling speed in pixels per second, drag duration since the drag began, and the Y where it
	 * began; touch up divides distance by duration.
	 */
	private float fingerSpeedNow;
	private float fingerMoveTimeCount;
	private float fingerMoveBeginY;
	
	/**
	 * A release whose scaled speed is below MIN gives no fling; faster ones are reduced by 240 and
	 * capped at MAX.
	 */
	private static final int FINGER_MOVE_MIN_SPEED			= 300;
	private static final int FINGER_MOVE_MAX_SPEED			= 3000;
	
	/**
	 * Deceleration in pixels per second per second; a 760 px/s fling stops after 0.95 s.
	 */
	private static final int FINGER_REDUCE_SPEED			= 800;
	
	
	
	private GameUi_button returnMainButton;
	private GameUi_button stageGiftButton;
	private GameUi_button ganEnButton;
	
	/**
	 * Stage number shown in the first intro row, and the Y of the top bar while it slides in from
	 * -108.
	 */
	private int enterScreenFirstIndex;
	private float enterScreenTopPositionY;
	
	
	
	/**
	 * Per-row start times seeded into helper1 to helper5; static, so shared by all instances.
	 */
	private static float[] enterScreen = new float[5];
	private StageSelectEnterScreenAnimationHelper helper1;
	private StageSelectEnterScreenAnimationHelper helper2;
	private StageSelectEnterScreenAnimationHelper helper3;
	private StageSelectEnterScreenAnimationHelper helper4;
	private StageSelectEnterScreenAnimationHelper helper5;
	
	

	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){
		layerMessage = objP;
	}
	
	
	/**
	 * Needs the constructor's buttons and helpers. beginSelectY is placed so the first intro row
	 * lands at selectMaxY and the list matches the intro when it ends; e.g. first index 5 gives
	 * 240 - 4*170 = -440, and stage 5 then sits at -440 + 680 = 240.
	 */
	public void toStateEnterScreen(){
		stateNow = STATE_ENTER_SCREEN;
		stateTimeCount = 0;
		returnMainButton.toEnterAnimation();
		stageGiftButton.toEnterAnimation();
		enterScreenTopPositionY = -108;
		
		int indexTemp = getFirstIndex();
		beginSelectY = selectMaxY - (indexTemp-1)*eachStageHeight;
		
		//each stage row starts its slide-in a bit later than the one above
		for (int i = 0; i < 5; i++) {
			// Gives 0, -0.083, -0.166, -0.249 and -0.332 seconds.
			enterScreen[i] = 0.000f - i*0.083f;
		}
		helper1.toState1(enterScreen[0]);
		helper2.toState1(enterScreen[1]);
		helper3.toState1(enterScreen[2]);
		helper4.toState1(enterScreen[3]);
		helper5.toState1(enterScreen[4]);
		enterScreenFirstIndex = indexTemp;
		
	}
	
	
	//returns the touched open stage index starting from 1, or -1 if none
	private int getSelectIndex(float xP,float yP){
		int selectIndexTemp = -1;
		// Rejects Y above the first row or past the last slot.
		if((yP<=beginSelectY) || (yP>=(beginSelectY+eachStageHeight*StageScoreManager.STAGE_TOTAL))){
			return selectIndexTemp;
		}
		// Touches over the top bar (to 227) or the bottom bar (drawn from 1053) pick no row, even
		// with one behind them.
		if(yP<=227){
			return selectIndexTemp;
		}
		if(yP>=1053){
			return selectIndexTemp;
		}
		
		float yValueTemp = yP - beginSelectY;
		// Integer division picks the slot; e.g. beginSelectY 240 and yP 500 give 260/170 = 1, plus
		// 1 is stage 2.
		selectIndexTemp = (int)(yValueTemp/eachStageHeight);
		selectIndexTemp += 1;
		
		if(StageScoreManager.getStageIsOpen(selectIndexTemp)==false){
			selectIndexTemp = -1;
		}
		
		// Rejects the gap under a row: yP 390 falls in slot 1 (top 240), but that row ends at 366.
		// A -1 from the lock check stays -1 whatever this test returns.
		if(getIsPointInScope(xP, yP,selectIndexTemp)==false){
			selectIndexTemp = -1;
		}
		
		return selectIndexTemp;
	}
	
	/**
	 * Tests the rectangle of stage indexP at the current scroll position, edges included, x from
	 * 30 to 690.
	 */
	private boolean getIsPointInScope(float xP,float yP,int indexP){
		float positionYTemp = beginSelectY + (indexP-1)*eachStageHeight;
		float minYTemp = positionYTemp;
		float maxYTemp = positionYTemp + STAGE_BITMAP_HEIGHT;
		float minXTemp = selectMinX;
		float maxXTemp = selectMinX + STAGE_BITMAP_WIDTH;
		if(yP<minYTemp){
			return false;
		}
		if(yP>maxYTemp){
			return false;
		}
		
		if(xP<minXTemp){
			return false;
		}
		if(xP>maxXTemp){
			return false;
		}
		
		
		return true;
	}
	
	
	
	/**
	 * Static accessors, so other code can read or set the chosen stage without an instance.
	 */
	public static int getSelectStageIndex(){
		return currentSelectStageIndex;
	}
	public static void setSelectStageIndex(int valueP){
		currentSelectStageIndex = valueP;
	}
	

	
	/**
	 * Shared bitmaps load only while still null, so later instances reuse them; bitmapDianHua is
	 * reloaded on every construction.
	 */
	public LayerGameStageSelect(){
		
		if(bitmapBg==null){
			bitmapBg = JarodResource.getBitmap("gamePlayingBgA.jpg");
		}
		if(lockStageBg==null){
			lockStageBg = JarodResource.getBitmap("stageBgClose.png");
		}
		if(openStageBg==null){
			openStageBg = JarodResource.getBitmap("stageBgOpen.png");
		}
		if(bitmapStar==null){
			bitmapStar = JarodResource.getBitmap("stageStar.png");
		}
		if(bitmapIndexLight==null){
			bitmapIndexLight = JarodResource.getBitmap("stageIndexLight.png");
		}
		if(selectStageBitmap==null){
			selectStageBitmap = JarodResource.getBitmap("stageSelect.png");
		}
		if(bitmapTop==null){
			bitmapTop = JarodResource.getBitmap("stageTop.png");
		}
		if(stageSelectTopBitmap==null){
			stageSelectTopBitmap = JarodResource.getBitmap("stageSelectTop.png");
		}
		if(stageSelectBottomBitmap==null){
			stageSelectBottomBitmap = JarodResource.getBitmap("stageSelectBottom.png");
		}
		
		
		
		bitmapDianHua = JarodResource.getBitmap("dianhua.png");
		
		
		eachStageHeight = 170;
		selectMaxY = 240;
		// 240 - 170*25 = -4010, twenty-five row pitches above selectMaxY.
		selectMinY = selectMaxY - eachStageHeight*25;
		beginSelectY = selectMaxY;
		
		if(scoreBitmapVector==null){
			Bitmap bitmap0 = JarodResource.getBitmap("score0.png");
			Bitmap bitmap1 = JarodResource.getBitmap("score1.png");
			Bitmap bitmap2 = JarodResource.getBitmap("score2.png");
			Bitmap bitmap3 = JarodResource.getBitmap("score3.png");
			Bitmap bitmap4 = JarodResource.getBitmap("score4.png");
			Bitmap bitmap5 = JarodResource.getBitmap("score5.png");
			Bitmap bitmap6 = JarodResource.getBitmap("score6.png");
			Bitmap bitmap7 = JarodResource.getBitmap("score7.png");
			Bitmap bitmap8 = JarodResource.getBitmap("score8.png");
			Bitmap bitmap9 = JarodResource.getBitmap("score9.png");
			
			scoreBitmapVector = new Vector<Bitmap>();
			scoreBitmapVector.add(bitmap0);
			scoreBitmapVector.add(bitmap1);
			scoreBitmapVector.add(bitmap2);
			scoreBitmapVector.add(bitmap3);
			scoreBitmapVector.add(bitmap4);
			scoreBitmapVector.add(bitmap5);
			scoreBitmapVector.add(bitmap6);
			scoreBitmapVector.add(bitmap7);
			scoreBitmapVector.add(bitmap8);
			scoreBitmapVector.add(bitmap9);
		}
		if(indexBitmapVector==null){
			Bitmap bitmap0 = JarodResource.getBitmap("index0.png");
			Bitmap bitmap1 = JarodResource.getBitmap("index1.png");
			Bitmap bitmap2 = JarodResource.getBitmap("index2.png");
			Bitmap bitmap3 = JarodResource.getBitmap("index3.png");
			Bitmap bitmap4 = JarodResource.getBitmap("index4.png");
			Bitmap bitmap5 = JarodResource.getBitmap("index5.png");
			Bitmap bitmap6 = JarodResource.getBitmap("index6.png");
			Bitmap bitmap7 = JarodResource.getBitmap("index7.png");
			Bitmap bitmap8 = JarodResource.getBitmap("index8.png");
			Bitmap bitmap9 = JarodResource.getBitmap("index9.png");
			
			indexBitmapVector = new Vector<Bitmap>();
			indexBitmapVector.add(bitmap0);
			indexBitmapVector.add(bitmap1);
			indexBitmapVector.add(bitmap2);
			indexBitmapVector.add(bitmap3);
			indexBitmapVector.add(bitmap4);
			indexBitmapVector.add(bitmap5);
			indexBitmapVector.add(bitmap6);
			indexBitmapVector.add(bitmap7);
			indexBitmapVector.add(bitmap8);
			indexBitmapVector.add(bitmap9);
		}
		
		
		
		// Starts settled with no intro; toStateEnterScreen starts the intro.
		stateNow = STATE_NORMAL;
		
		
		returnMainButton = new GameUi_button();
		returnMainButton.toTypeReturn();
		returnMainButton.setPosition(160, 1200);
		
		stageGiftButton = new GameUi_button();
		stageGiftButton.toTypeNewB();
		stageGiftButton.setPosition(500+120, 1140+30);
		
		// Drawn and touchable only while MoneyRecordManager.getIsBuyGanEn() is false.
		ganEnButton = new GameUi_button();
		ganEnButton.toTypeNewC();
		ganEnButton.setPosition(420, 1140+30);
		
		helper1 = new StageSelectEnterScreenAnimationHelper();
		helper2 = new StageSelectEnterScreenAnimationHelper();
		helper3 = new StageSelectEnterScreenAnimationHelper();
		helper4 = new StageSelectEnterScreenAnimationHelper();
		helper5 = new StageSelectEnterScreenAnimationHelper();
		
		
		
	}
	
	
	public void toStateNormal(){
		stateNow = STATE_NORMAL;
	}
	public void toStateWait(){
		stateNow = STATE_WAIT;
	}
	
	
	/**
	 * Buttons animate in every state. The intro branch can switch to STATE_NORMAL, and the chain
	 * below then runs in the same call, so the first settle step happens in the frame the intro
	 * ends.
	 */
	@Override
	public void runGameLogic(float timeP) {
		returnMainButton.runLogic(timeP);
		stageGiftButton.runLogic(timeP);
		ganEnButton.runLogic(timeP);
		
		if(stateNow==STATE_ENTER_SCREEN){
			stateTimeCount+=timeP;
			if(stateTimeCount>=1.0f){
				stateNow = STATE_NORMAL;
			}
			
			//top bar slides down during the first quarter second
			if(stateTimeCount<=0.250f){
				// Linear slide; at 0.125 s the bar is at -108 + 54 = -54.
				enterScreenTopPositionY = -108 + (108.000f*(stateTimeCount))/0.250f;
			}else{
				enterScreenTopPositionY = 0.000f;
			}
			
			for (int i = 0; i < 5; i++) {
				enterScreen[i] += timeP;
			}
			
			
			helper1.runLogic(timeP);
			helper2.runLogic(timeP);
			helper3.runLogic(timeP);
			helper4.runLogic(timeP);
			helper5.runLogic(timeP);
			
		}
		
		
		// Each button state counts 0.3 s and from then on sends its message on every call;
		// stateNow is not changed here.
		if(stateNow==STATE_RETURN_MAIN){
			stateTimeCount += timeP;
			float totalTime = 0.300f;
			
			if(stateTimeCount>=totalTime){
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_STAGE_SELECT_RETURN_MAIN);
			}
		}else if(stateNow==STATE_TOUCH_STAGE_GIFT){
			stateTimeCount += timeP;
			float totalTime = 0.300f;
			if(stateTimeCount>=totalTime){
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_STAGE_SELECT_GIFT_BUTTON);
			}
		}else if(stateNow==STATE_TOUCH_GAN_EN){
			stateTimeCount += timeP;
			float totalTime = 0.300f;
			if(stateTimeCount>=totalTime){
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_STAGE_SELECT_GAN_EN_BUTTON);
			}
		}else if(stateNow==STATE_NORMAL){
			stateNormalLogic(timeP);
		}else if(stateNow==STATE_FINGER_MOVE){
			// Only the drag duration is tracked here; toGameTouchMove moves the list.
			fingerMoveTimeCount += timeP;
		}else if(stateNow==STATE_FINGER_DASH){
			// Reaching a bound ends the fling; overshoot past it is capped at 10 pixels for
			// stateNormalLogic to pull back.
			if(fingerDir==FINGER_DIR_DOWN){
				float offsetYTemp = (timeP)*(fingerSpeedNow);
				
				beginSelectY += offsetYTemp;
				
				if(beginSelectY>=selectMaxY){
					stateNow = STATE_NORMAL;
					
					if(beginSelectY>selectMaxY+10){
						beginSelectY = selectMaxY+10;
					}
					
				}
				
				
			}else if(fingerDir==FINGER_DIR_UP){
				float offsetYTemp = (timeP)*(fingerSpeedNow);
				
				beginSelectY -= offsetYTemp;
				if(beginSelectY<=selectMinY){
					stateNow = STATE_NORMAL;
					if(beginSelectY<selectMinY-10){
						beginSelectY = selectMinY-10;
					}
				}
				
			}
			// Linear slowdown; at 1/60 s frames a 760 px/s fling moves about 12.7 pixels and loses
			// about 13.3 px/s per frame.
			float offsetValueTemp = (FINGER_REDUCE_SPEED)*timeP;
			fingerSpeedNow -= offsetValueTemp;
			if(fingerSpeedNow<=0){
				stateNow = STATE_NORMAL;
			}
			
		}
		
	}
	
	
	//slowly pulls the list back inside its scroll bounds
	private void stateNormalLogic(float timeP){
		// Moves 1 pixel per call whatever timeP is, so a 10-pixel overshoot takes 10 calls to
		// undo.
		if(beginSelectY < selectMinY){
			beginSelectY += 1;
			if(beginSelectY>selectMinY){
				beginSelectY = selectMinY;
			}
		}
		if(beginSelectY > selectMaxY){
			beginSelectY -= 1;
			if(beginSelectY<selectMaxY){
				beginSelectY = selectMaxY;
			}
		}
	}
	
	
	/**
	 * Draws only the five intro rows, at fixed slot Ys from selectMaxY, each shifted horizontally
	 * by its helper's X; the top bar uses the sliding Y.
	 */
	private void drawStateEnterScreen(Canvas canvasP,Paint paintP){
		canvasP.drawBitmap(bitmapBg, 0.000f,0.000f, paintP);
		
		
		drawStage(canvasP, paintP, helper1.getPositionX(), selectMaxY + eachStageHeight*0, enterScreenFirstIndex+0);
		drawStage(canvasP, paintP, helper2.getPositionX(), selectMaxY + eachStageHeight*1, enterScreenFirstIndex+1);
		drawStage(canvasP, paintP, helper3.getPositionX(), selectMaxY + eachStageHeight*2, enterScreenFirstIndex+2);
		drawStage(canvasP, paintP, helper4.getPositionX(), selectMaxY + eachStageHeight*3, enterScreenFirstIndex+3);
		drawStage(canvasP, paintP, helper5.getPositionX(), selectMaxY + eachStageHeight*4, enterScreenFirstIndex+4);
		
		canvasP.drawBitmap(stageSelectTopBitmap,0,0, paintP);
		canvasP.drawBitmap(stageSelectBottomBitmap, 0, 1053, paintP);
		
		canvasP.drawBitmap(bitmapTop, 0, enterScreenTopPositionY, paintP);
		
		returnMainButton.drawSelf(canvasP, paintP);
		stageGiftButton.drawSelf(canvasP, paintP);
		
		if(MoneyRecordManager.getIsBuyGanEn()==false){
			ganEnButton.drawSelf(canvasP, paintP);
		}
		
		
	}
	/**
	 * Back to front: background, rows, press highlight, top and bottom bars, top bar, buttons,
	 * then bitmapDianHua at (200, 150). The bars cover rows scrolled under them, matching the 227
	 * and 1053 limits in getSelectIndex.
	 */
	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		if(stateNow==STATE_ENTER_SCREEN){
			drawStateEnterScreen(canvasP, paintP);
			return;
		}
		
		
		canvasP.drawBitmap(bitmapBg, 0.000f,0.000f, paintP);
		
		for (int i = 1; i <= StageScoreManager.STAGE_TOTAL; i++) {
			drawStage(canvasP, paintP, beginSelectY+(i-1)*eachStageHeight , i);
		}
		
		
		if(stateNow==STATE_FINGER_TOUCH_STAGE){
			// Highlight starts 11 pixels left of and above the pressed row's top-left corner.
			canvasP.drawBitmap(selectStageBitmap, 19, beginSelectY-11+(currentSelectStageIndex-1)*eachStageHeight, paintP);
		}
		
		
		canvasP.drawBitmap(stageSelectTopBitmap,0,0, paintP);
		canvasP.drawBitmap(stageSelectBottomBitmap, 0, 1053, paintP);
		
		canvasP.drawBitmap(bitmapTop, 0, 0, paintP);
		
		returnMainButton.drawSelf(canvasP, paintP);
		stageGiftButton.drawSelf(canvasP, paintP);
		
		if(MoneyRecordManager.getIsBuyGanEn()==false){
			ganEnButton.drawSelf(canvasP, paintP);
		}
		
		canvasP.drawBitmap(bitmapDianHua, 200, 150, paintP);
	}
	/**
	 * Same as the scrolling overload with every X shifted by xP; only the intro calls it.
	 */
	private void drawStage(Canvas canvasP,Paint paintP,float xP,float heightP,int stageIndexP){
		//skip stages outside the screen
		if(heightP > 1280){
			return ;
		}
		if(heightP < -eachStageHeight){
			return ;
		}
		
		// Locked stages show only the locked background, without score, stars or number.
		boolean isOpenTemp = StageScoreManager.getStageIsOpen(stageIndexP);
		if(isOpenTemp==false){
			canvasP.drawBitmap(lockStageBg, 30+xP, heightP, paintP);
			return ;
		}
		canvasP.drawBitmap(openStageBg, 30+xP, heightP, paintP);
		
		drawScore(canvasP, paintP, 300+xP, heightP + 65, StageScoreManager.getStageScore(stageIndexP));
		
		int starValueTemp = StageScoreManager.getStageStar(stageIndexP);
		// One star per earned star; e.g. 3 stars are drawn at x 485, 548 and 611.
		for (int i = 0; i < starValueTemp; i++) {
			drawStar(canvasP, paintP, 485+i*STAR_BITMAP_WIDTH + xP, heightP+36);
		}
		
		drawIndex(canvasP, paintP, 92+xP, heightP + 35, stageIndexP);
		canvasP.drawBitmap(bitmapIndexLight, 67+xP , 20+heightP, paintP);
	}
	
	
	
	/**
	 * Overload used by draw while scrolling; X positions are fixed.
	 */
	private void drawStage(Canvas canvasP,Paint paintP,float heightP,int stageIndexP){
		//skip stages outside the screen
		if(heightP > 1280){
			return ;
		}
		if(heightP < -eachStageHeight){
			return ;
		}
		
		boolean isOpenTemp = StageScoreManager.getStageIsOpen(stageIndexP);
		if(isOpenTemp==false){
			canvasP.drawBitmap(lockStageBg, 30, heightP, paintP);
			return ;
		}
		canvasP.drawBitmap(openStageBg, 30, heightP, paintP);
		
		drawScore(canvasP, paintP, 300, heightP + 65, StageScoreManager.getStageScore(stageIndexP));
		
		int starValueTemp = StageScoreManager.getStageStar(stageIndexP);
		for (int i = 0; i < starValueTemp; i++) {
			drawStar(canvasP, paintP, 485+i*STAR_BITMAP_WIDTH, heightP+36);
		}
		
		drawIndex(canvasP, paintP, 92, heightP + 35, stageIndexP);
		canvasP.drawBitmap(bitmapIndexLight, 67, 20+heightP, paintP);
	}
	
	
	
	/**
	 * Buttons are checked first and only in STATE_NORMAL or STATE_FINGER_DASH; a hit plays a
	 * sound, starts the timed state and returns false. A touch during a fling stops it by
	 * replacing the state. Returns true only when the list took the touch.
	 */
	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		boolean toReturn = false;
		if((stateNow==STATE_NORMAL)||(stateNow==STATE_FINGER_DASH)){
			if(returnMainButton.getIsTouchInScope(xP,yP)){
				JarodSoundPool.toPlayButton1Sound();
				returnMainButton.toTouchSelf();
				toStateTouchReturnMain();
				
				return false;
			}
			if(stageGiftButton.getIsTouchInScope(xP,yP)){
				JarodSoundPool.toPlayButton1Sound();
				stageGiftButton.toTouchSelf();
				toStateTouchStageGift();
				
				return false;
			}
			
			
			if(ganEnButton.getIsTouchInScope(xP,yP)){
				// After purchase the button is not drawn, but its hit area is still tested; the
				// touch then falls through to the list.
				if(MoneyRecordManager.getIsBuyGanEn()==false){
					JarodSoundPool.toPlayButton1Sound();
					ganEnButton.toTouchSelf();
					toStateTouchGanEn();
					return false;
				}
				
			}
			
			
		}
		
		if(stateNow==STATE_NORMAL){
			// A hit also stores the pressed stage in currentSelectStageIndex.
			if(getIsTouchSelectStage(xP,yP)==false){

				touchLastPositionY = yP;
				selectLastPositionY = beginSelectY;
				stateNow = STATE_FINGER_MOVE;
				
				fingerMoveTimeCount = 1.000f/60.000f;//start with one frame to avoid dividing by zero
				fingerMoveBeginY = yP;
				
			}else{
				stateNow = STATE_FINGER_TOUCH_STAGE;
				JarodSoundPool.toPlayButton1Sound();
			}
			
			
			toReturn = true;
		}else if(stateNow==STATE_FINGER_DASH){

			if(getIsTouchSelectStage(xP,yP)==false){
				
				touchLastPositionY = yP;
				selectLastPositionY = beginSelectY;
				stateNow = STATE_FINGER_MOVE;
				
				fingerMoveTimeCount = 1.000f/60.000f;
				fingerMoveBeginY = yP;
				
			}else{
				stateNow = STATE_FINGER_TOUCH_STAGE;
				JarodSoundPool.toPlayButton1Sound();
			}
			
			
			toReturn = true;
		}
		return toReturn;
	}
	
	/**
	 * Always returns true; moves in other states change nothing.
	 */
	@Override
	public boolean toGameTouchMove(float xP, float yP) {
		if(stateNow==STATE_FINGER_TOUCH_STAGE){
			//finger left the selected stage, switch to scrolling
			if(getIsPointInScope(xP, yP, currentSelectStageIndex)==false){
				
				touchLastPositionY = yP;
				selectLastPositionY = beginSelectY;
				stateNow = STATE_FINGER_MOVE;
				
				fingerMoveTimeCount = 1.000f/60.000f;
				fingerMoveBeginY = yP;
				
				
				
			}
			
		}else if(stateNow==STATE_FINGER_MOVE){
			// Applies the change since the last event, clamped to 10 pixels past either bound;
			// e.g. list at 240 and finger from 600 to 640 tries 280, clamped to 250.
			float yMoveValue = yP - touchLastPositionY;
			float selectYTemp = selectLastPositionY + yMoveValue;
			if(selectYTemp<(selectMinY - 10)){
				selectYTemp = (selectMinY - 10);
			}
			
			if(selectYTemp>(selectMaxY+10)){
				selectYTemp = (selectMaxY+10);
			}
			
			beginSelectY = selectYTemp;
			
			
			touchLastPositionY = yP;
			selectLastPositionY = beginSelectY;
		}
		
		
		return true;
	}
	
	@Override
	public boolean toGameTouchUp(float xP, float yP) {
		// A press still on its row when lifted selects the stage stored at touch down.
		if(stateNow == STATE_FINGER_TOUCH_STAGE){
			
			layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_STAGE_SELECT);
			
		}else if(stateNow == STATE_FINGER_MOVE){
			float moveTotalDistanceY = yP - fingerMoveBeginY;
			
			// Average speed over the whole drag, divided by 1.6; e.g. 400 pixels in 0.25 s gives
			// 1600/1.6 = 1000, not under 300, so the fling starts at 1000 - 240 = 760 px/s.
			float speedTemp = moveTotalDistanceY/fingerMoveTimeCount;
			speedTemp = JarodMathTools.getAbs(speedTemp);
			
			speedTemp /= 1.600f;
			
			
			if(speedTemp<FINGER_MOVE_MIN_SPEED){
				stateNow = STATE_NORMAL;
			}else{
				speedTemp -= 240;
				if(speedTemp>FINGER_MOVE_MAX_SPEED){
					speedTemp = FINGER_MOVE_MAX_SPEED;
				}
				stateNow = STATE_FINGER_DASH;
				
				// Zero distance gives speed 0 and never reaches here.
				if(moveTotalDistanceY>0){
					fingerDir = FINGER_DIR_DOWN;
				}else{
					fingerDir = FINGER_DIR_UP;
				}
				
				
				fingerSpeedNow = speedTemp;
			}
			
			
		}
		
		
		
		return true;
	}
	
	
	
	//pixel width of each digit in the index font
	private int getIndexNumCharLength(char charValueP){
		// Any character other than '0' to '9' gets width 0.
		int lengthTemp = 0;
		switch (charValueP) {
		case '0':
			lengthTemp = 45;
			break;
		case '1':
			lengthTemp = 24;
			break;
		case '2':
			lengthTemp = 39;
			break;
		case '3':
			lengthTemp = 36;
			break;
		case '4':
			lengthTemp = 40;
			break;
		case '5':
			lengthTemp = 37;
			break;
		case '6':
			lengthTemp = 40;
			break;
		case '7':
			lengthTemp = 36;
			break;
		case '8':
			lengthTemp = 38;
			break;
		case '9':
			lengthTemp = 40;
			break;

		default:
			break;
		}
		return lengthTemp;
	}
	
	//pixel width of each digit in the score font
	private int getScoreNumCharLength(char charValueP){
		// Same scheme as the index widths, but '2' and '3' are one pixel wider.
		int lengthTemp = 0;
		switch (charValueP) {
		case '0':
			lengthTemp = 45;
			break;
		case '1':
			lengthTemp = 24;
			break;
		case '2':
			lengthTemp = 40;
			break;
		case '3':
			lengthTemp = 37;
			break;
		case '4':
			lengthTemp = 40;
			break;
		case '5':
			lengthTemp = 37;
			break;
		case '6':
			lengthTemp = 40;
			break;
		case '7':
			lengthTemp = 36;
			break;
		case '8':
			lengthTemp = 38;
			break;
		case '9':
			lengthTemp = 40;
			break;

		default:
			break;
		}
		return lengthTemp;
	}
	
	/**
	 * Sums per-character widths so the caller can center the number.
	 */
	private int getTotalDrawIndexNumLength(String strP){
		int totalLength = 0;
		int sizeTemp = strP.length();
		for (int i = 0; i < sizeTemp; i++) {
			char numChar = strP.charAt(i);
			totalLength += getIndexNumCharLength(numChar);
		}
		return totalLength;
	}
	private int getTotalDrawScoreNumLength(String strP){
		int totalLength = 0;
		int sizeTemp = strP.length();
		for (int i = 0; i < sizeTemp; i++) {
			char numChar = strP.charAt(i);
			totalLength += getScoreNumCharLength(numChar);
		}
		return totalLength;
	}
	
	private void drawStar(Canvas canvasP,Paint paintP,float leftXP,float topYP){
		canvasP.drawBitmap(bitmapStar, leftXP, topYP, paintP);
	}
	
	//draws the number centered horizontally on centerXP
	private void drawScore(Canvas canvasP,Paint paintP,float centerXP,float topYP,int scoreP){
		// Each character indexes the ten digit bitmaps, so scoreP must be non-negative.
		String scoreStr = ""+scoreP;
		int totalDrawNumLength = getTotalDrawScoreNumLength(scoreStr);
		
		// Half the width is an integer division; e.g. score 120 has widths 24 + 40 + 45 = 109,
		// half 54, so drawing starts at 300 - 54 = 246.
		int beginDrawX = (int)(centerXP - (totalDrawNumLength/2));
		
		int sizeTemp = scoreStr.length();
		for (int i = 0; i < sizeTemp; i++) {
			char numChar = scoreStr.charAt(i);
			canvasP.drawBitmap(scoreBitmapVector.elementAt(numChar-48), beginDrawX, topYP, paintP);
			beginDrawX += getScoreNumCharLength(numChar);
		}
	}
	/**
	 * Same centering as drawScore with the index font; rows center it at x 92.
	 */
	private void drawIndex(Canvas canvasP,Paint paintP,float centerXP,float topYP,int stageIndexP){
		String indexStr = ""+stageIndexP;
		int totalDrawNumLength = getTotalDrawIndexNumLength(indexStr);
		int beginDrawX = (int)(centerXP - (totalDrawNumLength/2));
		
		int sizeTemp = indexStr.length();
		for (int i = 0; i < sizeTemp; i++) {
			char numChar = indexStr.charAt(i);
			canvasP.drawBitmap(indexBitmapVector.elementAt(numChar-48), beginDrawX, topYP, paintP);
			beginDrawX += getIndexNumCharLength(numChar);
		}
	}
	
	//stores the touched stage in currentSelectStageIndex when one is hit
	private boolean getIsTouchSelectStage(float xP,float yP){
		// On a miss currentSelectStageIndex keeps its previous value.
		boolean toReturn = true;
		int selectIndexTemp = getSelectIndex(xP, yP);
		if(selectIndexTemp==-1){
			toReturn = false;
		}else{
			currentSelectStageIndex = selectIndexTemp;
		}
		
		return toReturn;
	}
	
	
	/**
	 * Resets the timer that runGameLogic counts to 0.3 s before sending the button's message.
	 */
	private void toStateTouchReturnMain(){
		stateNow = STATE_RETURN_MAIN;
		stateTimeCount = 0.000f;
	}
	private void toStateTouchStageGift(){
		stateNow = STATE_TOUCH_STAGE_GIFT;
		stateTimeCount = 0.000f;
	}
	private void toStateTouchGanEn(){
		stateNow = STATE_TOUCH_GAN_EN;
		stateTimeCount = 0.000f;
	}
	
	
	//first stage shown on entering: two before the last open stage
	private int getFirstIndex(){
		// Counts consecutive open stages from 1 up to 26, stopping at the first locked one, and
		// starts at 1 even if stage 1 is locked. E.g. stages 1 to 7 open return 5; only 1 and 2
		// open return 1; all 26 open return 26.
		int lastPassIndex = 1;
		for (int i = 1; i <= 26; i++) {
			boolean isOpenPassI = StageScoreManager.getStageIsOpen(i);
			if(isOpenPassI){
				lastPassIndex = i;
			}else{
				break;
			}
		}
		
		if(lastPassIndex<3){
			return 1;
		}else{
			if(lastPassIndex<26){
				return lastPassIndex - 2;
			}else{
				return lastPassIndex;
			}
		}
	}
	
	
	
}
