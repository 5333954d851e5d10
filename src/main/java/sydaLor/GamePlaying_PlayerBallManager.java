/*
 * Keeps the list of live player balls and moves them each frame. For every ball it checks
 * collisions in a fixed order: screen edges and the defense block first, then the player block,
 * then the enemy blocks. A wall or defense bounce sets the ball's judged flag, and that flag makes
 * the block checks skip the ball for that frame. The player block, enemy manager and defense block
 * are supplied through setters, and the defense block must be set before runLogic, since every
 * downward-moving ball reads it. Item effects such as color, fire, speed-up, an extra ball and a
 * timed magnet are applied to all balls. The magnet timer lives in static fields of
 * GamePlaying_PlayerBall.
 */
package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodSoundPool;

import java.util.Vector;

public class GamePlaying_PlayerBallManager implements PlayerBlockMoveJugerInterface
{
	/**
	 * Bounce limits for the ball centre, in the game's screen coordinates.
	 */
	public static final int SCREEN_EDGE_RIGHT = 701;
	public static final int SCREEN_EDGE_BOTTOM = 1261;
	public static final int SCREEN_EDGE_LEFT = 19;
	public static final int SCREEN_EDGE_TOP = 125;
	
	private GamePlaying_EnemyBlockManager enemyBlockManager;
	private GamePlaying_PlayerBlock playerBlock;
	private Vector<GamePlaying_PlayerBall> ballVector;
	private GamePlaying_ItemDefenseBlock itemDefenseBlock;
	private GamePlaying_MagnetEffect magnetEffect;
	
	/**
	 * Launch angle for the first ball; the constructor resets it to 0, so set it after creating
	 * the manager.
	 */
	private static float beginBallAngle = 0;
	/**
	 * Launch speed used both for the first ball and for balls added by item effects.
	 */
	private static float beginBallSpeed = 730;
	
	public static void setBeginBallAngle(float valueP){
		beginBallAngle = valueP;
	}
	
	public GamePlaying_PlayerBallManager()
	{
		GamePlaying_PlayerBall.loadAllBallBitmap();
		ballVector = new Vector<GamePlaying_PlayerBall>();
		magnetEffect = new GamePlaying_MagnetEffect();
		enemyBlockManager = null;
		playerBlock = null;
		beginBallAngle = 0;
	}
	
	public void setEnemyBlockManager(GamePlaying_EnemyBlockManager objP){
		enemyBlockManager = objP;
	}
	
	public void setPlayerBlock(GamePlaying_PlayerBlock objP){
		playerBlock = objP;
	}
	
	public void setItemDefenseBlock(GamePlaying_ItemDefenseBlock objP){
		itemDefenseBlock = objP;
	}
	
	public void addBall(float xP, float yP){
		addBall(xP, yP, 0, 0, GamePlaying_PlayerBall.BALL_LIGHT_COLOR_NULL);
	}
	
	/**
	 * The two-argument form creates a stationary ball with no light color, ready to be launched
	 * later by toBeginGame.
	 */
	public void addBall(float xP, float yP, float speedP, float angleP, int colorP){
		GamePlaying_PlayerBall ball = new GamePlaying_PlayerBall(xP, yP, speedP, angleP);
		ball.setColor(colorP);
		ballVector.add(ball);
	}
	
	public void runLogic(float timeP){
		// The size is read once, so a ball appended during this loop is first processed on the
		// next frame.
		int sizeTemp = ballVector.size();
		GamePlaying_BlockItemManager.setCurrentScreenTotalBalls(sizeTemp);
		
		GamePlaying_PlayerBall ballTemp;
		for(int i=0; i<sizeTemp; i++){
			ballTemp = ballVector.elementAt(i);
			ballTemp.runLogic(timeP);
			// The flag is cleared before the wall check, so only this frame's wall or defense
			// bounce can make the block checks skip the ball.
			ballTemp.setIsJudgedCollision(false);
			
			toJudgeScreenEdge(ballTemp);
			toJudgePlayerBLock(ballTemp);
			toJudgeEnemyBlock(ballTemp);
		}
		
		// The magnet counts down by elapsed time; its animation still advances on the frame when
		// it switches off.
		if(GamePlaying_PlayerBall.isOpenMagnetEffect){
			GamePlaying_PlayerBall.magnetEffectTimeCount -= timeP;
			if(GamePlaying_PlayerBall.magnetEffectTimeCount<=0){
				GamePlaying_PlayerBall.isOpenMagnetEffect = false;
			}
			magnetEffect.runLogic(timeP);
		}
		
		
	}
	
