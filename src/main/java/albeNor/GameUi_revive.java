/*
 * Draws the revive badge: a bottom bitmap with a number on top of it, and, once the bottom has
 * popped in, a top bitmap that keeps swelling and fading over it. The bottom uses the same pop-in
 * timing as GameUi_result, but it ends in STATE_5 instead of STATE_0, so drawSelf keeps drawing
 * it; while stateNow is STATE_0 nothing is drawn. The top loop fades in for 0.167, doubles in size
 * while fading out for 0.5, hides for 1, then repeats for as long as the bottom is active.
 */
package albeNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

//结算界面的一个附属类,主要绘制复活符号
public class GameUi_revive{

	//定义状态：
	private static final int STATE_0 = 0;//关解闭状态
	private static final int STATE_1 = STATE_0+1;//开场渐现加长状态
	private static final int STATE_2 = STATE_0+2;//压缩阶段
	private static final int STATE_3 = STATE_0+3;//拉长阶段
	private static final int STATE_4 = STATE_0+4;//恢复原长状态
	/**
	 * STATE_5 marks a finished pop-in that stays visible; runLogic has no branch for it, so scale
	 * stays at 1.0.
	 */
	private static final int STATE_5 = STATE_0+5;
	
	//定义共用位图常值：
	private static Bitmap reviveBitmapBottom = null;
	private static Bitmap reviveBitmapTop = null;
	
	//定义变量：
	private int bitmapWidth_bottom;
	private int bitmapHeight_bottom;
	private Rect src_bottom;
	private RectF dst_bottom;
	
	private int bitmapWidth_top;
	private int bitmapHeight_top;
	private Rect src_top;
	private RectF dst_top;
	
	private int stateNow;//当前的状态
	private float stateTimeCount;//状态时间计数器
	private float positionX,positionY;
	private float scale;
	/**
	 * Kept as a float here and cast to int only when it is set on the Paint.
	 */
	private float alpha;
	private int currentNum;
	private Bitmap bitmapNum;
	private float numDrawOffsetX;
	
	//定义上面动画相关的变量:
	private float stateTimeCount_top;//状态时间计数器
	private float scale_top;
	private float alpha_top;
	private int stateNow_top;

	
	public void setPosition(float xP,float yP)
    {
    	positionX = xP;
    	positionY = yP;
    }
	
	//构造函数：
	public GameUi_revive()
	{
		//加载共用位图
		if(reviveBitmapBottom == null)reviveBitmapBottom = JarodResource.getBitmap("reviveA.png");
		if(reviveBitmapTop == null)reviveBitmapTop = JarodResource.getBitmap("reviveB.png");
		
		//初始状态
		stateNow = STATE_0;
		
		//设置bitmap_bottom尺寸
		bitmapWidth_bottom = 84;
		bitmapHeight_bottom = 86;
		//定义src,dst
		src_bottom = new Rect(0,0,bitmapWidth_bottom,bitmapHeight_bottom);
		dst_bottom = new RectF(0,0,0,0);
		
		//设置bitmap_top尺寸
		bitmapWidth_top = 60;
		bitmapHeight_top = 52;
		
		//定义src_top,dst_top
		src_top = new Rect(0,0,bitmapWidth_top,bitmapHeight_top);
		dst_top = new RectF(0,0,0,0);
		
		//顶部效果状态设置：
		stateNow_top = STATE_0;
	
	}
	

	

	
	
	//操作函数:
	//1.进场：
	public void toEnterScreen()
	{
		//状态
		stateNow = STATE_1;
		
		//初始缩放值 alpha值
		scale = 0;
		// stateNow_top is not reset here, so entering again while the top loop runs leaves it
		// running while the bottom replays.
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
			if(stateNow == STATE_1)
			{

				stateTimeCount+=timeP;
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
					scale = 0 + 1.2f*stateTimeCount/0.25f;
					alpha = (int)(0 + 255*stateTimeCount/0.25f);
				}
			}
			
			else if(stateNow == STATE_2)
			{
				
				stateTimeCount+=timeP;
				if(stateTimeCount >= 0.167f)
				{
					//转到下一个状态：
					stateNow = STATE_3;
					//清空计时器：
					stateTimeCount = 0;
				}
				else
				{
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
					scale = 0.9f+0.15f*stateTimeCount/0.167f;
				}
			}
			
