/*
 * Holds six fruit images loaded by file name and draws the one chosen by a 1-based index at a
 * given canvas position. initFruitBitmap must run before drawSelf, or the chosen bitmap is still
 * null when drawn.
 */
package Test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

public class Fruit 
{
	private Bitmap bitmap1 = null;
	private Bitmap bitmap2 = null;
	private Bitmap bitmap3 = null;
	private Bitmap bitmap4 = null;
	private Bitmap bitmap5 = null;
	private Bitmap bitmap6 = null;
	
	public void initFruitBitmap()
	{
		this.bitmap1 = JarodResource.getBitmap("fruit_1.png");
		this.bitmap2 = JarodResource.getBitmap("fruit_2.png");
		this.bitmap3 = JarodResource.getBitmap("fruit_3.png");
		this.bitmap4 = JarodResource.getBitmap("fruit_4.png");
		this.bitmap5 = JarodResource.getBitmap("fruit_5.png");
		this.bitmap6 = JarodResource.getBitmap("fruit_6.png");
	}
	
	public void drawSelf(int fruitIndexP,int xP,int yP,Canvas canvasP,Paint paintP)
	{
		Bitmap bitmapTemp = null;
		
		switch(fruitIndexP)
		{
		case 1:
			bitmapTemp = this.bitmap1;
			break;
		case 2:
			bitmapTemp = this.bitmap2;
			break;
		case 3:
			bitmapTemp = this.bitmap3;
			break;
		case 4:
			bitmapTemp = this.bitmap4;
			break;
		case 5:
			bitmapTemp = this.bitmap5;
			break;
		case 6:
			bitmapTemp = this.bitmap6;
			break;
		// Any index outside 1 to 6, including the 0 that marks an emptied tile, draws nothing.
		default:
			return;
		}
		
		canvasP.drawBitmap(bitmapTemp, xP, yP, paintP);
	}
}
