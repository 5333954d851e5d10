/*
 * Shows a confirmation dialog with a single button over a dimmed background and a rotating light.
 * It reports the tap through GameLayerMessageInterface. The owner sets the message interface,
 * calls toStateEnter, and then runs runGameLogic and draw each frame while forwarding touch-downs.
 * Tapping the button in STATE_NORMAL switches to STATE_YES. After 0.3 of accumulated time, the
 * FREEYES_YES message is sent once and the layer stays in STATE_QUIT.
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
 *幸运礼包 已免费 层
 *
 */
 public class LayerGameLuckGiftFreeYes implements JarodLayer {
	
	/**
	 * State codes for stateNow. Only STATE_NORMAL accepts touches, and nothing in this class
	 * leaves STATE_QUIT.
	 */
	private static final int STATE_NORMAL = 1;
	private static final int STATE_YES = 2;
	private static final int STATE_NO = 3;
	private static final int STATE_QUIT = 4;
	private static final int STATE_ENTER = 5;
	
	/**
	 * This bitmap is shared by every instance and loaded only by the first one constructed.
	 */
	private static Bitmap bitmapResultLight = null;// 结果光
	private static final int RESULT_LIGHT_WIDTH = 290;
	private static final int RESULT_LIGHT_HEIGHT = 290;
	private float resultLightAlpha;
	private float resultLightAngle;
	private float resultLightX;
	private float resultLightY;
	private Rect resultLightSrc;// 原图区域
	private RectF resultLightdst;// 新位图的位置，大小
	private float resultLightScale;
	
	private int stateNow;
	private Bitmap bitmapBg = null;
	private float stateTimeCount;
	private GameLayerMessageInterface layerMessage;

	private GameUi_button leftButton;
	
	private GameUi_result resultWords;
	private GameUi_result resultWordsA;
	private GameUi_result resultWordsB;
	private GameUi_revive revive;
	
	public LayerGameLuckGiftFreeYes(){
		bitmapBg = JarodResource.getBitmap("pauseBg.png");
		if(LayerGameLuckGiftFreeYes.bitmapResultLight == null){
			LayerGameLuckGiftFreeYes.bitmapResultLight = JarodResource.getBitmap("luckLight.png");
		}
		leftButton = new GameUi_button();
		leftButton.toTypeYes();
		
		resultWords = new GameUi_result();
		resultWords.toTypeLuck();
		
		resultWordsA = new GameUi_result();
		resultWordsA.toTypeBuyMoneyItemWordsA();
		
		resultWordsB = new GameUi_result();
		resultWordsB.toTypeBuyMoneyItemWordsB();
                
		// The layer starts accepting touches immediately, even before toStateEnter.
		stateNow = STATE_NORMAL;
		
		leftButton.setPosition(360, 886);
		resultWords.setPosition(360, 510);
		resultWordsA.setPosition(360, 268);
		resultWordsB.setPosition(360, 720);
		
		revive = new GameUi_revive();
		revive.setCurrentNum(5);
		revive.setPosition(360, 700);
	}
	/**设置消息控制接口*/
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){
		layerMessage = objP;
	}
	
	/**
	 * Resets the timer and the light state and starts the entrance animations. draw needs this to
	 * have run first, since it creates resultLightSrc and resultLightdst.
	 */
	public void toStateEnter(){
		stateNow = STATE_ENTER;
		leftButton.toEnterAnimation();
		
		resultWords.toEnterScreen();
		resultWordsA.toEnterScreen();
		resultWordsB.toEnterScreen();
		
		revive.toEnterScreen();


		stateTimeCount = 0f;
		
		resultLightAngle = 0f;
		resultLightAlpha = 0f;
		resultLightX = 360f;// 光的位置
		resultLightY = 580f;
		resultLightSrc = new Rect(0, 0, RESULT_LIGHT_WIDTH, RESULT_LIGHT_HEIGHT);// 原图区域
		resultLightdst = new RectF(0, 0, 0, 0);// 新图区域
		resultLightScale = 2.0f;// 体积大小
	}

	@Override
	public void runGameLogic(float timeP) {
		leftButton.runLogic(timeP);
		resultWords.runLogic(timeP);
		resultWordsA.runLogic(timeP);
		resultWordsB.runLogic(timeP);

		revive.runLogic(timeP);
		// The return to STATE_NORMAL happens once the timer reaches 0.6. The timer advances only
		// in the STATE_ENTER branch below.
		if (stateNow == STATE_ENTER) {
			if (stateTimeCount >= 0.6f) {
				stateNow = STATE_NORMAL;
			}
		}
		// The light fades in at 1020 alpha per unit of timeP and is capped at 255, which it
		// reaches after 0.25.
		resultLightAlpha = resultLightAlpha + 1020.0f * timeP;
		if (resultLightAlpha > 255.0f) {
			resultLightAlpha = 255.0f;
		}
		// The light turns at 108 degrees per unit of timeP, about 3.33 per revolution, and the
		// angle is kept under 360.
		resultLightAngle += timeP * 108.0f;
		if (resultLightAngle >= 360.0f) {
			resultLightAngle -= 360.0f;
		}
		if (stateNow == STATE_YES) {
			stateTimeCount += timeP;
			// The state is switched to STATE_QUIT before the message is sent, so the message is
			// sent only once even though runGameLogic keeps being called.
			if (stateTimeCount >= 0.3f) {// 小于0.3f视为touch
				stateNow = STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_LUCK_GIFT_FREEYES_YES);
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
		// The background is drawn at alpha 0xcc (204), and the alpha is then reset to 255.
		paintP.setAlpha(0xcc);
		canvasP.drawBitmap(bitmapBg, 0, 0, paintP);
		paintP.setAlpha(255);
		// 发光体
		canvasP.save();// 保存画布
		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);// 旋转
		paintP.setAlpha((int) (resultLightAlpha));// 透明
		// The light is drawn as a square of side resultLightScale*290 around (resultLightX,
		// resultLightY). With a scale of 2, that is 580 pixels, spanning x 70 to 650 and y 290 to
		// 870.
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
		// Restoring the canvas removes the rotation before the upright words and button are drawn.
		canvasP.restore();// 回复画布
		
		resultWords.drawSelf(canvasP, paintP);
		resultWordsA.drawSelf(canvasP, paintP);
		resultWordsB.drawSelf(canvasP, paintP);
		leftButton.drawSelf(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		// Only one button is tested, and only while the layer is in STATE_NORMAL.
		if(stateNow == STATE_NORMAL){
			if (leftButton.getIsTouchInScope(xP, yP)) {
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				toStateTouchYes();
			}
			
		}
		return false;
	}
	
	/**
	 * Resetting stateTimeCount starts the 0.3 delay that runGameLogic waits for before reporting.
	 */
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
