/*
 * Rolls which power-up items drop from destroyed enemy blocks, moves them, and applies an item's
 * effect when the player block catches it. loadLevel reads, from "level<N>.txt", seven drop
 * percentages for each block type A to F and a cap T_1 to T_7 for each item, and stores them in
 * static fields. toDestoryEnemyBlock picks the row for the block's type and rolls a chain of
 * independent draws in which the first success decides the item. runLogic moves the items, tests
 * them against the player block and triggers the matching effect on the ball, bullet, defense or
 * player-block object. All four of those must be supplied through the setters before runLogic
 * runs.
 */
package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodMathTools;
import valriBex.JarodSoundPool;
import valriBex.JarodTxtHashTable;

import java.util.Vector;

public class GamePlaying_BlockItemManager implements EnemyBlockItemDropJudgerInterface{

	//所有的下落item
	private Vector<GamePlaying_BlockItem> itemVector;
    /**
     * The four objects below are null until their setters are called, and runLogic calls into them
     * when an item is caught.
     */
    private GamePlaying_PlayerBlock playerBlock;
    private GamePlaying_PlayerBallManager playerBallManager;
    private GamePlaying_ItemDefenseBlock itemDefenseBlock;
    private GamePlaying_PlayerBulletManager playerBulletManager;  
    
	//道具效果持续时间
	private final static float BLOCK_ITEM_WIDE_EFFECT_TIME = 3;
	/**
	 * Durations passed to the effect calls in runLogic; each item type has its own constant,
	 * though all currently equal 3.
	 */
	private final static float BLOCK_ITEM_BOTTOM_DEFENSE_EFFECT_TIME = 3;
	private final static float BLOCK_ITEM_BULLET_EFFECT_TIME = 3;
	private final static float BLOCK_ITEM_MAGNET_EFFECT_TIME = 3;
	
	//当前屏幕上的球的个数
	private static int currentScreenTotalBalls;
	
	
	//从读取的txt存放到内存中的变量	
	private static int A_1,A_2,A_3,A_4,A_5,A_6,A_7;//A类型砖块的掉落（百分比1-100）
	private static int B_1,B_2,B_3,B_4,B_5,B_6,B_7;//B类型砖块的掉落（百分比1-100）
    private static int C_1,C_2,C_3,C_4,C_5,C_6,C_7;//C类型砖块的掉落（百分比1-100）
    private static int D_1,D_2,D_3,D_4,D_5,D_6,D_7;//D类型砖块的掉落（百分比1-100）
    private static int E_1,E_2,E_3,E_4,E_5,E_6,E_7;//E类型砖块的掉落（百分比1-100）
    private static int F_1,F_2,F_3,F_4,F_5,F_6,F_7;//F类型砖块的掉落（百分比1-100）
    /**
     * Each cap is compared with the matching createCount, so a cap of 0, the default for a missing
     * key, stops that item from ever dropping.
     */
    private static int T_1,T_2,T_3,T_4,T_5,T_6,T_7;//各道具的掉落次数上限
    
    //这个关道具的出现次数
    private int createCount1 = 0;//DEFENSE
    /**
     * Per-instance drop counts for the items named in the comments, in the same order as the T
     * caps. Nothing in this class resets them.
     */
    private int createCount2 = 0;//ADD_BALL_1
    private int createCount3 = 0;//BULLET
    private int createCount4 = 0;//ADD_BALL_2
    private int createCount5 = 0;//BALL_UP
    private int createCount6 =  0;//WIDE
    private int createCount7;//MAGNET
  
	/**
	 * The ball count set here gates ADD_BALL_1, which needs fewer than 4 balls on screen, and
	 * ADD_BALL_2, which needs fewer than 3.
	 */
	public static void setCurrentScreenTotalBalls(int valueP)
	{
		currentScreenTotalBalls = valueP;
	}
	
	public void setPlayerBlock(GamePlaying_PlayerBlock objP)
	{
		playerBlock = objP;
	}
	
	public void setPlayerBallManager(GamePlaying_PlayerBallManager objP)
	{
		playerBallManager = objP;
	}
	
	public void setItemDefenseBlock(GamePlaying_ItemDefenseBlock objP)
	{
		itemDefenseBlock = objP;
	}
	
	public void  setPlayerBulletManager(GamePlaying_PlayerBulletManager objP)
	{
		playerBulletManager = objP;
	}
	
	public GamePlaying_BlockItemManager()
	{		
		itemVector = new Vector<GamePlaying_BlockItem>();
	}

