/*
 * Draws one result-screen picture at a time, picked from a set of bitmaps the class shares, and
 * gives it a pop-in animation. The constructor loads each bitmap into static fields the first time
 * an instance is built, so later instances reuse them. A toType call picks the current bitmap and
 * stores its pixel size, which sets both the source rectangle and the drawn size. setPosition
 * fixes the centre, toEnterScreen starts the animation, runLogic advances it each frame, and
 * drawSelf paints the picture centred and scaled. A toType call is needed before drawSelf, since
 * until then no bitmap is chosen.
 */
package albeNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

//结算界面系统。
//此类主要用来控制结算界面的各种
public class GameUi_result{

	//定义状态：
	private static final int STATE_0 = 0;//关解闭状态
	/**
	 * The animation runs through these states in order: STATE_1 grows from 0 to 1.2 while fading
	 * in, STATE_2 shrinks to 0.9, STATE_3 grows to 1.05 and STATE_4 settles at 1.0. STATE_0 is the
	 * idle state, in which runLogic leaves scale and alpha unchanged.
	 */
	private static final int STATE_1 = STATE_0+1;//开场渐现加长状态
	private static final int STATE_2 = STATE_0+2;//压缩阶段
	private static final int STATE_3 = STATE_0+3;//拉长阶段
	private static final int STATE_4 = STATE_0+4;//恢复原长状态
	
	
	
	//定义共用的位图常值：
	private static Bitmap bitmapResultStar0 = null;
	private static Bitmap bitmapResultStar1 = null;
	private static Bitmap bitmapResultStar2 = null;
	private static Bitmap bitmapResultStar3 = null;
	
	private static Bitmap bitmapResultWin = null;
	private static Bitmap bitmapResultLose = null;
	
	private static Bitmap bitmapReviveUse = null;
	private static Bitmap bitmapReviveBuy = null;
	private static Bitmap bitmapMagnetBuy = null;
	private static Bitmap bitmapShotBuy = null;
	private static Bitmap bitmapResultLuck = null;
	private static Bitmap bitmapDefenseBuy = null;
	private static Bitmap bitmapFireBuy = null;
	private static Bitmap bitmapLongBuy = null;
	
	private static Bitmap bitmapBuyMoneyItemWordsA = null;
	private static Bitmap bitmapBuyMoneyItemWordsB = null;
	private static Bitmap bitmapBuyMoneyItemWordsC = null;
	private static Bitmap bitmapBuyMoneyItemWordsD = null;
    private static Bitmap bitmapBuyMoneyItemWordsD001 = null;
    private static Bitmap bitmapBuyGanEnWords = null;
	private static Bitmap bitmapResultMoneyItem = null;
	
	private static Bitmap bitmapResultXinShou = null;
	private static Bitmap bitmapGuoGuan = null;
	private static Bitmap bitmapChaoZhi = null;
	//退出按钮
	private static Bitmap bitmapQuit = null;
	private static Bitmap bitmapGanEn = null;
	


	
	
	
	//定义变量：
	private int stateNow;//当前的状态
	/**
	 * Counts time spent in the current state, in the same units as runLogic's timeP, and is reset
	 * to zero on every state change.
	 */
	private float stateTimeCount;//状态时间计数器
	private float positionX,positionY;
	/**
	 * scale multiplies the stored pixel size around the centre point, and alpha (0 to 255) is
	 * handed to the Paint. Both start at zero, so nothing is visible until toEnterScreen runs or
	 * setScale and setAlpha are called.
	 */
	private float scale;
	private int alpha;
	/**
	 * The pixel size of the chosen picture, set by the toType methods; it gives both the source
	 * crop and the unscaled drawn size.
	 */
	private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap currentBitmap;
    
    /**
     * src keeps left and top at 0, so only right and bottom change and the crop always starts at
     * the bitmap's top-left corner. Both rectangles are reused on every draw.
     */
    private Rect src;
    private RectF dst;
    
    public void setPosition(float xP,float yP)
    {
    	// The position is the centre of the drawn picture, not its top-left corner.
    	positionX = xP;
    	positionY = yP;
    }
	
