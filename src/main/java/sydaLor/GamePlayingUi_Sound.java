/*
 * Draws the sound toggle button and animates its press. setIsOpen picks between the shared on and
 * off bitmaps. getIsTouchInScope hit-tests a square centred on the position from setPosition.
 * toTouchSelf starts a squeeze animation that runLogic advances each frame and drawSelf renders.
 * While it runs the button reports no hits, so a press cannot restart it midway.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

//这是一个UI按钮
public class GamePlayingUi_Sound 
{
	private static final int STATE_0=0;
	private static final int STATE_1=1;
	private static final int STATE_2=2;
	
	
		/**
		 * Shared by all instances and loaded only while still null.
		 */
		public static Bitmap onBitmap=null;
		
		public static Bitmap offBitmap=null;
		
		private Bitmap currentBitmap;
		
		private int stateNow;
		
		private float stateTimeCount;
		
		private static final int BITMAP_WIDTH=69;
		private static final int BITMAP_HEIGHT=69;
		
		private Rect src;
		private RectF dst;
		
		private float positionX;
		private float positionY;
		
		private float scale;
		
		private boolean isOpen;
		
		public GamePlayingUi_Sound()
		{
			if(onBitmap==null)
			{
				onBitmap=JarodResource.getBitmap("topUiSoundOn.png");
			}
			
			if(offBitmap==null)
			{
				offBitmap=JarodResource.getBitmap("topUiSoundOff.png");
			}
			
			src=new Rect(0,0,BITMAP_WIDTH,BITMAP_HEIGHT);
			dst=new RectF(0,0,0,0);
			

			stateNow=STATE_0;
			
			setIsOpen(true);
		}
		
		public void setIsOpen(boolean isP)
		{
				isOpen=isP;
				
				if(isOpen==true)
				{
					currentBitmap=onBitmap;
				}
				else
				{
					currentBitmap=offBitmap;
				}
		}
		
		public boolean getIsOpen()
		{
			return isOpen;
		}
		
		
		public boolean getIsTouchInScope(float xP,float yP)
		{		
			   float x1=positionX+BITMAP_WIDTH/2;
	           float x2=positionX-BITMAP_WIDTH/2;
	           
	           float y1=positionY+BITMAP_HEIGHT/2;
	           float y2=positionY-BITMAP_HEIGHT/2;
	           
	           // By precedence this means: outside gives false, otherwise true only when idle.
	           // Halves use integer division (69/2 = 34) and edges count, so at positionX 100 a
	           // touch at x 66 to 134 hits.
	           return (
	        		   ((xP>x1) || (xP<x2) || (yP>y1) || (yP<y2))?(false):(true) &&
	        		   (stateNow==STATE_0)
	        		  );
		}
		
		//被点击以后的反映动作：先缩小再恢复
		public void toTouchSelf()
		{
			if(stateNow==STATE_0)
			{
				stateNow=STATE_1;
				scale=1;
				stateTimeCount=0;
			}
		}
		
		
		public void setPosition(float xP,float yP)
		{
			positionX=xP;
			positionY=yP;
		}
		
		/**
		 * State 1 shrinks the scale from 1 to 0.6 over 0.1 s, and state 2 grows it back to 1 over
		 * 0.2 s; e.g. 0.05 s into state 1 gives 1 − 0.4·0.5 = 0.8. Each switch resets the counter
		 * to 0 and drops any overshoot.
		 */
		public void runLogic(float timeP)
		{
			if(stateNow==STATE_0)
			{
				return;
			}
			else if(stateNow==STATE_1)
			{
				stateTimeCount+=timeP;

				if(stateTimeCount>=0.1f)
				{
					stateNow=STATE_2;

					stateTimeCount=0;
					
				}
				else 
				{
					scale=1-0.4f*stateTimeCount/0.1f;
				}
			}
			
			else if(stateNow==STATE_2)
			{
				stateTimeCount+=timeP;

				if(stateTimeCount>=0.2f)
				{
					stateNow=STATE_0;

					stateTimeCount=0;
					
				}
				else 
				{
					scale=0.6f+0.4f*stateTimeCount/0.2f;
				}
			}
		}
		
		
		/**
		 * Idle draws unscaled with its top-left at the position minus 34; while animating, the 69
		 * px source is stretched to scale times that size, centred on the position.
		 */
		public void drawSelf(Canvas canvasP,Paint paintP)
		{
			if(stateNow==STATE_0)
			{
				canvasP.drawBitmap(currentBitmap,positionX-BITMAP_WIDTH/2,positionY-BITMAP_HEIGHT/2,paintP);
			}
			else if((stateNow==STATE_1)||(stateNow==STATE_2))
			{			
					dst.left=positionX-scale*BITMAP_WIDTH/2;
					dst.right=positionX+scale*BITMAP_WIDTH/2;
					
					dst.top=positionY-scale*BITMAP_HEIGHT/2;
					dst.bottom=positionY+scale*BITMAP_HEIGHT/2;
					
					canvasP.drawBitmap(currentBitmap,src,dst,paintP);
			}
		}
	
}
