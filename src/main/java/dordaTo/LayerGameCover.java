/*
 * Draws the cover screen, a full-screen background with a start button and a second image at (360,
 * 20). Touching the start button in STATE_NORMAL plays a sound and moves to STATE_START_GAME.
 * After 0.3 s the layer sends MESSAGE_GAME_COVER_START_GAME once and rests in STATE_QUIT until
 * toStartNormal makes it accept touches again.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodLayer;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

import albeNor.GameUi_button;

public class LayerGameCover  implements JarodLayer{
 	private static final int STATE_NORMAL 			= 1;
	private static final int STATE_START_GAME 		= 2;
	private static final int STATE_QUIT 		= 4;
	private static final int STATE_ENTER 	= 5;
	
	
	private GameUi_button startGameButton; 

	
	private float stateTimeCount;
	private GameLayerMessageInterface layerMessage;
	/**
	 * Static and loaded only while null, so one background is shared across instances.
	 * bitmapDianHua is also static, but the constructor reloads it each time.
	 */
	private static Bitmap bitmapBg 	= null;
 	private static Bitmap bitmapDianHua 	= null;
	
	private int    stateNow;	
	public LayerGameCover(){
		//资源加载
		if( bitmapBg==null ){
			bitmapBg  = JarodResource.getBitmap("coverBg.jpg");
		}
 		bitmapDianHua  = JarodResource.getBitmap("dianhua.png");
  
		//按钮创建	
		startGameButton		= new GameUi_button();
		startGameButton.toTypeStartGame();
 			
		//置位
		stateNow = STATE_NORMAL; 
		
		//位置
		startGameButton.setPosition(350, 1052);
 
	}
	/**
	 * Returns the layer to STATE_NORMAL, e.g. after STATE_QUIT, so the start button responds
	 * again.
	 */
	public void toStartNormal(){
		stateNow = STATE_NORMAL;
		stateTimeCount = 0.0f;
	}
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){ layerMessage = objP; }
	
 
	
	@Override
	public  void runGameLogic(float timeP){
		 //跑按钮
		startGameButton.runLogic(timeP);	
	 	
 
		// layerMessage must be set through setGameLayerMessageInterface before this 0.3 s wait
		// ends. Moving to STATE_QUIT first keeps the message from repeating.
		if( stateNow==STATE_START_GAME ){
			stateTimeCount+=timeP;
			if( stateTimeCount>=0.3f ){
				stateNow = STATE_QUIT;
				//给主界面发消息
				layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_COVER_START_GAME);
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
		canvasP.drawBitmap(bitmapBg, 0, 0, paintP);
 
		//画按钮
		startGameButton.drawSelf(canvasP, paintP); 
		
		// Drawn last, so this image lies over both the background and the button.
		canvasP.drawBitmap(bitmapDianHua, 360, 20, paintP);
	}
	private void toStateTouchStartGame(){
		stateNow = STATE_START_GAME;
		stateTimeCount = 0.0f;
	}
 
	@Override
	public boolean toGameTouchDown(float xP,float yP) {
		if( stateNow==STATE_NORMAL ){
			if( startGameButton.getIsTouchInScope(xP, yP) ){
				//音乐响应
				JarodSoundPool.toPlayButton1Sound();
				startGameButton.toTouchSelf();
				toStateTouchStartGame();
			}
		}
		return false;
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