	//构造函数：
	public GameUi_result()
	{
		
		//加载位图：
		if(bitmapResultStar0 == null)bitmapResultStar0 = JarodResource.getBitmap("resultStar0.png");
		// Each load is guarded by a null check, so only the first construction reads the files; a
		// field still null after a load is tried again the next time an instance is built.
		if(bitmapResultStar1 == null)bitmapResultStar1 = JarodResource.getBitmap("resultStar1.png");
		if(bitmapResultStar2 == null)bitmapResultStar2 = JarodResource.getBitmap("resultStar2.png");
		if(bitmapResultStar3 == null)bitmapResultStar3 = JarodResource.getBitmap("resultStar3.png");
		
		if(bitmapResultWin == null)bitmapResultWin = JarodResource.getBitmap("resultWin.png");
		if(bitmapResultLose == null)bitmapResultLose = JarodResource.getBitmap("resultLose.png");
		
		if(bitmapReviveUse == null)bitmapReviveUse = JarodResource.getBitmap("reviveUseWords.png");
		if(bitmapReviveBuy == null)bitmapReviveBuy = JarodResource.getBitmap("reviveBuyWords.png");
		if(bitmapResultLuck == null)bitmapResultLuck = JarodResource.getBitmap("resultLuck.png");
		if(bitmapDefenseBuy == null)bitmapDefenseBuy = JarodResource.getBitmap("resultBuyDefense.png");
		if(bitmapFireBuy == null)bitmapFireBuy = JarodResource.getBitmap("resultBuyFire.png");
		if(bitmapLongBuy == null)bitmapLongBuy = JarodResource.getBitmap("resultBuyLong.png");
		if(bitmapMagnetBuy == null)bitmapMagnetBuy = JarodResource.getBitmap("resultBuyMagnet.png");
		if(bitmapShotBuy == null)bitmapShotBuy = JarodResource.getBitmap("resultBuyShot.png");
		
		if(bitmapBuyMoneyItemWordsA == null)bitmapBuyMoneyItemWordsA = JarodResource.getBitmap("buyMoneyItemWordsA.png");
		if(bitmapBuyMoneyItemWordsB == null)bitmapBuyMoneyItemWordsB = JarodResource.getBitmap("buyMoneyItemWordsB.png");
		if(bitmapBuyMoneyItemWordsC == null)bitmapBuyMoneyItemWordsC = JarodResource.getBitmap("buyMoneyItemWordsC.png");
		if(bitmapBuyMoneyItemWordsD == null)bitmapBuyMoneyItemWordsD = JarodResource.getBitmap("buyMoneyItemWordsD.png");
		if(bitmapBuyMoneyItemWordsD001 == null)bitmapBuyMoneyItemWordsD001 = JarodResource.getBitmap("buyMoneyItemWordsD001.png");
		if(bitmapResultMoneyItem == null)bitmapResultMoneyItem = JarodResource.getBitmap("resultMoneyItem.png");
		if(bitmapResultXinShou==null)bitmapResultXinShou=JarodResource.getBitmap("resultXinShou.png");
		if(bitmapGuoGuan==null)bitmapGuoGuan=JarodResource.getBitmap("resultGuoGuan.png");
		if(bitmapChaoZhi==null)bitmapChaoZhi=JarodResource.getBitmap("resultChaoZhi.png");
		if(bitmapQuit==null)bitmapQuit=JarodResource.getBitmap("resultQuit.png");	

        if(bitmapGanEn==null)bitmapGanEn=JarodResource.getBitmap("newA.png");
		if(bitmapBuyGanEnWords==null)bitmapBuyGanEnWords=JarodResource.getBitmap("newD.png");


		
		//定义src,dst
		src = new Rect(0,0,0,0);
		dst = new RectF(0,0,0,0);
		
	}
	
	
	

	/**
	 * runLogic overwrites this value while the animation is running, so it only lasts once the
	 * state is STATE_0.
	 */
	public void setAlpha(int valueP)//设置当前的透明值
	{
		alpha = valueP;
		
	}
	
