/*
 * Runs one stage of a block-breaking game on an Android canvas. It builds the scene for the stage
 * index, then steps every frame through a state field that decides which parts get logic time,
 * where touches go and what is drawn. A stage opens with a scroll of its block rows, a ready-go
 * animation and an aiming phase. Then balls, bullets, falling items, chips and the shop run
 * together until no ball is left, or until every stage row has been fed in and no block remains. A
 * second timer state feeds new rows in from the top and pushes the field down. Shop purchases and
 * uses arrive through the money item callbacks, and win, lose, pause and guide events leave
 * through message interfaces.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sydaLor.GamePlayingResultManager;
import sydaLor.GamePlaying_BlockItem;
import sydaLor.GamePlaying_BlockItemAnimationManager;
import sydaLor.GamePlaying_BlockItemGift;
import sydaLor.GamePlaying_BlockItemGiftManager;
import sydaLor.GamePlaying_BlockItemManager;
import sydaLor.GamePlaying_ChipManager;
import sydaLor.GamePlaying_EnemyBlock;
import sydaLor.GamePlaying_EnemyBlockManager;
import sydaLor.GamePlaying_ItemDefenseBlock;
import sydaLor.GamePlaying_MoneyItem;
import sydaLor.GamePlaying_MoneyItemManager;
import sydaLor.GamePlaying_PlayerBall;
import sydaLor.GamePlaying_PlayerBallManager;
import sydaLor.GamePlaying_PlayerBlock;
import sydaLor.GamePlaying_PlayerBulletManager;
import sydaLor.GamePlaying_ReadyGo;
import sydaLor.GamePlaying_StageBlockArray;
import sydaLor.GamePlaying_TopUi;
import sydaLor.MoneyItemInterface;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodLayer;
import mibeLix.MoneyRecordManager;
import mibeLix.StageScoreManager;

import valriBex.JarodResource;

/**
 * Acts as the layer the host drives with runGameLogic, draw and the three touch calls. It also
 * receives shop callbacks from the money items, because it registers itself with them during
 * construction.
 */
