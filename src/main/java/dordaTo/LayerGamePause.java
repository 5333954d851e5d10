/*
 * Draws the pause screen: a dimmed background, a rotating and fading-in light, three lines of text
 * and three buttons. Each button tap is turned into a message to the GameLayerMessageInterface
 * after a short delay. The owner sets the interface and calls toStateEnter, then calls
 * runGameLogic and draw each frame and forwards touch-downs. A tap in STATE_NORMAL picks continue,
 * return-to-main or ling-qu. Continue ends in STATE_QUIT. The other two keep their state, so their
 * messages are sent on every frame after the 0.3 delay.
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

/**
 * 暂停界面
 *
 */
 public class LayerGamePause implements JarodLayer {
	
	/**
	 * State codes for stateNow. Touches are accepted only in STATE_NORMAL, so any of the three
	 * button states blocks further taps.
	 */
	private static final int STATE_NORMAL = 1;
	private static final int STATE_CONTINUE = 2;
	private static final int STATE_RETURN_MAIN = 3;
	private static final int STATE_QUIT = 4;
	private static final int STATE_ENTER = 5;
	private static final int STATE_LING_QU = 6;
	
	/**
	 * The light bitmap is static, so it is loaded once and reused by later instances of this
	 * class.
	 */
	private static Bitmap bitmapResultLight = null;// 结果光
	private static final int RESULT_LIGHT_WIDTH = 290;
	private static final int RESULT_LIGHT_HEIGHT = 290;

	private int stateNow;
	private Bitmap bitmapBg = null;
	private float stateTimeCount;
	private GameLayerMessageInterface layerMessage;

	private GameUi_button continueButton;
	private GameUi_button returnMainButton;
	private GameUi_button lingQuButton;
	
	private GameUi_result resultWords;
	private GameUi_result resultWordsB;
	private GameUi_result resultWordsC;
	
	private float resultLightAlpha;
	private float resultLightAngle;
	private float resultLightX;
	private float resultLightY;
	private Rect resultLightSrc;// 原图区域
	private RectF resultLightdst;// 新位图的位置，大小
	private float resultLightScale;

	public LayerGamePause(){
		bitmapBg = JarodResource.getBitmap("pauseBg.png");
		if(LayerGamePause.bitmapResultLight == null){
			LayerGamePause.bitmapResultLight = JarodResource.getBitmap("luckLight.png");
		}
		
		continueButton = new GameUi_button();
		continueButton.toTypeContinue();
		returnMainButton = new GameUi_button();
		returnMainButton.toTypeClose();
		lingQuButton = new GameUi_button();
		lingQuButton.toTypeLingQu();
		
		// The layer begins in STATE_NORMAL and can take taps before toStateEnter has been called.
		stateNow = STATE_NORMAL;
		
		continueButton.setPosition(360, 1030);
		returnMainButton.setPosition(667, 52);
		lingQuButton.setPosition(360, 886);
		
		resultWords = new GameUi_result();
		resultWords.toTypeMoneyItemWrods();
		
		resultWordsB = new GameUi_result();
		resultWordsB.toTypeBuyMoneyItemWordsB();
		
		resultWordsC = new GameUi_result();
		resultWordsC.toTypeBuyMoneyItemWordsC();
		
		resultWords.setPosition(360, 510);		
		resultWordsB.setPosition(360, 720);
		resultWordsC.setPosition(360, 770);
	}
	
	/**设置消息控制接口*/
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){
		layerMessage = objP;
	}
	
	/**
	 * Restarts the entrance animations and the timer, and rebuilds the light rectangles. draw uses
	 * resultLightSrc and resultLightdst, so this has to run before the first draw.
	 */
	public void toStateEnter(){
		stateNow = STATE_ENTER;
		continueButton.toEnterAnimation();
		returnMainButton.toEnterAnimation();
		lingQuButton.toEnterAnimation();
		stateTimeCount = 0f;
		
		resultWords.toEnterScreen();
		resultWordsB.toEnterScreen();
		resultWordsC.toEnterScreen();
		
		resultLightAngle = 0f;
		resultLightAlpha = 0f;
		resultLightX = 360f;// 光的位置
		resultLightY = 580f;
		resultLightSrc = new Rect(0, 0, RESULT_LIGHT_WIDTH, RESULT_LIGHT_HEIGHT);// 原图区域
		resultLightdst = new RectF(0, 0, 0, 0);// 新图区域
		resultLightScale = 2.0f;// 体积大小
	}
	
	/**
	 * Each toStateTouch method sets its state and zeroes stateTimeCount, which starts the 0.3 wait
	 * in runGameLogic.
	 */
	private void toStateTouchContinue(){
		stateNow = STATE_CONTINUE;
		stateTimeCount = 0f;
	}
	
	private void toStateTouchReturnMain(){
		stateNow = STATE_RETURN_MAIN;
		stateTimeCount = 0f;
	}

	private void toStateTouchLingQu(){
		stateNow = STATE_LING_QU;
		stateTimeCount = 0f;
	}
	@Override
	public void runGameLogic(float timeP) {
		continueButton.runLogic(timeP);
		returnMainButton.runLogic(timeP);
		lingQuButton.runLogic(timeP);
		
		resultWords.runLogic(timeP);		
		resultWordsB.runLogic(timeP);
		resultWordsC.runLogic(timeP);
		
		// The alpha climbs by 1020 per unit of timeP up to 255, which takes 0.25. For example, a
		// step of 0.1 adds 102.
		resultLightAlpha = resultLightAlpha + 1020.0f * timeP;
		if (resultLightAlpha > 255.0f) {
			resultLightAlpha = 255.0f;
		}
		// The angle grows 108 degrees per unit of timeP, so one turn takes about 3.33. It wraps by
		// subtracting 360.
		resultLightAngle += timeP * 108.0f;
		if (resultLightAngle >= 360.0f) {
			resultLightAngle -= 360.0f;
		}
		if(stateNow == STATE_CONTINUE){
			stateTimeCount += timeP;
			// Setting STATE_QUIT before sending means the continue message goes out only once.
			if(stateTimeCount >= 0.3f){//小于0.3f视为touch
				stateNow = STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PAUSE_CONTINUE_BUTTON);//退出暂停层
			}
		}else if(stateNow == STATE_RETURN_MAIN){
			stateTimeCount += timeP;
			// stateNow stays STATE_RETURN_MAIN, so this message is sent again on each later call
			// to runGameLogic while the timer stays at or above 0.3.
			if(stateTimeCount >= 0.3f){//小于0.3f视为touch
				//不更改此画面的状态
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PAUSE_RETURN_MAIN);//返回主页面
			}
		}else if(stateNow == STATE_LING_QU){
			stateTimeCount += timeP;
			// Like return-to-main, this branch leaves the state unchanged, so the LING_QU message
			// repeats on each later frame.
			if(stateTimeCount >= 0.3f){//小于0.3f视为touch
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PAUSE_LING_QU);
			}
		}else if(stateNow == STATE_ENTER){
			// Only in this state does the timer advance toward 0.6, which reopens the layer to
			// touches.
			stateTimeCount += timeP;
			if(stateTimeCount >= 0.6f){
				stateNow = STATE_NORMAL;
			}
		}
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		// The background is drawn at alpha 0xcc (204), and the alpha is reset to 255 before the
		// light is drawn.
		paintP.setAlpha(0xcc);
		canvasP.drawBitmap(bitmapBg, 0, 0, paintP);
		paintP.setAlpha(255);
		// 发光体
		canvasP.save();// 保存画布
		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);// 旋转
		paintP.setAlpha((int) (resultLightAlpha));// 透明
		// The destination square has side 2*290 = 580, centred at (360, 580), so it spans x 70 to
		// 650 and y 290 to 870.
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
		// The canvas is restored before the buttons and words are drawn, so they are not rotated.
		// Here the buttons are drawn before the words, so the words appear on top.
		canvasP.restore();// 回复画布
		continueButton.drawSelf(canvasP, paintP);
		returnMainButton.drawSelf(canvasP, paintP);
		lingQuButton.drawSelf(canvasP, paintP);
		resultWords.drawSelf(canvasP, paintP);		
		resultWordsB.drawSelf(canvasP, paintP);
		resultWordsC.drawSelf(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		// The hit tests run in order continue, return-to-main, ling-qu, and the first button hit
		// is the one chosen.
		if(stateNow == STATE_NORMAL){
			if(continueButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				continueButton.toTouchSelf();
				toStateTouchContinue();
			}
			else if(returnMainButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				returnMainButton.toTouchSelf();
				toStateTouchReturnMain();
			}
			
			else if(lingQuButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				lingQuButton.toTouchSelf();
				toStateTouchLingQu();
			}
		}
		// The method returns false in every case, including when a button was tapped.
		return false;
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