	public void setScale(float valueP)
	{
		scale = valueP;
	}
	
	
	public void toTypeBuyDefense()
	{
		// The sizes are written into the code and must match the image's pixel size: a smaller
		// value crops the picture, and the drawn size follows these numbers whatever the file
		// holds.
		bitmapWidth = 345;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapDefenseBuy;
	}
	
	public void toTypeGanEn()
	{
		bitmapWidth = 374;
		bitmapHeight = 333;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
	
		currentBitmap = bitmapGanEn;
	}
	
	public void toTypeGanEnWords()
	{
		bitmapWidth = 145;
		bitmapHeight = 35;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
	
		currentBitmap = bitmapBuyGanEnWords;
	}
	
	public void toTypeBuyFire()
	{
		bitmapWidth = 309;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapFireBuy;
	}
	
	
	public void toTypeBuyLong()
	{
		bitmapWidth = 345;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapLongBuy;
	}
	
	public void toTypeBuyMagnet()
	{
		bitmapWidth = 345;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapMagnetBuy;
	}
	
	
	public void toTypeBuyShot()
	{
		bitmapWidth = 345;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapShotBuy;
	}
	
	
	
	
	
	
	
	
	
	
	
	//设置星星的类型：
	public void toTypeStar0()
	{
		// All four star pictures share 444x187, so switching between them keeps the same on-screen
		// box.
		bitmapWidth = 444;
		bitmapHeight = 187;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultStar0;
	}
	
	public void toTypeStar1()
	{
		bitmapWidth = 444;
		bitmapHeight = 187;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultStar1;
	}
	public void toTypeStar2()
	{
		bitmapWidth = 444;
		bitmapHeight = 187;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultStar2;
	}
	public void toTypeStar3()
	{
		bitmapWidth = 444;
		bitmapHeight = 187;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultStar3;
	}
	
	public void toTypeWin()
	{
		bitmapWidth = 486;
		bitmapHeight = 131;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultWin;
	}
	
	public void toTypeLose()
	{
		bitmapWidth = 457;
		bitmapHeight = 129;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultLose;
	}
	public void toTypeLuck()
	{
		bitmapWidth = 374;
		bitmapHeight = 332;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultLuck;
	}
	
	public void toTypeXinShou()
	{
		bitmapWidth = 374;
		bitmapHeight = 328;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultXinShou;
	}
	
	
	public void toTypeGuoGuan()
	{
		bitmapWidth = 374;
		bitmapHeight = 328;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		
		currentBitmap = bitmapGuoGuan;
	}
	
	public void toTypeQuit()
	{
		bitmapWidth = 556;
		bitmapHeight = 70;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		
		currentBitmap = bitmapQuit;
	}
	
	public void toTypeChaoZhi()
	{
		bitmapWidth = 374;
		bitmapHeight = 329;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		
		currentBitmap = bitmapChaoZhi;
	}
	
	
	
	public void toTypeBuyRevive()
	{
		bitmapWidth = 456;
		bitmapHeight = 139;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapReviveBuy;
	}
	public void toTypeUseRevive()
	{
		bitmapWidth = 244;
		bitmapHeight = 143;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapReviveUse;
	}
	
	public void toTypeBuyMoneyItemWordsA()
	{
		bitmapWidth = 287;
		bitmapHeight = 79;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapBuyMoneyItemWordsA;
		
	}
	
	public void toTypeBuyMoneyItemWordsB()
	{
		bitmapWidth = 438;
		bitmapHeight = 32;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapBuyMoneyItemWordsB;
	}
	public void toTypeBuyMoneyItemWordsC()
	{
		bitmapWidth = 361;
		bitmapHeight = 54;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapBuyMoneyItemWordsC;
		
	}
	
	public void toTypeBuyMoneyItemWordsD()
	{
		bitmapWidth = 278;
		bitmapHeight = 46;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapBuyMoneyItemWordsD;
	}

	public void toTypeBuyMoneyItemWordsD001()
	{
		bitmapWidth = 270;
		bitmapHeight = 46;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapBuyMoneyItemWordsD001;
	}
	
