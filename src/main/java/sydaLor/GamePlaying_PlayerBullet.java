/*
 * A player bullet that moves by its speed times elapsed time on each logic step and draws a shared
 * bitmap centred on its position. Once dead it neither moves nor draws. Its owner advances it with
 * runLogic and polls getIsDead to prune it.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodResource;

/*
 * 游戏中玩家子弹的类
 */
public class GamePlaying_PlayerBullet
{

	public static final int BULLET_WIDTH = 28;
	public static final int BULLET_HEIGHT = 74;
	
	/**
	 * Loaded by the first constructor call, then reused by every later bullet.
	 */
	private static Bitmap bulletBitmap = null;
	
	private float positionX;
	private float positionY;
	private float speedX;
	private float speedY;
	
	private boolean isDead;
	
	public GamePlaying_PlayerBullet(float xP , float yP , float speedXP , float speedYP)
	{
    	if(bulletBitmap == null)
    		bulletBitmap = JarodResource.getBitmap("blockItemBullet.png");
		positionX = xP;
		positionY = yP;
		speedX = speedXP;
		speedY = speedYP;
		isDead = false;
	}
	
	public void setIsDead(boolean isP)
	{
		isDead = isP;
	}
	
	public boolean getIsDead()
	{
		// Querying the state also marks the bullet dead once it passes above the top edge (y below
		// 0), so this getter can change state.
		if(positionY < 0)
			isDead = true;
		return isDead;
	}
	
	public float getPositionX()
	{
		return positionX;
	}
	
	public float getPositionY()
	{
		return positionY;
	}


	public void runLogic(float timeP)
	{
		if(!isDead)
		{
			// The displacement is speed times timeP; for example, speedY -700 with timeP 0.02
			// moves the bullet 14 upward.
			float offsetX = speedX * timeP;
			float offsetY = speedY * timeP;
			positionX += offsetX;
			positionY += offsetY;		                    
		}
	}
	
	public void drawSelf(Canvas canvasP , Paint paintP)
	{		
		if(!isDead)
			canvasP.drawBitmap(bulletBitmap , positionX - BULLET_WIDTH / 2 , positionY - BULLET_HEIGHT / 2 , paintP);
	}
}
