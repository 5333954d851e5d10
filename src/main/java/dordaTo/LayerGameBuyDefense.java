/*
 * Shows a yes/no dialog over the game and reports whether defense is bought. toStateEnter resets
 * the state and animations, and runGameLogic advances the timers and the beam each frame. draw
 * paints a dimmed backdrop, a rotating light, two text images and both buttons, and
 * toGameTouchDown turns a tap into a choice. The choice is held for 0.3 of timeP, then sent once
 * through the message interface. toStateEnter must run before draw, which needs the rectangles it
 * creates, and setGameLayerMessageInterface must run before a choice completes.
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

public class LayerGameBuyDefense implements JarodLayer{
	//场景切换
	private static final int STATE_ENTER=5;//进入界面间
	/**
	 * Flow is ENTER, which ignores taps for 0.6, then NORMAL, then YES or NO, which wait 0.3 and
	 * go to QUIT; no branch leaves QUIT.
	 */
	private static final int STATE_NORMAL=1;//正常操作状态
	private static final int STATE_YES=2;//点了是
	private static final int STATE_NO=3;//点了否
	private static final int STATE_QUIT=4;//退出状态
	private int          stateNow;//当前界面场景状态标识
	private float        stateTimeCount;//状态时间统计
	private Bitmap       bitmapBg            =null;//背景图层
	private GameLayerMessageInterface layerMessage;//消息传输
	//ui
	private GameUi_button leftButton,rightButton;//具体按钮对象
	private GameUi_result resultWords,resultWords2;
	private GameUi_revive revive;

	public LayerGameBuyDefense(){
		//初始化图片
		bitmapBg=JarodResource.getBitmap("pauseBg.png");
		// The beam bitmap is static, so only the first instance of this class loads it and later
		// instances share it.
		if(bitmapResultLight==null){
			bitmapResultLight=JarodResource.getBitmap("luckLight.png");
		}
		//创建按钮对象
		leftButton=new GameUi_button();			leftButton.toTypeYes();
		rightButton=new GameUi_button();		rightButton.toTypeNo();
		resultWords=new GameUi_result();	resultWords.toTypeLuck();
		resultWords2=new GameUi_result();	resultWords2.toTypeBuyDefense();
		stateNow=STATE_NORMAL;
		// The buttons sit symmetric about x=360 (190+530=720), the same centre x as the text and
		// the beam.
		leftButton.setPosition(190, 920);
		rightButton.setPosition(530, 920);
		resultWords.setPosition(360, 510);
		resultWords2.setPosition(360, 750);
		
		revive=new GameUi_revive();
		revive.setCurrentNum(5);
		revive.setPosition(360,700);
	}

	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){layerMessage=objP;}
	//状态逻辑
	private float resultLightAngle;//光束旋转角度
	private float resultLightAlpha;//当前透明度
	private float resultLightX;//当前绘制中心点xy
	private float resultLightY;//当前绘制中心点xy
	private Rect resultLightSrc;//剪切目标
	private RectF resultLightdst;//绘制目标
	private float resultLightScale;//拉伸比例
	private static final int RESULT_LIGHT_WIDTH=290;//原图宽高
	private static final int RESULT_LIGHT_HEIGHT=290;
	private static Bitmap bitmapResultLight=null;//光束图片
	public void toStateEnter(){
		stateNow=STATE_ENTER;
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		resultWords.toEnterScreen();
		resultWords2.toEnterScreen();
		revive.toEnterScreen();
		stateTimeCount=0;
		resultLightAngle=0;
		resultLightAlpha=0;
		resultLightX=360;
		resultLightY=580;
		resultLightSrc=new Rect(0,0,RESULT_LIGHT_WIDTH,RESULT_LIGHT_HEIGHT);
		resultLightdst=new RectF(0,0,0,0);
		resultLightScale=2;
	}
	@Override
	public void runGameLogic(float timeP){
		//按钮逻辑
		leftButton.runLogic(timeP);
		rightButton.runLogic(timeP);
		resultWords.runLogic(timeP);
		resultWords2.runLogic(timeP);
		revive.runLogic(timeP);
		if(stateNow==STATE_ENTER){
			if(stateTimeCount>=0.6f){
				stateNow=STATE_NORMAL;
			}
		}
		//光束淡入与旋转
		resultLightAlpha+=1020*timeP;
		// Alpha grows 1020 per unit of timeP, so it reaches the 255 cap after 0.25.
		if(resultLightAlpha>255){resultLightAlpha=255;}
		// At 108 degrees per unit the beam turns fully every 360/108 ≈ 3.3; one subtraction keeps
		// the angle below 360 while a frame is shorter than that.
		resultLightAngle+=108*timeP;
		if(resultLightAngle>=360){resultLightAngle-=360;}
		// Switching to QUIT before sending means later frames match no branch, so the answer is
		// reported exactly once.
		if(stateNow==STATE_YES){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.3f){
				stateNow=STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BUY_DEFENSE_YES);//确认购买防御
			}
		}else if(stateNow==STATE_NO){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.3f){
				stateNow=STATE_QUIT;
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BUY_DEFENSE_NO);//放弃购买防御
			}			
		}else if(stateNow==STATE_ENTER){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.6f){
				stateNow=STATE_NORMAL;
			}
		}
	}
	@Override
	public void draw(Canvas canvasP,Paint paintP){
		paintP.setAlpha(204);//半透明画背景
		canvasP.drawBitmap(bitmapBg,0, 0, paintP);
		paintP.setAlpha(255);
		// save/restore limits the rotation to the beam, so the text and buttons drawn after
		// restore stay upright.
		canvasP.save();
		canvasP.rotate(resultLightAngle,resultLightX,resultLightY);
		paintP.setAlpha((int)resultLightAlpha);
		// For centre (360,580) and scale 2 the beam fills left 70, right 650, top 290, bottom 870,
		// a 580-pixel square.
		resultLightdst.left=resultLightX-resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.right=resultLightX+resultLightScale*RESULT_LIGHT_WIDTH/2;
		resultLightdst.top=resultLightY-resultLightScale*RESULT_LIGHT_HEIGHT/2;
		resultLightdst.bottom=resultLightY+resultLightScale*RESULT_LIGHT_HEIGHT/2;
		canvasP.drawBitmap(bitmapResultLight,resultLightSrc,resultLightdst,paintP);
		paintP.setAlpha(255);
		canvasP.restore();
		resultWords.drawSelf(canvasP, paintP);
		resultWords2.drawSelf(canvasP, paintP);
		leftButton.drawSelf(canvasP, paintP);
		rightButton.drawSelf(canvasP, paintP);
	}
	@Override
	public boolean toGameTouchDown(float xP, float yP){
		// Taps count only in NORMAL, so they are ignored during entry and after a choice. The left
		// button is tested first and wins if both areas hold the point. Returns false in every
		// case.
		if(stateNow==STATE_NORMAL){
			if(leftButton.getIsTouchInScope( xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				toStateTouchYes();
			}else if(rightButton.getIsTouchInScope(xP, yP)){
				JarodSoundPool.toPlayButton1Sound();
				rightButton.toTouchSelf();
				toStateTouchNo();
			}
		}
		return false;
	}
	//状态变换
	private void toStateTouchYes(){
		stateNow=STATE_YES;
		stateTimeCount=0;
	}
	private void toStateTouchNo(){
		stateNow=STATE_NO;
		stateTimeCount=0;
	}
	@Override
	public boolean toGameTouchMove(float xP, float yP){
		return false;
	}
	@Override
	public boolean toGameTouchUp(float xP, float yP){
		return false;
	}
	
}
