/*
 * Shows the lose screen: a zero-star rating, the lose text, a score display, a rotating light, and
 * buttons to play again or return to the main screen. toStateEnter starts the child animations and
 * resets the light. runGameLogic advances the children and a timed state machine, and
 * toGameTouchDown picks the left or right state. Each choice sends its message to the owner 0.3 s
 * after the tap.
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
import albeNor.GameWinScore;

/**
 * 星星评价和你不行了的那个画面
 */
public class LayerGameLose implements JarodLayer {
	private Bitmap bitmapBg=null;
	
	private GameUi_button leftButton;
	private GameUi_button rightButton;
	private GameUi_result resultStar;
	private GameUi_result resultWords;
	private GameWinScore gameWinScore;
	
	private GameLayerMessageInterface layerMessage;
	public LayerGameLose(){
		bitmapBg=JarodResource.getBitmap("pauseBg.png");
		// The static field is kept across instances, so later layers reuse the first bitmap
		// loaded.
		if(bitmapResultLight==null){
			bitmapResultLight=JarodResource.getBitmap("resultLight.png");
		}
		
		leftButton=new GameUi_button();
		leftButton.toTypePlayAgain();
		
		rightButton=new GameUi_button();
		rightButton.toTypeReturnMain();
		
		resultStar=new GameUi_result();
		resultStar.toTypeStar0();
		
		resultWords=new GameUi_result();
		resultWords.toTypeLose();
		
		// Touches work from construction; toStateEnter switches to ENTER to hold them off during
		// the entry animation.
		stateNow=STATE_NORMAL;
		

		
		leftButton.setPosition(190,920);
		rightButton.setPosition(530,920);
		
		
		resultStar.setPosition(360,420);
		resultWords.setPosition(360,540);
		
		gameWinScore =new GameWinScore();
		gameWinScore.setPosition(360,760);
	}
	public void setGameLayerMessageInterface(GameLayerMessageInterface message){
		layerMessage=message;
	}
	
	//状态常量
	private static final int STATE_NORMAL=1;
	private static final int STATE_LEFT=2;
	private static final int STATE_RIGHT=3;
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
	 * This must run before the first draw, since the light rectangles are allocated here. It puts
	 * the layer in ENTER, so taps are ignored for 0.6 s.
	 */
	public void toStateEnter() {
		stateNow=STATE_ENTER;
		
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		
		resultStar.toEnterScreen();		
		resultWords.toEnterScreen();
		gameWinScore.toStateEnterScreen();
		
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
		resultStar.runLogic(timeP);
		resultWords.runLogic(timeP);
		gameWinScore.runLogic(timeP);
		
		if(stateNow==STATE_LEFT){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.3f){
				stateNow=STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_LOSE_PLAY_AGAIN);
				// Returning right after the message skips this frame's light update. QUIT is
				// handled by no branch, so the message goes out once.
				return;
			}
		}else if(stateNow==STATE_RIGHT){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.3f){
				stateNow=STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_LOSE_RETURN_MAIN);
				return;
			}
		}
		
		if(stateNow==STATE_ENTER){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.6f){
				stateNow=STATE_NORMAL;
			}
		}
		
		
		// The light fades in at 1020 alpha per second and is opaque after 0.25 s. It turns 108
		// degrees per second and wraps below 360.
		resultLightAlpha+=1020*timeP;
		if(resultLightAlpha>255)resultLightAlpha=255;	
		resultLightAngle+=108*timeP;
		if(resultLightAngle>=360)resultLightAngle-=360;
		
	}
	
	@Override
	public void draw(Canvas canvas,Paint paint) {
		paint.setAlpha(204);
		canvas.drawBitmap(bitmapBg, 0,0,paint);
		paint.setAlpha(255);
		
		//画旋转光效
		canvas.save();
		canvas.rotate(resultLightAngle,resultLightX,resultLightY);
		paint.setAlpha((int)resultLightAlpha);
		// Scale 2 gives a 580 px square around (360,580), spanning 70 to 650 across and 290 to 870
		// down.
		resultLightdst.left=resultLightX-resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.right=resultLightX+resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.top=resultLightY-resultLightScale*RESULT_LIGHT_HEIGHT/2;
		resultLightdst.bottom=resultLightY+resultLightScale*RESULT_LIGHT_HEIGHT/2;
		canvas.drawBitmap(bitmapResultLight, resultLightSrc,resultLightdst,paint);
		paint.setAlpha(255);
		canvas.restore();
		
		
		//画各种文字
		resultStar.drawSelf(canvas, paint);
		resultWords.drawSelf(canvas, paint);
	
		
		leftButton.drawSelf(canvas, paint);
		rightButton.drawSelf(canvas, paint);
		
	
		// The score is drawn last, so it sits over the light, the texts and the buttons.
		gameWinScore.draw(canvas, paint);
	}

	@Override
	public boolean toGameTouchDown(float x, float y) {
		// Taps outside NORMAL are dropped, so a second tap during the 0.3 s delay cannot send
		// another message.
		if(stateNow!=STATE_NORMAL)return false;
		if(leftButton.getIsTouchInScope(x, y)){
			JarodSoundPool.toPlayButton1Sound();
			leftButton.toTouchSelf();
			toStateTouchLeft();
		}else if(rightButton.getIsTouchInScope(x, y)){
			JarodSoundPool.toPlayButton1Sound();
			rightButton.toTouchSelf();
			toStateTouchRight();
		}
		// Always returns false, whether or not a button was hit.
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
	private void toStateTouchLeft(){
		stateNow=STATE_LEFT;
		stateTimeCount=0;
	}
	private void toStateTouchRight(){
		stateNow=STATE_RIGHT;
		stateTimeCount=0;
	}

}