	public void drawSelf(Canvas canvasP, Paint paintP){
		int sizeTemp = ballVector.size();
		GamePlaying_PlayerBall ballTemp;
		for(int i=0; i<sizeTemp; i++){
			ballTemp = ballVector.elementAt(i);
			ballTemp.drawSelf(canvasP, paintP);
		}
		
		if(GamePlaying_PlayerBall.isOpenMagnetEffect){
			// The magnet effect is drawn at the player block, so playerBlock must be set while the
			// magnet is active.
			magnetEffect.setPositionX(playerBlock.getPositionX());
			magnetEffect.setPositionY(playerBlock.getPositionY());
			magnetEffect.drawSelf(canvasP, paintP);
		}
		
	}
	
	public void toBeginGame(){
		// The ball is launched only when exactly one ball exists, which is the waiting first ball.
		if(ballVector.size()==1){
			GamePlaying_PlayerBall ballTemp = ballVector.elementAt(0);
			ballTemp.toMove(beginBallSpeed, beginBallAngle);
			ballTemp.setColor(GamePlaying_PlayerBall.BALL_LIGHT_COLOR_WHITE);
			ballTemp.toBallStateClothing();
			ballTemp.initFollowBallVector();
		}
	}
	
	public void toSetFirstBallPositionX(float xP){
		// Assumes at least one ball; on an empty vector, elementAt throws.
		GamePlaying_PlayerBall ballTemp = ballVector.elementAt(0);
		ballTemp.setPositionX(xP);
	}
	
	public void toSetBeginBalltoStateBegin(){
		GamePlaying_PlayerBall ballTemp = ballVector.elementAt(0);
		ballTemp.toBallStateBegin();
	}
	
	
	/**
	 * Bounces the ball off the left, right and top screen edges,
	 * and off the defense block while it can collide.
	 */
	private void toJudgeScreenEdge(GamePlaying_PlayerBall ballTemp){
		int dirX = ballTemp.getDirX();
		int dirY = ballTemp.getDirY();
		float ball_pos_x = ballTemp.getPositionX();
		float ball_pos_y = ballTemp.getPositionY();
		boolean isFlipDir = false;
		
		if(dirX==GamePlaying_PlayerBall.DIR_X_LEFT){
			// Only the edge the ball is heading toward is tested, and the position is clamped so
			// the ball is not still past the edge on the next frame.
			if(ball_pos_x < SCREEN_EDGE_LEFT){
				ballTemp.setPositionX(SCREEN_EDGE_LEFT);
				ballTemp.toFlipDirX();
				isFlipDir = true;
			}
		}
		else{
			if(ball_pos_x > SCREEN_EDGE_RIGHT){
				ballTemp.setPositionX(SCREEN_EDGE_RIGHT);
				ballTemp.toFlipDirX();
				isFlipDir = true;
			}
		}
		
		if(dirY==GamePlaying_PlayerBall.DIR_Y_UP){
			if(ball_pos_y < SCREEN_EDGE_TOP){
				ballTemp.setPositionY(SCREEN_EDGE_TOP);
				ballTemp.toFlipDirY();
				isFlipDir = true;
			}
		}
		else{
			if(itemDefenseBlock.getIsCanCollision()){
				// A downward ball bounces off an active defense block; with the defense at y=1200,
				// any ball between there and 1280 is placed one radius above 1200 and sent up.
				if(ball_pos_y < 1280 && ball_pos_y > itemDefenseBlock.getPositionY() - GamePlaying_PlayerBall.PLAYER_BALL_RADIUS){
					ballTemp.setPositionY(itemDefenseBlock.getPositionY() - GamePlaying_PlayerBall.PLAYER_BALL_RADIUS);
					ballTemp.toFlipDirY();
					isFlipDir = true;
					itemDefenseBlock.toPlayBallTouchAnimation();
				}
			}
		}
		
		// At most one wall sound plays per ball per frame, even if both axes flipped.
		if(isFlipDir){
			ballTemp.setIsJudgedCollision(true);
			JarodSoundPool.toPlayBallCollisionWallSound();
		}
	}
	
	private void toJudgeEnemyBlock(GamePlaying_PlayerBall ballTemp){
		if(ballTemp.getIsJudgeCollision()==false){
			if(enemyBlockManager!=null){
				enemyBlockManager.toJudgeBallCollision(ballTemp);
			}
		}
	}
	
	private void toJudgePlayerBLock(GamePlaying_PlayerBall ballTemp){
		if(ballTemp.getIsJudgeCollision()==false){
			if(playerBlock!=null){
				// Upward-moving balls are skipped so a ball that has just bounced off the paddle
				// is not judged again.
				if(ballTemp.getDirY()!=GamePlaying_PlayerBall.DIR_Y_UP){
					playerBlock.toJudgeBallCollision(ballTemp);
				}
				
			}
		}
	}

	@Override
	public void toJudgePlayerBlockMoveRight() {
		int sizeTemp = ballVector.size();
		GamePlaying_PlayerBall ballTemp;
		for(int i=0; i<sizeTemp; i++){
			ballTemp = ballVector.elementAt(i);
			playerBlock.toJudgeMoveRightBallCollision(ballTemp);
		}
	}

