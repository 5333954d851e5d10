/*
 * Drops gift items from chosen destroyed event blocks and reports to the game layer when each gift
 * falls past the bottom. initLevel sets two trigger counts and resets the destroy counter. Each
 * toDestoryEnemyBlock call bumps that counter and, on an exact match, adds a FREE_YES or FREE_NO
 * gift at the block's position. runLogic moves the gifts, and once one reaches y 700 it sends the
 * matching message through the static interface and removes the gift. setGameLayerMessageInterface
 * must be called before any gift reaches that line.
 */
package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import mibeLix.GameLayerMessageInterface;

import java.util.Vector;

public class GamePlaying_BlockItemGiftManager implements EnemyBlockItemGiftDropJudgerInterface{

	//所有的下落item
	private Vector<GamePlaying_BlockItemGift> itemVector;

	
	
	//接口相关
	private static GameLayerMessageInterface layerMessageInterface;

	
	//本关的几个触发爆出免费点券的砖块的个数
	private int gift_FREE_YES_Index;
	
	//本关的几个触发爆出不赠送点券的砖块的个数
	private int gift_FREE_NO_Index;
	
	//,当前已经消灭的特殊事件砖块的数量(只对于事件类的砖块有效)
	private int giftDestoryCount;
	
	
	//当前消灭的砖块总数
	private int currentDestoryCount;
	

	
	
	//当前屏幕上的球的个数
	private static int currentScreenTotalBalls;
	
	
	public GamePlaying_BlockItemGiftManager()
	{		
		itemVector = new Vector<GamePlaying_BlockItemGift>();
	}

    /**
     * The counter is incremented before it is compared, so the triggers are 1-based. With freeYes
     * 3, the third destroyed block drops the free gift, and a trigger of 0 or less never fires.
     */
    public void initLevel(int freeYesIndexP,int freeNoIndexP)
    { 
    	
    	gift_FREE_YES_Index = freeYesIndexP;
    	gift_FREE_NO_Index = freeNoIndexP;
    	
    	giftDestoryCount = 0;
    }
    
	public static void setGameLayerMessageInterface(GameLayerMessageInterface objP)
	{
		layerMessageInterface = objP;
	}
	
	public static void setCurrentScreenTotalBalls(int valueP)
	{
		currentScreenTotalBalls = valueP;
	}
	
	private void toAddBlockItem(int itemId,float xP,float yP)
	{
		GamePlaying_BlockItemGift itemTemp = new GamePlaying_BlockItemGift(itemId);
		
		itemTemp.setPosition(xP, yP);
		
		itemVector.add(itemTemp);
	}

	
	public void runLogic(float timeP)
	{
		int sizeTemp = itemVector.size();
		GamePlaying_BlockItemGift itemTemp;
		
		// Stops after the first gift that reaches y 700. Gifts after it skip their update that
		// frame, and only one gift is removed per frame.
		for(int i = 0;i < sizeTemp;i++)
		{
			itemTemp = itemVector.elementAt(i);
			itemTemp.runLogic(timeP);
			
			if(itemTemp.getPositionY() >= 700)
			{
				if(itemTemp.getIsFree() == true)
				{
					//赠送点券
					layerMessageInterface.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BLOCK_ITEM_GIFT_FREE_YES);
				}
				else
				{
					//不赠送点券
					layerMessageInterface.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BLOCK_ITEM_GIFT_FREE_NO);
				}
				
				// The break is needed because sizeTemp is stale after the removal and the later
				// elements have shifted down.
				itemVector.removeElementAt(i);
				break;
			}
		}
	}
	
	
	public void draw(Canvas canvasP,Paint paintP)
	{		
		int sizeTemp;
		sizeTemp = itemVector.size();
		GamePlaying_BlockItemGift itemTemp;
		for(int i = 0;i < sizeTemp;i++)
		{
			itemTemp = itemVector.elementAt(i);
			itemTemp.drawSelf(canvasP, paintP);
		}	
	}
	
    @Override
    public void toDestoryEnemyBlock(float xP, float yP)
    {
    	giftDestoryCount ++;
    	
    	//判断是否创建点券
    	if(giftDestoryCount == gift_FREE_YES_Index)
    	{
    		toAddBlockItem(GamePlaying_BlockItemGift.ITEM_TYPE_FREE_YES, xP, yP);
    	}
    	else if(giftDestoryCount == gift_FREE_NO_Index)
    	{
    		toAddBlockItem(GamePlaying_BlockItemGift.ITEM_TYPE_FREE_NO, xP, yP);
    	}    	
    }
    

}
