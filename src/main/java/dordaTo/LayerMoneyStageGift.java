/*
 * Shows a purchase panel in the game: a dimmed background, a light turning behind a column of text
 * items, a buy button and a close button. Calls must come in order: setGameLayerMessageInterface
 * and toStateEnter first, then runGameLogic and draw each frame, with touches forwarded to
 * toGameTouchDown. A touch on a button in STATE_NORMAL starts a 0.3 s delay. After it, the layer
 * either registers the MONEY_STAGE_GIFT messages and requests purchase 4, or sends the close
 * message. Then it reacts to nothing more.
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

public class LayerMoneyStageGift implements JarodLayer
{
	private Bitmap bitmapBg=null;//背景图片
	
	/**
	 * Static: the first instance loads the light image, and later ones reuse it.
	 */
	private static Bitmap bitmapResultLight=null;//LIGHT图片

	private static final int STATE_NORMAL=1;//正常状态
	private static final int STATE_YES=2;//确定按钮
	private static final int STATE_NO=3;//关闭按钮
	private static final int STATE_QUIT=4;//移除UI
	private static final int STATE_ENTER=5;//进入状态
	
	/**
	 * Values: 1 normal, 2 buy pressed, 3 close pressed, 4 quit, 5 entering.
	 */
	private int stateNow;//状态机
	
	private GameUi_button leftButton;//购买按钮
	private GameUi_button rightButton;//关闭按钮
	private GameUi_result resultWords;//文字
	private GameUi_result resultWordsA;//文字
	private GameUi_result resultWordsB;//文字
	private GameUi_result resultWordsC;//文字
	private GameUi_result resultWordsD;//文字

	private GameUi_revive revive;//复活UI
	
	private float stateTimeCount;//状态计时
	
	private static final int RESULT_LIGHT_WIDTH=290;//光线宽度
	private static final int RESULT_LIGHT_HEIGHT=290;//光线长度

	private Rect resultLightSrc;//光线源矩形
	private RectF resultLightdst;//光线目标矩形
	private float resultLightAngle;//光线角度
	private float resultLightScale;//光线缩放
	private float resultLightX;//光线中心X
	private float resultLightY;//光线中心Y
	private float resultLightAlpha;//光线透明度
	
	private GameLayerMessageInterface layerMessage;//消息类
	
	/**
	 * Builds the buttons and text items with fixed screen positions. The panel starts in
	 * STATE_NORMAL, but toStateEnter replaces that with STATE_ENTER.
	 */
	public LayerMoneyStageGift()
	{
		bitmapBg=JarodResource.getBitmap("pauseBg.png");
		if(bitmapResultLight==null)
		{
			bitmapResultLight=JarodResource.getBitmap("luckLight.png");
		}
		leftButton=new GameUi_button();
		leftButton.toTypeGouMai();
		rightButton=new GameUi_button();
		rightButton.toTypeClose();
		resultWords=new GameUi_result();
		resultWords.toTypeMoneyItemWrods();
		resultWordsA=new GameUi_result();
		resultWordsA.toTypeBuyMoneyItemWordsA();
		resultWordsB=new GameUi_result();
		resultWordsB.toTypeBuyMoneyItemWordsB();
		resultWordsC=new GameUi_result();
		resultWordsC.toTypeBuyMoneyItemWordsC();
		resultWordsD=new GameUi_result();
		resultWordsD.toTypeBuyMoneyItemWordsD();
		resultWordsD.setAlpha(178);
		resultWordsD.setScale(1.0f);
		stateNow=STATE_NORMAL;
		leftButton.setPosition(360, 886);
		rightButton.setPosition(667, 52);
		resultWords.setPosition(360, 510);
		resultWordsA.setPosition(360, 268);
		resultWordsB.setPosition(360, 720);
		resultWordsC.setPosition(360, 770);
		resultWordsD.setPosition(360, 1150);
		revive=new GameUi_revive();
		revive.setCurrentNum(5);
		revive.setPosition(360, 700);
	}
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP)
	{
		layerMessage=objP;
		
	}
	/**
	 * Must be called before draw: draw writes into resultLightdst, which is only created here. It
	 * also zeroes the timer, angle and alpha.
	 */
	public void toStateEnter()
	{
		stateNow=STATE_ENTER;
		leftButton.toEnterAnimation();
		rightButton.toEnterAnimation();
		resultWords.toEnterScreen();
		resultWordsA.toEnterScreen();
		resultWordsB.toEnterScreen();
		resultWordsC.toEnterScreen();
		revive.toEnterScreen();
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
	public void runGameLogic(float timeP)
	{
		leftButton.runLogic(timeP);
		rightButton.runLogic(timeP);
		resultWords.runLogic(timeP);
		resultWordsA.runLogic(timeP);
		resultWordsB.runLogic(timeP);
		resultWordsC.runLogic(timeP);
		resultWordsD.runLogic(timeP);
		revive.runLogic(timeP);
		// Compares the timer before it is advanced, so the same 0.6 s switch is also made after
		// the increment below.
		if(stateNow==STATE_ENTER)
		{
			if(stateTimeCount>=0.6f)
			{
				stateNow=STATE_NORMAL;
			}
		}
		// 255 * 4 * timeP means a full fade-in in a quarter second. For example, 0.1 s of frames
		// brings alpha to 102.
		resultLightAlpha+=255*4*timeP;
		if(resultLightAlpha>255)
		{
			resultLightAlpha=255;
		}
		// 108 degrees per second, so after 2 s the angle is 216.
		resultLightAngle+=108*timeP;
		if(resultLightAngle>=360)
		{
			resultLightAngle-=360;
		}
		if(stateNow==STATE_YES)
		{
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.3f)
			{
				stateNow=STATE_QUIT;
				layerMessage.setBuySucessMessage(GameLayerMessageInterface.MESSAGE_MONEY_STAGE_GIFT_YES);
				layerMessage.setBuyFailMessage(GameLayerMessageInterface.MESSAGE_MONEY_STAGE_GIFT_NO);//设置购买成功或者失败消息
				// Both messages are set before toBuy so the purchase result can be reported with
				// this panel's own messages. Here the purchase is 4.
				layerMessage.toBuy(4);
			}
		}
		else if(stateNow==STATE_NO)
		{
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.3f)
			{
				stateNow=STATE_QUIT;
				// Sent once: STATE_QUIT is set above, so no branch here runs again.
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_MONEY_STAGE_GIFT_NO);
			}
		}
		else if(stateNow==STATE_ENTER)
		{
			// Entry ends at 0.6 s. Until then toGameTouchDown ignores touches, so the buttons
			// cannot be pressed while they animate in.
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.6f)
			{
				stateNow=STATE_NORMAL;
				
			}
		}
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP)
	{
		// 255/5*4 gives 204, so the game shows faintly through the background.
		paintP.setAlpha(255/5*4);
		canvasP.drawBitmap(bitmapBg, 0, 0, paintP);
		paintP.setAlpha(255);
		// The rotation is applied around the light centre and removed by restore before the text
		// and buttons are drawn.
		canvasP.save();
		canvasP.rotate(resultLightAngle, resultLightX, resultLightY);
		paintP.setAlpha((int)resultLightAlpha);
		// A half side of 2.0 * 290 / 2 = 290 puts the square at x 70 to 650 and y 290 to 870.
		resultLightdst.left=resultLightX-(resultLightScale*RESULT_LIGHT_WIDTH)/2;
		resultLightdst.right=resultLightX+(resultLightScale*RESULT_LIGHT_WIDTH)/2;
		resultLightdst.top=resultLightY-(resultLightScale*RESULT_LIGHT_HEIGHT)/2;
		resultLightdst.bottom=resultLightY+(resultLightScale*RESULT_LIGHT_HEIGHT)/2;
		canvasP.drawBitmap(bitmapResultLight, resultLightSrc, resultLightdst, paintP);
		paintP.setAlpha(255);
		canvasP.restore();
		resultWords.drawSelf(canvasP, paintP);
		resultWordsA.drawSelf(canvasP, paintP);
		resultWordsB.drawSelf(canvasP, paintP);
		resultWordsC.drawSelf(canvasP, paintP);
		resultWordsD.drawSelf(canvasP, paintP);
		leftButton.drawSelf(canvasP, paintP);
		rightButton.drawSelf(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP)
	{
		if(stateNow==STATE_NORMAL)
		{
			// Only one button can react per touch: the buy button has priority when areas overlap.
			if(leftButton.getIsTouchInScope(xP, yP))
			{
				JarodSoundPool.toPlayButton1Sound();
				leftButton.toTouchSelf();
				toStateTouchYes();
			}
			else if(rightButton.getIsTouchInScope(xP, yP))
			{
				JarodSoundPool.toPlayButton1Sound();
				rightButton.toTouchSelf();
				toStateTouchNo();
			}
		}
		// Returns false in all cases, even when a button was hit.
		return false;
	}
	private void toStateTouchYes()//触屏
	{
		stateNow=STATE_YES;
		stateTimeCount=0;
	}
	private void toStateTouchNo()
	{
		stateNow=STATE_NO;
		stateTimeCount=0;
	}
	@Override
	public boolean toGameTouchMove(float xP, float yP)
	{
		return false;
	}
	@Override
	public boolean toGameTouchUp(float xP, float yP)
	{
		return false;
	}
}
