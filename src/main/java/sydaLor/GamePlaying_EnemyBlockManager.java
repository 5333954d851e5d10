/*
 * Keeps the level's enemy blocks in one ordered vector, draws them, shifts them vertically and
 * tests player bullets and balls against them. When a shot hits, the block is removed and the
 * drop, gift-drop, chip and score hooks reached through static getters on GamePlaying_EnemyBlock
 * are told its type and position. The bullet test and the test for a ball that cannot be
 * redirected call themselves again after each removal, so one shot can clear several overlapping
 * blocks within a single call.
 */
package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodSoundPool;

import java.util.Vector;

public class GamePlaying_EnemyBlockManager 
{
	private Vector<GamePlaying_EnemyBlock> blockVector = new Vector<GamePlaying_EnemyBlock>(); 
	public void addEnemyBlock(GamePlaying_EnemyBlock objP)
	{
		blockVector.add(objP);
	}
	public void draw(Canvas canvasP,Paint paintP)
	{
		int sizeTemp = blockVector.size();
		for(int i=0;i<sizeTemp;i++)
		{
			GamePlaying_EnemyBlock blockTemp = blockVector.elementAt(i);
			blockTemp.drawSelf(canvasP, paintP);
		}		
	}
	/**
	 * Moves every block by offsetY, so a negative value moves them the other way; zero changes
	 * nothing.
	 */
	public void toAddBlockHeight(int offsetY)
	{
		int sizeTemp = blockVector.size();
		for(int i= 0;i<sizeTemp;i++)
		{
			GamePlaying_EnemyBlock blockTemp = blockVector.elementAt(i);
			blockTemp.setPositionY(blockTemp.getPositionY()+offsetY);
		}
	}
	/**
	 * Returns true as soon as one block's Y is at or past heightP, and false for an empty vector.
	 */
	public boolean getIsHaveBlock(float heightP)
	{
		int sizeTemp = blockVector.size();
		for(int i= 0;i<sizeTemp;i++)
		{
			GamePlaying_EnemyBlock blockTemp = blockVector.elementAt(i);
			if( blockTemp.getPositionY() >= heightP)
			{
				return true;
			}
		}	
		return false;
	}
	public void toJudgeBulletCollision(GamePlaying_PlayerBullet bulletTemp)
	{
		float currentPositionX = bulletTemp.getPositionX();
		float currentPositionY = bulletTemp.getPositionY();
		int sizeTemp = blockVector.size();
		
		// Stays -1 unless a block is hit; only the first hit block in vector order is destroyed
		// per call.
		int indexDestoryBlock = -1;
		for(int i= 0;i<sizeTemp;i++)
		{
			GamePlaying_EnemyBlock blockTemp = blockVector.elementAt(i);
			// Stops scanning at the first block whose Y plus BULLET_COLLISION_HEIGHT is less than
			// the bullet's Y, so blocks after that index are not tested.
			if(currentPositionY > blockTemp.getPositionY()+GamePlaying_EnemyBlock.BULLET_COLLISION_HEIGHT)
			{
				break;
			}
			if(blockTemp.getIsCollideBullet(currentPositionX, currentPositionY))
			{
				indexDestoryBlock = i;
				// The bullet is marked dead on a hit but stays in use for the recursive check
				// below.
				bulletTemp.setIsDead(true);
				break;
			}
		}	
		if(indexDestoryBlock != -1)
		{
			JarodSoundPool.toPlayBlockChipSound();
			GamePlaying_EnemyBlock blockTemp = blockVector.elementAt(indexDestoryBlock);
			GamePlaying_EnemyBlock.getEnemyBlockItemDropJudgerInterface().
			toDestoryEnemyBlock(blockTemp.getOwnType(), blockTemp.getPositionX(), blockTemp.getPositionY());
			
			GamePlaying_EnemyBlock.getEnemyBlockItemGiftDropJudgerInterface().
			toDestoryEnemyBlock(blockTemp.getPositionX(), blockTemp.getPositionY());
			
			GamePlaying_EnemyBlock.getEnemyBlockChipCreaterInterface().
			toCreateChip(blockTemp.getOwnType(), blockTemp.getPositionX(), blockTemp.getPositionY(), false);
			GamePlaying_EnemyBlock.getEnemyBlockChipCreaterInterface().
			toCreateScore(blockTemp.getOwnType(), blockTemp.getPositionX(), blockTemp.getPositionY());
			blockVector.removeElementAt(indexDestoryBlock);
			// Each recursive call removes one block or finds none, so the recursion ends once the
			// bullet overlaps no remaining block.
			toJudgeBulletCollision(bulletTemp);
		}
	}
	public void toJudgeBallCollision(GamePlaying_PlayerBall ballTemp)
	{
		int indexDestoryBlock = -1;
		float currentPositionX = ballTemp.getPositionX(); 
		float currentPositionY = ballTemp.getPositionY();
		float lastPositionX = ballTemp.getLastFramePositionX();
		float lastPositionY = ballTemp.getLastFramePositionY();
		int sizeTemp = blockVector.size();
		for(int i= 0;i<sizeTemp;i++)
		{
			GamePlaying_EnemyBlock blockTemp = blockVector.elementAt(i);
			if(ballTemp.getPositionY() > blockTemp.getPositionY()+GamePlaying_EnemyBlock.BALL_COLLISION_HEIGHT)
			{
				break;
			}
			if(blockTemp.getIsCollideBall( currentPositionX,  currentPositionY))
			{
				// Only a ball that can be redirected bounces; the other kind destroys the block
				// without changing course.
				if( blockTemp.getIsCollideDirX(lastPositionX, lastPositionY) == false 
				&& ballTemp.getIsEnemyBlockCanChangeDir())
				{
					if(ballTemp.getDirX() == GamePlaying_PlayerBall.DIR_X_LEFT)
					{
						// Pushes the ball out sideways by one collision width on the side it came
						// from, for example block X 100 with ball moving left puts the ball at 100
						// plus BALL_COLLISION_WIDTH, before reversing X.
						ballTemp.setPositionX(blockTemp.getPositionX()+GamePlaying_EnemyBlock.BALL_COLLISION_WIDTH); 
					}		
					else
					{
						ballTemp.setPositionX(blockTemp.getPositionX()-GamePlaying_EnemyBlock.BALL_COLLISION_WIDTH); 
					}	
					ballTemp.toFlipDirX();
				}
				if( blockTemp.getIsCollideDirY(lastPositionX, lastPositionY) == false 
				&& ballTemp.getIsEnemyBlockCanChangeDir())
				{
					if(ballTemp.getDirY() == GamePlaying_PlayerBall.DIR_Y_UP)
					{
						// Same push-out on the vertical axis using BALL_COLLISION_HEIGHT, then Y
						// is reversed; both axes can flip in the same hit.
						ballTemp.setPositionY(blockTemp.getPositionY()+GamePlaying_EnemyBlock.BALL_COLLISION_HEIGHT); 
					}		
					else
					{
						ballTemp.setPositionY(blockTemp.getPositionY()-GamePlaying_EnemyBlock.BALL_COLLISION_HEIGHT); 
					}	
					ballTemp.toFlipDirY();
				}
				
				if(ballTemp.getIsEnemyBlockCanChangeDir())
				{
					ballTemp.setIsJudgedCollision(true);
				}
				indexDestoryBlock = i;
				break;
			}
		}	
		if(indexDestoryBlock >= 0)
		{
			JarodSoundPool.toPlayBlockChipSound();
			GamePlaying_EnemyBlock blockTemp = blockVector.elementAt(indexDestoryBlock);
			GamePlaying_EnemyBlock.getEnemyBlockItemDropJudgerInterface().
			toDestoryEnemyBlock(blockTemp.getOwnType(), blockTemp.getPositionX(), blockTemp.getPositionY());		
			
			GamePlaying_EnemyBlock.getEnemyBlockItemGiftDropJudgerInterface().
			toDestoryEnemyBlock(blockTemp.getPositionX(), blockTemp.getPositionY());
			
			GamePlaying_EnemyBlock.getEnemyBlockChipCreaterInterface().
			toCreateChip(blockTemp.getOwnType(), blockTemp.getPositionX(), blockTemp.getPositionY(), 
					(ballTemp.getIsEnemyBlockCanChangeDir())
					?false:true);
			
			GamePlaying_EnemyBlock.getEnemyBlockChipCreaterInterface().
			toCreateScore(blockTemp.getOwnType(), blockTemp.getPositionX(), blockTemp.getPositionY());
			// The white flash is added on top of the normal chips and score.
			if(ballTemp.getIsNeedWhiteBoom())
			{
				GamePlaying_EnemyBlock.getEnemyBlockChipCreaterInterface().
				toCreateWhiteLightBoom(blockTemp.getPositionX(), blockTemp.getPositionY());
			}
			blockVector.removeElementAt(indexDestoryBlock);
			// a ball that passes through blocks keeps destroying every block it overlaps
			if(!ballTemp.getIsEnemyBlockCanChangeDir())
			{
				this.toJudgeBallCollision(ballTemp);
			}
		}
	}
	public int getBlockTotalSize()
	{
		return blockVector.size();
	}
}
