/*
 * Plays a repeating light flash behind a money item. The flash fades in at double size, then grows
 * toward four times size while fading out, then stays hidden before starting over. The constructor
 * picks the bitmap and its source rectangle from the item type and calls toState0. runLogic moves
 * the state on by the elapsed time, and drawSelf draws the bitmap centred on the set position with
 * the current scale and alpha.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import valriBex.JarodResource;

public class GamePlaying_MoneyItemLight
{
	private static final int STATE_0 = 0;
	private static final int STATE_1 = 1;
	private static final int STATE_2 = 2;
	private static final int STATE_3 = 3;
	
	private int stateNow;
	private float stateTimeCount;
	
	private Bitmap bitmapLight;
	private float scale;
	private float alpha;
	
	private float positionX;
	private float positionY;
	
	private Rect src;
	private RectF dst; 
	
	/**
	 * Resets the cycle to the fade-in phase with zero elapsed time, so the flash starts fully
	 * transparent at double size.
	 */
	public void toState0(){
		stateNow = STATE_0;
		stateTimeCount = 0;
		scale = 2;
		alpha = 0;
	}
	
	public void runLogic(float timeP){
		if(stateNow==STATE_0){
			stateTimeCount += timeP;
			if(stateTimeCount > 0.3f){
				scale = 2;
				alpha = 255;
				stateNow = STATE_1;
				stateTimeCount = 0;
			}
			else{
				// Alpha rises in proportion to the elapsed time; for example, 0.15 into the 0.3
				// phase gives 0.15*255/0.3 = 127.5.
				alpha = (stateTimeCount*255)/0.3f;
				scale = 2;
			}
		}
		else if(stateNow==STATE_1){
			stateTimeCount += timeP;
			if(stateTimeCount > 0.6f){
				scale = 0;
				alpha = 0;
				stateNow = STATE_2;
				stateTimeCount = 0;
			}
			else{
				// Alpha falls from 255 while scale grows from 2 toward 4; at 0.3 into the 0.6
				// phase, alpha is 127.5 and scale is 3.
				alpha = 255 - (stateTimeCount*255)/0.6f;
				scale = 2 + (stateTimeCount*2)/0.6f;
			}
		}
		else if(stateNow==STATE_2){
			stateTimeCount += timeP;
			// The hidden phase waits for 2 units of accumulated time before the cycle restarts.
			if(stateTimeCount > 2){
				toState0();
			}
			
		}
		
	}
	
	public void setPosition(float xP,float yP){
		positionX = xP;
		positionY = yP;
	}
	
	public GamePlaying_MoneyItemLight(int typeP)
	{
		toState0();
		
		switch(typeP){
		case GamePlaying_MoneyItem.MONEY_ITEM_TYPE_A:
			bitmapLight = JarodResource.getBitmap("moneyItemLightA.png");
			src = new Rect(0,0,44,47);
			dst = new RectF(0,0,0,0);
			break;
		case GamePlaying_MoneyItem.MONEY_ITEM_TYPE_B:
			bitmapLight = JarodResource.getBitmap("moneyItemLightB.png");
			src = new Rect(0,0,48,46);
			dst = new RectF(0,0,0,0);
			break;
		case GamePlaying_MoneyItem.MONEY_ITEM_TYPE_C:
			bitmapLight = JarodResource.getBitmap("moneyItemLightC.png");
			src = new Rect(0,0,54,37);
			dst = new RectF(0,0,0,0);
			break;
		case GamePlaying_MoneyItem.MONEY_ITEM_TYPE_E:
			bitmapLight = JarodResource.getBitmap("moneyItemLightE.png");
			src = new Rect(0,0,50,39);
			dst = new RectF(0,0,0,0);
			break;
		default:
			Log.e("bug", "no moneyItemType light  "+typeP);
		}
		
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP){
		paintP.setAlpha((int)alpha);
		
		// Every source rectangle starts at 0,0, so right and bottom are the frame's width and
		// height.
		float wTemp = src.right;
		float hTemp = src.bottom;
		
		// The destination rectangle is centred on the position; for type A at scale 2 and
		// positionX 100, it runs from 56 to 144.
		dst.left = positionX - scale*wTemp/2;
		dst.right = positionX + scale*wTemp/2;
		dst.top = positionY - scale*hTemp/2;
		dst.bottom = positionY + scale*hTemp/2;
		
		canvasP.drawBitmap(bitmapLight, src, dst, paintP);
		
		// Resets the shared paint to opaque so later draws with it are not faded.
		paintP.setAlpha(255);
	}
	
}