			else if(stateNow == STATE_4)
			{
				stateTimeCount+=timeP;
				if(stateTimeCount >= 0.167f)
				{
					//转到下一个状态：
					stateNow = STATE_5;
					//清空计时器：
					stateTimeCount = 0;
					//设置最终的缩放值
					scale = 1.0f;
					
					//开启顶部动画效果：
					toPlayTopAnimation();
				}
				else
				{
					scale = 1.05f-0.05f*stateTimeCount/0.167f;
				}
			}
		
			//顶部动画效果调整：
			if(stateNow_top == STATE_1)
			{
				stateTimeCount_top+=timeP;
				if(stateTimeCount_top >= 0.167f)
				{
					stateNow_top = STATE_2;
					stateTimeCount_top = 0;
					scale_top = 2;
					alpha_top = 255;
				}
				else
				{
					scale_top = 2;
					// Fades in at double size, for example after 0.1 the alpha is 255*0.1/0.167 ≈
					// 152.7, which is drawn as 152.
					alpha_top = 255*stateTimeCount_top/0.167f;
				}
			}
			else if(stateNow_top == STATE_2)
			{
				stateTimeCount_top+=timeP;
				if(stateTimeCount_top >= 0.5f)
				{
					stateNow_top = STATE_3;
					stateTimeCount_top = 0;
					scale_top = 2;
					alpha_top = 0;
				}
				else
				{
					// Halfway (0.25), scale is 3 and alpha 127.5; by the end the 60x52 picture is
					// drawn at 240x208 and nearly transparent.
					scale_top = 2+2*stateTimeCount_top/0.5f;
					alpha_top = 255-255*stateTimeCount_top/0.5f;
				}
			}
			else if(stateNow_top == STATE_3)
			{
				stateTimeCount_top+=timeP;
				// Nothing is drawn in STATE_3, so this phase is the pause between pulses.
				if(stateTimeCount_top >= 1f)
				{
					//循环播放顶部动画
					stateNow_top = STATE_1;
					stateTimeCount_top = 0;
					scale_top = 2;
					alpha_top = 0;
					
				}
			}
		}
		
		
		
	}
	
	/**
	 * Resets the top loop to the start of its fade-in at double size.
	 */
	private void toPlayTopAnimation()
	{
		//顶部效果状态设置：
		stateNow_top = STATE_1;
	    //顶部效果时间计数器，缩放比例，透明度:
		stateTimeCount_top = 0;
		scale_top = 2.0f;
		alpha_top = 0;
	
	}
	

	//设置当前数字，用以绘制相应数字
	public void setCurrentNum(int valueP)
	{
		currentNum = valueP;
		
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		
		if(stateNow != STATE_0)
		{
			//bottom部分画
			//矩阵位置更新
			dst_bottom.left = positionX-bitmapWidth_bottom*scale/2;
			dst_bottom.right = positionX+bitmapWidth_bottom*scale/2;
			dst_bottom.top = positionY-bitmapHeight_bottom*scale/2;
			dst_bottom.bottom = positionY+bitmapHeight_bottom*scale/2;

			//设置alpha值
			paintP.setAlpha((int)alpha);
		
	
			//绘制
			canvasP.drawBitmap(reviveBitmapBottom, src_bottom, dst_bottom, paintP);
			
			//绘制数字：
			GameUi_MoneyItemNum.drawIndex(canvasP, paintP, positionX, positionY-11, currentNum);
			
			//恢复前景色的alpha
			paintP.setAlpha(255);
			
			// The top is drawn only during its fade-in and expand phases.
			if(stateNow_top == STATE_1 || stateNow_top == STATE_2)
			{
				//Top部分画
				//矩阵位置更新
				dst_top.left = positionX - bitmapWidth_top*scale_top/2;
				dst_top.right = positionX + bitmapWidth_top*scale_top/2;
				dst_top.top = positionY - bitmapHeight_top*scale_top/2;
				dst_top.bottom = positionY + bitmapHeight_top*scale_top/2;
				
				//设置透明值
				paintP.setAlpha((int)alpha_top);
				
				//绘制
				canvasP.drawBitmap(reviveBitmapTop, src_top, dst_top, paintP);
				
                //恢复前景Alpha
				paintP.setAlpha(255);
			}
			
		}
		
	}
	
	
}
