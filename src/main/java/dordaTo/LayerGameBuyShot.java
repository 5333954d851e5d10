/*
 * Shows a buy offer over the game: a dimmed background, a slowly rotating light behind two text
 * items, and two buttons. The owner calls setGameLayerMessageInterface and toStateEnter, then
 * feeds runGameLogic, draw and the touch methods each frame. Touches count only in STATE_NORMAL.
 * The left button leads to STATE_YES and the right one to STATE_NO. After 0.3 s the layer moves to
 * STATE_QUIT and sends MESSAGE_GAME_BUY_SHOT_YES or MESSAGE_GAME_BUY_SHOT_NO once.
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

public class LayerGameBuyShot  implements JarodLayer{
	/**
	 * STATE_QUIT has no branch in runGameLogic or toGameTouchDown, so once it is reached the layer
	 * only animates and ignores touches.
	 */
	private static final int STATE_NORMAL 	= 1;
	private static final int STATE_YES 		= 2;
	private static final int STATE_NO 		= 3;
	private static final int STATE_QUIT 	= 4;
	private static final int STATE_ENTER 	= 5;
 	
	private GameUi_button leftButton;
	private GameUi_button rightButton;
	private GameUi_result resultWords;
	private GameUi_result resultWords2;
	private GameUi_revive revive;
	
 	
	
	private float stateTimeCount;
	private GameLayerMessageInterface layerMessage;
	private Bitmap bitmapBg = null;
	/**
	 * Static and loaded only while still null, so the light bitmap is shared by every instance of
	 * this class; bitmapBg above is loaded again for each instance.
	 */
	private static Bitmap bitmapResultLight = null;
	
	private float resultLightAlpha;
	private float resultLightAngle;
	private float resultLightX;
	private float resultLightY;
	private Rect  resultLightSrc;
	private RectF resultLightdst;
	private float resultLightScale;//放大效果
	
 	
	/**
	 * Source size of the light image in pixels; draw scales it by resultLightScale around
	 * (resultLightX, resultLightY).
	 */
	private final static int RESULT_LIGHT_WIDTH  = 290;
	private final static int RESULT_LIGHT_HEIGHT = 290;
	
	private int    stateNow;	
	public LayerGameBuyShot(){
		//资源加载
		bitmapBg  = JarodResource.getBitmap("pauseBg.png");
		if( bitmapResultLight==null ){
			bitmapResultLight = JarodResource.getBitmap("luckLight.png");
		}
		
		//按钮创建	
		leftButton		= new GameUi_button();
		leftButton.toTypeGouMai();
		rightButton	    = new GameUi_button();
		rightButton.toTypeNo();
		resultWords  = new GameUi_result();
		resultWords.toTypeLuck();
		
		resultWords2  = new GameUi_result();
		resultWords2.toTypeBuyShot();
		
		
		//置位
		stateNow = STATE_NORMAL;
		
		//位置
		leftButton.setPosition(190, 920);
		rightButton.setPosition(530, 920);
		resultWords.setPosition(360, 510);
		resultWords2.setPosition(360, 750);
		
		revive = new GameUi_revive();
		revive.setCurrentNum(5);
		revive.setPosition(360,700);
		
	}
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP)	{ layerMessage = objP; }
	
	/**
	 * Restarts the entry animation of the UI items and resets the light to angle 0 and alpha 0,
	 * centred at (360, 580) at 2x scale. It also creates resultLightSrc and resultLightdst, which
	 * draw dereferences, so it must run before the first draw. Touches wait until runGameLogic
	 * returns to STATE_NORMAL 0.6 s later.
	 */
	public void toStateEnter() {
		stateNow = STATE_ENTER;
		//给按钮
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		resultWords.toEnterScreen();
		resultWords2.toEnterScreen();
		
		revive.toEnterScreen();
		
		stateTimeCount = 0.0f;
		
		resultLightAngle = 0.0f;
		resultLightAlpha = 0.0f;
		resultLightX = 360;
		resultLightY = 580;
		resultLightSrc = new Rect(0,0,RESULT_LIGHT_WIDTH,RESULT_LIGHT_HEIGHT);
		resultLightdst = new RectF(0.0f,0.0f,0.0f,0.0f);
		resultLightScale = 2.0f;
	}
	
	
	@Override
	public  void runGameLogic(float timeP){
		 //跑按钮
		leftButton.runLogic(timeP);	
		rightButton.runLogic(timeP);
		resultWords.runLogic(timeP);
		resultWords2.runLogic(timeP);
		
		revive.runLogic(timeP);
		
		
		
		
		if( stateNow==STATE_ENTER ){
			if( stateTimeCount>=0.6f ){
				stateNow = STATE_NORMAL;
			} 
		}
		
		//给特效
		resultLightAlpha+=255.0f*4.0f*timeP;
		if( resultLightAlpha>255.0f ){
			resultLightAlpha=255.0f;
		}
		// Turns at 108 degrees per second, one full turn in about 3.33 s; subtracting 360 keeps
		// the angle in [0, 360) while a frame lasts under about 3.3 s.
		resultLightAngle+=108.0f*timeP;
		if( resultLightAngle>=360.0f ){
			resultLightAngle-=360.0f;
		}
		 
		
		// The 0.3 s wait lets the button's touch animation play first. Switching to STATE_QUIT
		// before sending means later frames skip this branch, so the message goes out once.
		// layerMessage must be set by then.
		if( stateNow==STATE_YES ){
			stateTimeCount+=timeP;
			if( stateTimeCount>=0.3f ){
				stateNow = STATE_QUIT;
				//给主界面发消息
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BUY_SHOT_YES);
			}
			
		}
		else if( stateNow==STATE_NO ){
			stateTimeCount+=timeP;
			if( stateTimeCount>=0.3f ){
				stateNow = STATE_QUIT;
				//给主界面发消息
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BUY_SHOT_NO);
			}
			
		}
		else if( stateNow==STATE_ENTER ){
			stateTimeCount+=timeP;
			if( stateTimeCount>=0.6f ){
				stateNow = STATE_NORMAL;
			} 
		}
	}
	
	@Override
	public void draw(Canvas canvasP, Paint paintP){
		//画背景
		paintP.setAlpha(0xcc);
		canvasP.drawBitmap(bitmapBg, 0, 0, paintP);
		paintP.setAlpha(0xff);
		
		//画特效
		canvasP.save();
		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);
		paintP.setAlpha((int)resultLightAlpha);
		// The destination is the source size times resultLightScale, centred on the light point.
		// With scale 2 it is 580x580, from (70, 290) to (650, 870).
		resultLightdst.left 	= ( resultLightX-resultLightScale*RESULT_LIGHT_WIDTH/2.0f );
		resultLightdst.right 	= ( resultLightX+resultLightScale*RESULT_LIGHT_WIDTH/2.0f ); 
		resultLightdst.top 		= ( resultLightY-resultLightScale*RESULT_LIGHT_HEIGHT/2.0f );
		resultLightdst.bottom 	= ( resultLightY+resultLightScale*RESULT_LIGHT_HEIGHT/2.0f );
		canvasP.drawBitmap(bitmapResultLight, resultLightSrc, resultLightdst, paintP);
		paintP.setAlpha(0xff);
		canvasP.restore();
		
		
		//画字
		resultWords.drawSelf(canvasP, paintP);
		resultWords2.drawSelf(canvasP, paintP);
		
		//画按钮
		leftButton.drawSelf(canvasP, paintP);	
		rightButton.drawSelf(canvasP, paintP);	
	}
	@Override
	public boolean toGameTouchDown(float xP,float yP) {
		if( stateNow==STATE_NORMAL ){
			// The left button is tested first, so a touch inside both scopes counts as the left
			// one.
			if( leftButton.getIsTouchInScope(xP, yP) ){
				//音乐响应
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				toStateTouchYes();
			}
			else if( rightButton.getIsTouchInScope(xP, yP) ){
				//音乐响应
				JarodSoundPool.toPlayButton1Sound();
				rightButton.toTouchSelf();
				toStateTouchNo();
			} 
		}
		// Returns false whether or not a button was hit.
		return false;
	}
	private void toStateTouchYes(){
		stateNow = STATE_YES;
		stateTimeCount = 0.0f;
	}
	private void toStateTouchNo(){
		stateNow = STATE_NO;
		stateTimeCount = 0.0f;
		
	}
	@Override
	public boolean toGameTouchMove(float xP,float yP) {
		return false;
	}
	@Override
	public boolean toGameTouchUp(float xP,float yP) {
		return false;
	}
	
}