	@Override
	public void toJudgePlayerBlockMoveLeft() {
		int sizeTemp = ballVector.size();
		GamePlaying_PlayerBall ballTemp;
		for(int i=0; i<sizeTemp; i++){
			ballTemp = ballVector.elementAt(i);
			playerBlock.toJudgeMoveLeftBallCollision(ballTemp);
		}
	}
	
	/**
	 * Removes at most one ball that has fallen below y=1300 per call, then returns the remaining
	 * count. The break stops the loop before the shifted indices are read, so a second fallen ball
	 * is removed on a later call.
	 */
	public int getBallSize(){
		int sizeTemp = ballVector.size();
		GamePlaying_PlayerBall ballTemp;
		for(int i=0; i<sizeTemp; i++){
			ballTemp = ballVector.elementAt(i);
			if(ballTemp.getPositionY() > 1300){
				ballVector.removeElementAt(i);
				break;
			}
		}
		
		return ballVector.size();
	}
	
	public void toChangeBallColor(int idP){
		// Id 0, or any item type not listed, leaves the balls with no light color.
		int colorTemp = GamePlaying_PlayerBall.BALL_LIGHT_COLOR_NULL;
		switch (idP) {
		case 0:
			colorTemp = GamePlaying_PlayerBall.BALL_LIGHT_COLOR_NULL;
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_ADD_BALL_1:
			colorTemp = GamePlaying_PlayerBall.BALL_LIGHT_COLOR_ORANGE;
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_ADD_BALL_2:
			colorTemp = GamePlaying_PlayerBall.BALL_LIGHT_COLOR_GREEN;
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_BALL_SPEED_UP:
			colorTemp = GamePlaying_PlayerBall.BALL_LIGHT_COLOR_BLUE;
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_BULLET_EFFECT:
			colorTemp = GamePlaying_PlayerBall.BALL_LIGHT_COLOR_YELLOW;
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_WIDE_EFFECT:
			colorTemp = GamePlaying_PlayerBall.BALL_LIGHT_COLOR_PURPLE;
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_BOTTOM_PROTECT:
			colorTemp = GamePlaying_PlayerBall.BALL_LIGHT_COLOR_RED;
			break;
		}
		
		int sizeTemp = ballVector.size();
		GamePlaying_PlayerBall ballTemp;
		for(int i=0; i<sizeTemp; i++){
			ballTemp = ballVector.elementAt(i);
			ballTemp.setColor(colorTemp);
		}
	}
	
	public void toAddFireEffect(float timeP){
		int sizeTemp = ballVector.size();
		GamePlaying_PlayerBall ballTemp;
		for(int i=0; i<sizeTemp; i++){
			ballTemp = ballVector.elementAt(i);
			
			ballTemp.toAddFireEffect(timeP);
		}
	}
	
	public void toAddMagnetEffect(float timeP){
		// An active magnet gets extra time; otherwise the timer starts from timeP and the effect
		// animation begins.
		if(GamePlaying_PlayerBall.isOpenMagnetEffect){
			GamePlaying_PlayerBall.magnetEffectTimeCount += timeP;
		}
		else{
			GamePlaying_PlayerBall.isOpenMagnetEffect = true;
			GamePlaying_PlayerBall.magnetEffectTimeCount = timeP;
			magnetEffect.toBegin();
		}
	}
	
	public void toBlockItemEffectAddOneBall(float xP,float yP,float angleP){
		GamePlaying_PlayerBall ballTemp = new GamePlaying_PlayerBall(xP,yP,0,0);
		ballTemp.toMove(beginBallSpeed, angleP);
		ballTemp.setColor(GamePlaying_PlayerBall.BALL_LIGHT_COLOR_WHITE);
		ballTemp.toBallStateClothing();
		ballTemp.initFollowBallVector();
		ballVector.add(ballTemp);
	}
	
	public void toBlockItemEffectBallSpeedUp(){
		int sizeTemp = ballVector.size();
		GamePlaying_PlayerBall ballTemp;
		for(int i=0; i<sizeTemp; i++){
			ballTemp = ballVector.elementAt(i);
			ballTemp.toOpenSpeedUpEffect();
		}
	}
	
	/**
	 * Defense guidance applies only while the first ball is moving down below y=300; this needs at
	 * least one ball.
	 */
	public boolean getIsCanGuideDefense(){
		boolean result = false;
		GamePlaying_PlayerBall ballTemp = ballVector.elementAt(0);
		if(ballTemp.getDirY()==GamePlaying_PlayerBall.DIR_Y_DOWN){
			if(ballTemp.getPositionY() > 300){
				result = true;
			}
		}
		return result;
	}
	
}