	private void toAddBlockItem(int itemId,float xP,float yP)
	{
		GamePlaying_BlockItem itemTemp = new GamePlaying_BlockItem(itemId);
		
		itemTemp.setPosition(xP, yP);
		
		itemVector.add(itemTemp);
	}

	
	public void runLogic(float timeP)
	{
		boolean isCollisionTemp;
		int sizeTemp = itemVector.size();
		GamePlaying_BlockItem itemTemp;
		
		for(int i = 0;i < sizeTemp;i++)
		{
			itemTemp = itemVector.elementAt(i);
			itemTemp.runLogic(timeP);
			
			// Every item is tested after it moves. A caught item is handled in the branch below on
			// the same frame.
			isCollisionTemp = playerBlock.toJudgeItemCollision(itemTemp);
			

			
			// A caught item is moved to y 1500 rather than removed, which keeps this loop's
			// indexes valid. The second loop below removes it.
			if(isCollisionTemp)
			{
				//播放声音
				JarodSoundPool.toPlayGetBlockItemSound();
				
				//隐藏掉
				itemTemp.setPosition(itemTemp.getPositionX(), 1500);
				
				//改变球的颜色
				playerBallManager.toChangeBallColor(itemTemp.getOwnType());
				
				
				//根据道具类型触发对应效果
				if(itemTemp.getOwnType() == GamePlaying_BlockItem.ITEM_TYPE_ADD_BALL_1)
				{
					// The third argument differs by item: 0 here, and -30 and 30 for the two balls
					// added by ADD_BALL_2. Both of those balls start from the player block's
					// position.
					playerBallManager.toBlockItemEffectAddOneBall(playerBlock.getPositionX(), playerBlock.getBallPositionY(),0);
				}
				else if(itemTemp.getOwnType() == GamePlaying_BlockItem.ITEM_TYPE_ADD_BALL_2)
				{
					playerBallManager.toBlockItemEffectAddOneBall(playerBlock.getPositionX(), playerBlock.getBallPositionY(),-30);
					playerBallManager.toBlockItemEffectAddOneBall(playerBlock.getPositionX(), playerBlock.getBallPositionY(),30);
				}
				else if(itemTemp.getOwnType() == GamePlaying_BlockItem.ITEM_TYPE_BALL_SPEED_UP)
				{
					playerBallManager.toBlockItemEffectBallSpeedUp();
				}
				else if(itemTemp.getOwnType() == GamePlaying_BlockItem.ITEM_TYPE_BULLET_EFFECT)
				{
					playerBulletManager.toAddBlockItemCreateBullet(BLOCK_ITEM_BULLET_EFFECT_TIME);
				}
				else if(itemTemp.getOwnType() ==  GamePlaying_BlockItem.ITEM_TYPE_BOTTOM_PROTECT)
				{
					itemDefenseBlock.toOpenEffect(BLOCK_ITEM_BOTTOM_DEFENSE_EFFECT_TIME);
				}
				else if(itemTemp.getOwnType() == GamePlaying_BlockItem.ITEM_TYPE_WIDE_EFFECT)
				{
					playerBlock.toAddItemWideEffect(BLOCK_ITEM_WIDE_EFFECT_TIME);
				}
				else if(itemTemp.getOwnType() == GamePlaying_BlockItem.ITEM_TYPE_MAGNET)
				{
					playerBallManager.toAddMagnetEffect(BLOCK_ITEM_MAGNET_EFFECT_TIME);
				}
			}
		}				
				
				
				
		
		
		// Removes at most one item at or past y 1500 per frame, and the break keeps the index
		// valid after elements shift. If two items are caught in one frame, the second stays
		// parked and is removed on a later frame.
		for(int i = 0;i < sizeTemp;i++)
		{
			itemTemp = itemVector.elementAt(i);
			if(itemTemp.getPositionY() >= 1500)
			{
				itemVector.removeElementAt(i);
				break;
			}
		}
	}

	
	public void draw(Canvas canvasP,Paint paintP)
	{		
		int sizeTemp = itemVector.size();
		GamePlaying_BlockItem itemTemp;
		
		for(int i = 0;i < sizeTemp;i++)
		{
			itemTemp = itemVector.elementAt(i);
			itemTemp.drawSelf(canvasP, paintP);
		}
	}
	
