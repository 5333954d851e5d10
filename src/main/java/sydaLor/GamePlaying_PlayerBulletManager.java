/*
 * Holds the player's bullets, spawning new ones at a fixed interval while a timed effect is
 * active, then collision-testing, moving and pruning them every frame. setPlayerBlock and
 * setEnemyBlockManager must be called before runLogic, because spawning reads the player block and
 * every bullet is passed to the enemy manager. toAddBlockItemCreateBullet starts or lengthens the
 * effect, and draw renders the current list.
 */
package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/*
 * 游戏中玩家子弹管理器的类
 */
public class GamePlaying_PlayerBulletManager
{
	private static final int BULLET_SPEED_X = 0;
	/**
	 * A negative Y speed sends bullets up the screen, toward the y < 0 edge where they die.
	 */
	private static final int BULLET_SPEED_Y = -700;
	
	private Vector<GamePlaying_PlayerBullet> bulletVector;
	private GamePlaying_PlayerBlock playerBlock;
	
	private GamePlaying_EnemyBlockManager enemyBlockManager;
	
	private boolean isOpenBlockItemCreateBulletEffect;
	
	private float createBulletEffectTimeCount;
	private float createBulletEffectTotalTime;
	/**
	 * The spawn interval, in the same time units as timeP.
	 */
	private static final float CREATE_BULLET_TIME_DELAY = 0.3f;
	
	public GamePlaying_PlayerBulletManager()
	{
		bulletVector = new Vector<GamePlaying_PlayerBullet>();
		isOpenBlockItemCreateBulletEffect = false;
	}
	
	public void setPlayerBlock(GamePlaying_PlayerBlock objP)
	{
		playerBlock = objP;
	}
	
	public void setEnemyBlockManager(GamePlaying_EnemyBlockManager objP)
	{
		enemyBlockManager = objP;
	}
	
	private void addPlayerBullet(float xP , float yP)
	{
		GamePlaying_PlayerBullet bulletTemp = new GamePlaying_PlayerBullet(xP,yP , BULLET_SPEED_X , BULLET_SPEED_Y);
		bulletVector.add(bulletTemp);
	}
	
	public void runLogic(float timeP)
	{
		createBulletLogic(timeP);
		int sizeTemp = bulletVector.size();
		for(int i = 0;i < sizeTemp;i++)
		{
			GamePlaying_PlayerBullet bulletTemp = bulletVector.elementAt(i);
			// Collision is judged before the bullet moves, so it uses the position from the
			// previous step.
			enemyBlockManager.toJudgeBulletCollision(bulletTemp);
			bulletTemp.runLogic(timeP);
		}
		// Pruning runs after the loop so that removals never shift indices during iteration.
		removeDeadBullet();
	}
	
	//启动子弹BlockItem效果
	public void toAddBlockItemCreateBullet(float timeP)
	{
		if(!isOpenBlockItemCreateBulletEffect)
		{
			// A fresh start sets the remaining time and resets the spawn timer. A call while the
			// effect is active adds time instead: 5 followed by 3 leaves 8.
			createBulletEffectTotalTime = timeP;
			createBulletEffectTimeCount = 0.0f;
			isOpenBlockItemCreateBulletEffect = true;
		}
		else
		{
			createBulletEffectTotalTime += timeP;
		}
	}
	
	private void createBulletLogic(float timeP)
	{
		if(isOpenBlockItemCreateBulletEffect)
		{
			createBulletEffectTimeCount += timeP;
			// Any time beyond the threshold is discarded by the reset to zero. With timeP 0.2, a
			// bullet is spawned every second frame, that is every 0.4 rather than every 0.3.
			if(createBulletEffectTimeCount >= CREATE_BULLET_TIME_DELAY)
			{
				createBulletEffectTimeCount = 0.0f;
				
				float xTemp = playerBlock.getPositionX();
				float yTemp = playerBlock.getBulletPositionY();
				addPlayerBullet(xTemp,yTemp);
			}
			
			
			createBulletEffectTotalTime -= timeP;
			if(createBulletEffectTotalTime <= 0.0f)
			{
				isOpenBlockItemCreateBulletEffect = false;
			}
		}
	}
	
	public void draw(Canvas canvasP , Paint paintP)
	{
		int sizeTemp = bulletVector.size();
		for(int i = 0;i < sizeTemp;i++)
		{
			GamePlaying_PlayerBullet bulletTemp = bulletVector.elementAt(i);
			bulletTemp.drawSelf(canvasP , paintP);
		}
	}
	
	private void removeDeadBullet()
	{
		int sizeTemp = bulletVector.size();
		// At most one dead bullet is removed per call. Others wait for later frames, and drawSelf
		// skips them in the meantime.
		for(int i = 0;i < sizeTemp;i++)
		{
			GamePlaying_PlayerBullet bulletTemp = bulletVector.elementAt(i);
			if(bulletTemp.getIsDead())
			{
				bulletVector.removeElementAt(i);
				break;
			}
		}
	}
}
