/*
 * Shows the level-cleared dialog: a dimmed backdrop, a rotating light that fades in, several
 * result texts, and a confirm and a close button. toStateEnter starts the child animations and
 * resets the light. runGameLogic ticks every child and runs a state machine on stateTimeCount, and
 * toGameTouchDown turns a button tap into the yes or no state. Confirming asks the message
 * interface to start a purchase with separate success and fail messages, while closing sends the
 * no message directly.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodLayer;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

import albeNor.GameUi_button;
import albeNor.GameUi_result;
import albeNor.GameUi_revive;

public class LayerGameGuoGuan implements JarodLayer   {
	private Bitmap bitmapBg=null;
	private GameUi_button leftButton;
	private GameUi_button rightButton;
	private GameUi_result resultWords;
	private GameUi_result resultWordsA;
	private GameUi_result resultWordsB;
	private GameUi_result resultWordsC;
	private GameUi_result resultWordsD;
	private GameUi_revive revive;
	
	private GameLayerMessageInterface layerMessage;
	public LayerGameGuoGuan(){
		bitmapBg=JarodResource.getBitmap("pauseBg.png");
		// The static bitmap is shared by every instance, and only the first construction loads it.
		if(bitmapResultLight==null){
			bitmapResultLight=JarodResource.getBitmap("luckLight.png");
		}
		leftButton=new GameUi_button();
		leftButton.toTypeYes();
		
		rightButton=new GameUi_button();
		rightButton.toTypeClose();
		
		resultWords=new GameUi_result();
		resultWords.toTypeGuoGuan();
		
		resultWordsA=new GameUi_result();
		resultWordsA.toTypeBuyMoneyItemWordsA();
		resultWordsB=new GameUi_result();
		resultWordsB.toTypeBuyMoneyItemWordsB();
		resultWordsC=new GameUi_result();
		resultWordsC.toTypeBuyMoneyItemWordsC();
		
		resultWordsD=new GameUi_result();
		resultWordsD.toTypeBuyMoneyItemWordsD();
		// This text gets no enter animation in toStateEnter, so its alpha and scale are fixed
		// here.
		resultWordsD.setAlpha(178);
		resultWordsD.setScale(1.0f);
		// Touches are accepted from construction; toStateEnter switches to ENTER, which blocks
		// them during the entry animation.
		stateNow=STATE_NORMAL;
		
		leftButton.setPosition(360,886);
		rightButton.setPosition(667,52);
		
		
		resultWords.setPosition(360,510);
		resultWordsA.setPosition(360,268);
		resultWordsB.setPosition(360,720);
		resultWordsC.setPosition(360,770);
		resultWordsD.setPosition(360,1150);
		
		revive=new GameUi_revive();
		revive.setCurrentNum(5);
		revive.setPosition(360,700);
	}
	public void setGameLayerMessageInterface(GameLayerMessageInterface message){
		layerMessage=message;
	}
	
	//状态常量
	private static final int STATE_NORMAL=1;
	private static final int STATE_YES=2;
	private static final int STATE_NO=3;
	private static final int STATE_QUIT=4;
	private static final int STATE_ENTER=5;
	
	private int stateNow;
	private float stateTimeCount;
	
	
	//旋转光效的各种数据
	private static Bitmap bitmapResultLight=null;
	private float resultLightAngle;
	private float resultLightAlpha;
	private float resultLightScale;
	private Rect resultLightSrc;
	private RectF resultLightdst;
	private static final int RESULT_LIGHT_WIDTH=290;
	private static final int RESULT_LIGHT_HEIGHT=290;
	private float resultLightX,resultLightY;
	
	
	/**
	 * This must run before the first draw, because the light's source and destination rectangles
	 * are created only here. It also blocks taps for 0.6 s while the children animate in.
	 */
	public void toStateEnter() {
		stateNow=STATE_ENTER;
		
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		
		resultWords.toEnterScreen();		
		resultWordsA.toEnterScreen();
		resultWordsB.toEnterScreen();
		resultWordsC.toEnterScreen();
		revive.toEnterScreen();
		
		stateTimeCount=0;
		resultLightAngle=0;
		resultLightAlpha=0;
		resultLightX=360;
		resultLightY=580;
		resultLightSrc=new Rect(0,0,RESULT_LIGHT_WIDTH,RESULT_LIGHT_HEIGHT);
		resultLightdst=new RectF(0,0,0,0);
		resultLightScale=2.0f;
		
	}
	@Override
	public void runGameLogic(float timeP) {
		leftButton.runLogic(timeP);
		rightButton.runLogic(timeP);
		resultWords.runLogic(timeP);
		resultWordsA.runLogic(timeP);
		resultWordsB.runLogic(timeP);
		resultWordsC.runLogic(timeP);
		resultWordsD.runLogic(timeP);
		
		revive.runLogic(timeP);
		
		// This compares the timer before this frame's increment; the ENTER branch below adds timeP
		// and checks again.
		if(stateNow==STATE_ENTER){
			if(stateTimeCount>=0.6f){
				stateNow=STATE_NORMAL;
			}
		}
		
		// Alpha rises 1020 per second and reaches 255 after 0.25 s. The angle turns 108 degrees
		// per second, one revolution every 3.33 s, and is wrapped to stay under 360.
		resultLightAlpha+=1020*timeP;
		if(resultLightAlpha>255)resultLightAlpha=255;	
		resultLightAngle+=108*timeP;
		if(resultLightAngle>=360)resultLightAngle-=360;
		if(stateNow==STATE_YES){
			stateTimeCount+=timeP;
			// After 0.3 s the state becomes QUIT, which no branch handles, so the purchase request
			// is issued once.
			if(stateTimeCount>=0.3f){
				stateNow=STATE_QUIT;
				layerMessage.setBuySucessMessage(GameLayerMessageInterface.MESSAGE_GAME_GUO_GUAN_YES);
				layerMessage.setBuyFailMessage(GameLayerMessageInterface.MESSAGE_GAME_GUO_GUAN_NO);
				
				// Both outcome messages are set before toBuy(3), so they are in place when the
				// request starts.
				layerMessage.toBuy(3);
			}
		}
		else if(stateNow==STATE_NO){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.3f){
				stateNow=STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_GUO_GUAN_NO);
			}
		}
		else if(stateNow==STATE_ENTER){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.6f){
				stateNow=STATE_NORMAL;
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas,Paint paint) {
		// An alpha of 204 out of 255 draws the backdrop at 80% opacity.
		paint.setAlpha(204);
		canvas.drawBitmap(bitmapBg, 0,0,paint);
		paint.setAlpha(255);
		
		//画旋转光效
		canvas.save();
		// The rotation about the light centre sits inside save/restore, so the texts and buttons
		// drawn afterwards are not rotated.
		canvas.rotate(resultLightAngle,resultLightX,resultLightY);
		paint.setAlpha((int)resultLightAlpha);
		// With scale 2, the 290 px bitmap fills a 580 px square centred on (360,580): left 70,
		// right 650, top 290, bottom 870.
		resultLightdst.left=resultLightX-resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.right=resultLightX+resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.top=resultLightY-resultLightScale*RESULT_LIGHT_HEIGHT/2;
		resultLightdst.bottom=resultLightY+resultLightScale*RESULT_LIGHT_HEIGHT/2;
		canvas.drawBitmap(bitmapResultLight, resultLightSrc,resultLightdst,paint);
		paint.setAlpha(255);
		canvas.restore();
		
		
		//画各种文字
		resultWords.drawSelf(canvas, paint);
		resultWordsA.drawSelf(canvas, paint);
		resultWordsB.drawSelf(canvas, paint);
		resultWordsC.drawSelf(canvas, paint);
		resultWordsD.drawSelf(canvas, paint);
		
		leftButton.drawSelf(canvas, paint);
		rightButton.drawSelf(canvas, paint);
	}

	@Override
	public boolean toGameTouchDown(float x, float y) {
		if(stateNow!=STATE_NORMAL)return false;
		// If both button areas contain the point, the left one wins; either tap is accepted only
		// in NORMAL.
		if(leftButton.getIsTouchInScope(x, y)){
			JarodSoundPool.toPlayButton1Sound();
			leftButton.toTouchSelf();
			toStateTouchYes();
		}else if(rightButton.getIsTouchInScope(x, y)){
			JarodSoundPool.toPlayButton1Sound();
			rightButton.toTouchSelf();
			toStateTouchNo();
		}
		// Always returns false, even when a button was hit.
		return false;
	}
	private void toStateTouchYes(){
		stateNow=STATE_YES;
		stateTimeCount=0;
	}
	private void toStateTouchNo(){
		stateNow=STATE_NO;
		stateTimeCount=0;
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
