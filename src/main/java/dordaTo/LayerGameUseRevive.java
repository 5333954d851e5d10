/*
 * Shows an overlay asking whether to use a revive item, with a spinning, fading-in light behind
 * the revive count, and reports yes or no to its listener. toStateEnter must run before the first
 * tick or draw: it refreshes the count from MoneyRecordManager, starts the widgets' entry
 * animations and creates the light's rectangles, which the constructor leaves null. Each
 * runGameLogic call spins and fades the light. After a button press in STATE_NORMAL it waits 0.3
 * s, then sends one message and moves to STATE_QUIT. Touches are blocked for 0.6 s after entry.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodLayer;
import mibeLix.MoneyRecordManager;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

import albeNor.GameUi_button;
import albeNor.GameUi_result;
import albeNor.GameUi_revive;

public class LayerGameUseRevive implements JarodLayer {
	private static final int RESULT_LIGHT_WIDTH = 290;
	private static final int RESULT_LIGHT_HEIGHT = 290;
	
	private static final int  STATE_NORMAL = 1;
	private static final int STATE_YES = 2;
	private static final int STATE_NO = 3;
	private static final int STATE_QUIT = 4;
	private static final int STATE_ENTER = 5;
	
	private Bitmap bitmapBg = null;
	private GameLayerMessageInterface layerMessage;
	private GameUi_button leftButton;
	private GameUi_button rightButton;
	private GameUi_result resultWords;
	private GameUi_revive revive;
	
	private int stateNow;
	private float stateTimeCount;
	
	private Rect resultLightSrc;
	private RectF resultLightdst;
	
	private float resultLightScale;
	private float resultLightAngle;
	private float resultLightAlpha;
	private float resultLightX;
	private float resultLightY;
	
	/**
	 * Shared by all instances and loaded only by the first constructor that finds it null.
	 */
	private static Bitmap bitmapResultLight = null;
	
	public LayerGameUseRevive(){
		bitmapBg = JarodResource.getBitmap("pauseBg.png");
		if(bitmapResultLight == null){
			bitmapResultLight = JarodResource.getBitmap("resultLight.png");
		}
		leftButton = new GameUi_button();
		leftButton.toTypeYes();
		rightButton = new GameUi_button();
		rightButton.toTypeClose();
		resultWords = new GameUi_result();
		resultWords.toTypeUseRevive();
		stateNow = STATE_NORMAL;
		
		leftButton.setPosition(360, 886);
		rightButton.setPosition(667, 52);
		resultWords.setPosition(360, 540);
		
		
		revive = new GameUi_revive();
		revive.setCurrentNum(MoneyRecordManager.getMoneyReviveEffectNum());
		revive.setPosition(360, 700);
	}
	
	public void setGameLayerMessageInterface(
			GameLayerMessageInterface objP) {
		layerMessage = objP;
	}
	
	public void toStateEnter(){
		stateNow = STATE_ENTER;
		
		// Fetched again on every entry, so the count shown matches the current stock each time the
		// overlay opens, not the value at construction.
		this.revive.setCurrentNum(MoneyRecordManager.getMoneyReviveEffectNum());
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		resultWords.toEnterScreen();
		revive.toEnterScreen();
		stateTimeCount = 0;
		// The 290 × 290 light is drawn at twice its size, centred at (360, 580): a 580 px square
		// spanning x 70 to 650 and y 290 to 870.
		resultLightScale = 2.0f;
		resultLightSrc = new Rect(0,0,RESULT_LIGHT_WIDTH,RESULT_LIGHT_HEIGHT);
		resultLightdst = new RectF(0,0,0,0);
		resultLightAngle = 0;
		resultLightAlpha = 0;
		resultLightX = 360f;
		resultLightY = 580f;
	}

	@Override
	public void runGameLogic(float timeP) {
		// Widgets animate every tick regardless of state, including during the 0.3 s delay before
		// the message.
		leftButton.runLogic(timeP);
		rightButton.runLogic(timeP);
		resultWords.runLogic(timeP);
		revive.runLogic(timeP);
		if(this.stateNow == STATE_ENTER){
			if(this.stateTimeCount >= 0.6f){
				stateNow = STATE_NORMAL;
			}
		}
		// Alpha climbs 1020 per second and is clamped to 255, so the light is fully opaque after
		// 0.25 s.
		this.resultLightAlpha = this.resultLightAlpha+255*4f*timeP;
		if(this.resultLightAlpha>255.0f){
			this.resultLightAlpha = 255;
		}
		// 360/10 is integer division giving 36, so the light turns 108 degrees per second, a full
		// turn in about 3.3 s. Subtracting 360 keeps the angle below a full turn without breaking
		// the spin.
		this.resultLightAngle = this.resultLightAngle+360/10*3f*timeP;
		if(this.resultLightAngle>=360){
			this.resultLightAngle = this.resultLightAngle - 360;
		}
		if(stateNow == STATE_YES){
			this.stateTimeCount = this.stateTimeCount + timeP;
			if(this.stateTimeCount >= 0.3f){
				stateNow = STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_USE_REVIVE_YES);
			}
		}
		else if(stateNow == STATE_NO){
			this.stateTimeCount = this.stateTimeCount + timeP;
			if(this.stateTimeCount >= 0.3f){
				stateNow = STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_USE_REVIVE_NO);
			}
		}
		else if(stateNow == STATE_ENTER){
			// With timeP of 0.25 the entry block lifts on the third tick (0.75 ≥ 0.6).
			this.stateTimeCount = this.stateTimeCount + timeP;
			if(this.stateTimeCount >= 0.6f){
				stateNow = STATE_NORMAL;
			}
		}
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		// The dimmed background is drawn first at 80% opacity; full opacity is then restored for
		// what follows.
		paintP.setAlpha(204);
		canvasP.drawBitmap(this.bitmapBg, 0, 0, paintP);
		paintP.setAlpha(255);
		
		// save and restore limit the rotation about the light's centre to the light alone, so the
		// count, caption and buttons drawn after it stay upright.
		canvasP.save();
		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);
		paintP.setAlpha((int)resultLightAlpha);
		resultLightdst.left = resultLightX - resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.right = resultLightX + resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.top = resultLightY - resultLightScale*RESULT_LIGHT_HEIGHT/2;
		resultLightdst.bottom = resultLightY + resultLightScale*RESULT_LIGHT_HEIGHT/2;
		
		canvasP.drawBitmap(bitmapResultLight, resultLightSrc, resultLightdst, paintP);
		paintP.setAlpha(255);
		canvasP.restore();
		
		// Drawn after the light so it sits on top of it; the buttons come last and cover
		// everything else.
		this.revive.drawSelf(canvasP, paintP);
		resultWords.drawSelf(canvasP, paintP);
		leftButton.drawSelf(canvasP, paintP);
		rightButton.drawSelf(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		// Presses count only in STATE_NORMAL, so a second press during the delay cannot send a
		// second message. The left button is checked first when both areas contain the point.
		if(stateNow == STATE_NORMAL){
			if(leftButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				this.toStateTouchYes();
			}
			else if(rightButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				rightButton.toTouchSelf();
				this.toStateTouchNo();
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
