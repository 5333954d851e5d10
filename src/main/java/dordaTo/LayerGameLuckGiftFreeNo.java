/*
 * Shows a full-screen dialog over a dimmed background with a rotating, fading-in light and two
 * buttons, and reports which button was chosen through a GameLayerMessageInterface. The owner
 * calls setGameLayerMessageInterface and toStateEnter, then drives runGameLogic and draw each
 * frame and forwards touch-downs. A touch in STATE_NORMAL moves the layer to STATE_YES or
 * STATE_NO. After 0.3 more of accumulated time, the layer sends its result and parks in
 * STATE_QUIT, where it ignores further touches.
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

/**
 *幸运礼包 免费领取 二次确认层
 *
 */
 public class LayerGameLuckGiftFreeNo implements JarodLayer {
	
	/**
	 * State codes held in stateNow; only STATE_NORMAL accepts touches, and STATE_QUIT is final
	 * because nothing in this class leaves it.
	 */
	private static final int STATE_NORMAL = 1;
	private static final int STATE_YES = 2;
	private static final int STATE_NO = 3;
	private static final int STATE_QUIT = 4;
	private static final int STATE_ENTER = 5;
	private int stateNow;
	private Bitmap bitmapBg = null;
	private float stateTimeCount;
	private GameLayerMessageInterface layerMessage;

	private GameUi_button leftButton;
	private GameUi_button rightButton;

	/**
	 * Static, so it is loaded once by the first instance and shared by every later instance of
	 * this class.
	 */
	private static Bitmap bitmapResultLight = null;// 结果光
	private static final int RESULT_LIGHT_WIDTH = 290;
	private static final int RESULT_LIGHT_HEIGHT = 290;
	/**
	 * Light animation state, reset by toStateEnter and advanced by runGameLogic; resultLightdst is
	 * recomputed on each draw.
	 */
	private float resultLightAlpha;
	private float resultLightAngle;
	private float resultLightX;
	private float resultLightY;
	private Rect resultLightSrc;// 原图区域
	private RectF resultLightdst;// 新位图的位置，大小
	private float resultLightScale;
	
	private GameUi_result resultWords;
	private GameUi_result resultWordsA;
	private GameUi_result resultWordsB;
	private GameUi_result resultWordsC;
	private GameUi_result resultWordsD;
	private GameUi_revive revive;
	
	public LayerGameLuckGiftFreeNo(){
		bitmapBg = JarodResource.getBitmap("pauseBg.png");
		if(LayerGameLuckGiftFreeNo.bitmapResultLight == null){
			LayerGameLuckGiftFreeNo.bitmapResultLight = JarodResource.getBitmap("luckLight.png");
		}
		leftButton = new GameUi_button();
		leftButton.toTypeGouMai();
		rightButton = new GameUi_button();
		rightButton.toTypeClose();
		
		resultWords = new GameUi_result();
		resultWords.toTypeLuck();
		
		resultWordsA = new GameUi_result();
		resultWordsA.toTypeBuyMoneyItemWordsA();
		
		resultWordsB = new GameUi_result();
		resultWordsB.toTypeBuyMoneyItemWordsB();
		
		resultWordsC = new GameUi_result();
		resultWordsC.toTypeBuyMoneyItemWordsC();
		
		resultWordsD = new GameUi_result();
		resultWordsD.toTypeBuyMoneyItemWordsD();
		// 0xb2 is 178 of 255, so this line is drawn at about 70% opacity.
		resultWordsD.setAlpha(0xb2);
		resultWordsD.setScale(1.0f);
		
		// The layer starts in STATE_NORMAL, so it takes touches even before toStateEnter has run.
		stateNow = STATE_NORMAL;
		
		leftButton.setPosition(360, 886);
		rightButton.setPosition(667, 52);
		resultWords.setPosition(360, 510);
		resultWordsA.setPosition(360, 268);
		resultWordsB.setPosition(360, 720);
		resultWordsC.setPosition(360, 770);
		resultWordsD.setPosition(360, 1150);
		
		revive = new GameUi_revive();
		revive.setCurrentNum(5);
		revive.setPosition(360, 700);
	}
	/**设置消息控制接口*/
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){
		layerMessage = objP;
	}
	
	/**
	 * Starts the entrance animations and resets the timer and light. It must run before draw,
	 * because resultLightSrc and resultLightdst are null until it does.
	 */
	public void toStateEnter(){
		stateNow = STATE_ENTER;
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		
		resultWords.toEnterScreen();
		resultWordsA.toEnterScreen();
		resultWordsB.toEnterScreen();
		resultWordsC.toEnterScreen();
		
		revive.toEnterScreen();


		stateTimeCount = 0f;
		
		resultLightAngle = 0f;
		resultLightAlpha = 0f;
		resultLightX = 360f;// 光的位置
		resultLightY = 580f;
		// The source rectangle is the whole 290x290 light image.
		resultLightSrc = new Rect(0, 0, RESULT_LIGHT_WIDTH, RESULT_LIGHT_HEIGHT);// 原图区域
		resultLightdst = new RectF(0, 0, 0, 0);// 新图区域
		resultLightScale = 2.0f;// 体积大小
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
		// STATE_ENTER turns back into STATE_NORMAL once the timer reaches 0.6; the timer itself
		// only advances in the branch further down.
		if (stateNow == STATE_ENTER) {
			if (stateTimeCount >= 0.6f) {
				stateNow = STATE_NORMAL;
			}
		}
		// The alpha rises 1020 per unit of timeP and reaches 255 after 0.25. For example, frames
		// of 0.016 add 16.32 each, so it reaches full opacity on the 16th frame.
		resultLightAlpha = resultLightAlpha + 1020.0f * timeP;
		if (resultLightAlpha > 255.0f) {
			resultLightAlpha = 255.0f;
		}
		// 108 degrees per unit of timeP, so one full turn takes about 3.33. Subtracting 360 keeps
		// the angle in the range 0 to 360.
		resultLightAngle += timeP * 108.0f;
		if (resultLightAngle >= 360.0f) {
			resultLightAngle -= 360.0f;
		}
		if (stateNow == STATE_YES) {
			stateTimeCount += timeP;
			// Both reply messages are registered before toBuy is called, so the purchase result
			// comes back as the YES or NO message. STATE_QUIT is set first so that this branch
			// fires only once.
			if (stateTimeCount >= 0.3f) {// 小于0.3f视为touch
				stateNow = STATE_QUIT;
				//触发购买礼包
				layerMessage.setBuySucessMessage(GameLayerMessageInterface.MESSAGE_GAME_LUCK_GIFT_FREENO_YES);
				layerMessage.setBuyFailMessage(GameLayerMessageInterface.MESSAGE_GAME_LUCK_GIFT_FREENO_NO);
				layerMessage.toBuy(6);
			}
		} else if (stateNow == STATE_NO) {
			stateTimeCount += timeP;
			if (stateTimeCount >= 0.3f) {// 小于0.3f视为touch
				stateNow = STATE_QUIT;
				// The decline path reports the NO message directly, without starting a purchase.
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_LUCK_GIFT_FREENO_NO);
			}
		} else if (stateNow == STATE_ENTER) {
			stateTimeCount += timeP;
			if (stateTimeCount >= 0.6f) {
				stateNow = STATE_NORMAL;
			}
		}
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		// The background is drawn at alpha 0xcc (204 of 255). The paint's alpha is then put back
		// to full for the next draws.
		paintP.setAlpha(0xcc);
		canvasP.drawBitmap(bitmapBg, 0, 0, paintP);
		paintP.setAlpha(255);
		// 发光体
		canvasP.save();// 保存画布
		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);// 旋转
		paintP.setAlpha((int) (resultLightAlpha));// 透明
		// The destination is a square of side scale*290, centred on the light position. With scale
		// 2 at (360, 580), it runs from 70 to 650 horizontally and from 290 to 870 vertically.
		resultLightdst.left = resultLightX - (resultLightScale
				* RESULT_LIGHT_WIDTH / 2);
		resultLightdst.right = resultLightX + (resultLightScale
				* RESULT_LIGHT_WIDTH / 2);// 右下角位置
		resultLightdst.top = resultLightY - (resultLightScale
				* RESULT_LIGHT_HEIGHT / 2);
		resultLightdst.bottom = resultLightY + (resultLightScale
				* RESULT_LIGHT_HEIGHT / 2);// 右下角位置
		canvasP.drawBitmap(bitmapResultLight, resultLightSrc, resultLightdst,
				paintP);// 绘制bitmap

		paintP.setAlpha(255);// 透明
		// restore undoes the rotation, so the text and buttons drawn after it stay upright.
		canvasP.restore();// 回复画布
		
		// The words and buttons are drawn after the light, so they sit on top of it.
		resultWords.drawSelf(canvasP, paintP);
		resultWordsA.drawSelf(canvasP, paintP);
		resultWordsB.drawSelf(canvasP, paintP);
		resultWordsC.drawSelf(canvasP, paintP);
		resultWordsD.drawSelf(canvasP, paintP);
		leftButton.drawSelf(canvasP, paintP);
		rightButton.drawSelf(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		// Touches are taken only in STATE_NORMAL. The left button is checked first, so if both
		// buttons overlap, the left one wins.
		if(stateNow == STATE_NORMAL){
			if (leftButton.getIsTouchInScope(xP, yP)) {
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				toStateTouchYes();
			} else if (rightButton.getIsTouchInScope(xP, yP)) {
				JarodSoundPool.toPlayButton1Sound();
				rightButton.toTouchSelf();
				toStateTouchNo();
			}
		}
		// The method returns false whether or not a button was hit.
		return false;
	}
	
	private void toStateTouchYes(){
		stateNow = STATE_YES;
		stateTimeCount = 0f;
	}
	
	private void toStateTouchNo(){
		stateNow = STATE_NO;
		stateTimeCount = 0f;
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
