/*
 * Plays a 3-2-1 countdown: each digit image is shown in turn at (360, 640), shrinking from 3.5
 * times its size while fading in, and after the last digit the layer sends the end message to its
 * listener. The constructor starts at the "3" stage. runGameLogic advances the timer and switches
 * stages. draw renders whatever image, scale and alpha the last tick left. The listener must be
 * set before the "1" stage ends, because it is called there.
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

public class LayerGamePlaying321 implements JarodLayer{
	private static final int STATE_1 = 4;
	private static final int STATE_2 = 3;
	private static final int STATE_3 = 2;
	private static final int STATE_WAIT = 5;
	
	private Bitmap bitmap1 = null;
	private Bitmap bitmap2 = null;
	private Bitmap bitmap3 = null;
	private Bitmap bitmapNow = null;
	private GameLayerMessageInterface layerMessage;
	
	private int stateNow;
	private float stateTimeCount;
	
	private int NUM_WIDTH;
	private int NUM_HEIGHT;
	private float numPositionX;
	private float numPositionY;
	private float scale; 
	private float alpha;
	/**
	 * Reads the top-left NUM_WIDTH by NUM_HEIGHT pixels of the current image; each stage change
	 * rewrites its right and bottom.
	 */
	private Rect numSrc;
	private RectF numDst;
	
	public LayerGamePlaying321(){
		bitmap1 = JarodResource.getBitmap("guan1.png");
		bitmap2 = JarodResource.getBitmap("guan2.png");
		bitmap3 = JarodResource.getBitmap("guan3.png");
		
		numSrc = new Rect(0,0,0,0);
		numDst = new RectF(0,0,0,0);
		
		this.toState3();
	}

	public void setGameLayerMessageInterface(
			GameLayerMessageInterface objP) {
		layerMessage = objP;
	}

	/**
	 * Each toStateN resets the timer and restarts at scale 3.5 and alpha 0, so any time past 0.7 s
	 * is dropped and the next digit starts large and invisible; only the width differs (47, 51,
	 * 32).
	 */
	private void toState3(){
		stateNow = STATE_3;
		stateTimeCount = 0;
		NUM_WIDTH = 47;
	    NUM_HEIGHT = 68;
	    numSrc.right = NUM_WIDTH;
	    numSrc.bottom = NUM_HEIGHT;
	    numPositionX = 360f;
	    numPositionY = 640f;
	    scale = 3.5f;
	    alpha = 0;
	    bitmapNow = bitmap3;
	}
	
	private void toState2(){
		stateNow = STATE_2;
		stateTimeCount = 0;
		NUM_WIDTH = 51;
	    NUM_HEIGHT = 68;
	    numSrc.right = NUM_WIDTH;
	    numSrc.bottom = NUM_HEIGHT;
	    numPositionX = 360f;
	    numPositionY = 640f;
	    scale = 3.5f;
	    alpha = 0;
	    bitmapNow = bitmap2;
	}
	
	private void toState1(){
		stateNow = STATE_1;
		stateTimeCount = 0;
		 NUM_WIDTH = 32;
		 NUM_HEIGHT = 68;
		 numSrc.right = NUM_WIDTH;
		 numSrc.bottom = NUM_HEIGHT;
		 numPositionX = 360f;
		 numPositionY = 640f;
		 scale = 3.5f;
		 alpha = 0;
		 bitmapNow = bitmap1;
	}
	
	@Override
	public void runGameLogic(float timeP) {
		 if(stateNow == STATE_3){
	    	 stateTimeCount = stateTimeCount + timeP;
	         if(stateTimeCount >= 0.7f){
	        	 this.toState2();
	         }
	         else{
	        	 // Scale drops 2.5 per second and alpha rises 255 per second: at 0.4 s that gives
	        	 // scale 2.5 and alpha 102, and just before the 0.7 s cut-off about 1.75 and 178.
	        	 scale = 3.5f-stateTimeCount*2.5f/1.0f;
	        	 alpha = 0+255*stateTimeCount/1.0f;
	         }
	     }
	     else if(stateNow == STATE_2){
	    	 stateTimeCount = stateTimeCount + timeP;
	         if(stateTimeCount >= 0.7f){
	        	 this.toState1();
	         }
	         else{
	        	 scale = 3.5f-stateTimeCount*2.5f/1.0f;
	        	 alpha = 0+255*stateTimeCount/1.0f;
	         }
	     }
	     else if(stateNow == STATE_1){
	    	 stateTimeCount = stateTimeCount + timeP;
	         if(stateTimeCount >= 0.7f){
	        	 // No branch handles STATE_WAIT, so the message goes out once and the last digit
	        	 // stays frozen on screen.
	        	 stateNow = STATE_WAIT;
	        	 layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING321_END);
	         }
	         else{
	        	 scale = 3.5f-stateTimeCount*2.5f/1.0f;
	        	 alpha = 0+255*stateTimeCount/1.0f;
	         }
	     }
	}

	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		paintP.setAlpha((int) alpha);
		
		// The rectangle is centred on the position: for "3" at scale 3.5 the width is 164.5, so
		// left = 360 − 82.25 = 277.75.
		numDst.left = (numPositionX-NUM_WIDTH*scale/2f);
		numDst.right = (numPositionX+NUM_WIDTH*scale/2f);
		numDst.top = (numPositionY-NUM_HEIGHT*scale/2f);
		numDst.bottom = (numPositionY+NUM_HEIGHT*scale/2f);
		canvasP.drawBitmap(bitmapNow, numSrc, numDst, paintP);
		
		// Puts full opacity back so later drawing with the same Paint is not faded.
		paintP.setAlpha(255);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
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

}