	public void toTypeMoneyItemWrods()//金币消失的道具提示语句
	{
		bitmapWidth = 374;
		bitmapHeight = 329;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		
		currentBitmap = bitmapResultMoneyItem;
	}
	

	//操作函数:
	//1.进场：
	public void toEnterScreen()
	{
		//状态
		stateNow = STATE_1;
		
		//初始缩放值 alpha值
		scale = 0;
		// Zero scale and alpha make the first frame invisible if it is drawn before runLogic.
		alpha = 0;
		
		//状态时间计数器清空
		stateTimeCount = 0;
		
		
	}
	
	
	//数据更新(动画控制)
	public void runLogic(float timeP)
	{
		
		//状态决策:
		if(stateNow != STATE_0)
		{
			// Only one state is handled per call, so each frame moves the animation at most one
			// step.
			if(stateNow == STATE_1)
			{

				stateTimeCount+=timeP;
				// When the time runs out, alpha is forced to 255, but scale keeps its last value
				// just below 1.2; STATE_2 then starts from 1.2 on the next frame.
				if(stateTimeCount >= 0.25f)
				{
					//转到下一个状态：
					stateNow = STATE_2;
					//清空计时器：
					stateTimeCount = 0;
					//最大化alpha
					alpha = 255;
				}
				else
				{
					// Linear ramp, for example with timeP 0.1: after one frame, scale =
					// 1.2*0.1/0.25 = 0.48 and alpha = (int)(255*0.4) = 102.
					scale = 0 + 1.2f*stateTimeCount/0.25f;
					alpha = (int)(0 + 255*stateTimeCount/0.25f);
				}
			}
			
			else if(stateNow == STATE_2)
			{
				
				stateTimeCount+=timeP;
				// The counter is reset to 0 rather than to the leftover time, so each phase lasts
				// at least its threshold; the whole animation takes about 0.25 + 3*0.167 = 0.75.
				if(stateTimeCount >= 0.167f)
				{
					//转到下一个状态：
					stateNow = STATE_3;
					//清空计时器：
					stateTimeCount = 0;
				}
				else
				{
					// Shrinks from 1.2 to 0.9; on the frame that ends the phase, scale keeps its
					// previous value.
					scale = 1.2f-0.3f*stateTimeCount/0.167f;
				}
			}
			
			else if(stateNow == STATE_3)
			{
				
				stateTimeCount+=timeP;
				if(stateTimeCount >= 0.167f)
				{
					//转到下一个状态：
					stateNow = STATE_4;
					//清空计时器：
					stateTimeCount = 0;
				}
				else
				{
					// Grows back from 0.9 to 1.05, a smaller swing than the first overshoot.
					scale = 0.9f+0.15f*stateTimeCount/0.167f;
				}
			}
			
			else if(stateNow == STATE_4)
			{
				stateTimeCount+=timeP;
				if(stateTimeCount >= 0.167f)
				{
					//转到下一个状态：
					stateNow = STATE_0;
					//清空计时器：
					stateTimeCount = 0;
					//设置最终的缩放值
					scale = 1.0f;
				}
				else
				{
					// Eases from 1.05 to 1.0; the end branch sets exactly 1.0, so the picture
					// rests at its stored pixel size.
					scale = 1.05f-0.05f*stateTimeCount/0.167f;
				}
			}
		}
		
	}
	
	
	/**
	 * drawSelf draws in every state, including STATE_0, so a toType call and a position must
	 * already be set.
	 */
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		//矩阵位置更新
		dst.left = positionX-bitmapWidth*scale/2;
		dst.right = positionX+bitmapWidth*scale/2;
		dst.top = positionY-bitmapHeight*scale/2;
		dst.bottom = positionY+bitmapHeight*scale/2;

		//设置alpha值
		paintP.setAlpha(alpha);
		
		//绘制
		canvasP.drawBitmap(currentBitmap, src, dst, paintP);
		
		//恢复前景色的alpha
		paintP.setAlpha(255);
	}
	
	
}
