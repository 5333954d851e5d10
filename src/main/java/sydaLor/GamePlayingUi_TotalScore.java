/*
 * Draws the total score as a row of digit bitmaps centred on x 360 at a settable y. Score and
 * string are static, so every instance shows the value last given to setTotalScore, which also
 * copies it into GamePlayingResultManager. draw first sums the glyph widths from getNumCharLength
 * to find the left edge, then steps across the string placing each digit.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

import java.util.Vector;

//游戏内的总分数
public class GamePlayingUi_TotalScore 
{
	//显示的数字的中间位置是已经设置好的
	private static final int SCORE_CENTER_X=360;
	
	//分数由正整数组成，显示的数字共有如下10张
	private static Vector<Bitmap> bitmapVector=null;
	
	//显示的时候根据y不同而不同
	private int positionY;
	
	//总分数
	private static int totalScore=0;
	/**
	 * Decimal text of totalScore, kept in step by setTotalScore and read by draw and
	 * getTotalDrawNumLength.
	 */
	private static String scoreStr="0";
	
	public static void setTotalScore(int valueP)
	{
		totalScore=valueP;
		scoreStr=""+totalScore;
		
		GamePlayingResultManager.setScore(valueP);
	}
	
	public static int getTotalScore()
	{
		return totalScore;
	}
	
	
	/**
	 * Fills the shared vector only while it is null, so index n holds digit n.
	 */
	private static void loadAllScoreBitmap()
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
					
					
					bitmapA=JarodResource.getBitmap("score0.png");
					bitmapB=JarodResource.getBitmap("score1.png");
					bitmapC=JarodResource.getBitmap("score2.png");
					bitmapD=JarodResource.getBitmap("score3.png");
					bitmapE=JarodResource.getBitmap("score4.png");
					bitmapF=JarodResource.getBitmap("score5.png");
					bitmapG=JarodResource.getBitmap("score6.png");
					bitmapH=JarodResource.getBitmap("score7.png");
					bitmapI=JarodResource.getBitmap("score8.png");
					bitmapJ=JarodResource.getBitmap("score9.png");
					
					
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
	
	
	public GamePlayingUi_TotalScore()
	{
		loadAllScoreBitmap();
		// Default top y, replaceable through setPositionY.
		positionY=26;
	}
	
	public void setPositionY(int yP)
	{
		positionY=yP;
	}
	
	
	public void draw(Canvas canvasP,Paint paintP)
	{
		int totalDrawNumLength=getTotalDrawNumLength();
		
		// Example: score 10 has widths 24 + 45 = 69, so drawing starts at 360 − 34 = 326, with '1'
		// at 326 and '0' at 350.
		int beginX=SCORE_CENTER_X-totalDrawNumLength/2;

		int sizeTemp=scoreStr.length();

		for(int i=0;i<sizeTemp;i++)
		{
				char numChar=scoreStr.charAt(i);
					
		        // numChar − 48 turns an ASCII digit into 0 to 9; the string must hold only digits,
		        // since a '-' from a negative score gives index −3 and elementAt throws.
		        canvasP.drawBitmap(bitmapVector.elementAt(numChar-48),beginX,positionY,paintP);
         
		        beginX+=getNumCharLength(numChar);
		}	
	}
	
	
	private int getTotalDrawNumLength()
	{
		int totalLength=0;
		
		int sizeTemp=scoreStr.length();

		for(int i=0;i<sizeTemp;i++)
		{
				char numChar=scoreStr.charAt(i);
					
		        totalLength+=getNumCharLength(numChar);
		}	
		
		return totalLength;
	}
	
	
	/**
	 * Pixel widths of the score digit bitmaps; a non-digit adds 0 to the total width.
	 */
	private int getNumCharLength(char charValueP)
	{
			int lengthTemp=0;
			
			switch(charValueP)
            {
            case '0':
            	lengthTemp=45;
            	break;
            case '1':
            	lengthTemp=24;
            	break;
            case '2':
            	lengthTemp=40;
            	break;
            case '3':
            	lengthTemp=37;
            	break;
            case '4':
            	lengthTemp=40;
            	break;
            case '5':
            	lengthTemp=37;
            	break;
            case '6':
            	lengthTemp=40;
            	break;
            case '7':
            	lengthTemp=36;
            	break;
            case '8':
            	lengthTemp=38;
            	break;
            case '9':
            	lengthTemp=40;
            	break;
            default:
            	break;
            }
			
			return lengthTemp;
	}
	
	
	
	
}