    @Override
    public void toDestoryEnemyBlock(int blockId, float xP, float yP)
    { 
    	// Block ids outside TYPE_A to TYPE_F hit the empty default and drop nothing.
    	switch(blockId)
    	{
    	case GamePlaying_EnemyBlock.TYPE_A:
    		toAddBlockItem(A_1, A_2, A_3, A_4, A_5, A_6, A_7, xP, yP);
    		break;
    	case GamePlaying_EnemyBlock.TYPE_B:
    		toAddBlockItem(B_1, B_2, B_3, B_4, B_5, B_6, B_7, xP, yP);
    		break;    	
    	case GamePlaying_EnemyBlock.TYPE_C:
    		toAddBlockItem(C_1, C_2, C_3, C_4, C_5, C_6, C_7, xP, yP);
    		break;
    	case GamePlaying_EnemyBlock.TYPE_D:
    		toAddBlockItem(D_1, D_2, D_3, D_4, D_5, D_6, D_7, xP, yP);
    		break; 
    	case GamePlaying_EnemyBlock.TYPE_E:
    		toAddBlockItem(E_1, E_2, E_3, E_4, E_5, E_6, E_7, xP, yP);
    		break;    	
    	case GamePlaying_EnemyBlock.TYPE_F:
    		toAddBlockItem(F_1, F_2, F_3, F_4, F_5, F_6, F_7, xP, yP);
    		break;
    	default:
    		
    		
    	}
    	
    }
    
    
    /**
     * Tries the items in a fixed order: DEFENSE, ADD_BALL_1, BULLET, ADD_BALL_2, BALL_UP, WIDE and
     * MAGNET. Each try takes a fresh draw from getRandomInt(1, 100) and succeeds when its cap is
     * not reached and the draw is at or below its percent. A failed try moves on to the next item,
     * so at most one item drops. Later items are therefore rarer than their raw percent: if the
     * draws are uniform, percent1 20 and percent2 50 give ADD_BALL_1 a chance of 0.8 × 0.5 = 40%.
     */
    private  void toAddBlockItem( int percent1,int percent2,int percent3,int percent4,int percent5,int percent6,int percent7,float xP, float yP)
    {
    	int randTemp;
    	
    	//随机判断属于哪个道具
		randTemp = JarodMathTools.getRandomInt(1, 100);
		if((createCount1 < T_1) &&
		   (randTemp <= percent1))
		{
			//次数计数
			createCount1 ++;			
			toAddBlockItem( GamePlaying_BlockItem.ITEM_TYPE_BOTTOM_PROTECT, xP,  yP);//加入道具
		}
		else
		{
			//随机判断属于哪个道具
			randTemp = JarodMathTools.getRandomInt(1, 100);
			// Besides the cap and the roll, one extra ball is only offered while fewer than 4
			// balls are on screen.
			if((createCount2 < T_2) &&
			   (randTemp <= percent2) &&
			   (currentScreenTotalBalls < 4))
			{
				//次数计数
				createCount2 ++;			
				toAddBlockItem( GamePlaying_BlockItem.ITEM_TYPE_ADD_BALL_1, xP,  yP);//加入道具
			}
			else
			{
				//随机判断属于哪个道具
				randTemp = JarodMathTools.getRandomInt(1, 100);
				if((createCount3 < T_3) &&
				   (randTemp <= percent3))
				{
					//次数计数
					createCount3 ++;			
					toAddBlockItem( GamePlaying_BlockItem.ITEM_TYPE_BULLET_EFFECT, xP,  yP);//加入道具
				}
				else
				{
					//随机判断属于哪个道具
					randTemp = JarodMathTools.getRandomInt(1, 100);
					// The two-ball item needs fewer than 3 balls on screen, so that at most 4
					// balls remain after it is caught.
					if(	(createCount4 < T_4) &&
				        (randTemp <= percent4) &&
				        (currentScreenTotalBalls < 3))
					{
						//次数计数
						createCount4 ++;			
						toAddBlockItem( GamePlaying_BlockItem.ITEM_TYPE_ADD_BALL_2, xP,  yP);//加入道具
					}
					else
					{
						//随机判断属于哪个道具
						randTemp = JarodMathTools.getRandomInt(1, 100);
						if((createCount5 < T_5) &&
						   (randTemp <= percent5))
						{
							//次数计数
							createCount5 ++;			
							toAddBlockItem( GamePlaying_BlockItem.ITEM_TYPE_BALL_SPEED_UP, xP,  yP);//加入道具
						}
						else
						{
							//随机判断属于哪个道具
							randTemp = JarodMathTools.getRandomInt(1, 100);
							if((createCount6 < T_6) &&
							   (randTemp <= percent6))
							{
								//次数计数
								createCount6 ++;			
								toAddBlockItem( GamePlaying_BlockItem.ITEM_TYPE_WIDE_EFFECT, xP,  yP);//加入道具
							}
							else
							{
								//随机判断属于哪个道具
								randTemp = JarodMathTools.getRandomInt(1, 100);
								if((createCount7 < T_7) &&
								   (randTemp <= percent7))
								{
									//次数计数
									createCount7 ++;			
									// Only reached when all six earlier tries fail. If MAGNET also
									// fails, no item is added.
									toAddBlockItem( GamePlaying_BlockItem.ITEM_TYPE_MAGNET, xP,  yP);//加入道具
								}
							}
						}
					}	   	   
				}
			}   
		}                     		
    }
    
    
    /**
     * Fills shared static fields, so the values apply to every instance and must be loaded before
     * any drop is rolled. Level 5, for example, reads "level5.txt". Any key that is missing reads
     * as 0, which turns that drop or that cap off.
     */
    public static void loadLevel(int levelIndexP)
    {    	 
        JarodTxtHashTable hashTable = new JarodTxtHashTable();
        
        //"levelXX.txt"
        String nameTemp = "level" + levelIndexP + ".txt"; 
        
        
    	hashTable.loadTxt(nameTemp);
    	//读取当前关的道具掉落配置
    	
    	A_1 = hashTable.getIntVal("A_1", 0);
    	
    	A_2 = hashTable.getIntVal("A_2", 0);
    	
    	A_3 = hashTable.getIntVal("A_3", 0);
    	
    	A_4 = hashTable.getIntVal("A_4", 0);
    	
    	A_5 = hashTable.getIntVal("A_5", 0);
    	
    	A_6 = hashTable.getIntVal("A_6", 0);
    	
    	A_7 = hashTable.getIntVal("A_7", 0);
    	
   	
    	B_1 = hashTable.getIntVal("B_1", 0);
    	
    	B_2 = hashTable.getIntVal("B_2", 0);
    	
    	B_3 = hashTable.getIntVal("B_3", 0);
    	
    	B_4 = hashTable.getIntVal("B_4", 0);
    	
    	B_5 = hashTable.getIntVal("B_5", 0);
    	
    	B_6 = hashTable.getIntVal("B_6", 0);
    	
    	B_7 = hashTable.getIntVal("B_7", 0);
    
    	
    	C_1 = hashTable.getIntVal("C_1", 0);
    	
    	C_2 = hashTable.getIntVal("C_2", 0);
    	
    	C_3 = hashTable.getIntVal("C_3", 0);
    	
    	C_4 = hashTable.getIntVal("C_4", 0);
    	
    	C_5 = hashTable.getIntVal("C_5", 0);
    	
    	C_6 = hashTable.getIntVal("C_6", 0);
    	
    	C_7 = hashTable.getIntVal("C_7", 0);
    	
    	
    	D_1 = hashTable.getIntVal("D_1", 0);
    	
    	D_2 = hashTable.getIntVal("D_2", 0);
    	
    	D_3 = hashTable.getIntVal("D_3", 0);
    	
    	D_4 = hashTable.getIntVal("D_4", 0);
    	
    	D_5 = hashTable.getIntVal("D_5", 0);
    	
    	D_6 = hashTable.getIntVal("D_6", 0);
    	
    	D_7 = hashTable.getIntVal("D_7", 0);
    	
    	
    	
   	
    	E_1 = hashTable.getIntVal("E_1", 0);
    	
    	E_2 = hashTable.getIntVal("E_2", 0);
    	
    	E_3 = hashTable.getIntVal("E_3", 0);
    	
    	E_4 = hashTable.getIntVal("E_4", 0);
    	
    	E_5 = hashTable.getIntVal("E_5", 0);
    	
    	E_6 = hashTable.getIntVal("E_6", 0);
    	
    	E_7 = hashTable.getIntVal("E_7", 0);
    	
    	
    	F_1 = hashTable.getIntVal("F_1", 0);
    	
    	F_2 = hashTable.getIntVal("F_2", 0);
    	
    	F_3 = hashTable.getIntVal("F_3", 0);
    	
    	F_4 = hashTable.getIntVal("F_4", 0);
    	
    	F_5 = hashTable.getIntVal("F_5", 0);
    	
    	F_6 = hashTable.getIntVal("F_6", 0);
    	
    	F_7 = hashTable.getIntVal("F_7", 0);
    	
    	
    	// The T keys give the per-level caps that toAddBlockItem compares with createCount1 to
    	// createCount7.
    	T_1 = hashTable.getIntVal("T_1", 0);
    	
    	T_2 = hashTable.getIntVal("T_2", 0);
    	
    	T_3 = hashTable.getIntVal("T_3", 0);
    	
    	T_4 = hashTable.getIntVal("T_4", 0);
    	
    	T_5 = hashTable.getIntVal("T_5", 0);
    	
    	T_6 = hashTable.getIntVal("T_6", 0);
    	
    	T_7 = hashTable.getIntVal("T_7", 0);
    	
	}
}
