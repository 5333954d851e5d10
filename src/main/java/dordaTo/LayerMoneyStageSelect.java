/*
 * Shows a purchase prompt as an overlay layer: a dimmed backdrop, a rotating light that fades in,
 * several text panels, a buy button and a close button. `toStateEnter` starts the entry animation
 * and moves the layer to the ENTER state. After 0.6 s the layer reaches NORMAL, the only state
 * that accepts taps. A tap on either button starts a 0.3 s delay. After that delay the buy button
 * asks the message interface to run purchase 4, with YES and NO as its success and failure
 * replies, and the close button sends NO directly. The layer then stays in QUIT and ignores
 * further taps.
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
 * The message interface must be set before either button's 0.3 s delay runs out, because that is
 * when `layerMessage` is first used.
 */
public class LayerMoneyStageSelect implements JarodLayer{
	
	private final static int STATE_NORMAL = 1;
	private final static int STATE_YES = 2;
	private final static int STATE_NO = 3;
	
	private final static int STATE_QUIT = 4;
	
	private final static int STATE_ENTER = 5;
	
	/**
	 * Seconds spent in the current timed state; it only advances in ENTER, YES and NO, and is
	 * reset to zero on entry to each.
	 */
	private float stateTimeCount;
	private Bitmap bitmapBg = null;
	
	private GameUi_button leftButton;
	private GameUi_button rightButton;
	
	private GameUi_result resultWords;;
	private GameUi_result resultWordsA;;
	private GameUi_result resultWordsB;;
	private GameUi_result resultWordsC;;
	private GameUi_result resultWordsD;;
	
	private GameUi_revive revive;
	
	private int stateNow;
	
	private GameLayerMessageInterface layerMessage;
	
	/**
	 * Static, so the light image is loaded once and shared by every instance, while `bitmapBg` is
	 * loaded again for each instance.
	 */
	private static Bitmap bitmapResultLight = null;
	private final static int RESULT_LIGHT_WIDTH = 290;
	private final static int RESULT_LIGHT_HEIGHT = 290;
	private float resultLightAngle;
	private float resultLightAlpha;
	private float resultLightX;
	private float resultLightY;
	private float resultLightScale;
	private Rect resultLightSrc;
	private RectF resultLightdst;
	
	private static Bitmap bitmapDianHua= null;
	
