/*
 * Shows one day's reward as three text items over a rotating light on a dimmed background, with a
 * single confirm button. The constructor picks the texts from a day index. The owner then sets the
 * message interface and calls toStateEnter, which creates the light rectangles draw needs. After
 * 0.6 s of entry the button accepts a touch. 0.3 s after the press the layer moves to STATE_QUIT
 * and sends MESSAGE_GAME_DAY_AWARD_ANIMATION_YES once.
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

import albeNor.GameUi_AwardResult;
import albeNor.GameUi_button;

public class LayerGameDayAwardAnimation  implements JarodLayer{
	
	private static final int STATE_NORMAL 	= 1;
	private static final int STATE_YES 		= 2;
	private static final int STATE_NO 		= 3;
	private static final int STATE_QUIT 	= 4;
	private static final int STATE_ENTER 	= 5;
 	
	private GameUi_button yesButton; 
	
	private GameUi_AwardResult resultWords1;
	private GameUi_AwardResult resultWords2;
	private GameUi_AwardResult resultWords3;
	
	private float stateTimeCount;
	private GameLayerMessageInterface layerMessage;
	private Bitmap bitmapBg = null;
	/**
	 * Static and loaded only while null, so every instance of this class draws the same light
	 * bitmap.
	 */
	private static Bitmap bitmapResultLight = null;
	
	private float resultLightAlpha;
	private float resultLightAngle;
	private float resultLightX;
	private float resultLightY;
	private Rect  resultLightSrc;
	private RectF resultLightdst;
	private float resultLightScale;//放大效果
	
 	
	private final static int RESULT_LIGHT_WIDTH  = 290;
	private final static int RESULT_LIGHT_HEIGHT = 290;
	
	private int    stateNow;	
	/**
	 * indexP selects the day (1 to 7) whose reward texts are shown.
	 */
	public LayerGameDayAwardAnimation(int indexP){//接受颁发哪一天奖励的依据
		//资源加载
		bitmapBg  = JarodResource.getBitmap("pauseBg.png");
		if( bitmapResultLight==null ){
			bitmapResultLight = JarodResource.getBitmap("luckLight.png");
		}
		
		//按钮创建	
		yesButton		= new GameUi_button();
		yesButton.toTypeYes();
		
		resultWords1  = new GameUi_AwardResult();
		
		resultWords2  = new GameUi_AwardResult();
		
		resultWords3  = new GameUi_AwardResult();
		
		//置位
		stateNow = STATE_NORMAL;
		
		//位置
		yesButton.setPosition(360, 920); 
		resultWords1.setPosition(360, 460);
		resultWords2.setPosition(360, 580);
		resultWords3.setPosition(360, 700);
		
		// The first line is always toTypeWordsA. The second is the item: Long for days 1 and 4,
		// Defense for 2 and 5, FireBall for 3, Shot for 6 and Gift for 7. The third is the day
		// label. Any index outside 1 to 7 matches no case, and the three items get no toType call.
		switch(indexP){
		case 1:
			resultWords1.toTypeWordsA();
			resultWords2.toTypeLong();
			resultWords3.toTypeDay1();
			break;
		case 2:
			resultWords1.toTypeWordsA();
			resultWords2.toTypeDefense();
			resultWords3.toTypeDay2();
			break;
		case 3:
			resultWords1.toTypeWordsA();
			resultWords2.toTypeFireBall();
			resultWords3.toTypeDay3();
			break;
		case 4:
			resultWords1.toTypeWordsA();
			resultWords2.toTypeLong();
			resultWords3.toTypeDay4();
			break;
		case 5:
			resultWords1.toTypeWordsA();
			resultWords2.toTypeDefense();
			resultWords3.toTypeDay5();
			break;
		case 6:
			resultWords1.toTypeWordsA();
			resultWords2.toTypeShot();
			resultWords3.toTypeDay6();
			break;
		case 7:
			resultWords1.toTypeWordsA();
			resultWords2.toTypeGift();
			resultWords3.toTypeDay7();
			break;
		}
		 
	}
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){ layerMessage = objP; }
	
	/**
	 * Resets the entry animations, the timer and the light (angle 0, alpha 0, centre (360, 580),
	 * scale 2). Until it runs, resultLightdst is null and draw cannot be used.
	 */
	public void toStateEnter() {
		stateNow = STATE_ENTER; 
		yesButton.toEnterAnimation();
		resultWords1.toEnterScreen();
		resultWords2.toEnterScreen();
		resultWords3.toEnterScreen();
		 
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
		yesButton.runLogic(timeP);	
		resultWords1.runLogic(timeP);
		resultWords2.runLogic(timeP);
		resultWords3.runLogic(timeP);
		 	
		
		// This check runs before the timer is advanced for this frame, so it only fires if an
		// earlier frame left the count at 0.6 s or more in STATE_ENTER. The branch further down
		// normally makes the switch.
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
		// At 108 degrees per second a full turn takes about 3.33 s; subtracting 360 wraps the
		// angle.
		resultLightAngle+=108.0f*timeP;
		if( resultLightAngle>=360.0f ){
			resultLightAngle-=360.0f;
		}
		 
		
		// layerMessage must be set before this 0.3 s wait ends. STATE_QUIT has no branch, so the
		// message is sent only once.
		if( stateNow==STATE_YES ){
			stateTimeCount+=timeP;
			if( stateTimeCount>=0.3f ){
				stateNow = STATE_QUIT;
				//给主界面发消息
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_DAY_AWARD_ANIMATION_YES);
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
		// The light is 290 * 2 = 580 pixels square, centred on (360, 580), from (70, 290) to (650,
		// 870).
		resultLightdst.left 	= ( resultLightX-resultLightScale*RESULT_LIGHT_WIDTH/2.0f );
		resultLightdst.right 	= ( resultLightX+resultLightScale*RESULT_LIGHT_WIDTH/2.0f ); 
		resultLightdst.top 		= ( resultLightY-resultLightScale*RESULT_LIGHT_HEIGHT/2.0f );
		resultLightdst.bottom 	= ( resultLightY+resultLightScale*RESULT_LIGHT_HEIGHT/2.0f );
		canvasP.drawBitmap(bitmapResultLight, resultLightSrc, resultLightdst, paintP);
		paintP.setAlpha(0xff);
		canvasP.restore();
		
		
		//画字
		resultWords1.drawSelf(canvasP,paintP);
		resultWords2.drawSelf(canvasP, paintP);
		resultWords3.drawSelf(canvasP, paintP);
		//画按钮
		yesButton.drawSelf(canvasP, paintP); 
	}
	@Override
	public boolean toGameTouchDown(float xP,float yP) {
		// Touches count only in STATE_NORMAL, so presses during the 0.6 s entry or after
		// confirming are ignored.
		if( stateNow==STATE_NORMAL ){
			if( yesButton.getIsTouchInScope(xP, yP) ){
				//音乐响应
				JarodSoundPool.toPlayButton1Sound();
				yesButton.toTouchSelf();
				toStateTouchYes();
			}
		}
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