public class LayerGamePlaying 
	implements JarodLayer, MoneyItemInterface
{
	//当前场景内容
	private GamePlaying_BlockItemGiftManager blockItemGiftManager;
	/**
	 * Stage number given to the constructor. Value 1 turns on the tutorial and gift rules and
	 * turns off pause touching in the top UI.
	 */
	private int currentStageIndex;
	/**
	 * Index of the next stage row to feed in. It starts at 11 because the constructor lays out
	 * rows 0 to 10 at once.
	 */
	private int currentLastLineIndex;
	
	////////////方块相关
	private int enemyBlockMoveState;
	/**
	 * Sub-state for the block field, separate from stateNow. WAIT polls every 2 s, MOVE slides a
	 * newly added row down 32 px, JUDGE_WIN polls for an empty field, and WIN is terminal.
	 */
	private static final int ENEMY_BLOCK_MOVE_STATE_WAIT = 1;
	private static final int ENEMY_BLOCK_MOVE_STATE_MOVE = 2;
	private static final int ENEMY_BLOCK_MOVE_STATE_JUDGE_WIN = 3;
	private static final int ENEMY_BLOCK_MOVE_STATE_WIN = 4;
	/**
	 * Pixels moved so far in the current MOVE phase. Reaching 32 ends the phase.
	 */
	private int enemyBlockMoveTotalLength;
	private int enemyBlockMoveLengthCount;
	/**
	 * Seconds since the last block-field tick. It is reset on every transition, so each phase
	 * times itself from zero.
	 */
	private float enemyBlockMoveTimeCount;
	/**
	 * The order of creation matters. The player block must exist before the ball manager, because
	 * the first ball is placed at the block's x. Every manager must exist before the cross-wiring
	 * below hands them to each other. The layer ends in PREPARE_SHOW, so nothing is playable until
	 * the intro has run.
	 */
	public LayerGamePlaying(int indexP){
		
		//加载参数
		this.currentStageIndex = indexP;
		// The stage index is also stored statically in the result manager.
		GamePlayingResultManager.setStageIndex(indexP);
		//加载各场景内容
		addBackGround();
		addTopUi();
		// On stage 1 the top UI's pause touch is disabled for the whole stage.
		if(indexP == 1){
			this.topUi.setIsCanTouchPause(false);
		}
		
		addPlayerBlock();
		addItemDefenseBlock();
		initPlayerBulletManager();
		initPlayerBallManager();
		initBeginClothing();
		initEnemyBlockManager();
		initBlockItemManager();
		initMoneyItemManager();
		initBlockItemAnimationManager();
		initChipManager();
		initReadyGo(indexP);
		
		//设置相互关联判定对象
		this.ballManager.setEnemyBlockManager(enemyBlockManager);
		this.ballManager.setPlayerBlock(playerBlock);
		this.ballManager.setItemDefenseBlock(itemDefenseBlock);
		//设置item下落判定对象
		this.blockItemManager.setPlayerBlock(playerBlock);
		this.blockItemManager.setPlayerBallManager(ballManager);
		this.blockItemManager.setPlayerBulletManager(playerBulletManager);
		this.blockItemManager.setItemDefenseBlock(itemDefenseBlock);
		
		//设置item买卖对象
		this.playerBlock.setMoveJudgeInterface(ballManager);
		this.playerBlock.setItemAnimationInterface(blockItemAnimationManager);
		
		this.playerBulletManager.setPlayerBlock(playerBlock);
		this.playerBulletManager.setEnemyBlockManager(enemyBlockManager);
		
		//设置总分数接口
		GamePlaying_ChipManager.setGamePlayingTotalScoreInterface(topUi);
		
		//设置状态
		toStateGamePrepareShow();
		
		
	}
	
	//GUI声音信息接口
	private GameLayerMessageInterface layerMessage;
	public void setGameLayerMessageInterface(GameLayerMessageInterface objP){
		this.layerMessage = objP;
	}
	
	
	//////////////公有接口
	
	public void runGameLogic(float timeP) {
		// Pause takes priority over every other state. Only the top UI's pause logic runs, so all
		// game timers, including the guide timers, stand still.
		if(stateNow==STATE_GAME_PAUSE){
			topUi.runPauseLogic(timeP);
		}
		else{
			switch(stateNow){
			case STATE_GAME_BEGIN:
				gameBeginLogic(timeP);
				break;
			case STATE_GAME_PLAYING:
				gamePlayingLogic(timeP);
				break;
			case STATE_GAME_WIN:
				gameWinLogic(timeP);
				break;
			case STATE_GAME_SHOW:
				gameShowLogic(timeP);
				topUi.runLogicSound(timeP);
				moneyItemManager.runLogic(timeP);
				break;
			case STATE_GAME_PREPARE_SHOW:
				// PREPARE_SHOW waits 0.5 s before the row scroll starts. Sound and shop logic keep
				// running during this wait and during SHOW and READY_GO.
				prepareTimeCount += timeP;
				if(prepareTimeCount >= 0.5f){
					toStateGameShow();
				}
				topUi.runLogicSound(timeP);
				moneyItemManager.runLogic(timeP);
				break;
			case STATE_GAME_READY_GO:
				gameReadyGoLogic(timeP);
				topUi.runLogicSound(timeP);
				moneyItemManager.runLogic(timeP);
				break;
			
			// Each guide state runs the full playing logic and adds its own timer. FIRE moves to
			// DEFENSE after 0.5 s and tells the host to show the fire guide.
			case STATE_GAME_GUIDE_FIRE:
				gamePlayingLogic(timeP);
				guideTimeCount += timeP;
				if(guideTimeCount > 0.50f){
					toStateGuideDefense();
					layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_TO_GUIDE_FIRE);
				}
				break;
			case STATE_GAME_GUIDE_DEFENSE:
				gamePlayingLogic(timeP);
				guideTimeCount += timeP;
				// DEFENSE has no time limit. It waits until the ball manager reports that the
				// defense guide may appear, then returns to normal play.
				if(ballManager.getIsCanGuideDefense()){
					toStateGamePlaying();
					layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_TO_GUIDE_DEFENSE);
				}
				break;
			// LONG is entered only through setPauseBeforeStateToGuideLong and a resume. After 0.5
			// s it moves to SHOT, which returns to play after 1 s.
			case STATE_GAME_GUIDE_LONG:
				gamePlayingLogic(timeP);
				guideTimeCount += timeP;
				if(guideTimeCount > 0.50f){
					toStateGuideShot();
					layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_TO_GUIDE_LONG);
				}
				break;
			case STATE_GAME_GUIDE_SHOT:
				gamePlayingLogic(timeP);
				guideTimeCount += timeP;
				if(guideTimeCount > 1f){
					toStateGamePlaying();
					layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_TO_GUIDE_SHOT);
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Drawing runs from back to front. Background and blocks come first and the top UI comes last,
	 * so the UI always covers the field. Some branches also push the current aim angle to the ball
	 * manager, so draw has a side effect on aiming.
	 */
	public void draw(Canvas canvasP, Paint paintP) {
		switch(stateNow)
		{
		case STATE_GAME_BEGIN:
			drawBackGround(canvasP, paintP);
			enemyBlockManager.draw(canvasP, paintP);
			
			// The launcher sits above the paddle. With the paddle at y 997, collision height 45
			// and clothing height 20, its centre y is 932, the same point where the first ball is
			// spawned.
			float clothingX = playerBlock.getPositionX();
			float clothingY = PLAYER_BLOCK_BEGIN_Y - PLAYER_BLOCK_COLLISION_HEIGHT - CLOTHING_HEIGHT;

			canvasP.drawBitmap(this.bitmapClothingA, clothingX-118,clothingY-118, paintP);
			canvasP.drawBitmap(this.bitmapClothingC, clothingX-97,clothingY-97, paintP);
			
			playerBlock.drawSelf(canvasP, paintP);
			ballManager.drawSelf(canvasP, paintP);
			//draw clothing
			float clothingAngle = -45f+(playerBlock.getPositionX()-PLAYER_BLOCK_SCOPE_MIN_X_A)*(45f*2)/(PLAYER_BLOCK_SCOPE_MAX_X_A-PLAYER_BLOCK_SCOPE_MIN_X_A);
			// The aim angle maps the paddle's x range 78 to 642 linearly onto -45 to 45 degrees.
			// At x 360 it is -45 + 282*90/564 = 0, pointing straight up. This draw call is what
			// feeds that angle to the ball manager.
			GamePlaying_PlayerBallManager.setBeginBallAngle(clothingAngle);
			canvasP.save();
			canvasP.rotate(clothingAngle, clothingX, clothingY);
			canvasP.drawBitmap(this.bitmapClothingB, clothingX-63,clothingY-63, paintP);
			canvasP.restore();
			
			moneyItemManager.draw(canvasP, paintP);
			topUi.draw(canvasP, paintP);
			break;
		case STATE_GAME_PLAYING:
		case STATE_GAME_PAUSE:
		case STATE_GAME_GUIDE_FIRE:
		case STATE_GAME_GUIDE_DEFENSE:
		case STATE_GAME_GUIDE_LONG:
		case STATE_GAME_GUIDE_SHOT:
			drawBackGround(canvasP, paintP);
			
			enemyBlockManager.draw(canvasP, paintP);
			
			// When the launcher is hidden, the paddle is drawn early, under items and balls. When
			// the launcher is shown, the paddle is drawn last so it covers the launcher art.
			if(!isCanDrawClothing){
				playerBlock.drawSelf(canvasP, paintP);
			}
			
			itemDefenseBlock.draw(canvasP, paintP);
			
			chipManager.draw(canvasP, paintP);
			blockItemManager.draw(canvasP, paintP);
			blockItemGiftManager.draw(canvasP, paintP);
			
			blockItemAnimationManager.draw(canvasP, paintP);
			
			// The launcher stays visible from the intro until toStateGamePlaying or
			// toStateGameGuideFire clears the flag. Those run when touch-up launches the ball in
			// BEGIN.
			if(this.isCanDrawClothing){
				//draw clothing
				clothingX = playerBlock.getPositionX();
				clothingY = PLAYER_BLOCK_BEGIN_Y - PLAYER_BLOCK_COLLISION_HEIGHT - CLOTHING_HEIGHT;
				canvasP.drawBitmap(this.bitmapClothingA, clothingX-118,clothingY-118, paintP);
				canvasP.drawBitmap(this.bitmapClothingC, clothingX-97,clothingY-97, paintP);
				
				playerBulletManager.draw(canvasP, paintP);
				ballManager.drawSelf(canvasP, paintP);
				
				clothingAngle = -45f+(playerBlock.getPositionX()-PLAYER_BLOCK_SCOPE_MIN_X_A)*(45f*2)/(PLAYER_BLOCK_SCOPE_MAX_X_A-PLAYER_BLOCK_SCOPE_MIN_X_A);
				GamePlaying_PlayerBallManager.setBeginBallAngle(clothingAngle);
				canvasP.save();
				canvasP.rotate(clothingAngle, clothingX, clothingY);
				canvasP.drawBitmap(this.bitmapClothingB, clothingX-63,clothingY-63, paintP);
				canvasP.restore();
				
				playerBlock.drawSelf(canvasP, paintP);
			}
			else{
				playerBulletManager.draw(canvasP, paintP);
				ballManager.drawSelf(canvasP, paintP);
			}
			
			moneyItemManager.draw(canvasP, paintP);
			
			
			
			topUi.draw(canvasP, paintP);
			break;
		case STATE_GAME_SHOW:
		case STATE_GAME_PREPARE_SHOW:
			drawBackGround(canvasP, paintP);
			
			// During the intro the stage's rows are drawn from the static stage array, not from
			// the enemy block manager, so the scroll shows the whole stage, including rows not yet
			// fed in.
			GamePlaying_StageBlockArray.drawEnemyBlockShow(canvasP, paintP, blockBeginX-34, enemyBlockShowHeight-16);
			
			// This offset shrinks from (rows-1)*32 to 0 as the scroll runs. It shifts the
			// launcher, paddle, ball and shop down by the same amount, so they slide into place
			// together with the rows.
			float offsetY_Temp = enemyBlockShowHeight-blockBeginY;
			
			//draw clothing
			canvasP.translate(0,offsetY_Temp);
			
			clothingX = playerBlock.getPositionX();
			clothingY = PLAYER_BLOCK_BEGIN_Y - PLAYER_BLOCK_COLLISION_HEIGHT - CLOTHING_HEIGHT;
			canvasP.drawBitmap(this.bitmapClothingA, clothingX-118,clothingY-118, paintP);
			canvasP.drawBitmap(this.bitmapClothingC, clothingX-97,clothingY-97, paintP);
			
			playerBlock.drawSelf(canvasP, paintP);
			ballManager.drawSelf(canvasP, paintP);
			
			canvasP.drawBitmap(this.bitmapClothingB, clothingX-63,clothingY-63, paintP);
			
			moneyItemManager.draw(canvasP, paintP);
			
			// The translation is undone before the top UI is drawn, so the UI stays fixed while
			// the field scrolls.
			canvasP.translate(0,-offsetY_Temp);
			
			topUi.draw(canvasP, paintP);
			break;
		case STATE_GAME_WIN:
			drawBackGround(canvasP, paintP);
			
			enemyBlockManager.draw(canvasP, paintP);
			playerBlock.drawSelf(canvasP, paintP);
			
			itemDefenseBlock.draw(canvasP, paintP);
			
			ballManager.drawSelf(canvasP, paintP);
			moneyItemManager.draw(canvasP, paintP);
			topUi.draw(canvasP, paintP);
			
			// WIN and LOSE only add a text label over the frozen scene. The win and lose messages
			// have already gone to the host.
			canvasP.drawText("WIN", 360, 640, paintP);
			break;
		case STATE_GAME_LOSE:
			drawBackGround(canvasP, paintP);
			enemyBlockManager.draw(canvasP, paintP);
			
			playerBlock.drawSelf(canvasP, paintP);
			
			itemDefenseBlock.draw(canvasP, paintP);
			
			ballManager.drawSelf(canvasP, paintP);
			moneyItemManager.draw(canvasP, paintP);
			topUi.draw(canvasP, paintP);
			
			canvasP.drawText("LOSE", 360, 640, paintP);
			break;
		case STATE_GAME_READY_GO:
			drawBackGround(canvasP, paintP);
			enemyBlockManager.draw(canvasP, paintP);
			
			//draw clothing
			clothingX = playerBlock.getPositionX();
			clothingY = PLAYER_BLOCK_BEGIN_Y - PLAYER_BLOCK_COLLISION_HEIGHT - CLOTHING_HEIGHT;
			canvasP.drawBitmap(this.bitmapClothingA, clothingX-118,clothingY-118, paintP);
			canvasP.drawBitmap(this.bitmapClothingC, clothingX-97,clothingY-97, paintP);
			
			playerBlock.drawSelf(canvasP, paintP);
			ballManager.drawSelf(canvasP, paintP);
			
			clothingAngle = -45f+(playerBlock.getPositionX()-PLAYER_BLOCK_SCOPE_MIN_X_A)*(45f*2)/(PLAYER_BLOCK_SCOPE_MAX_X_A-PLAYER_BLOCK_SCOPE_MIN_X_A);
			GamePlaying_PlayerBallManager.setBeginBallAngle(clothingAngle);
			canvasP.save();
			canvasP.rotate(clothingAngle, clothingX, clothingY);
			canvasP.drawBitmap(this.bitmapClothingB, clothingX-63,clothingY-63, paintP);
			canvasP.restore();
			
			moneyItemManager.draw(canvasP, paintP);
			topUi.draw(canvasP, paintP);
			
			readyGo.draw(canvasP, paintP);
			
			
			break;
		}
	}
	/**
	 * The return value tells the caller whether the touch went to the paddle. It is true only when
	 * the paddle took a touchDown.
	 */
	public boolean toGameTouchDown(float xP, float yP) {
		if(stateNow == STATE_GAME_PAUSE){
			return false;
		}
		// During the intro phases the only thing a touch can do is press the sound button in the
		// top UI.
		if(stateNow==STATE_GAME_PREPARE_SHOW
				&& topUi.toTouchSoundDown(xP, yP)){
			return false;
		}
		if(stateNow==STATE_GAME_SHOW
				&& topUi.toTouchSoundDown(xP, yP)){
			return false;
		}
		if(stateNow==STATE_GAME_READY_GO
				&& topUi.toTouchSoundDown(xP, yP)){
			return false;
		}
		
		// States not listed here, such as WIN and LOSE, leave this false and touch nothing.
		boolean isCanDrop = false;
		if(stateNow==STATE_GAME_BEGIN){
			
			if(	topUi.toTouchDown(xP, yP)==false){
				// In BEGIN, touches in the top 105 px band are ignored when the top UI does not
				// claim them, so they cannot move the paddle.
				if(yP<=105){//up ui
					//nothing to do
				}
				else{
					playerBlock.touchDown(xP);
					isCanDrop = true;
				}
			}
			
		}
		else if(stateNow==STATE_GAME_PLAYING){
			
			//先判定，商品按钮
			if(moneyItemManager.toTouchDown(xP, yP)
					|| topUi.toTouchDown(xP, yP)){
				//nothing to do
			}
			else{
				// In play, shop buttons are tested first and the top UI second. The paddle only
				// gets touches that neither of them claims.
				playerBlock.touchDown(xP);
				isCanDrop = true;
			}
		}
		else if(stateNow==STATE_GAME_GUIDE_FIRE){
			playerBlock.touchDown(xP);
			isCanDrop = true;
		}
		else if(stateNow==STATE_GAME_GUIDE_DEFENSE){
			playerBlock.touchDown(xP);
			isCanDrop = true;
		}
		else if(stateNow==STATE_GAME_GUIDE_LONG){
			playerBlock.touchDown(xP);
			isCanDrop = true;
		}
		else if(stateNow==STATE_GAME_GUIDE_SHOT){
			playerBlock.touchDown(xP);
			isCanDrop = true;
		}
		// No other path sets this flag, so a return of true always means the paddle took a
		// touchDown.
		return isCanDrop;
	}

	/**
	 * Always returns true. Only BEGIN, PLAYING and the guide states move the paddle.
	 */
	public boolean toGameTouchMove(float xP, float yP) {
		if(stateNow==STATE_GAME_PLAYING){
			playerBlock.touchMove(xP);
		}
		else if(stateNow==STATE_GAME_GUIDE_FIRE){
			playerBlock.touchMove(xP);
		}
		else if(stateNow==STATE_GAME_GUIDE_DEFENSE){
			playerBlock.touchMove(xP);
		}
		else if(stateNow==STATE_GAME_GUIDE_LONG){
			playerBlock.touchMove(xP);
		}
		else if(stateNow==STATE_GAME_GUIDE_SHOT){
			playerBlock.touchMove(xP);
		}
		else if(stateNow==STATE_GAME_BEGIN){
			playerBlock.touchMove(xP);
			
			// While aiming, the resting ball follows the paddle's new x so it stays on the
			// launcher.
			ballManager.toSetFirstBallPositionX(playerBlock.getPositionX());
		}
		return true;
	}

	/**
	 * Lifting the finger in BEGIN launches the ball. Touch-up in any other state does nothing.
	 */
	public boolean toGameTouchUp(float xP, float yP) {
		if(stateNow==STATE_GAME_BEGIN){
			ballManager.toBeginGame();
			
			//第一关首次游玩时进入教学
			if(currentStageIndex == 1
					&& StageScoreManager.getStageScore(1)==0){
				// A stage 1 score of 0 is taken as the first play, and it starts the tutorial
				// chain at GUIDE_FIRE instead of normal play.
				this.toStateGameGuideFire();
			}
			else{
				toStateGamePlaying();
			}
		}
		
		return true;
	}
	
	///////////////绘制部分	
	private Bitmap bitmapBackGroundA;
	
	/**
	 * Loaded once at construction. drawBackGround draws it at the origin each frame.
	 */
	private void addBackGround(){
		this.bitmapBackGroundA = JarodResource.getBitmap("gamePlayingBgA.jpg");
	}
	
	
	private void drawBackGround(Canvas canvasP, Paint paintP){
		canvasP.drawBitmap(this.bitmapBackGroundA, 0, 0, paintP);
	}
	
	
	//状态管理//////////state//////////////////////
	private int stateNow;
	/**
	 * Top-level states. The guide states use values above 100, and all of them are compared only
	 * by equality.
	 */
	private static final int STATE_GAME_BEGIN = 1;
	private static final int STATE_GAME_PLAYING = 2;
	private static final int STATE_GAME_WIN = 3;
	private static final int STATE_GAME_SHOW = 4;
	private static final int STATE_GAME_LOSE = 5;
	private static final int STATE_GAME_READY_GO = 6;
	private static final int STATE_GAME_PREPARE_SHOW = 7;
	private static final int STATE_GAME_PAUSE = 8;
	//教学游戏状态
	private static final int STATE_GAME_GUIDE_FIRE = 102;
	private static final int STATE_GAME_GUIDE_DEFENSE = 103;
	private static final int STATE_GAME_GUIDE_LONG = 104;
	private static final int STATE_GAME_GUIDE_SHOT = 105;
	
	/////暂停状态变量
	private static int pauseBeforeState;
	/**
	 * pauseBeforeState is static, so it is shared across layer instances. The state to return to
	 * is kept here until toStateGamePauseBefore321 restores it.
	 */
	public void toStateGamePause(){
		pauseBeforeState = stateNow;
		stateNow = STATE_GAME_PAUSE;
	}
	public boolean getIsCanPause(){
		return (stateNow==STATE_GAME_PLAYING || stateNow==STATE_GAME_BEGIN);
	}
	/**
	 * Resuming does not change state right away. It only asks the host to start the resume
	 * sequence, and the host is expected to call toStateGamePauseBefore321 afterwards.
	 */
	public void toStateGamePauseBefore(){
		layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING321_BEGIN);
	}
	/**
	 * Restores whatever state was active before the pause, including any guide state.
	 */
	public void toStateGamePauseBefore321() {
		stateNow = pauseBeforeState;
	}
	/**
	 * Makes the next resume enter GUIDE_LONG with a fresh timer. It only has effect while paused,
	 * because the restore reads pauseBeforeState.
	 */
	public void setPauseBeforeStateToGuideLong(){
		pauseBeforeState = STATE_GAME_GUIDE_LONG;
		guideTimeCount = 0f;
	}
	//暂停状态变量end
	
	private void toStateGameBegin(){
		// Used after the ready-go animation and by revive. It keeps the launcher flag as it is.
		stateNow = STATE_GAME_BEGIN;
	}
	/**
	 * Clears the launcher flag, so from here on the paddle is drawn without the launcher art.
	 */
	private void toStateGamePlaying(){
		stateNow = STATE_GAME_PLAYING;
		this.isCanDrawClothing = false;
	}
	
	//教学游戏状态切换
	private static float guideTimeCount;//暂停不计数
	/**
	 * guideTimeCount is static and does not advance during pause, because runGameLogic skips the
	 * guide branches while paused.
	 */
	private void toStateGameGuideFire(){
		stateNow = STATE_GAME_GUIDE_FIRE;
		guideTimeCount = 0f;
		this.isCanDrawClothing = false;
	}
	private void toStateGuideDefense(){
		stateNow = STATE_GAME_GUIDE_DEFENSE;
		guideTimeCount = 0f;
	}
	private void toStateGuideShot(){
		stateNow = STATE_GAME_GUIDE_SHOT;
		guideTimeCount = 0f;
	}
	
	
	/**
	 * The win and lose messages go out through the top UI's static interface, not through
	 * layerMessage.
	 */
	private void toStateGameWin(){
		stateNow = STATE_GAME_WIN;
		//转移
		GamePlaying_TopUi.getGameLayerMessageInterface()
			.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING_WIN);
	}
	private void toStateGameLose(){
		stateNow = STATE_GAME_LOSE;
		//转移
		GamePlaying_TopUi.getGameLayerMessageInterface()
			.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING_LOSE);
	}
	/**
	 * Places the ready-go animation at (360, 672) and starts it from its girl-enter step.
	 */
	private void toStateGameReadyGo(){
		stateNow = STATE_GAME_READY_GO;
		readyGo.setPosition(360, 672);
		readyGo.toStateGirlEnter();
	}
	
	/**
	 * Current y of the bottom intro row. It starts below its final place and counts down to
	 * blockBeginY.
	 */
	private float enemyBlockShowHeight;
	private void toStateGameShow(){
		stateNow = STATE_GAME_SHOW;
		// The same starting height is computed in toStateGamePrepareShow. For a 30-row stage it is
		// 441 + 29*32 = 1369, which makes the scroll offset 928 px.
		enemyBlockShowHeight = blockBeginY+(GamePlaying_StageBlockArray.getStageArrayLength()-1)*32+0;
	}
	/**
	 * prepareTimeCount is static and shared, and it is reset on each PREPARE_SHOW entry.
	 */
	private static float prepareTimeCount;
	private boolean isCanDrawClothing;
	/**
	 * The constructor enters this state. It resets the 0.5 s wait and turns the launcher on for
	 * the intro.
	 */
	private void toStateGamePrepareShow(){
		stateNow = STATE_GAME_PREPARE_SHOW;
		enemyBlockShowHeight = blockBeginY+(GamePlaying_StageBlockArray.getStageArrayLength()-1)*32+0;
		prepareTimeCount = 0f;
		isCanDrawClothing = true;
	}
	//////////////logic//////////////
	private void gameBeginLogic(float timeP){
		// In BEGIN only UI and shop logic run, so balls, blocks and items stay frozen until
		// launch.
		topUi.runLogicBegin(timeP);
		moneyItemManager.runLogic(timeP);
	}
	private void gameShowLogic(float timeP){
		float moveSpeedTemp = 360f;
		// The scroll moves at 360 px/s. A 928 px offset takes about 2.6 s. The height is clamped
		// to blockBeginY so the last frame lines up exactly with the real layout.
		enemyBlockShowHeight -= moveSpeedTemp*timeP;
		if(enemyBlockShowHeight <= blockBeginY){
			enemyBlockShowHeight = blockBeginY;
			toStateGameReadyGo();
		}
	}
	/**
	 * Control stays here until the ready-go animation reports that it has finished.
	 */
	private void gameReadyGoLogic(float timeP){
		this.readyGo.runLogic(timeP);
		if(readyGo.getIsFinishPlayAnimation()){
			toStateGameBegin();
		}
	}
	private void gamePlayingLogic(float timeP){
		// Balls update first, then the block field and paddle, then the item, gift, animation and
		// bullet managers. The UI and shop update last.
		ballManager.runLogic(timeP);
		enemyBlockMoveLogic(timeP);
		playerBlock.runLogic(timeP);
		
		chipManager.runLogic(timeP);
		blockItemManager.runLogic(timeP);
		blockItemGiftManager.runLogic(timeP);
		
		blockItemAnimationManager.runLogic(timeP);
		playerBulletManager.runLogic(timeP);
		
		itemDefenseBlock.runLogic(timeP);
		topUi.runLogic(timeP);
		moneyItemManager.runLogic(timeP);
		
		// The round is lost as soon as no ball remains after this frame's updates. Revive can
		// later put the layer back into BEGIN.
		if(ballManager.getBallSize()==0){
			toStateGameLose();
		}
	}
	private void gameWinLogic(float timeP){
		
	}
	
	/**
	 * Vertical gap between the paddle's collision top and the launcher centre. It is used for
	 * every launcher and ball spawn y.
	 */
	private static final int CLOTHING_HEIGHT = 20;
	/**
	 * These are static but not final. addPlayerBlock sets them back to the same values each time a
	 * layer is built.
	 */
	private static int PLAYER_BLOCK_COLLISION_WIDTH = 97;
	private static int PLAYER_BLOCK_COLLISION_HEIGHT = 45;
	/**
	 * With integer math this is 162/3*2 = 108 and 84/3*2 = 56.
	 */
	private static int ITEM_BLOCK_COLLISION_WIDTH = 162/3*2;
	private static int ITEM_BLOCK_COLLISION_HEIGHT = 84/3*2;
	
	
	//鸭子
	private static final int PLAYER_BLOCK_BEGIN_X = 360;
	/**
	 * The paddle's start position is the centre bottom. The x range 78 to 642 limits the aim-angle
	 * mapping.
	 */
	private static final int PLAYER_BLOCK_BEGIN_Y = 997;
	private static final int PLAYER_BLOCK_SCOPE_MAX_X_A = 642;
	private static final int PLAYER_BLOCK_SCOPE_MIN_X_A = 78;
	private GamePlaying_PlayerBlock playerBlock;
	private static final int PLAYER_BLOCK_WIDTH_A = 52*3;
	private static final int PLAYER_BLOCK_HEIGHT_A = 156/3;
	/**
	 * Creates the paddle at (360, 997) with size 156 x 52, and gives it the ball and item sizes it
	 * needs.
	 */
	private void addPlayerBlock(){
		//加载
		this.playerBlock = new GamePlaying_PlayerBlock();
		this.playerBlock.initSelf(
				PLAYER_BLOCK_BEGIN_X,
				PLAYER_BLOCK_BEGIN_Y,
				PLAYER_BLOCK_WIDTH_A,
				PLAYER_BLOCK_HEIGHT_A);
		PLAYER_BLOCK_COLLISION_WIDTH = 97;
		PLAYER_BLOCK_COLLISION_HEIGHT = 45;
		this.playerBlock.setBallSize(GamePlaying_PlayerBall.PLAYER_BALL_WIDTH, GamePlaying_PlayerBall.PLAYER_BALL_HEIGHT);
		this.playerBlock.setItemSize(GamePlaying_BlockItem.BLOCK_ITEM_WIDTH, GamePlaying_BlockItem.BLOCK_ITEM_HEIGHT);
		this.playerBlock.toTypeA();
		
		// Turns on the static magnet settings of the ball class and sets the magnet point to the
		// paddle's start.
		GamePlaying_PlayerBall.setIsOpenMagnetEffect(true);
		GamePlaying_PlayerBall.setMagnetPositionX(PLAYER_BLOCK_BEGIN_X);
		GamePlaying_PlayerBall.setMagnetPositionY(PLAYER_BLOCK_BEGIN_Y);
	}
	
	//防护罩
	private GamePlaying_ItemDefenseBlock itemDefenseBlock;
	private void addItemDefenseBlock(){
		this.itemDefenseBlock = new GamePlaying_ItemDefenseBlock();
	}
	
	
	private GamePlaying_TopUi topUi;
	private void addTopUi(){
		this.topUi = new GamePlaying_TopUi();
	}
	
	//球
	private GamePlaying_PlayerBallManager ballManager;
	private void initPlayerBallManager(){
		//加载
		this.ballManager = new GamePlaying_PlayerBallManager();
		// Spawns the first ball at the launcher centre, y 932. The paddle must already exist at
		// this point.
		this.ballManager.addBall(playerBlock.getPositionX(), PLAYER_BLOCK_BEGIN_Y-PLAYER_BLOCK_COLLISION_HEIGHT-CLOTHING_HEIGHT);
		this.ballManager.toSetBeginBalltoStateBegin();
	}
	//子弹
	private GamePlaying_PlayerBulletManager playerBulletManager;
	private void initPlayerBulletManager(){
		this.playerBulletManager = new GamePlaying_PlayerBulletManager();
	}
	
	//背景
	
	private Bitmap bitmapClothingA;
	private Bitmap bitmapClothingB;
	private Bitmap bitmapClothingC;
	/**
	 * The three launcher layers are drawn centred on one point with offsets 118, 97 and 63. Only
	 * the B layer is rotated by the aim angle.
	 */
	private void initBeginClothing(){
		this.bitmapClothingA = JarodResource.getBitmap("clothingA.png");
		this.bitmapClothingB = JarodResource.getBitmap("clothingB.png");
		this.bitmapClothingC = JarodResource.getBitmap("clothingC70.png");
	}
	
	
	//掉落物品
	private static final int blockOneScreenWidth = 20;
	/**
	 * The visible grid is 20 columns by 11 rows. Each cell is 34 px wide and 32 px high, and row 0
	 * sits at (54, 441).
	 */
	private static final int blockOneScreenHeight = 11;
	private static final int blockBeginX = 54;
	private static final int blockBeginY = 441;
	private GamePlaying_BlockItemManager blockItemManager;
	/**
	 * Loads item art and level data, then registers the item and gift managers as the static drop
	 * handlers on the enemy block class, so a destroyed block can spawn drops.
	 */
	private void initBlockItemManager(){
		GamePlaying_BlockItem.loadAllItemBitmap();
		GamePlaying_BlockItemManager.loadLevel(this.currentStageIndex);
		this.blockItemManager = new GamePlaying_BlockItemManager();
		GamePlaying_EnemyBlock.setEnemyBlockItemDropJudgerInterface(this.blockItemManager);
		//礼品
		GamePlaying_BlockItemGift.loadAllItemBitmap();
		this.blockItemGiftManager = new GamePlaying_BlockItemGiftManager();
		GamePlaying_EnemyBlock.setEnemyBlockItemGiftDropJudgerInterface(this.blockItemGiftManager);
		
		
		// On a first play of stage 1 the gift manager gets a first value of giftIndex*4/6 in
		// integer math, so 12 gives 8 and 5 gives 3. In all other cases it gets -1.
		if(this.currentStageIndex == 1){
			int giftIndex = GamePlaying_StageBlockArray.getBlockItemGiftCount(this.currentStageIndex);
			
			if(StageScoreManager.getStageScore(1)==0){
				blockItemGiftManager.initLevel(giftIndex*4/6,giftIndex);
			}
			else{
				blockItemGiftManager.initLevel(-1,giftIndex);
			}
		}
		else{
			int giftIndex = GamePlaying_StageBlockArray.getBlockItemGiftCount(this.currentStageIndex);
			blockItemGiftManager.initLevel(-1, giftIndex);
		}
	}
	
	private GamePlaying_BlockItemAnimationManager blockItemAnimationManager;
	private void initBlockItemAnimationManager(){
		this.blockItemAnimationManager = new GamePlaying_BlockItemAnimationManager();
	}
	
	
	//商店
	private GamePlaying_MoneyItemManager moneyItemManager;
	private void initMoneyItemManager(){
		this.moneyItemManager = new GamePlaying_MoneyItemManager();
		this.moneyItemManager.initSelf();
		GamePlaying_MoneyItem.setMoneyItemInterface(this);
	}
	
	//barrel
	private GamePlaying_ChipManager chipManager;
	/**
	 * Registers the chip manager statically, so enemy blocks can create chips when they are hit.
	 */
	private void initChipManager(){
		this.chipManager = new GamePlaying_ChipManager();
		GamePlaying_EnemyBlock.setEnemyBlockChipCreaterInterface(chipManager);
	}
	
	//readygo
	private GamePlaying_ReadyGo readyGo;
	/**
	 * Passes the stage index on to the ready-go animation.
	 */
	private void initReadyGo(int valueP){
		this.readyGo = new GamePlaying_ReadyGo(valueP);
	}
	
	
	private GamePlaying_EnemyBlockManager enemyBlockManager;
	/**
	 * Sets the static ball and bullet collision sizes of the enemy block class before any block is
	 * built, then selects this stage's array.
	 */
	private void initEnemyBlockManager(){
		GamePlaying_EnemyBlock.loadAllBlockBitmap();
		
		this.enemyBlockManager = new GamePlaying_EnemyBlockManager();
		GamePlaying_EnemyBlock.setBallCollision(53, 35);
		GamePlaying_EnemyBlock.setBulletCollision(48, 53);
		
		GamePlaying_StageBlockArray.setCurrentStageArray(this.currentStageIndex);
		
		int blockIdTemp;
		
		// Rows 0 to 10 are placed at once. Row j sits at y = 441 - j*32, so row 10 lands at 121,
		// and later rows are fed in from currentLastLineIndex.
		this.currentLastLineIndex = blockOneScreenHeight;
		for(int j = 0;j<blockOneScreenHeight;j++){
			for(int i = 0;i<blockOneScreenWidth;i++){
				blockIdTemp = GamePlaying_StageBlockArray.getBlockId(i, j);
				
				// An id of 0 marks an empty cell, and no block is created for it.
				if(blockIdTemp!=0){
					float xTemp = blockBeginX+i*34;
					float yTemp = blockBeginY-j*32;
					
					addEnemyBlock(blockIdTemp, xTemp, yTemp);
				}//end if !=none
			}//end for i
		}//end for j
		
		enemyBlockMoveState = ENEMY_BLOCK_MOVE_STATE_WAIT;
		enemyBlockMoveTimeCount = 0f;
	}
	
	/**
	 * Maps a stage id to a block type. An id that matches no case still gets a block, with only
	 * its position set.
	 */
	private void addEnemyBlock(int idP, float xP, float yP){
		GamePlaying_EnemyBlock enemyBlock = new GamePlaying_EnemyBlock();
		
		switch(idP){
		case GamePlaying_EnemyBlock.TYPE_A:
			enemyBlock.toTypeA();
			break;
		case GamePlaying_EnemyBlock.TYPE_B:
			enemyBlock.toTypeB();
			break;
		case GamePlaying_EnemyBlock.TYPE_C:
			enemyBlock.toTypeC();
			break;
		case GamePlaying_EnemyBlock.TYPE_D:
			enemyBlock.toTypeD();
			break;
		case GamePlaying_EnemyBlock.TYPE_E:
			enemyBlock.toTypeE();
			break;
		case GamePlaying_EnemyBlock.TYPE_F:
			enemyBlock.toTypeF();
			break;
		}
		
		enemyBlock.setPosition(xP, yP);
		enemyBlockManager.addEnemyBlock(enemyBlock);
	}
	
	private static final int blockBeginOneLineX = blockBeginX;
	/**
	 * New rows enter at y 89. After the 32 px MOVE they reach 121, the y of row 10, so they join
	 * the grid exactly.
	 */
	private static final int blockBeginOneLineY = 89;//底下停靠
	
	/**
	 * Runs only from gamePlayingLogic, so the field freezes during the intro, pause, win and lose.
	 */
	private void enemyBlockMoveLogic(float timeP){
		switch(enemyBlockMoveState){
		case ENEMY_BLOCK_MOVE_STATE_WAIT:
			enemyBlockMoveTimeCount += timeP;
			if(enemyBlockMoveTimeCount >= 2f){
				enemyBlockMoveTimeCount = 0f;
				//最低为第11行
				boolean isHaveBlock = enemyBlockManager.getIsHaveBlock(blockBeginY);
				// A new row is added only when no block is at the bottom row's y, 441, so the
				// field never pushes past that line.
				if(isHaveBlock==false){
					// When every stage row has been fed in, the field stops descending and only
					// waits for the blocks to be cleared.
					if(currentLastLineIndex<GamePlaying_StageBlockArray.getStageArrayLength()){
						//enemyBlock
						int blockIdTemp;
						for(int i = 0; i<blockOneScreenWidth;i++){
							int j = currentLastLineIndex;
							blockIdTemp = GamePlaying_StageBlockArray.getBlockId(i, j);
							
							if(blockIdTemp!=0){
								float xTemp = blockBeginOneLineX+i*34;
								float yTemp = blockBeginOneLineY;
								
								addEnemyBlock(blockIdTemp, xTemp, yTemp);
							}
						}
						
						//update
						currentLastLineIndex++;
						// Moving starts from zero. Both length counters are reset so the 32 px
						// limit counts only this row's slide.
						enemyBlockMoveTimeCount = 0f;
						enemyBlockMoveState = ENEMY_BLOCK_MOVE_STATE_MOVE;
						enemyBlockMoveLengthCount = 0;
						enemyBlockMoveTotalLength = 0;
					}
					else{
						enemyBlockMoveState = ENEMY_BLOCK_MOVE_STATE_JUDGE_WIN;
						enemyBlockMoveTimeCount = 0f;
					}
				}
			}
			break;
		case ENEMY_BLOCK_MOVE_STATE_MOVE:
			enemyBlockMoveTimeCount += timeP;
			// Each tick of at least 0.01 s moves every block down 1 px and resets the timer, so
			// there is at most one step per frame. The 32 px slide takes 32 or more frames.
			if(enemyBlockMoveTimeCount >= 0.01f){
				int offsetY = 1;//向下移到32
				enemyBlockMoveTotalLength += offsetY;
				enemyBlockMoveTimeCount = 0;
				enemyBlockManager.toAddBlockHeight(offsetY);
				
				//判定,
				if(enemyBlockMoveTotalLength >= 32){
					enemyBlockMoveState = ENEMY_BLOCK_MOVE_STATE_WAIT;
				}
			}
			break;
		case ENEMY_BLOCK_MOVE_STATE_JUDGE_WIN:
			enemyBlockMoveTimeCount += timeP;
			// Checks the block count every 0.1 s. Win fires only when the manager holds no blocks
			// at all.
			if(enemyBlockMoveTimeCount >= 0.1f){
				enemyBlockMoveTimeCount = 0f;
				int enemyBlockTotal = enemyBlockManager.getBlockTotalSize();
				if(enemyBlockTotal == 0){
					//胜利
					enemyBlockMoveState = ENEMY_BLOCK_MOVE_STATE_WIN;
					toStateGameWin();
				}
			}
			break;
		}
	}
	
	
	///////////接口
	//MoneyItemInterface
	
	public void toUseMoneyItemA() {
		// Each use applies its effect for a fixed duration from MoneyRecordManager, then lowers
		// the stored count of that item by one.
		this.ballManager.toAddFireEffect
			(MoneyRecordManager.MONEY_FIRE_EFFECT_TIME);
		int moneyFireNum = MoneyRecordManager.getMoneyFireEffectNum();
		MoneyRecordManager.setMoneyFireEffectNum(moneyFireNum-1);
	}

	public void toUseMoneyItemB() {
		this.itemDefenseBlock.toOpenEffect
			(MoneyRecordManager.MONEY_DEFENSE_EFFECT_TIME);
		int moneyDefenseNum = MoneyRecordManager.getMoneyDefenseEffectNum();
		MoneyRecordManager.setMoneyDefenseEffectNum(moneyDefenseNum-1);
	}

	public void toUseMoneyItemC() {
		this.playerBlock.toAddItemWideEffect
			(MoneyRecordManager.MONEY_LONG_EFFECT_TIME);
		int moneyLongNum = MoneyRecordManager.getMoneyLongEffectNum();
		MoneyRecordManager.setMoneyLongEffectNum(moneyLongNum-1);
	}

	public void toUseMoneyItemD() {
		//使用道具，写数字
		this.ballManager.toAddMagnetEffect
			(MoneyRecordManager.MONEY_MAGNET_EFFECT_TIME);
		int moneyMagnetNum = MoneyRecordManager.getMoneyMagnetEffectNum();
		MoneyRecordManager.setMoneyMagnetEffectNum(moneyMagnetNum-1);
	}
	
	public void toUseMoneyItemE() {
		this.playerBulletManager.toAddBlockItemCreateBullet(
				MoneyRecordManager.MONEY_SHOT_EFFECT_TIME);
		int moneyShotNum = MoneyRecordManager.getMoneyShotEffectNum();
		MoneyRecordManager.setMoneyShotEffectNum(moneyShotNum-1);
	}
	

	/**
	 * The buy callbacks change no game state here. They only ask the host to open the matching
	 * purchase flow.
	 */
	public void toBuyMoneyItemA() {
		GamePlaying_TopUi.getGameLayerMessageInterface()
		.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING_BUY_FIRE_BALL);
	}

	public void toBuyMoneyItemB() {
		GamePlaying_TopUi.getGameLayerMessageInterface()
		.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING_BUY_DEFENSE);
	}

	public void toBuyMoneyItemC() {
		GamePlaying_TopUi.getGameLayerMessageInterface()
		.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING_BUY_LONG);
		
	}

	public void toBuyMoneyItemD() {
		GamePlaying_TopUi.getGameLayerMessageInterface()
		.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING_BUY_MAGNET);
	}

	public void toBuyMoneyItemE() {
		GamePlaying_TopUi.getGameLayerMessageInterface()
		.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING_BUY_SHOT);
	}
	
	
	
	

	
	/**
	 * Revive puts the layer back into BEGIN. It recentres the paddle at x 360, spawns a fresh ball
	 * at the launcher and puts that ball into its begin state, so the player aims and launches
	 * again.
	 */
	public void toUseMoneyItemRevive() {
		toStateGameBegin();
		this.playerBlock.setPositionX(PLAYER_BLOCK_BEGIN_X);
		// The paddle gets a touch-down and touch-move at x 0 after the position is set.
		this.playerBlock.touchDown(0);
		this.playerBlock.touchMove(0);
		this.ballManager.addBall(
				this.playerBlock.getPositionX(), 
				PLAYER_BLOCK_BEGIN_Y-PLAYER_BLOCK_COLLISION_HEIGHT-CLOTHING_HEIGHT);
		this.ballManager.toSetBeginBalltoStateBegin();
		// Aligns the new first ball with the paddle's x, as touch moves do during aiming.
		this.ballManager.toSetFirstBallPositionX(this.playerBlock.getPositionX());

		// Lowers the stored revive count by one.
		int reviveNum = MoneyRecordManager.getMoneyReviveEffectNum();
		MoneyRecordManager.setMoneyReviveEffectNum(reviveNum-1);
	}
	
	/////////////////////////////////////////////////////////////
	/////////////////toBuyItemManager////////////////////////////
	/////////////////////////////////////////////////////////////
	public void toBuyFireBall(int valueP) {
		// Forwards the amount to the shop slot for this item. Slots are numbered 0 to 3.
		this.moneyItemManager.toBuyItem(0, valueP);
	}

	public void toBuyDefense(int valueP) {
		this.moneyItemManager.toBuyItem(1, valueP);
	}

	public void toBuyLong(int valueP) {
		this.moneyItemManager.toBuyItem(2, valueP);
	}

	public void toBuyMagnet(int valueP) {
		this.moneyItemManager.toBuyItem(3, valueP);
	}
	
	public void toBuyShot(int valueP) {
		this.moneyItemManager.toBuyItem(3, valueP);
	}
	
}
