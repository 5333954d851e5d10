/*
 * Shows a buy-magnet prompt over a dimmed background, with a spinning light that fades in behind
 * the text. Taps on the left or right button become a yes or no message. toStateEnter must run
 * before draw, because it creates the light's rectangles. setGameLayerMessageInterface must supply
 * a receiver before a choice times out. Each frame, runGameLogic moves ENTER to NORMAL after 0.6
 * s. In NORMAL it accepts taps, and YES or NO waits 0.3 s, sends one message and moves to QUIT.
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

public class LayerGameBuyMagnet implements JarodLayer {

	private static final int STATE_NORMAL = 1;
	private static final int STATE_YES = 2;
	private static final int STATE_NO = 3;
	private static final int STATE_QUIT = 4;
	private static final int STATE_ENTER = 5;
	
	private static final int RESULT_LIGHT_WIDTH= 290;	
	private static final int RESULT_LIGHT_HEIGHT = 290;
	/**
	 * Shared by all instances of this class; the constructor loads it only while it is still null.
	 */
	private static Bitmap bitmapResultLight = null;
	
	/**
	 * Holds one of the STATE_ constants. Only NORMAL reacts to taps, and QUIT has no branch in
	 * runGameLogic, so the layer stays idle there.
	 */
	private int stateNow;
	private GameUi_button leftButton;
	private GameUi_button rightButton;
	private Bitmap bitmapBg = null;
	
	private GameUi_result resultWords;
	
	private GameUi_result resultWords2;
	
	private GameLayerMessageInterface layerMessage;
	
	/**
	 * Seconds spent in the current timed state; toStateEnter and both touch handlers reset it to
	 * 0.
	 */
	private float stateTimeCount;
	
	//result图片有关的
	
	private float resultLightX;	//图片中心x
	private float resultLightY;	//图片中心y
	
	private float resultLightAngle;	//图片角度
	private float resultLightAlpha;	//图片透明值
	private float resultLightScale;	//图片放大的倍数
	
	private Rect resultLightSrc;
	private RectF resultLightdst;
	
	private GameUi_revive revive;
	
	public LayerGameBuyMagnet(){
		bitmapBg = JarodResource.getBitmap("pauseBg.png");
		
		if(bitmapResultLight == null){
			bitmapResultLight = JarodResource.getBitmap("luckLight.png");
		}
		
		leftButton = new GameUi_button();
		leftButton.toTypeGouMai();
		
		rightButton = new GameUi_button();
		rightButton.toTypeNo();
		
		resultWords = new GameUi_result();
		resultWords.toTypeLuck();
		
		resultWords2 = new GameUi_result();
		resultWords2.toTypeBuyMagnet();
		
		stateNow = STATE_NORMAL;
		
		leftButton.setPosition(190, 920);
		rightButton.setPosition(530, 920);
		
		resultWords.setPosition(360, 510);
		resultWords2.setPosition(360,750);
		
		revive = new GameUi_revive();
		revive.setCurrentNum(5);
		revive.setPosition(360, 700);
	}
	
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){
		layerMessage = objP;
	}
	
	public void toStateEnter(){
		stateNow = STATE_ENTER;
		
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		resultWords.toEnterScreen();
		resultWords2.toEnterScreen();
		revive.toEnterScreen();
		

		stateTimeCount = 0;
		
		resultLightAngle = 0;
		resultLightAlpha = 0;
		
		resultLightX = 360;
		resultLightY = 580;
		
		resultLightSrc = new Rect(0, 0, RESULT_LIGHT_WIDTH, RESULT_LIGHT_HEIGHT);
		resultLightdst = new RectF(0, 0, 0, 0);
		
		// A scale of 2 draws the 290 by 290 light as a 580 by 580 square centred on (360, 580).
		resultLightScale = 2;
		
	}
	
	@Override
	public void runGameLogic(float timeP) {
		
		leftButton.runLogic(timeP);
		rightButton.runLogic(timeP);
		
		resultWords.runLogic(timeP);
		resultWords2.runLogic(timeP);
		
		revive.runLogic(timeP);
		
		
		if(stateNow == STATE_ENTER){
			if(stateTimeCount >= 0.6f){
				stateNow = STATE_NORMAL;
			}
		}
		//光效的透明值和角度
		resultLightAlpha = resultLightAlpha + 255 * 4 * timeP;
		if(resultLightAlpha > 255){
			resultLightAlpha = 255;
		}
		// At 108 degrees per second the light turns once every 3.33 s; subtracting 360 keeps the
		// angle below a full turn.
		resultLightAngle = resultLightAngle + 108 * timeP;			
		if(resultLightAngle >= 360){
			resultLightAngle = resultLightAngle - 360;
		}
		

		// The state moves to QUIT in the same step as the send, so the message goes out only once.
		if(stateNow == STATE_YES){
			stateTimeCount = stateTimeCount + timeP;
			if(stateTimeCount >= 0.3f){
				stateNow =  STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BUY_MAGNET_YES);
			}
		}else if(stateNow == STATE_NO){
			stateTimeCount = stateTimeCount + timeP;
			if(stateTimeCount >= 0.3f){
				stateNow =  STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BUY_MAGNET_NO);
			}
		}
		else if(stateNow == STATE_ENTER){
			// Only this branch advances the timer during entry, so NORMAL starts once 0.6 s have
			// built up.
			stateTimeCount = stateTimeCount + timeP;
			if(stateTimeCount >= 0.6f){
				stateNow = STATE_NORMAL;
			}
		}
		
	}
	
	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		
		//背景部分
		paintP.setAlpha(204);
		// 204 of 255 draws the background at about 80% opacity. Alpha is reset because the same
		// Paint is used for the later draws.
		canvasP.drawBitmap(bitmapBg, 0, 0, paintP);
		paintP.setAlpha(255);
		
		// save and restore limit the rotation to the light, so the text and buttons drawn
		// afterwards stay upright.
		canvasP.save();

		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);
		paintP.setAlpha((int)resultLightAlpha);
		
		// With X 360 and scale 2 the sides fall at 70 and 650; with Y 580 the top is 290 and the
		// bottom 870.
		resultLightdst.left = resultLightX - ((RESULT_LIGHT_WIDTH * resultLightScale)/2);
		resultLightdst.right = resultLightX + (RESULT_LIGHT_WIDTH * resultLightScale)/2;
		resultLightdst.top = resultLightY - (RESULT_LIGHT_HEIGHT * resultLightScale)/2;
		resultLightdst.bottom = resultLightY + (RESULT_LIGHT_HEIGHT * resultLightScale)/2;
		
		canvasP.drawBitmap(bitmapResultLight, resultLightSrc, resultLightdst, paintP);
		
		paintP.setAlpha(255);
		
		canvasP.restore();
		
		//obj部分
		resultWords.drawSelf(canvasP, paintP);
		resultWords2.drawSelf(canvasP, paintP);
		leftButton.drawSelf(canvasP, paintP);
		rightButton.drawSelf(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		
		if(stateNow == STATE_NORMAL){
			
			// The left button is tested first, so a point inside both areas counts as yes.
			if(leftButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				toStateTouchYes();
			}
			else if(rightButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				rightButton.toTouchSelf();
				toStateTouchNo();
			}
			
		}
		
		return false;
	}
	
	private void toStateTouchYes(){
		stateNow = STATE_YES;
		stateTimeCount = 0;
	}

	private void toStateTouchNo(){
		stateNow = STATE_NO;
		stateTimeCount = 0;
	}

	@Override
	public boolean toGameTouchMove(float xP, float yP) {
		return false;
	}

	@Override
	public boolean toGameTouchUp(float xP, float yP) {
		return false;
	}

	
	
}
