/*
 * Models a gift item that drops from a block and carries a free or not-free flag chosen by its
 * type. It shares one static image, falls with the same upward launch and acceleration as the
 * power-up items, and is drawn centred on its position.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

public class GamePlaying_BlockItemGift{
	
	
	//游戏时，砖块Item的位置和大小
	public static final int BLOCK_ITEM_WIDTH = 98;
	public static final int BLOCK_ITEM_HEIGHT = 101;
	
	
	//Item的种类
	public static final int ITEM_TYPE_FREE_YES = 11;
	public static final int ITEM_TYPE_FREE_NO = 12;
	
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
	
	private boolean isFree;
	
	public boolean getIsFree()
	{
		return isFree;
	}

	//item状态图片
	private static Bitmap itemBitmap  = null;
	
	

	
	/**
	 * Must be called before drawSelf, because every gift draws this single static bitmap.
	 */
	public static void loadAllItemBitmap() 
	{
		if(itemBitmap== null)
		{
			itemBitmap = JarodResource.getBitmap("blockItemGift.png");		 
		}		
	}
	
	
	public GamePlaying_BlockItemGift(int typeP)
	{		
		ownType = typeP;
		
		currentSpeed = ITEM_DROP_SPEED_ORGIN;
		
		
		// Only types 11 and 12 set the flag; any other type leaves isFree at its default of false.
		switch(ownType)
		{
		case ITEM_TYPE_FREE_YES:
			isFree = true;			
			break;	
		case ITEM_TYPE_FREE_NO:
			isFree = false;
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
		currentSpeed = currentSpeed + (ITEM_DROP_SPEED_ACC * timeP);
		positionY = positionY + (currentSpeed * timeP);
	}
	
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		// Integer halves of the size put the corner 49 left of and 50 above the centre, since 101
		// / 2 truncates to 50.
		canvasP.drawBitmap(itemBitmap,
						positionX - BLOCK_ITEM_WIDTH / 2,
						positionY - BLOCK_ITEM_HEIGHT / 2,
						paintP);
	}
	
	
}
