/*
 * Counts play time in whole seconds and draws it as a four-digit mm:ss clock. runLogic adds frame
 * times, and each full second calls toAddNumberE. That digit carries into tens of seconds at 10,
 * the tens carry into minutes at 6, and minutes carry into tens of minutes, which are clamped at
 * 9. Each tick also adds one to GamePlayingResultManager's time, which the constructor resets to
 * 0, so star ratings read that total. draw centres each digit bitmap on a fixed x using its width
 * from getNumLength.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

import java.util.Vector;

//游戏内的时间，这个时间是单调递增的。只要游戏一开始就在计算秒表。
public class GamePlayingUi_Time 
{
	//显示的数字的高度是已经设定好的
	private static final int TIME_HEIGHT=35;
	
	/**
	 * X centres of the five glyph slots: digits A and B, the colon, then digits D and E.
	 */
	private static final int CENTER_A=47;
	private static final int CENTER_B=77;
    private static final int CENTER_C=101;
    private static final int CENTER_D=125;
    private static final int CENTER_E=155;
	
	
	//显示的数字共有如下10张
	private static Vector<Bitmap> bitmapVector=null;
	private static Bitmap bitmapColon;
	
	//时间从左到右依次的称呼
	//a b ：冒号 d e
	private int numberA;
	private int numberB;
	private int numberD;
	private int numberE;
	
	//计时器
	private float timeCount;
	
	
	/**
	 * Fills the shared vector only while it is null, so index n holds the bitmap for digit n.
	 */
	private static void loadAllTimeBitmap()
	{
			if(bitmapVector==null)
			{
					
					Bitmap bitmapA;
					Bitmap bitmapB;
					Bitmap bitmapC;
					Bitmap bitmapD;
					Bitmap bitmapE;
					Bitmap bitmapF;
					Bitmap bitmapG;
					Bitmap bitmapH;
					Bitmap bitmapI;
					Bitmap bitmapJ;
					
					
					bitmapA=JarodResource.getBitmap("time0.png");
					bitmapB=JarodResource.getBitmap("time1.png");
					bitmapC=JarodResource.getBitmap("time2.png");
					bitmapD=JarodResource.getBitmap("time3.png");
					bitmapE=JarodResource.getBitmap("time4.png");
					bitmapF=JarodResource.getBitmap("time5.png");
					bitmapG=JarodResource.getBitmap("time6.png");
					bitmapH=JarodResource.getBitmap("time7.png");
					bitmapI=JarodResource.getBitmap("time8.png");
					bitmapJ=JarodResource.getBitmap("time9.png");
					
					
					bitmapVector=new Vector<Bitmap>();

					bitmapVector.add(bitmapA);
					bitmapVector.add(bitmapB);
					bitmapVector.add(bitmapC);
					bitmapVector.add(bitmapD);
					bitmapVector.add(bitmapE);
					bitmapVector.add(bitmapF);
					bitmapVector.add(bitmapG);
					bitmapVector.add(bitmapH);
					bitmapVector.add(bitmapI);
					bitmapVector.add(bitmapJ);

			}
	}
	
	
	public GamePlayingUi_Time()
	{
		loadAllTimeBitmap();
		bitmapColon=JarodResource.getBitmap("timeColon.png");
		
		numberA=0;
		numberB=0;
		
		numberD=0;
		numberE=0;
		
		timeCount=0;
		
		GamePlayingResultManager.setTime(0);
	}
	
	//这里进行计时的逻辑
	public void runLogic(float timeP)
	{
		timeCount+=timeP;
		
		// At most one second is added per call: with timeP 2.5 and an empty counter, one tick is
		// added and 1.5 carries into the next call.
		if(timeCount>=1.0f)
		{
			timeCount-=1.0f;
			
			toAddNumberE();
		}
	}
	
	
	private void toAddNumberE()
	{
		numberE++;
		GamePlayingResultManager.setTime(GamePlayingResultManager.getTime()+1);
		
		if(numberE>=10)
		{
			numberE=0;
			toAddNumberD();
		}
	}
	
	private void toAddNumberD()
	{
		numberD++;
		// Seconds tens roll over at 6: D 5 and E 9 plus one tick give E 0, D 0 and B plus one,
		// i.e. 0:59 to 1:00.
		if(numberD>=6)
		{
			numberD=0;
			toAddNumberB();
		}
	}
	
	private void toAddNumberB()
	{
		numberB++;
		if(numberB>=10)
		{
			numberB=0;
			toAddNumberA();
		}
	}
	
	private void toAddNumberA()
	{
		numberA++;
		
		// Tens of minutes stop at 9 instead of wrapping.
		if(numberA>9)
		{
			numberA=9;
		}
	}
	
	
	/**
	 * Each digit's left x is its slot centre minus half its width; e.g. digit 1 (width 17) in slot
	 * A starts at 47 − 8 = 39. The colon goes at 101 − 7 = 94, and TIME_HEIGHT is every glyph's
	 * top y.
	 */
	public void draw(Canvas canvasP,Paint paintP)
	{
			canvasP.drawBitmap(bitmapVector.elementAt(numberA),CENTER_A-getNumLength(numberA)/2,TIME_HEIGHT,paintP);
			canvasP.drawBitmap(bitmapVector.elementAt(numberB),CENTER_B-getNumLength(numberB)/2,TIME_HEIGHT,paintP);         
         
			canvasP.drawBitmap(bitmapColon,CENTER_C-7,TIME_HEIGHT,paintP); 
			
         	canvasP.drawBitmap(bitmapVector.elementAt(numberD),CENTER_D-getNumLength(numberD)/2,TIME_HEIGHT,paintP);
         	canvasP.drawBitmap(bitmapVector.elementAt(numberE),CENTER_E-getNumLength(numberE)/2,TIME_HEIGHT,paintP);
         
	}
	
	/**
	 * Pixel widths of the digit bitmaps, used only for centring; any other value gives 0.
	 */
	private int getNumLength(int valueP)
	{
			int lengthTemp=0;
			
			switch(valueP)
            {
            case 0:
            	lengthTemp=30;
            	break;
            case 1:
            	lengthTemp=17;
            	break;
            case 2:
            	lengthTemp=27;
            	break;
            case 3:
            	lengthTemp=25;
            	break;
            case 4:
            	lengthTemp=28;
            	break;
            case 5:
            	lengthTemp=26;
            	break;
            case 6:
            	lengthTemp=27;
            	break;
            case 7:
            	lengthTemp=25;
            	break;
            case 8:
            	lengthTemp=26;
            	break;
            case 9:
            	lengthTemp=27;
            	break;
            default:
            	break;
            }
			
			return lengthTemp;
	}
	
}
