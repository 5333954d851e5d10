/*
 * Draws one tappable money-item button and reacts to taps on it. The constructor picks the item
 * bitmap by type and shares one number-background bitmap across all instances; setPosition and
 * setCurrentNum then place the button and set its count. A tap in STATE_0 either spends one item
 * and starts a shrink-and-regrow animation, or, with no items left, asks the shared
 * MoneyItemInterface to buy one. runLogic advances that animation, and drawSelf renders the icon
 * at the current scale, the count badge and the attached light. setMoneyItemInterface must be
 * called before any tap reaches toTouchSelf, because that method calls the interface without a
 * null check.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import valriBex.JarodResource;

import albeNor.GameUi_MoneyItemNum_Red;

public class GamePlaying_MoneyItem
{
	public static final int MONEY_ITEM_TYPE_A = 1;
	public static final int MONEY_ITEM_TYPE_B = 2;
	public static final int MONEY_ITEM_TYPE_C = 3;
	public static final int MONEY_ITEM_TYPE_D = 4;
	public static final int MONEY_ITEM_TYPE_E = 5;
	
	private static final int STATE_0 = 0;
	private static final int STATE_1 = 1;
	private static final int STATE_2 = 2;
	private static final int STATE_3 = 3;
	
	public static final int BITMAP_NUM_BG_WIDTH = 46;
	public static final int BITMAP_NUM_BG_HEIGHT = 46;
	public static final int BITMAP_ITEM_WIDTH = 119;
	public static final int BITMAP_ITEM_HEIGHT = 119;
	
	public static final int NUM_BG_OFFSET_X = 47;
	public static final int NUM_BG_OFFSET_Y = 40;
	
	private static final float NUM_HEIGHT = 22;
	
	private static MoneyItemInterface moneyItemInterface = null;
	
	public static void setMoneyItemInterface(MoneyItemInterface objP){
		moneyItemInterface = objP;
	}
	
	//the width of 0,1,2,3,4,5,6,7,8,9,.
	private static final float[] NUM_WIDTH = {21,10,19,17,20,18,20,17,18,20,31};
	private static final float numDrawOffsetY = 22;
	private float numDrawOffsetX;
	
	private int positionX;
	private int positionY;
	private int ownItemType;
	
	private int stateNow;
	private float stateTimeCount;
	
	private float scale;
	
	private Bitmap bitmapMoneyItem;
	/**
	 * Static, so the badge image is loaded only by the first item constructed and is then reused
	 * by all later items.
	 */
	private static Bitmap bitmapMoneyItemNumBg = null;
	private Bitmap bitmapNum;
	
	private int currentNum;
	private GamePlaying_MoneyItemLight light;
	
	private Rect src;
	private RectF dst; 
	
	public GamePlaying_MoneyItem(int typeP)
	{
		ownItemType = typeP;
		stateNow = STATE_0;
		
		if(bitmapMoneyItemNumBg==null){
			bitmapMoneyItemNumBg = JarodResource.getBitmap("moneyItemNumBg.png");
		}
		
		// Each known type uses the full 119x119 source rect; dst starts empty and is rewritten in
		// drawSelf on every animated frame.
		switch(typeP){
		case MONEY_ITEM_TYPE_A:
			bitmapMoneyItem = JarodResource.getBitmap("moneyItemA.png");
			src = new Rect(0,0,BITMAP_ITEM_WIDTH,BITMAP_ITEM_HEIGHT);
			dst = new RectF(0,0,0,0);
			break;
		case MONEY_ITEM_TYPE_B:
			bitmapMoneyItem = JarodResource.getBitmap("moneyItemB.png");
			src = new Rect(0,0,BITMAP_ITEM_WIDTH,BITMAP_ITEM_HEIGHT);
			dst = new RectF(0,0,0,0);
			break;
		case MONEY_ITEM_TYPE_C:
			bitmapMoneyItem = JarodResource.getBitmap("moneyItemC.png");
			src = new Rect(0,0,BITMAP_ITEM_WIDTH,BITMAP_ITEM_HEIGHT);
			dst = new RectF(0,0,0,0);
			break;
		case MONEY_ITEM_TYPE_D:
			bitmapMoneyItem = JarodResource.getBitmap("moneyItemD.png");
			src = new Rect(0,0,BITMAP_ITEM_WIDTH,BITMAP_ITEM_HEIGHT);
			dst = new RectF(0,0,0,0);
			break;
		case MONEY_ITEM_TYPE_E:
			bitmapMoneyItem = JarodResource.getBitmap("moneyItemE.png");
			src = new Rect(0,0,BITMAP_ITEM_WIDTH,BITMAP_ITEM_HEIGHT);
			dst = new RectF(0,0,0,0);
			break;
		default:
			bitmapMoneyItem = null;
			Log.e("bug", "no moneyItemType "+typeP);
			break;
		}
		
		light = new GamePlaying_MoneyItemLight(typeP);
	}
	
	public void toTouchSelf(){
		// Taps are ignored while the press animation (STATE_1 or STATE_2) runs, so one tap spends
		// at most one item.
		if(stateNow==STATE_0){
			if(currentNum>0){
				// The count is lowered before the interface callback, so the callback already sees
				// the item as spent.
				setCurrentNum(currentNum-1);
				
				toState1();
				
				switch(ownItemType){
				case MONEY_ITEM_TYPE_A:
					moneyItemInterface.toUseMoneyItemA();
					break;
				case MONEY_ITEM_TYPE_B:
					moneyItemInterface.toUseMoneyItemB();
					break;
				case MONEY_ITEM_TYPE_C:
					moneyItemInterface.toUseMoneyItemC();
					break;
				case MONEY_ITEM_TYPE_D:
					moneyItemInterface.toUseMoneyItemD();
					break;
				case MONEY_ITEM_TYPE_E:
					moneyItemInterface.toUseMoneyItemE();
					break;
				}
			}
			else{
				// With a count of zero or less the tap becomes a purchase request; nothing changes
				// locally, and the count changes only through a later setCurrentNum.
				switch(ownItemType){
				case MONEY_ITEM_TYPE_A:
					moneyItemInterface.toBuyMoneyItemA();
					break;
				case MONEY_ITEM_TYPE_B:
					moneyItemInterface.toBuyMoneyItemB();
					break;
				case MONEY_ITEM_TYPE_C:
					moneyItemInterface.toBuyMoneyItemC();
					break;
				case MONEY_ITEM_TYPE_D:
					moneyItemInterface.toBuyMoneyItemD();
					break;
				case MONEY_ITEM_TYPE_E:
					moneyItemInterface.toBuyMoneyItemE();
					break;
				}
			}
		}
	}
	
	private void toState1(){
		stateNow = STATE_1;
		scale = 1;
		stateTimeCount = 0;
	}
	
	public void setPosition(int xP,int yP){
		positionX = xP;
		positionY = yP;
	}
	
	public void setCurrentNum(int valueP){
		
		currentNum = valueP;
		
	}
	
	/**
	 * Press animation: STATE_1 shrinks scale linearly from 1 to 0.6 over 0.1 time units, STATE_2
	 * grows it back from 0.6 to 1 over 0.2, then STATE_0 draws unscaled.
	 */
	public void runLogic(float timeP){
		
		if(stateNow==STATE_1){
			stateTimeCount += timeP;
			if(stateTimeCount >= 0.1f){
				stateNow = STATE_2;
				stateTimeCount = 0;
			}
			else{
				// E.g. 0.05 elapsed gives 1 - 0.05*0.4/0.1 = 0.8. On the frame that switches
				// state, scale keeps its previous value.
				scale = 1 - (stateTimeCount*0.4f)/0.1f;
			}
		}
		else if(stateNow==STATE_2){
			stateTimeCount += timeP;
			if(stateTimeCount>=0.2f){
				stateNow = STATE_0;
				stateTimeCount = 0;
			}
			else{
				// E.g. 0.1 elapsed gives 0.6 + 0.1*0.4/0.2 = 0.8.
				scale = 0.6f + (stateTimeCount*0.4f)/0.2f;
			}
		}
		
		// The light animates in every state, not only during the press.
		light.runLogic(timeP);
	}
	
	/**
	 * Inclusive square hit box from position-59 to position+59 on each axis, matching the
	 * 119-pixel icon centred on the position; e.g. at x 94 the box spans 35 to 153.
	 */
	public boolean isTouchInScope(float xP,float yP){
		boolean result;

		if(xP < positionX - 59){
			result = false;
		}
		else if(xP > positionX + 59){
			result = false;
		}
		else if(yP < positionY - 59){
			result = false;
		}
		else if(yP > positionY + 59){
			result = false;
		}
		else{
			result = true;
		}
		
		return result;
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP){
		if(stateNow==STATE_0){
			// The top-left corner goes at position-59, which centres the 119x119 bitmap on the
			// position.
			canvasP.drawBitmap(bitmapMoneyItem, positionX-59, positionY-59, paintP);
		}
		else if(stateNow==STATE_1 || stateNow==STATE_2){
			float wTemp = src.right;
			float hTemp = src.bottom;
			
			// Scaling keeps the icon centred: at scale 0.8 the 119-pixel icon is 95.2 wide, from
			// positionX-47.6 to positionX+47.6.
			dst.left = positionX - scale*wTemp/2;
			dst.right = positionX + scale*wTemp/2;
			dst.top = positionY -scale*hTemp/2;
			dst.bottom = positionY + scale*hTemp/2;
			canvasP.drawBitmap(bitmapMoneyItem, src, dst, paintP);
		}
		
		// The badge is centred at position + (47, 40); with a 46-pixel bitmap its top-left lands
		// at (positionX+24, positionY+17).
		canvasP.drawBitmap(bitmapMoneyItemNumBg, positionX+NUM_BG_OFFSET_X-BITMAP_NUM_BG_WIDTH/2, positionY+NUM_BG_OFFSET_Y-BITMAP_NUM_BG_HEIGHT/2, paintP);
		
		GameUi_MoneyItemNum_Red.drawIndex(canvasP, paintP, positionX+NUM_BG_OFFSET_X, positionY + NUM_BG_OFFSET_Y -11, currentNum);
		
		// The light's position is synced on every draw, so a setPosition call moves the light
		// without a separate update.
		light.setPosition(positionX, positionY);
		light.drawSelf(canvasP, paintP);
	}
}
