/*
 * Models a power-up that drops out of a broken block. A shared set of seven item images is loaded
 * once, and each item picks its image by type. The game loop then moves each item with runLogic
 * and paints it with drawSelf, both working from the centre position given through setPosition.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

import java.util.Vector;

public class GamePlaying_BlockItem{
	
	
	//游戏时，砖块Item的位置和大小
	public static final int BLOCK_ITEM_WIDTH = 60;
	public static final int BLOCK_ITEM_HEIGHT = 60;
	
	
	//Item的种类
	public static final int ITEM_TYPE_ADD_BALL_1 = 1;//获得1个球的Item
	public static final int ITEM_TYPE_ADD_BALL_2 = 2;//获得2个球的Item
	public static final int ITEM_TYPE_BALL_SPEED_UP = 3;	//球加速一段时间的Item
	public static final int ITEM_TYPE_BULLET_EFFECT = 4;//收集发射子弹道具
	public static final int ITEM_TYPE_WIDE_EFFECT = 5;//变宽道具
	public static final int ITEM_TYPE_BOTTOM_PROTECT = 6;//底部防护道具道具
	public static final int ITEM_TYPE_MAGNET = 7;//磁铁道具


	
	//滴落速度
	private static final int ITEM_DROP_SPEED_ORGIN = -300;
	private static final int ITEM_DROP_SPEED_ACC = 500;		
	
	 
	//Item属于什么类型
	private int ownType;
	
	//位置
	private float positionX;
	private float positionY;
	
	
	
	//当前速度
	private float currentSpeed;
	

	//item状态图片
	private Bitmap itemBitmap;
	
	

	//所有Item状态的图片
	private static Vector<Bitmap> bitmapVector = null;
	/**
	 * Loads the images once and caches them in a static field that all items share. It must run
	 * before any constructor call, because the constructor reads this vector and throws a
	 * NullPointerException while it is still null.
	 */
	public static void loadAllItemBitmap() 
	{
		if(bitmapVector == null)
		{
			Bitmap itemBitmap1 = JarodResource.getBitmap("blockItem1.png");
			Bitmap itemBitmap2 = JarodResource.getBitmap("blockItem2.png");
			Bitmap itemBitmap3 = JarodResource.getBitmap("blockItem3.png");
			Bitmap itemBitmap4 = JarodResource.getBitmap("blockItem4.png");
			Bitmap itemBitmap5 = JarodResource.getBitmap("blockItem5.png");		
			Bitmap itemBitmap6 = JarodResource.getBitmap("blockItem6.png");
			Bitmap itemBitmap7 = JarodResource.getBitmap("blockItem7.png");		
			 
			// Insertion order fixes the indices: blockItem1.png is index 0 and blockItem7.png is
			// index 6, which the constructor's switch relies on.
			bitmapVector = new Vector<Bitmap>();	 
			bitmapVector.add(itemBitmap1);
			bitmapVector.add(itemBitmap2);
			bitmapVector.add(itemBitmap3);
			bitmapVector.add(itemBitmap4);
			bitmapVector.add(itemBitmap5);
			bitmapVector.add(itemBitmap6);
			bitmapVector.add(itemBitmap7);
		}		
	}
	
	
	public GamePlaying_BlockItem(int typeP)
	{		
		ownType = typeP;
		
		// Starts with a negative speed so the item first rises, since Canvas y grows downward.
		currentSpeed = ITEM_DROP_SPEED_ORGIN;
		
		
		// Type numbers do not match image indices: type 1 uses index 1, type 2 uses index 3 and
		// type 6 uses index 0. A type outside 1 to 7 leaves itemBitmap null.
		switch(ownType)
		{
		case ITEM_TYPE_ADD_BALL_1:
			itemBitmap = bitmapVector.elementAt(1);
			break;	
		case ITEM_TYPE_ADD_BALL_2:
			itemBitmap = bitmapVector.elementAt(3);
			break;
		case ITEM_TYPE_BALL_SPEED_UP:
			itemBitmap = bitmapVector.elementAt(4);
			break;
		case ITEM_TYPE_BULLET_EFFECT:
			itemBitmap = bitmapVector.elementAt(2);
			break;
		case ITEM_TYPE_WIDE_EFFECT:
			itemBitmap = bitmapVector.elementAt(5);
			break;
		case ITEM_TYPE_BOTTOM_PROTECT:
			itemBitmap = bitmapVector.elementAt(0);
			break;
		case ITEM_TYPE_MAGNET:
			itemBitmap = bitmapVector.elementAt(6);
			break;
		}
		
	}
	
	
	public int getOwnType()
	{
		return ownType;
	}
	
	
	
	public void setPosition(float xP,float yP)
	{
		positionX = xP;
		positionY = yP;
	}
	
	public float getPositionX()
	{
		return positionX;
	}
	
	public float getPositionY()
	{
		return positionY;
	}

	
	//跑逻辑
	public void runLogic(float timeP)
	{
		// Speed is updated before position, so the new speed already moves the item this step.
		// With timeP 0.1 the speed goes from -300 to -250 and y shifts by -25. The item stops
		// rising once 0.6 time units have accumulated.
		currentSpeed = currentSpeed + (ITEM_DROP_SPEED_ACC * timeP);
		positionY = positionY + (currentSpeed * timeP);
	}
	
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		// Position is the centre, so the top-left corner sits 30 back on each axis, half of the
		// 60-pixel item size.
		canvasP.drawBitmap(itemBitmap,
						positionX - BLOCK_ITEM_WIDTH / 2,
						positionY - BLOCK_ITEM_HEIGHT / 2,
						paintP);
	}
	
	
}