	/**
	 * Sets up every widget and its fixed screen position; `toStateEnter` must still run before
	 * `draw`, since the light's source and destination rectangles are only created there.
	 */
	public LayerMoneyStageSelect(){
		bitmapBg = JarodResource.getBitmap("pauseBg.png");
		if(bitmapResultLight == null){
			bitmapResultLight = JarodResource.getBitmap("luckLight.png");
		}
		bitmapDianHua= JarodResource.getBitmap("dianhua.png");
		leftButton = new GameUi_button();
		leftButton.toTypeGouMai();
		
		rightButton = new GameUi_button();
		rightButton.toTypeClose();
		
		resultWords = new GameUi_result();
		resultWords.toTypeMoneyItemWrods();
		
		resultWordsA= new GameUi_result();
		resultWordsA.toTypeBuyMoneyItemWordsA();
		
		resultWordsB= new GameUi_result();
		resultWordsB.toTypeBuyMoneyItemWordsB();
		
		resultWordsC= new GameUi_result();
		resultWordsC.toTypeBuyMoneyItemWordsC();
		
		resultWordsD= new GameUi_result();
		resultWordsD.toTypeBuyMoneyItemWordsD();
		resultWordsD.setAlpha(178);
		resultWordsD.setScale(1.0f);
		
		stateNow= STATE_NORMAL;
		
		leftButton.setPosition(360, 886);
		rightButton.setPosition(667, 52);
		resultWords.setPosition(360, 510);
		
		resultWordsA.setPosition(360, 268);
		resultWordsB.setPosition(360, 720);
		resultWordsC.setPosition(360, 770);
		resultWordsD.setPosition(360, 1150);
		
		revive= new GameUi_revive();
		revive.setCurrentNum(5);
		revive.setPosition(360, 700);
	}
	
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){
		layerMessage = objP;
	}
	
	
	/**
	 * `resultWordsD` gets no enter animation here and keeps the alpha of 178 set in the
	 * constructor.
	 */
	public void toStateEnter(){
		stateNow= STATE_ENTER;
		
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		resultWords.toEnterScreen();
		resultWordsA.toEnterScreen();
		resultWordsB.toEnterScreen();
		resultWordsC.toEnterScreen();
		revive.toEnterScreen();
		
		stateTimeCount = 0.0f;
		
		resultLightAngle = 0.0f;
		resultLightAlpha = 0.0f;
		resultLightX = 360;
		resultLightY = 580;
		resultLightSrc= new Rect(0,0,RESULT_LIGHT_WIDTH,RESULT_LIGHT_HEIGHT);
		resultLightdst = new RectF(0,0,0,0);
		resultLightScale = 2.0f;
	}
	
	/**
	 * Every widget is updated each frame, whatever the state, so button and text animations run
	 * during the delay and after QUIT.
	 */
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
		
		if(stateNow == STATE_ENTER){
			if(stateTimeCount >= 0.6f){
				stateNow= STATE_NORMAL;
			}
		}
		
		// At 1020 per second the alpha goes from 0 to its cap of 255 in 0.25 s.
		resultLightAlpha = resultLightAlpha + 1020* timeP;
		if(resultLightAlpha > 255.0f){
			resultLightAlpha = 255.0f;
		}
		// At 108 degrees per second the light turns once every 3.33 s, and the angle is wrapped to
		// stay below 360.
		resultLightAngle = resultLightAngle + 108.0f*timeP;
		if(resultLightAngle>=360){
			resultLightAngle = resultLightAngle-360.0f;
		}
		
		// YES and QUIT are reached only through a tap in NORMAL, so each button fires its message
		// once per entry.
		if(stateNow == STATE_YES){
			stateTimeCount = stateTimeCount +timeP;
			if(stateTimeCount >=0.3f){
				stateNow= STATE_QUIT;
				
				layerMessage.setBuySucessMessage(GameLayerMessageInterface.MESSAGE_MONEY_STAGE_SELECT_YES);
				layerMessage.setBuyFailMessage(GameLayerMessageInterface.MESSAGE_MONEY_STAGE_SELECT_NO);
				layerMessage.toBuy(4);
			}
		}
		else if(stateNow == STATE_NO){
			stateTimeCount = stateTimeCount +timeP;
			if(stateTimeCount >= 0.3f){
				stateNow = STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_MONEY_STAGE_SELECT_NO);
			}
		}
		else if(stateNow == STATE_ENTER){
			stateTimeCount = stateTimeCount + timeP;
			if(stateTimeCount >= 0.6f){
				stateNow= STATE_NORMAL;
			}
		}
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		paintP.setAlpha(204);
		
		canvasP.drawBitmap(bitmapBg, 0, 0, paintP);
		
		paintP.setAlpha(255);
		
		// Rotation is applied only between `save` and `restore`, so that only the light spins and
		// the text and buttons are drawn upright.
		canvasP.save();
		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);
		
		paintP.setAlpha((int)resultLightAlpha);
		resultLightdst.left = resultLightX - resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.right = resultLightX + resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.top= resultLightY - resultLightScale*RESULT_LIGHT_HEIGHT/2;
		resultLightdst.bottom = resultLightY + resultLightScale*RESULT_LIGHT_HEIGHT/2;
		canvasP.drawBitmap(bitmapResultLight,resultLightSrc,resultLightdst, paintP);
		paintP.setAlpha(255);
		
		canvasP.restore();
		
		resultWords.drawSelf(canvasP, paintP);
		resultWordsA.drawSelf(canvasP, paintP);
		resultWordsB.drawSelf(canvasP, paintP);
		resultWordsC.drawSelf(canvasP, paintP);
		resultWordsD.drawSelf(canvasP, paintP);
		leftButton.drawSelf(canvasP,paintP);
		rightButton.drawSelf(canvasP, paintP);
	}
	
	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		if(stateNow == STATE_NORMAL){
			if(leftButton.getIsTouchInScope(xP, yP))
			{
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				toStateTouchYes();
			}
			else {
				if(rightButton.getIsTouchInScope(xP, yP)){
					JarodSoundPool.toPlayButton1Sound();
					rightButton.toTouchSelf();
					toStateTouchNo();
				}
			}
		}
				
		return false;
	}
	
	private void toStateTouchYes(){
		stateNow= STATE_YES;
		stateTimeCount=0.0f;
	}
	
	private void toStateTouchNo(){
		stateNow =STATE_NO;
		stateTimeCount=0.0f;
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
