/*
 * Shows the level-complete overlay: a star rating, caption, score, a continue button and a
 * return-to-main button over a dimmed background with a spinning light. The constructor reads the
 * star count and stage index from GamePlayingResultManager once, so the layer must be built after
 * the result is recorded. toStateEnter must be called before the first tick or draw, because it
 * creates the light's rectangles. After the 0.6 s entry block, a button press starts a 0.3 s
 * delay. runGameLogic then sends the next-stage or return-main message once and moves to
 * STATE_QUIT.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import sydaLor.GamePlayingResultManager;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodLayer;
import mibeLix.StageScoreManager;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

import albeNor.GameUi_button;
import albeNor.GameUi_result;
import albeNor.GameWinScore;

public class LayerGameWin implements JarodLayer {
	private static final int RESULT_LIGHT_WIDTH = 290;
	private static final int RESULT_LIGHT_HEIGHT = 290;
	
	private static final int STATE_NORMAL = 1;
	private static final int STATE_LEFT = 2;
	private static final int STATE_RIGHT = 3;
	private static final int STATE_QUIT = 4;
	private static final int STATE_ENTER = 5;
	
	private Bitmap bitmapBg = null;
	private GameLayerMessageInterface layerMessage;
	private GameUi_button leftButton;
	private GameUi_button rightButton;
	private GameUi_result resultWords;
	private GameUi_result resultStar;
	private GameWinScore gameWinScore;
	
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
	 * Shared by every instance; only the first constructor that finds it null loads it.
	 */
	private static Bitmap bitmapResultLight = null;
	
	public LayerGameWin(){
		bitmapBg = JarodResource.getBitmap("pauseBg.png");
		if(bitmapResultLight == null){
			bitmapResultLight = JarodResource.getBitmap("resultLight.png");
		}
		leftButton = new GameUi_button();
		leftButton.toTypeContinue();
		rightButton = new GameUi_button();
		rightButton.toTypeReturnMain();
		resultStar = new GameUi_result();
		int star = GamePlayingResultManager.getStar();
		Log.e("star", star+"");
		// Only 3 and 2 get their own images; any other value, including 0 or anything above 3,
		// shows one star.
		if(star == 3){
			resultStar.toTypeStar3();
		}
		else if(star == 2){
			resultStar.toTypeStar2();
		}
		else{
			resultStar.toTypeStar1();
		}
		resultWords = new GameUi_result();
		resultWords.toTypeWin();
		stateNow = STATE_NORMAL;
		// The two buttons sit side by side, 170 px either side of the centre line at x 360.
		leftButton.setPosition(190, 920);
		rightButton.setPosition(530, 920);
		resultStar.setPosition(360, 420);
		resultWords.setPosition(360, 540);
		
		gameWinScore = new GameWinScore();
		gameWinScore.setPosition(360, 760);
		
		// from stage 30 on, the continue button is moved off screen
		if(GamePlayingResultManager.getStageIndex() >= StageScoreManager.STAGE_TOTAL){
			// A y of −920 puts the continue button above the top edge, where it is neither visible
			// nor reachable by a touch, and the return button moves to the centre x of 360.
			leftButton.setPosition(360, -920);
			rightButton.setPosition(360, 920);
		}
	}
	
	public void setGameLayerMessageInterface(
			GameLayerMessageInterface objP) {
		layerMessage = objP;
	}
	
	public void toStateEnter(){
		stateNow = STATE_ENTER;
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		resultStar.toEnterScreen();
		resultWords.toEnterScreen();
		gameWinScore.toStateEnterScreen();
		stateTimeCount = 0;
		// The light is 290 × 290 drawn at scale 2, centred at (360, 580), giving a 580 px square
		// from x 70 to 650.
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
		// Widgets advance every tick whatever the state, so the pressed button keeps animating
		// through the 0.3 s delay.
		leftButton.runLogic(timeP);
		rightButton.runLogic(timeP);
		resultStar.runLogic(timeP);
		resultWords.runLogic(timeP);
		gameWinScore.runLogic(timeP);
		if(stateNow == STATE_LEFT){
			this.stateTimeCount = this.stateTimeCount + timeP;
			if(this.stateTimeCount >= 0.3f){
				stateNow = STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_WIN_NEXT_STAGE);
				// Returning skips the light update for this tick. No branch handles STATE_QUIT, so
				// no message is sent again.
				return ;
			}
		}
		else if(stateNow == STATE_RIGHT){
			this.stateTimeCount = this.stateTimeCount + timeP;
			if(this.stateTimeCount >= 0.3f){
				stateNow = STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_WIN_RETURN_MAIN);
				return ;
			}
		}
		// With timeP of 0.25 the entry block lifts on the third tick (0.75 ≥ 0.6).
		if(stateNow == STATE_ENTER){
			this.stateTimeCount = this.stateTimeCount + timeP;
			if(this.stateTimeCount >= 0.6f){
				stateNow = STATE_NORMAL;
			}
		}
		// The light fades in at 1020 alpha per second and is opaque after 0.25 s.
		this.resultLightAlpha = this.resultLightAlpha+255*4f*timeP;
		if(this.resultLightAlpha>255.0f){
			this.resultLightAlpha = 255;
		}
		// 360/10 is integer 36, times 3 gives 108 degrees per second; subtracting 360 keeps the
		// angle in one turn.
		this.resultLightAngle = this.resultLightAngle+360/10*3f*timeP;
		if(this.resultLightAngle>=360){
			this.resultLightAngle = this.resultLightAngle - 360;
		}
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		paintP.setAlpha(204);
		canvasP.drawBitmap(this.bitmapBg, 0, 0, paintP);
		paintP.setAlpha(255);
		
		canvasP.save();
		// save and restore confine the rotation to the light, so the stars, caption, buttons and
		// score drawn after it are upright.
		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);
		paintP.setAlpha((int)resultLightAlpha);
		resultLightdst.left = resultLightX - resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.right = resultLightX + resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.top = resultLightY - resultLightScale*RESULT_LIGHT_HEIGHT/2;
		resultLightdst.bottom = resultLightY + resultLightScale*RESULT_LIGHT_HEIGHT/2;
		
		canvasP.drawBitmap(bitmapResultLight, resultLightSrc, resultLightdst, paintP);
		paintP.setAlpha(255);
		canvasP.restore();
		// Draw order sets layering: the light sits under the stars and caption, the buttons come
		// next, and the score is drawn last, on top.
		resultStar.drawSelf(canvasP, paintP);
		resultWords.drawSelf(canvasP, paintP);
		leftButton.drawSelf(canvasP, paintP);
		rightButton.drawSelf(canvasP, paintP);
		gameWinScore.draw(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		// Presses count only in STATE_NORMAL, so a second press during the delay is ignored. The
		// left button is tested first; when it has been moved off screen, only the right one can
		// match.
		if(stateNow == STATE_NORMAL){
			if(leftButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				this.toStateTouchLeft();
			}
			else if(rightButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				rightButton.toTouchSelf();
				this.toStateTouchRight();
			}
		}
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
	
	private void toStateTouchLeft(){
		stateNow = STATE_LEFT;
		stateTimeCount = 0;
	}
	
	private void toStateTouchRight(){
		stateNow = STATE_RIGHT;
		stateTimeCount = 0;
	}
}
