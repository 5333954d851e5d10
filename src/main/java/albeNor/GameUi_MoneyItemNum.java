/*
 * Draws an integer count as a row of digit images centred on a given x, or draws a separate
 * picture when the count is zero. toFirstGameBegin loads the ten digit images and that picture
 * into static fields once, and it must run before drawIndex. drawIndex measures the whole number
 * with a per-digit width table. It then draws each digit from left to right, moving along by that
 * digit's width.
 */
package albeNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

import java.util.Vector;

public class GameUi_MoneyItemNum
{
	public static final int BITMAP_HEIGHT = 22;
	
	/**
	 * The element at index n is the image for digit n, and drawIndex relies on that order.
	 */
	private static Vector<Bitmap> indexBitmapVector = null;
	private static Bitmap needBuyBitmap = null;
	
	public static void toFirstGameBegin()
	{
		if (indexBitmapVector == null)
		{
			Bitmap bitmap0 = JarodResource.getBitmap("moneyItemNum0.png");
			Bitmap bitmap1 = JarodResource.getBitmap("moneyItemNum1.png");
			Bitmap bitmap2 = JarodResource.getBitmap("moneyItemNum2.png");
			Bitmap bitmap3 = JarodResource.getBitmap("moneyItemNum3.png");
			Bitmap bitmap4 = JarodResource.getBitmap("moneyItemNum4.png");
			Bitmap bitmap5 = JarodResource.getBitmap("moneyItemNum5.png");
			Bitmap bitmap6 = JarodResource.getBitmap("moneyItemNum6.png");
			Bitmap bitmap7 = JarodResource.getBitmap("moneyItemNum7.png");
			Bitmap bitmap8 = JarodResource.getBitmap("moneyItemNum8.png");
			Bitmap bitmap9 = JarodResource.getBitmap("moneyItemNum9.png");
			
			indexBitmapVector = new Vector<Bitmap>();
			indexBitmapVector.add(bitmap0);
			indexBitmapVector.add(bitmap1);
			indexBitmapVector.add(bitmap2);
			indexBitmapVector.add(bitmap3);
			indexBitmapVector.add(bitmap4);
			indexBitmapVector.add(bitmap5);
			indexBitmapVector.add(bitmap6);
			indexBitmapVector.add(bitmap7);
			indexBitmapVector.add(bitmap8);
			indexBitmapVector.add(bitmap9);
		}
		
		if (needBuyBitmap == null)
		{
			needBuyBitmap = JarodResource.getBitmap("moneyItemNumNeedBuy.png");
		}
	}
	

	public static void drawIndex(Canvas canvasP, Paint paintP, float xP, float yP, int scoreP)
	{
		// A zero count shows needBuyBitmap instead of a digit 0, with its left edge 10.5 to the
		// left of xP.
		if (scoreP == 0)
		{
			canvasP.drawBitmap(needBuyBitmap, xP - 10.5f, yP, paintP);
			return;
		}
		
		String scoreStr = "" + scoreP;
		// Example: scoreP 25 measures 19 + 18 = 37. With xP 100, beginX is (int)(100 - 18) = 82,
		// because 37 / 2 is integer division. '2' is drawn at 82 and '5' at 101.
		int totalDrawNumLength = getTotalDrawIndexNumLength(scoreStr);
		int beginX = (int)(xP - totalDrawNumLength / 2);
		int sizeTemp = scoreStr.length();
		char numChar;
		for (int i = 0; i < sizeTemp; i++)
		{
			numChar = scoreStr.charAt(i);
			// Subtracting 48, the character code of '0', turns the digit character into its index
			// in indexBitmapVector.
			canvasP.drawBitmap(indexBitmapVector.elementAt(numChar - 48), beginX, yP, paintP);
			beginX = beginX + getIndexNumCharLength(numChar);
		}
	}
	// 总绘图长度
	private static int getTotalDrawIndexNumLength(String scoreStr)
	{
		int totalLength = 0;
		int sizeTemp = scoreStr.length();
		char numChar;
		for (int i = 0; i < sizeTemp; i++)
		{
			numChar = scoreStr.charAt(i);
			totalLength = totalLength + getIndexNumCharLength(numChar);
		}
		return totalLength;
	}
	/**
	 * Returns the horizontal advance for one digit character. Any character outside '0' to '9'
	 * gets 0 and does not move the row.
	 */
	private static int getIndexNumCharLength(char charValueP)
	{
		int lengthTemp = 0;
		switch (charValueP)
		{
		case '1':
			lengthTemp = 10;
			break;
		case '2':
			lengthTemp = 19;
			break;
		case '3':
			lengthTemp = 17;
			break;
		case '4':
			lengthTemp = 20;
			break;
		case '5':
			lengthTemp = 18;
			break;
		case '6':
			lengthTemp = 20;
			break;
		case '7':
			lengthTemp = 17;
			break;
		case '8':
			lengthTemp = 18;
			break;
		case '9':
			lengthTemp = 20;
			break;
		case '0':
			lengthTemp = 21;
			break;
		}
		return lengthTemp;
	}
}
