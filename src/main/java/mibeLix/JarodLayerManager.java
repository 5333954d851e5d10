/*
 * Keeps a stack of screen layers in a Vector, where the last element is on top, and drives the
 * game's screen flow from it. Every frame, each layer is ticked and drawn from bottom to top, but
 * touch events go only to the top layer. Layers report the user's choices as integer codes through
 * receiveMessage. It removes the finished layer, changes the stored item counts in
 * MoneyRecordManager, and then pushes the next layer or resumes the playing layer. For payment,
 * toBuy forwards to a static asker, and the success or fail answer replays a stored message code
 * through the same dispatcher. toGameFirstBegin has to run first, because it creates the stack and
 * registers this object as listener.
 */
package mibeLix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.example.jarodtest2.MainActivity;
import com.example.jarodtest2.SkyPayAnswerInterface;
import com.example.jarodtest2.SkyPayAskerInterface;

import sydaLor.GamePlayingResultManager;
import sydaLor.GamePlaying_BlockItemGiftManager;
import sydaLor.GamePlaying_TopUi;

import valriBex.JarodSoundPool;
import valriBex.MoneyManager;

import dordaTo.LayerGameBuyDefense;
import dordaTo.LayerGameBuyFireBall;
import dordaTo.LayerGameBuyLong;
import dordaTo.LayerGameBuyMagnet;
import dordaTo.LayerGameBuyMoneyItem;
import dordaTo.LayerGameBuyRevive;
import dordaTo.LayerGameBuyShot;
import dordaTo.LayerGameChaoZhi;
import dordaTo.LayerGameCover;
import dordaTo.LayerGameDayAwardAnimation;
import dordaTo.LayerGameDayAwardReceive;
import dordaTo.LayerGameFingerPath;
import dordaTo.LayerGameGuideMoneyItemDefense;
import dordaTo.LayerGameGuideMoneyItemFire;
import dordaTo.LayerGameGuideMoneyItemLong;
import dordaTo.LayerGameGuideMoneyItemShot;
import dordaTo.LayerGameGuoGuan;
import dordaTo.LayerGameLose;
import dordaTo.LayerGameLuckGiftFreeNo;
import dordaTo.LayerGameLuckGiftFreeYes;
import dordaTo.LayerGamePause;
import dordaTo.LayerGamePlaying;
import dordaTo.LayerGamePlaying321;
import dordaTo.LayerGameQuit;
import dordaTo.LayerGameStageSelect;
import dordaTo.LayerGameUseRevive;
import dordaTo.LayerGameWin;
import dordaTo.LayerGameXinShou;
import dordaTo.LayerMoneyGanEn;
import dordaTo.LayerMoneyStageGift;
import dordaTo.LayerMoneyStageSelect;

import java.util.Vector;

import albeNor.GameUi_MoneyItemNum;
import albeNor.GameUi_MoneyItemNum_Red;

/**
 * Serves both as the sink for layer messages and as the sink for payment answers, so all screen
 * changes, purchase results included, go through receiveMessage.
 */
public class JarodLayerManager implements GameLayerMessageInterface, SkyPayAnswerInterface {

	/** 当前显示的界面层，最后一个在最上面 */
	private Vector<JarodLayer> layerVector;
	/**
	 * Each remove site sets this to null. The identity checks against element 0 in toTouchBack
	 * therefore match only while the cover is actually on the stack.
	 */
	private LayerGameCover layerGameCover;// 封面界面

	/** 是否可以购买怒火 */
	private LayerGameBuyFireBall layerGameBuyFireBall;
	/** 是否可以购买双剑 */
	private LayerGameBuyShot layerGameBuyShot;
	/** 是否可以购买穿透 */
	private LayerGameBuyLong layerGameBuyLong;
	/** 是否可以购买保护网 */
	private LayerGameBuyDefense layerGameBuyDefense;
	/** 是否可以购买超级地球仪 */
	private LayerGameBuyMagnet layerGameBuyMagnet;
	/** 是否可以花钱买道具 */
	private LayerGameBuyMoneyItem layerGameBuyMoneyItem;
	/** 是否可以花钱买复活 */
	private LayerGameBuyRevive layerGameBuyRevive;

	/** 复活界面 */
	private LayerGameUseRevive layerGameUseRevive;

	/** 胜利界面 */
	private LayerGameWin layerGameWin;
	/** 正在游戏界面 */
	private LayerGamePlaying layerGamePlaying;
	/** 选关界面 */
	private LayerGameStageSelect layerGameStageSelect;
	/** 输入轨迹和新手引导 */
	private LayerGameFingerPath layerGameFingerPath;
	/** 暂停界面 */
	private LayerGamePause layerGamePause;
	/** 退出界面 */
	private LayerGameQuit layerGameQuit;
	/** 失败界面 */
	private LayerGameLose layerGameLose;

	/** 过关界面 */
	private LayerGameGuoGuan layerGameGuoGuan;

	/** 超值购买 */
	private LayerGameChaoZhi layerGameChaoZhi;

	/**
	 * A new instance is pushed on MESSAGE_GAME_PLAYING321_BEGIN and removed on
	 * MESSAGE_GAME_PLAYING321_END. The END case then resumes play through
	 * toStateGamePauseBefore321.
	 */
	private LayerGamePlaying321 layerGamePlaying321;

	/** 签到领取界面 */
	private LayerGameDayAwardReceive layerGameDayAwardReceive;

	/** 签到领取完成动画界面 */
	private LayerGameDayAwardAnimation layerGameDayAwardAnimation;

	/** 最初的新手引导过关界面 */
	private LayerGameXinShou layerGameXinShou;

	/** 道具-赠送界面 */
	private LayerMoneyStageGift layerMoneyStageGift;

	/** 道具-感恩界面 */
	private LayerMoneyGanEn layerMoneyGanEn;

	/** 购买道具对应的 关卡预览界面 */
	private LayerMoneyStageSelect layerMoneyStageSelect;

	/** 关卡内 免费抽奖-是 界面 */
	private LayerGameLuckGiftFreeYes layerGameLuckGiftFreeYes;

	/** 关卡内 免费抽奖-否 界面 */
	private LayerGameLuckGiftFreeNo layerGameLuckGiftFreeNo;

	/** 新手引导-燃烧道具 */
	private LayerGameGuideMoneyItemFire layerGameGuideMoneyItemFire = null;

	/** 新手引导-保护网道具 */
	private LayerGameGuideMoneyItemDefense layerGameGuideMoneyItemDefense = null;

	/** 新手引导-穿透道具 */
	private LayerGameGuideMoneyItemLong layerGameGuideMoneyItemLong = null;

	/** 新手引导-双剑道具 */
	private LayerGameGuideMoneyItemShot layerGameGuideMoneyItemShot = null;

	/** 是sky对象 */
	private static SkyPayAskerInterface skyPayAskerInterface;

	/**
	 * Static message code that toAnswerPayScuess feeds back into receiveMessage. Each call to
	 * setBuySucessMessage overwrites it, so only the most recently set code is replayed.
	 */
	private static int buySucessMessage;

	/**
	 * Static message code that toAnswerPayFail replays through receiveMessage. Like the success
	 * code, a later setBuyFailMessage replaces it.
	 */
	private static int buyFailMessage;

	/**
	 * toBuy calls this asker directly, so it has to be set before any purchase is requested.
	 */
	public static void setSkyPayAskerInterface(SkyPayAskerInterface objP) {
		skyPayAskerInterface = objP;
	}

	/** 设置退出游戏的回调 */
	public static void setInterfaceGameQuit(InterfaceGameQuit obj) {
		// Only the MESSAGE_GAME_QUIT_YES case reads this callback. It has to be set before the
		// quit dialog can be confirmed.
		quitInterface = obj;
	}

	/**
	 * Static, so every manager instance shares one quit callback.
	 */
	private static InterfaceGameQuit quitInterface;

	/**
	 * Resets the layer stack and shows the cover screen. When there is a daily award to claim, the
	 * award screen is placed on top of the cover. It also registers this manager with the gift
	 * manager, the top UI and the activity, so their messages and payment answers reach
	 * receiveMessage.
	 */
	public void toGameFirstBegin() {
		// Both item-number UI helpers are reset before any layer is built.
		GameUi_MoneyItemNum.toFirstGameBegin();
		GameUi_MoneyItemNum_Red.toFirstGameBegin();

		// After this call, messages from the block item gift manager arrive in this instance's
		// receiveMessage.
		GamePlaying_BlockItemGiftManager
				.setGameLayerMessageInterface(JarodLayerManager.this);

		// A new Vector discards any earlier stack. The fields below are cleared so that the
		// create-if-null helpers build new instances for these screens. Fields not cleared here,
		// such as the quit or buy layers, keep their earlier instances and are reused.
		layerVector = new Vector<JarodLayer>();

		layerGamePause = null;
		layerGameWin = null;
		layerGameLose = null;
		layerGameUseRevive = null;
		layerGameBuyRevive = null;
		layerGameCover = null;
		layerGamePlaying = null;
		layerGameStageSelect = null;
		layerGameFingerPath = null;

		// The cover goes in first, so it sits at index 0 under any award overlay.
		toAddLayerCoverToTop();

		// The award screen appears only when the stored streak is positive and getIsSameDay
		// reports false. For example, a streak of 3 with getIsSameDay false shows it; a streak of
		// 0 never does.
		int continueDay = JarodDataManager.getContinueDayValue();
		if (continueDay > 0 && !JarodDataManager.getIsSameDay()) {
			this.toAddLayerGameDayAwardReceiveToTop();
		}

		// From here, the top UI's messages, such as the pause button, are routed into
		// receiveMessage.
		GamePlaying_TopUi.setGameLayerMessageInterface(this);

		// Payment answers from the activity come back through toAnswerPayScuess and
		// toAnswerPayFail.
		MainActivity.setSkyPayAnswerInterface(this);
	}

	private void toAddLayerFingerPath() {
		layerGameFingerPath = new LayerGameFingerPath();
		layerVector.add(layerGameFingerPath);
	}

	/**
	 * Pauses only when the playing layer is the one and only layer and it reports that it can
	 * pause. With any overlay open, the stack size is above 1, so nothing happens and a second
	 * pause layer is never stacked.
	 */
	public void toGamePause() {
		if (layerVector.size() == 1) {
			if (layerVector.elementAt(0) == layerGamePlaying) {
				// The playing layer is switched into its pause state before the pause layer is
				// pushed, so the pause layer on top receives the touches.
				if (layerGamePlaying.getIsCanPause()) {
					layerGamePlaying.toStateGamePause();
					this.toAddGamePauseToTop();
				}
			}
		}
	}

	/**
	 * Handles the back key only when a single layer is showing. On the cover it opens the
	 * value-offer dialog, on the playing screen it pauses, and on stage select it returns to the
	 * cover. With any overlay on top, the key is ignored.
	 */
	public void toTouchBack() {
		if (layerVector.size() == 1) {
			if (layerVector.elementAt(0) == layerGameCover) {
				this.toAddGameChaoZhiToTop();
			} else if (layerVector.elementAt(0) == layerGamePlaying) {
				layerGamePlaying.toStateGamePause();
				this.toAddGamePauseToTop();
			} else if (layerVector.elementAt(0) == layerGameStageSelect) {
				// The field is cleared together with the removal, so the next showing builds a new
				// stage-select layer.
				layerVector.removeElement(layerGameStageSelect);
				layerGameStageSelect = null;
				this.toAddLayerCoverToTop();
			}
		}
	}

	/**
	 * timeP is in milliseconds and is converted to seconds, with a cap of 0.1. For example, a 250
	 * ms frame becomes 0.25 s and is capped to 0.1 s, while a 16 ms frame passes through as 0.016
	 * s. All layers are ticked, not just the top one.
	 */
	public void runGameLogic(float timeP) {
		float timeSeconds = timeP / 1000;
		if (timeSeconds > 0.1f) {
			timeSeconds = 0.1f;
		}

		JarodLayer layerTemp = null;
		// The size is read once before the loop. A layer added during this pass is therefore first
		// ticked on the next frame.
		int sizeTemp = layerVector.size();
		for (int i = 0; i < sizeTemp; i++) {
			layerTemp = layerVector.elementAt(i);
			layerTemp.runGameLogic(timeSeconds);
		}

	}

	/**
	 * Layers are drawn from index 0 upward, so the last one pushed paints over all the others.
	 */
	public void draw(Canvas canvasP, Paint paintP) {
		JarodLayer layerTemp = null;
		int sizeTemp = layerVector.size();
		for (int i = 0; i < sizeTemp; i++) {
			layerTemp = layerVector.elementAt(i);
			layerTemp.draw(canvasP, paintP);
		}
	}

	/**
	 * Only the top layer sees the touch, so an open dialog blocks input to the screens beneath it.
	 * With an empty stack, the method returns true without doing anything.
	 */
	public boolean toGameTouchDown(float xP, float yP) {
		boolean toReturn = true;
		if (layerVector.size() > 0) {
			JarodLayer layerTemp = layerVector.elementAt(layerVector.size() - 1);
			toReturn = layerTemp.toGameTouchDown(xP, yP);
		}
		return toReturn;
	}

	/**
	 * Uses the same top-layer-only routing as toGameTouchDown.
	 */
	public boolean toGameTouchMove(float xP, float yP) {
		boolean toReturn = true;
		if (layerVector.size() > 0) {
			JarodLayer layerTemp = layerVector.elementAt(layerVector.size() - 1);
			toReturn = layerTemp.toGameTouchMove(xP, yP);
		}
		return toReturn;
	}

	/**
	 * Uses the same top-layer-only routing as toGameTouchDown.
	 */
	public boolean toGameTouchUp(float xP, float yP) {
		boolean toReturn = true;
		if (layerVector.size() > 0) {
			JarodLayer layerTemp = layerVector.elementAt(layerVector.size() - 1);
			toReturn = layerTemp.toGameTouchUp(xP, yP);
		}
		return toReturn;
	}

	/**
	 * Always builds a new playing layer for the given stage, so a retry or the next stage starts
	 * from fresh state. It is pushed on top of whatever remains in the stack.
	 */
	private void toAddLayerGamePlaying(int indexP) {
		layerGamePlaying = new LayerGamePlaying(indexP);
		layerGamePlaying.setGameLayerMessageInterface(this);
		layerVector.add(layerGamePlaying);
	}

	/**
	 * Central state machine for screen changes. Most answer cases remove the layer that sent the
	 * message, set its field to null, and then either push the next screen or resume play with
	 * toStateGamePauseBefore. Cases that touch layerGamePlaying or layerGameStageSelect expect
	 * that layer to exist at that moment. Unknown codes fall through to default and are ignored.
	 */
	@Override
	public void receiveMessage(int messageType) {
		switch (messageType) {

		case MESSAGE_GAME_PLAYING_PAUSE_BUTTON:
			layerGamePlaying.toStateGamePause();
			this.toAddGamePauseToTop();
			break;

		// Removing the pause layer and then calling toStateGamePauseBefore puts the playing layer
		// back into the state it had before the pause.
		case MESSAGE_GAME_PAUSE_CONTINUE_BUTTON:
			layerVector.remove(layerGamePause);
			layerGamePause = null;
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// The stage result is recorded first. The clear offer is then pushed, and both of its
		// answers lead to the win screen.
		case MESSAGE_GAME_PLAYING_WIN:
			// 在StageScoreManager中记录赢的关卡信息
			StageScoreManager.receiveMessageStageWin(
					GamePlayingResultManager.getStageIndex(),
					GamePlayingResultManager.getScore(),
					GamePlayingResultManager.getStar());
			this.toAddGameGuoGuanToTop();
			break;

		// The loss is recorded before the player is offered a revive. With a positive revive
		// count, the use-revive dialog opens; with 0, the buy-revive offer opens instead.
		case MESSAGE_GAME_PLAYING_LOSE:
			StageScoreManager.receiveMessageStageLose(
					GamePlayingResultManager.getStageIndex(),
					GamePlayingResultManager.getScore());
			Log.e("playingLose", "reviveNum"
					+ MoneyRecordManager.getMoneyReviveEffectNum());
			if (MoneyRecordManager.getMoneyReviveEffectNum() > 0) {
				this.toAddGameUseReviveToTop();
			} else {
				this.toAddGameBuyReviveToTop();
			}
			break;

		case MESSAGE_GAME_USE_REVIVE_YES:
			layerVector.removeElement(layerGameUseRevive);
			layerGameUseRevive = null;
			layerGamePlaying.toUseMoneyItemRevive();
			break;

		case MESSAGE_GAME_USE_REVIVE_NO:
			layerVector.removeElement(layerGameUseRevive);
			layerGameUseRevive = null;
			this.toAddGameLoseToTop();
			break;

		// The revive count is set to 5, replacing any existing value rather than adding to it.
		// Play then revives immediately.
		case MESSAGE_GAME_BUY_REVIVE_YES:
			layerVector.removeElement(layerGameBuyRevive);
			layerGameBuyRevive = null;
			MoneyRecordManager.setMoneyReviveEffectNum(5);
			layerGamePlaying.toUseMoneyItemRevive();
			break;

		case MESSAGE_GAME_BUY_REVIVE_NO:
			layerVector.removeElement(layerGameBuyRevive);
			layerGameBuyRevive = null;
			this.toAddGameLoseToTop();
			break;

		// The cover is removed and its field cleared before stage select is pushed. This keeps
		// toTouchBack's identity checks consistent.
		case MESSAGE_GAME_COVER_START_GAME:
			layerVector.removeElement(layerGameCover);
			layerGameCover = null;
			this.toAddLayerStageSelectToTop();
			break;

		// For stage 1, stage select is replaced by play at once. For any other stage, stage select
		// stays underneath in its wait state and the stage item offer is pushed. The
		// MESSAGE_MONEY_STAGE_SELECT_YES and _NO cases later remove both layers and start the
		// chosen stage.
		case MESSAGE_GAME_STAGE_SELECT:
			// 读取选中是第几关
			int stageIndex = LayerGameStageSelect.getSelectStageIndex();
			// 第一关直接进入游戏
			if (stageIndex == 1) {
				layerVector.removeElement(layerGameStageSelect);
				layerGameStageSelect = null;
				this.toAddLayerGamePlaying(stageIndex);
			} else {
				layerGameStageSelect.toStateWait();
				// 其他关卡先来到购买道具界面
				this.toAddLayerMoneyStageSelect();
			}
			break;

		case MESSAGE_GAME_STAGE_SELECT_RETURN_MAIN:
			layerVector.removeElement(layerGameStageSelect);
			layerGameStageSelect = null;
			this.toAddLayerCoverToTop();
			break;

		// Both the pause layer and the paused playing layer are removed, so stage select becomes
		// the only layer.
		case MESSAGE_GAME_PAUSE_RETURN_MAIN:
			layerVector.remove(layerGamePause);
			layerGamePause = null;
			layerVector.remove(layerGamePlaying);
			layerGamePlaying = null;
			this.toAddLayerStageSelectToTop();
			break;

		// The retry stage comes from LayerGameStageSelect's stored index, not from
		// GamePlayingResultManager. The index is read before any layer is removed.
		case MESSAGE_GAME_LOSE_PLAY_AGAIN:
			int stageIndexToJiXin = LayerGameStageSelect.getSelectStageIndex();
			layerVector.removeElement(layerGameLose);
			layerGameLose = null;
			layerVector.removeElement(layerGamePlaying);
			layerGamePlaying = null;
			this.toAddLayerGamePlaying(stageIndexToJiXin);
			break;

		case MESSAGE_GAME_LOSE_RETURN_MAIN:
			layerVector.removeElement(layerGameLose);
			layerGameLose = null;
			layerVector.removeElement(layerGamePlaying);
			layerGamePlaying = null;
			this.toAddLayerStageSelectToTop();
			break;

		// The stored selection is advanced to the finished stage plus one and then read back. For
		// example, winning stage 3 stores 4, and stage 4 starts on a new playing layer.
		case MESSAGE_GAME_WIN_NEXT_STAGE:
			// 选关界面选中下一关
			LayerGameStageSelect
					.setSelectStageIndex(GamePlayingResultManager.getStageIndex() + 1);
			// 删除win窗口
			layerVector.removeElement(layerGameWin);
			layerGameWin = null;
			// 删除playing窗口
			layerVector.removeElement(layerGamePlaying);
			layerGamePlaying = null;
			// 计算进入下一关的stageIndex
			int stageIndexToNext = LayerGameStageSelect.getSelectStageIndex();
			// 进入下一关
			this.toAddLayerGamePlaying(stageIndexToNext);
			break;

		// Both the win layer and the finished playing layer are removed before stage select is
		// shown again.
		case MESSAGE_GAME_WIN_RETURN_MAIN:
			layerVector.removeElement(layerGameWin);
			layerGameWin = null;
			layerVector.remove(layerGamePlaying);
			layerGamePlaying = null;
			this.toAddLayerStageSelectToTop();
			break;

		// Closing the quit dialog just removes it and reveals the layer beneath.
		case MESSAGE_GAME_QUIT_NO:
			layerVector.removeElement(layerGameQuit);
			layerGameQuit = null;
			break;

		case MESSAGE_GAME_QUIT_YES:
			// 点这个 可以退出
			// 给 游戏本体发消息 退出流程
			quitInterface.toGameQuit();
			break;

		case MESSAGE_GAME_BUY_FIRE_BALL_NO:
			layerVector.removeElement(layerGameBuyFireBall);
			layerGameBuyFireBall = null;
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// The fire count is set to 5, replacing the old value, and the playing layer is told the
		// same total before play resumes.
		case MESSAGE_GAME_BUY_FIRE_BALL_YES:
			layerVector.removeElement(layerGameBuyFireBall);
			layerGameBuyFireBall = null;
			MoneyRecordManager.setMoneyFireEffectNum(5);
			layerGamePlaying.toBuyFireBall(5);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// This in-game request opens the combined item offer (layerGameBuyMoneyItem), and the game
		// stays paused until that offer's YES or NO case resumes it. The same applies to the
		// defense, long, shot and magnet requests below.
		case MESSAGE_GAME_PLAYING_BUY_FIRE_BALL:
			layerGamePlaying.toStateGamePause();
			this.toAddGameBuyItemToTop();
			break;

		case MESSAGE_GAME_BUY_MAGNET_NO:
			layerVector.removeElement(layerGameBuyMagnet);
			layerGameBuyMagnet = null;
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// Works like the fire-ball YES case: the magnet count is set to 5 and passed to the
		// playing layer, then play resumes.
		case MESSAGE_GAME_BUY_MAGNET_YES:
			layerVector.removeElement(layerGameBuyMagnet);
			layerGameBuyMagnet = null;
			MoneyRecordManager.setMoneyMagnetEffectNum(5);
			layerGamePlaying.toBuyMagnet(5);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		case MESSAGE_GAME_BUY_DEFENSE_NO:
			layerVector.removeElement(layerGameBuyDefense);
			layerGameBuyDefense = null;
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// The defense count becomes exactly 5, whatever it was before, and play resumes.
		case MESSAGE_GAME_BUY_DEFENSE_YES:
			layerVector.removeElement(layerGameBuyDefense);
			layerGameBuyDefense = null;
			MoneyRecordManager.setMoneyDefenseEffectNum(5);
			layerGamePlaying.toBuyDefense(5);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		case MESSAGE_GAME_PLAYING_BUY_DEFENSE:
			layerGamePlaying.toStateGamePause();
			this.toAddGameBuyItemToTop();
			break;

		case MESSAGE_GAME_BUY_LONG_NO:
			layerVector.removeElement(layerGameBuyLong);
			layerGameBuyLong = null;
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// The long count becomes exactly 5, whatever it was before, and play resumes.
		case MESSAGE_GAME_BUY_LONG_YES:
			layerVector.removeElement(layerGameBuyLong);
			layerGameBuyLong = null;
			MoneyRecordManager.setMoneyLongEffectNum(5);
			layerGamePlaying.toBuyLong(5);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		case MESSAGE_GAME_PLAYING_BUY_LONG:
			layerGamePlaying.toStateGamePause();
			this.toAddGameBuyItemToTop();
			break;

		case MESSAGE_GAME_BUY_SHOT_NO:
			layerVector.removeElement(layerGameBuyShot);
			layerGameBuyShot = null;
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// The shot count becomes exactly 5, whatever it was before, and play resumes.
		case MESSAGE_GAME_BUY_SHOT_YES:
			layerVector.removeElement(layerGameBuyShot);
			layerGameBuyShot = null;
			MoneyRecordManager.setMoneyShotEffectNum(5);
			layerGamePlaying.toBuyShot(5);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		case MESSAGE_GAME_PLAYING_BUY_SHOT:
			layerGamePlaying.toStateGamePause();
			this.toAddGameBuyItemToTop();
			break;

		// This offer opens from the back key on the cover. Declining it goes on to the quit
		// dialog.
		case MESSAGE_GAME_CHAO_ZHI_NO:
			layerVector.removeElement(layerGameChaoZhi);
			layerGameChaoZhi = null;
			this.toAddGameQuitToTop();
			break;

		// Accepting adds 2 to each of the four item counts. For example, fire 1 becomes 3. The
		// quit dialog is still shown afterwards.
		case MESSAGE_GAME_CHAO_ZHI_YES:
			layerVector.removeElement(layerGameChaoZhi);
			layerGameChaoZhi = null;
			int num1 = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num1 + 2);
			num1 = MoneyRecordManager.getMoneyDefenseEffectNum();
			MoneyRecordManager.setMoneyDefenseEffectNum(num1 + 2);
			num1 = MoneyRecordManager.getMoneyLongEffectNum();
			MoneyRecordManager.setMoneyLongEffectNum(num1 + 2);
			num1 = MoneyRecordManager.getMoneyShotEffectNum();
			MoneyRecordManager.setMoneyShotEffectNum(num1 + 2);
			MoneyManager.toShowBuySuccess();
			this.toAddGameQuitToTop();
			break;

		// Declining the clear offer goes straight to the win screen.
		case MESSAGE_GAME_GUO_GUAN_NO:
			layerVector.removeElement(layerGameGuoGuan);
			layerGameGuoGuan = null;
			this.toAddGameWinToTop();
			break;

		// Each count is raised by 2, and the same new total is passed to the playing layer, which
		// is still on the stack beneath. For example, a stored fire count of 3 becomes 5 in both
		// places before the win screen appears.
		case MESSAGE_GAME_GUO_GUAN_YES:
			layerVector.removeElement(layerGameGuoGuan);
			layerGameGuoGuan = null;
			int num = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num + 2);
			layerGamePlaying.toBuyFireBall(num + 2);
			num = MoneyRecordManager.getMoneyDefenseEffectNum();
			MoneyRecordManager.setMoneyDefenseEffectNum(num + 2);
			layerGamePlaying.toBuyDefense(num + 2);
			num = MoneyRecordManager.getMoneyLongEffectNum();
			MoneyRecordManager.setMoneyLongEffectNum(num + 2);
			layerGamePlaying.toBuyLong(num + 2);
			num = MoneyRecordManager.getMoneyShotEffectNum();
			MoneyRecordManager.setMoneyShotEffectNum(num + 2);
			layerGamePlaying.toBuyShot(num + 2);
			MoneyManager.toShowBuySuccess();
			this.toAddGameWinToTop();
			break;

		// The award animation is shown for the streak value that LayerGameDayAwardReceive holds,
		// and that same value picks the reward. Days 1 and 4 give one long, days 2 and 5 give one
		// defense, day 3 gives one fire and day 6 gives one shot. Day 7 gives one of each of the
		// four. Any other value shows the animation but grants no item.
		case MESSAGE_GAME_DAY_AWARD_RECEIVE_BUTTON:
			layerVector.removeElement(layerGameDayAwardReceive);
			layerGameDayAwardReceive = null;
			this.toAddDayAwardAnimation(LayerGameDayAwardReceive
					.getContinueDayValue());

			switch (LayerGameDayAwardReceive.getContinueDayValue()) {
			case 1:
				MoneyRecordManager.setMoneyLongEffectNum(MoneyRecordManager
						.getMoneyLongEffectNum() + 1);
				break;
			case 2:
				MoneyRecordManager.setMoneyDefenseEffectNum(MoneyRecordManager
						.getMoneyDefenseEffectNum() + 1);
				break;
			case 3:
				MoneyRecordManager.setMoneyFireEffectNum(MoneyRecordManager
						.getMoneyFireEffectNum() + 1);
				break;
			case 4:
				MoneyRecordManager.setMoneyLongEffectNum(MoneyRecordManager
						.getMoneyLongEffectNum() + 1);
				break;
			case 5:
				MoneyRecordManager.setMoneyDefenseEffectNum(MoneyRecordManager
						.getMoneyDefenseEffectNum() + 1);
				break;
			case 6:
				MoneyRecordManager.setMoneyShotEffectNum(MoneyRecordManager
						.getMoneyShotEffectNum() + 1);
				break;
			case 7:
				MoneyRecordManager.setMoneyLongEffectNum(MoneyRecordManager
						.getMoneyLongEffectNum() + 1);
				MoneyRecordManager.setMoneyDefenseEffectNum(MoneyRecordManager
						.getMoneyDefenseEffectNum() + 1);
				MoneyRecordManager.setMoneyFireEffectNum(MoneyRecordManager
						.getMoneyFireEffectNum() + 1);
				MoneyRecordManager.setMoneyShotEffectNum(MoneyRecordManager
						.getMoneyShotEffectNum() + 1);
				break;
			default:
				break;
			}

			break;

		// After the award animation finishes, the first-time guide screen is pushed.
		case MESSAGE_GAME_DAY_AWARD_ANIMATION_YES:
			layerVector.removeElement(layerGameDayAwardAnimation);
			layerGameDayAwardAnimation = null;
			this.toAddGameXinShou();
			break;

		// Grants 2 of each item. The playing layer is not updated here, because this flow starts
		// from the cover and no playing layer is active.
		case MESSAGE_GAME_XIN_SHOU_YES:
			layerVector.removeElement(layerGameXinShou);
			layerGameXinShou = null;
			// 送给用户双剑道具2个，防护罩道具2个，穿透道具2个，燃烧道具2个
			int num2 = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num2 + 2);
			num2 = MoneyRecordManager.getMoneyDefenseEffectNum();
			MoneyRecordManager.setMoneyDefenseEffectNum(num2 + 2);
			num2 = MoneyRecordManager.getMoneyLongEffectNum();
			MoneyRecordManager.setMoneyLongEffectNum(num2 + 2);
			num2 = MoneyRecordManager.getMoneyShotEffectNum();
			MoneyRecordManager.setMoneyShotEffectNum(num2 + 2);
			MoneyManager.toShowBuySuccess();
			break;

		case MESSAGE_GAME_XIN_SHOU_NO:
			layerVector.removeElement(layerGameXinShou);
			layerGameXinShou = null;
			break;

		// Stage select leaves its wait state, and 2 fire items are added. The bought flag is
		// stored through MoneyRecordManager.
		case MESSAGE_MONEY_GAN_EN_YES:
			layerVector.removeElement(layerMoneyGanEn);
			layerMoneyGanEn = null;
			layerGameStageSelect.toStateNormal();
			// 送给用户2个燃烧
			int num3 = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num3 + 2);
			MoneyRecordManager.setIsBuyGanEn(true);
			break;

		case MESSAGE_MONEY_GAN_EN_NO:
			layerVector.removeElement(layerMoneyGanEn);
			layerMoneyGanEn = null;
			layerGameStageSelect.toStateNormal();
			break;

		// Stage select leaves its wait state, then each of the four item counts goes up by 2 and
		// the success notice is shown.
		case MESSAGE_MONEY_STAGE_GIFT_YES:
			layerVector.removeElement(layerMoneyStageGift);
			layerMoneyStageGift = null;
			layerGameStageSelect.toStateNormal();
			// 送给用户双剑道具2个，防护罩道具2个，穿透道具2个，燃烧道具2个
			int num4 = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num4 + 2);
			num4 = MoneyRecordManager.getMoneyDefenseEffectNum();
			MoneyRecordManager.setMoneyDefenseEffectNum(num4 + 2);
			num4 = MoneyRecordManager.getMoneyLongEffectNum();
			MoneyRecordManager.setMoneyLongEffectNum(num4 + 2);
			num4 = MoneyRecordManager.getMoneyShotEffectNum();
			MoneyRecordManager.setMoneyShotEffectNum(num4 + 2);
			MoneyManager.toShowBuySuccess();
			break;

		case MESSAGE_MONEY_STAGE_GIFT_NO:
			layerVector.removeElement(layerMoneyStageGift);
			layerMoneyStageGift = null;
			layerGameStageSelect.toStateNormal();
			break;


		// Stage select is put in its wait state while the dialog covers it. Both answers of the
		// dialog call toStateNormal to restore it.
		case MESSAGE_GAME_STAGE_SELECT_GAN_EN_BUTTON:
			layerGameStageSelect.toStateWait();
			this.toAddMoneyGanEnToTop();
			break;

		// Same wait-then-restore pairing as the GanEn button, this time with the stage gift
		// dialog.
		case MESSAGE_GAME_STAGE_SELECT_GIFT_BUTTON:
			layerGameStageSelect.toStateWait();
			this.toAddMoneyStageGiftToTop();
			break;

		// 关卡界面中购买允入下一关界面
		case MESSAGE_MONEY_STAGE_SELECT_NO:
			// Declining still starts the selected stage, just without bonus items. The index is
			// read before the stage-select layer is removed.
			layerVector.removeElement(layerMoneyStageSelect);
			layerMoneyStageSelect = null;
			int stage = LayerGameStageSelect.getSelectStageIndex();
			layerVector.removeElement(layerGameStageSelect);
			layerGameStageSelect = null;
			// 则直接进入第N关
			toAddLayerGamePlaying(stage);
			break;

		// Grants 2 of each item and then starts the selected stage. The new playing layer is built
		// after the counts are raised.
		case MESSAGE_MONEY_STAGE_SELECT_YES:
			// 购买成功 则进入第N关
			layerVector.removeElement(layerMoneyStageSelect);
			layerMoneyStageSelect = null;
			// 送给用户双剑道具2个，防护罩道具2个，穿透道具2个，燃烧道具2个
			int num5 = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num5 + 2);
			num5 = MoneyRecordManager.getMoneyDefenseEffectNum();
			MoneyRecordManager.setMoneyDefenseEffectNum(num5 + 2);
			num5 = MoneyRecordManager.getMoneyLongEffectNum();
			MoneyRecordManager.setMoneyLongEffectNum(num5 + 2);
			num5 = MoneyRecordManager.getMoneyShotEffectNum();
			MoneyRecordManager.setMoneyShotEffectNum(num5 + 2);
			MoneyManager.toShowBuySuccess();
			// 计算能进入第N关
			int stageToNext = LayerGameStageSelect.getSelectStageIndex();
			// 删除StageSelect界面
			layerVector.removeElement(layerGameStageSelect);
			layerGameStageSelect = null;
			// 进入Playing界面
			toAddLayerGamePlaying(stageToNext);
			break;

		// Each count is raised by 2 and the playing layer is given the same total. Play then
		// resumes from its pre-pause state.
		case MESSAGE_GAME_BUY_MONEY_ITEM_YES:
			// 送给用户双剑道具2个，防护罩道具2个，穿透道具2个，燃烧道具2个
			layerVector.removeElement(layerGameBuyMoneyItem);
			layerGameBuyMoneyItem = null;
			int num6 = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num6 + 2);
			layerGamePlaying.toBuyFireBall(num6 + 2);
			num6 = MoneyRecordManager.getMoneyDefenseEffectNum();
			MoneyRecordManager.setMoneyDefenseEffectNum(num6 + 2);
			layerGamePlaying.toBuyDefense(num6 + 2);
			num6 = MoneyRecordManager.getMoneyLongEffectNum();
			MoneyRecordManager.setMoneyLongEffectNum(num6 + 2);
			layerGamePlaying.toBuyLong(num6 + 2);
			num6 = MoneyRecordManager.getMoneyShotEffectNum();
			MoneyRecordManager.setMoneyShotEffectNum(num6 + 2);
			layerGamePlaying.toBuyShot(num6 + 2);
			MoneyManager.toShowBuySuccess();
			layerGamePlaying.toStateGamePauseBefore();
			break;

		case MESSAGE_GAME_BUY_MONEY_ITEM_NO:
			layerVector.removeElement(layerGameBuyMoneyItem);
			layerGameBuyMoneyItem = null;
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// The pause layer is swapped for the item offer. The playing layer stays paused until the
		// offer's YES or NO case calls toStateGamePauseBefore.
		case MESSAGE_GAME_PAUSE_LING_QU:
			layerVector.remove(layerGamePause);
			layerGamePause = null;
			this.toAddGameBuyItemToTop();
			break;

		// Pushed on top of the current stack and removed again by the END case.
		case MESSAGE_GAME_PLAYING321_BEGIN:
			this.toAddGamePlaying321ToTop();
			break;

		case MESSAGE_GAME_PLAYING321_END:
			layerVector.removeElement(layerGamePlaying321);
			layerGamePlaying321 = null;
			layerGamePlaying.toStateGamePauseBefore321();
			break;


		case MESSAGE_GAME_PLAYING_BUY_MAGNET:
			layerGamePlaying.toStateGamePause();
			this.toAddGameBuyItemToTop();
			break;


		// Grants one of each item. For example, a long count of 0 becomes 1, and the playing layer
		// gets that total before play resumes.
		case MESSAGE_GAME_LUCK_GIFT_FREEYES_YES:
			// 在关卡内 免费抽奖-是 界面 中单击“是” -- 游戏奖励
			layerVector.removeElement(layerGameLuckGiftFreeYes);
			layerGameLuckGiftFreeYes = null;
			// 送给用户每种道具各1个
			int num_lock = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num_lock + 1);
			layerGamePlaying.toBuyFireBall(num_lock + 1);
			num_lock = MoneyRecordManager.getMoneyDefenseEffectNum();
			MoneyRecordManager.setMoneyDefenseEffectNum(num_lock + 1);
			layerGamePlaying.toBuyDefense(num_lock + 1);
			num_lock = MoneyRecordManager.getMoneyLongEffectNum();
			MoneyRecordManager.setMoneyLongEffectNum(num_lock + 1);
			layerGamePlaying.toBuyLong(num_lock + 1);
			num_lock = MoneyRecordManager.getMoneyShotEffectNum();
			MoneyRecordManager.setMoneyShotEffectNum(num_lock + 1);
			layerGamePlaying.toBuyShot(num_lock + 1);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// Grants 2 of each item, updates the playing layer, resumes play and then shows the
		// success notice.
		case MESSAGE_GAME_LUCK_GIFT_FREENO_YES:
			// 关卡内 免费抽奖-否 界面
			layerVector.removeElement(layerGameLuckGiftFreeNo);
			layerGameLuckGiftFreeNo = null;
			// 送给用户双剑道具2个，防护罩道具2个，穿透道具2个，燃烧道具2个
			int num_lock1 = MoneyRecordManager.getMoneyFireEffectNum();
			MoneyRecordManager.setMoneyFireEffectNum(num_lock1 + 2);
			layerGamePlaying.toBuyFireBall(num_lock1 + 2);
			num_lock1 = MoneyRecordManager.getMoneyDefenseEffectNum();
			MoneyRecordManager.setMoneyDefenseEffectNum(num_lock1 + 2);
			layerGamePlaying.toBuyDefense(num_lock1 + 2);
			num_lock1 = MoneyRecordManager.getMoneyLongEffectNum();
			MoneyRecordManager.setMoneyLongEffectNum(num_lock1 + 2);
			layerGamePlaying.toBuyLong(num_lock1 + 2);
			num_lock1 = MoneyRecordManager.getMoneyShotEffectNum();
			MoneyRecordManager.setMoneyShotEffectNum(num_lock1 + 2);
			layerGamePlaying.toBuyShot(num_lock1 + 2);
			layerGamePlaying.toStateGamePauseBefore();
			MoneyManager.toShowBuySuccess();
			break;

		case MESSAGE_GAME_LUCK_GIFT_FREENO_NO:
			layerVector.removeElement(layerGameLuckGiftFreeNo);
			layerGameLuckGiftFreeNo = null;
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// Acts only when the playing layer is the sole layer. A gift that arrives while another
		// dialog is open is dropped, not queued.
		case MESSAGE_GAME_BLOCK_ITEM_GIFT_FREE_YES:
			// 如果是场景中，则暂停游戏并弹出 免费抽奖-是 界面
			if (layerVector.size() == 1) {
				if (layerVector.elementAt(0) == layerGamePlaying) {
					layerGamePlaying.toStateGamePause();
					this.toAddGameBlockItemGiftFreeYesToTop();
				}
			}
			break;

		// Shares the sole-playing-layer check above. When the guide-long flag is set, it is
		// cleared first so the guide is set up only once, and the state play resumes into is
		// switched to the long guide.
		case MESSAGE_GAME_BLOCK_ITEM_GIFT_FREE_NO:
			// 如果是场景中，则暂停游戏并弹出 免费抽奖-否 界面
			if (layerVector.size() == 1) {
				if (layerVector.elementAt(0) == layerGamePlaying) {
					layerGamePlaying.toStateGamePause();
					// 需要判断是否需要是引导长穿
					if (StageScoreManager.getIsNeedGuideLong()) {
						StageScoreManager.setIsNeedGuideLong(false);
						layerGamePlaying.setPauseBeforeStateToGuideLong();
					}
					this.toAddGameBlockItemGiftFreeNoToTop();
				}
			}
			break;

		// The game is paused, then the fire guide overlay is pushed on top.
		case MESSAGE_GAME_TO_GUIDE_FIRE:
			layerGamePlaying.toStateGamePause();
			this.toAddGameGuideMoneyItemFireToTop();
			break;

		// The guide uses one fire item. The count is first raised to at least 1 and then reduced
		// by 1, so 3 becomes 2 and 0 stays 0, never going negative.
		case MESSAGE_GAME_GUIDE_MONEY_ITEM_FIRE_TOUCH:
			layerVector.removeElement(layerGameGuideMoneyItemFire);
			layerGameGuideMoneyItemFire = null;
			int num_message_fire = MoneyRecordManager.getMoneyFireEffectNum();
			if (num_message_fire < 1) {
				// 0->1
				num_message_fire = 1;
			}
			MoneyRecordManager.setMoneyFireEffectNum(num_message_fire - 1);
			layerGamePlaying.toBuyFireBall(num_message_fire - 1);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		case MESSAGE_GAME_TO_GUIDE_DEFENSE:
			layerGamePlaying.toStateGamePause();
			this.toAddGameGuideMoneyItemDefenseToTop();
			break;

		// Same use-one rule as the fire guide: 2 becomes 1, and 0 stays 0.
		case MESSAGE_GAME_GUIDE_MONEY_ITEM_DEFENSE_TOUCH:
			layerVector.removeElement(layerGameGuideMoneyItemDefense);
			layerGameGuideMoneyItemDefense = null;
			int num_message_defense = MoneyRecordManager
					.getMoneyDefenseEffectNum();
			if (num_message_defense < 1) {
				num_message_defense = 1;
			}
			MoneyRecordManager.setMoneyDefenseEffectNum(num_message_defense - 1);
			layerGamePlaying.toBuyDefense(num_message_defense - 1);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// Makes sure at least one long item exists before the guide is shown. For example, 0 is
		// raised to 1 and passed to the playing layer, while 4 is left as it is.
		case MESSAGE_GAME_TO_GUIDE_LONG:
			layerGamePlaying.toStateGamePause();
			int num_over_long = MoneyRecordManager.getMoneyLongEffectNum();
			if (num_over_long < 1) {
				// 0->1
				num_over_long = 1;
				MoneyRecordManager.setMoneyLongEffectNum(num_over_long);
				layerGamePlaying.toBuyLong(num_over_long);
			}
			this.toAddGameGuideMoneyItemLongToTop();
			break;

		// Unlike the fire and defense guides, no item is taken here. The count is only clamped at
		// 0 and passed back to the playing layer, so 1 stays 1.
		case MESSAGE_GAME_GUIDE_MONEY_ITEM_LONG_TOUCH:
			layerVector.removeElement(layerGameGuideMoneyItemLong);
			layerGameGuideMoneyItemLong = null;
			int num_message_long = MoneyRecordManager.getMoneyLongEffectNum();
			if (num_message_long < 0) {
				num_message_long = 0;
			}
			MoneyRecordManager.setMoneyLongEffectNum(num_message_long);
			layerGamePlaying.toBuyLong(num_message_long);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		// Like the long guide, a shot count of 0 is raised to 1 before the overlay opens. Counts
		// of 1 or more are left as they are.
		case MESSAGE_GAME_TO_GUIDE_SHOT:
			layerGamePlaying.toStateGamePause();
			int num_old_shot = MoneyRecordManager.getMoneyShotEffectNum();
			if (num_old_shot < 1) {
				// 0->1
				num_old_shot = 1;
				MoneyRecordManager.setMoneyShotEffectNum(num_old_shot);
				layerGamePlaying.toBuyShot(num_old_shot);
			}
			this.toAddGameGuideMoneyItemShotToTop();
			break;

		// The count is only clamped at 0 and re-sent to the playing layer before play resumes.
		case MESSAGE_GAME_GUIDE_MONEY_ITEM_SHOT_TOUCH:
			layerVector.removeElement(layerGameGuideMoneyItemShot);
			layerGameGuideMoneyItemShot = null;
			int num_message_shot = MoneyRecordManager.getMoneyShotEffectNum();
			if (num_message_shot < 0) {
				num_message_shot = 0;
			}
			MoneyRecordManager.setMoneyShotEffectNum(num_message_shot);
			layerGamePlaying.toBuyShot(num_message_shot);
			layerGamePlaying.toStateGamePauseBefore();
			break;

		default:
			break;
		}

	}


	/**
	 * A new instance is made each time, and the field points at it so the END case can remove it.
	 */
	private void toAddGamePlaying321ToTop() {
		layerGamePlaying321 = new LayerGamePlaying321();
		layerGamePlaying321.setGameLayerMessageInterface(this);
		layerVector.add(layerGamePlaying321);
	}


	/**
	 * The instance is created once and reused. Unlike most other helpers, no toStateEnter call is
	 * made before pushing it.
	 */
	private void toAddGameGuideMoneyItemFireToTop() {
		if (layerGameGuideMoneyItemFire == null) {
			layerGameGuideMoneyItemFire = new LayerGameGuideMoneyItemFire();
			layerGameGuideMoneyItemFire.setGameLayerMessageInterface(this);
		}
		layerVector.add(layerGameGuideMoneyItemFire);
	}

	private void toAddGameGuideMoneyItemDefenseToTop() {
		if (layerGameGuideMoneyItemDefense == null) {
			layerGameGuideMoneyItemDefense = new LayerGameGuideMoneyItemDefense();
			layerGameGuideMoneyItemDefense.setGameLayerMessageInterface(this);
		}
		layerVector.add(layerGameGuideMoneyItemDefense);
	}

	private void toAddGameGuideMoneyItemLongToTop() {
		if (layerGameGuideMoneyItemLong == null) {
			layerGameGuideMoneyItemLong = new LayerGameGuideMoneyItemLong();
			layerGameGuideMoneyItemLong.setGameLayerMessageInterface(this);
		}
		layerVector.add(layerGameGuideMoneyItemLong);
	}

	private void toAddGameGuideMoneyItemShotToTop() {
		if (layerGameGuideMoneyItemShot == null) {
			layerGameGuideMoneyItemShot = new LayerGameGuideMoneyItemShot();
			layerGameGuideMoneyItemShot.setGameLayerMessageInterface(this);
		}
		layerVector.add(layerGameGuideMoneyItemShot);
	}

	/**
	 * Always a new instance, built with the streak value that decides which award it shows. It is
	 * put into its entry state before being pushed.
	 */
	private void toAddDayAwardAnimation(int valueP) {
		layerGameDayAwardAnimation = new LayerGameDayAwardAnimation(valueP);
		layerGameDayAwardAnimation.setGameLayerMessageInterface(this);
		layerGameDayAwardAnimation.toStateEnter();
		layerVector.add(layerGameDayAwardAnimation);
	}

	/**
	 * The pause layer is created once and reused. toStateEnter is called on every push so each
	 * showing begins from its entry state.
	 */
	private void toAddGamePauseToTop() {
		if (layerGamePause == null) {
			layerGamePause = new LayerGamePause();
			layerGamePause.setGameLayerMessageInterface(this);
		}
		layerGamePause.toStateEnter();
		layerVector.add(layerGamePause);
	}

	/**
	 * Reuses the instance while its field is non-null. Every path that removes the layer also
	 * clears the field, so each return here builds a new one.
	 */
	private void toAddLayerStageSelectToTop() {
		if (layerGameStageSelect == null) {
			layerGameStageSelect = new LayerGameStageSelect();
			layerGameStageSelect.setGameLayerMessageInterface(this);
		}
		layerGameStageSelect.toStateEnterScreen();
		layerVector.add(layerGameStageSelect);
	}

	/**
	 * A new lose layer is built each time, and the lose sound plays when it appears.
	 */
	private void toAddGameLoseToTop() {
		layerGameLose = new LayerGameLose();
		layerGameLose.setGameLayerMessageInterface(this);
		layerGameLose.toStateEnter();
		layerVector.add(layerGameLose);
		JarodSoundPool.toPlayLoseSound();
	}

	/**
	 * A new win layer is built each time, and the win sound plays when it appears.
	 */
	private void toAddGameWinToTop() {
		layerGameWin = new LayerGameWin();
		layerGameWin.setGameLayerMessageInterface(this);
		layerGameWin.toStateEnter();
		layerVector.add(layerGameWin);
		JarodSoundPool.toPlayWinSound();
	}

	/**
	 * The quit layer is reused across showings. toGameFirstBegin does not clear this field.
	 */
	private void toAddGameQuitToTop() {
		if (layerGameQuit == null) {
			layerGameQuit = new LayerGameQuit();
			layerGameQuit.setGameLayerMessageInterface(this);
		}
		layerGameQuit.toStateEnter();
		layerVector.add(layerGameQuit);
	}

	/**
	 * Create-once-and-reuse pattern. toStateEnter resets the layer on each push.
	 */
	private void toAddGameBlockItemGiftFreeYesToTop() {
		if (layerGameLuckGiftFreeYes == null) {
			layerGameLuckGiftFreeYes = new LayerGameLuckGiftFreeYes();
			layerGameLuckGiftFreeYes.setGameLayerMessageInterface(this);
		}
		layerGameLuckGiftFreeYes.toStateEnter();
		layerVector.add(layerGameLuckGiftFreeYes);
	}

	/**
	 * Same reuse pattern as the free-yes gift layer.
	 */
	private void toAddGameBlockItemGiftFreeNoToTop() {
		if (layerGameLuckGiftFreeNo == null) {
			layerGameLuckGiftFreeNo = new LayerGameLuckGiftFreeNo();
			layerGameLuckGiftFreeNo.setGameLayerMessageInterface(this);
		}
		layerGameLuckGiftFreeNo.toStateEnter();
		layerVector.add(layerGameLuckGiftFreeNo);

	}

	/**
	 * Reused instance, re-entered on each push.
	 */
	private void toAddGameUseReviveToTop() {
		if (layerGameUseRevive == null) {
			layerGameUseRevive = new LayerGameUseRevive();
			layerGameUseRevive.setGameLayerMessageInterface(this);
		}
		layerGameUseRevive.toStateEnter();
		layerVector.add(layerGameUseRevive);
	}

	/**
	 * Reused instance, re-entered on each push.
	 */
	private void toAddGameBuyReviveToTop() {
		if (layerGameBuyRevive == null) {
			layerGameBuyRevive = new LayerGameBuyRevive();
			layerGameBuyRevive.setGameLayerMessageInterface(this);
		}
		layerGameBuyRevive.toStateEnter();
		layerVector.add(layerGameBuyRevive);
	}

	private void toAddGameBuyFireBallToTop() {
		if (layerGameBuyFireBall == null) {
			layerGameBuyFireBall = new LayerGameBuyFireBall();
			layerGameBuyFireBall.setGameLayerMessageInterface(this);
		}
		layerGameBuyFireBall.toStateEnter();
		layerVector.add(layerGameBuyFireBall);
	}

	private void toAddGameGuoGuanToTop() {
		if (layerGameGuoGuan == null) {
			layerGameGuoGuan = new LayerGameGuoGuan();
			layerGameGuoGuan.setGameLayerMessageInterface(this);
		}
		layerGameGuoGuan.toStateEnter();
		layerVector.add(layerGameGuoGuan);
	}

	/**
	 * Reused instance, re-entered on each push. Both of its answers lead on to the quit dialog.
	 */
	private void toAddGameChaoZhiToTop() {
		if (layerGameChaoZhi == null) {
			layerGameChaoZhi = new LayerGameChaoZhi();
			layerGameChaoZhi.setGameLayerMessageInterface(this);
		}
		layerGameChaoZhi.toStateEnter();
		layerVector.add(layerGameChaoZhi);
	}

	private void toAddGameBuyDefenseToTop() {
		if (layerGameBuyDefense == null) {
			layerGameBuyDefense = new LayerGameBuyDefense();
			layerGameBuyDefense.setGameLayerMessageInterface(this);
		}
		layerGameBuyDefense.toStateEnter();
		layerVector.add(layerGameBuyDefense);
	}

	private void toAddGameBuyMagnetToTop() {
		if (layerGameBuyMagnet == null) {
			layerGameBuyMagnet = new LayerGameBuyMagnet();
			layerGameBuyMagnet.setGameLayerMessageInterface(this);
		}
		layerGameBuyMagnet.toStateEnter();
		layerVector.add(layerGameBuyMagnet);
	}

	/**
	 * This combined offer is the layer that every in-game buy request, and the pause screen's
	 * claim button, push.
	 */
	private void toAddGameBuyItemToTop() {
		if (layerGameBuyMoneyItem == null) {
			layerGameBuyMoneyItem = new LayerGameBuyMoneyItem();
			layerGameBuyMoneyItem.setGameLayerMessageInterface(this);
		}
		layerGameBuyMoneyItem.toStateEnter();
		layerVector.add(layerGameBuyMoneyItem);
	}

	private void toAddMoneyStageGiftToTop() {
		if (layerMoneyStageGift == null) {
			layerMoneyStageGift = new LayerMoneyStageGift();
			layerMoneyStageGift.setGameLayerMessageInterface(this);
		}
		layerMoneyStageGift.toStateEnter();
		layerVector.add(layerMoneyStageGift);
	}

	private void toAddMoneyGanEnToTop() {
		if (layerMoneyGanEn == null) {
			layerMoneyGanEn = new LayerMoneyGanEn();
			layerMoneyGanEn.setGameLayerMessageInterface(this);
		}
		layerMoneyGanEn.toStateEnter();
		layerVector.add(layerMoneyGanEn);
	}

	private void toAddGameXinShou() {
		if (layerGameXinShou == null) {
			layerGameXinShou = new LayerGameXinShou();
			layerGameXinShou.setGameLayerMessageInterface(this);
		}
		layerGameXinShou.toStateEnter();
		layerVector.add(layerGameXinShou);
	}

	/**
	 * Reused instance. It sits on top of stage select, which is left in its wait state.
	 */
	private void toAddLayerMoneyStageSelect() {
		if (layerMoneyStageSelect == null) {
			layerMoneyStageSelect = new LayerMoneyStageSelect();
			layerMoneyStageSelect.setGameLayerMessageInterface(this);
		}
		layerMoneyStageSelect.toStateEnter();
		layerVector.add(layerMoneyStageSelect);
	}

	private void toAddGameBuyShotToTop() {
		if (layerGameBuyShot == null) {
			layerGameBuyShot = new LayerGameBuyShot();
			layerGameBuyShot.setGameLayerMessageInterface(this);
		}
		layerGameBuyShot.toStateEnter();
		layerVector.add(layerGameBuyShot);
	}

	private void toAddGameBuyLongToTop() {
		if (layerGameBuyLong == null) {
			layerGameBuyLong = new LayerGameBuyLong();
			layerGameBuyLong.setGameLayerMessageInterface(this);
		}
		layerGameBuyLong.toStateEnter();
		layerVector.add(layerGameBuyLong);
	}

	/**
	 * Unlike the other helpers, the cover is reset with toStartNormal rather than toStateEnter
	 * before it is pushed.
	 */
	private void toAddLayerCoverToTop() {
		if (layerGameCover == null) {
			layerGameCover = new LayerGameCover();
			layerGameCover.setGameLayerMessageInterface(this);
		}
		layerGameCover.toStartNormal();
		layerVector.add(layerGameCover);
	}

	/**
	 * The streak value is copied into the static holder only when a new instance is made. The
	 * receive-button case clears this field, so each later showing reloads the stored value.
	 */
	private void toAddLayerGameDayAwardReceiveToTop() {
		if (layerGameDayAwardReceive == null) {
			layerGameDayAwardReceive = new LayerGameDayAwardReceive();
			layerGameDayAwardReceive.setGameLayerMessageInterface(this);
			// 读取用户连续签到天数
			LayerGameDayAwardReceive.setContinueDayValue(JarodDataManager
					.getContinueDayValue());
		}
		layerGameDayAwardReceive.toStateEnter();
		layerVector.add(layerGameDayAwardReceive);
	}

	/**
	 * Forwards the product id to the payment asker. The result arrives later through
	 * toAnswerPayScuess or toAnswerPayFail.
	 */
	@Override
	public void toBuy(int idP) {
		skyPayAskerInterface.toAskPay(idP);
	}

	/**
	 * Stores the code to replay on success. It has to be set before the answer comes back, or the
	 * earlier code is used.
	 */
	@Override
	public void setBuySucessMessage(int valueP) {

		buySucessMessage = valueP;
	}

	/**
	 * Stores the code to replay on failure. The same timing rule as the success code applies.
	 */
	@Override
	public void setBuyFailMessage(int valueP) {

		buyFailMessage = valueP;
	}

	/**
	 * The product id is ignored. Whatever code was last stored is replayed through the normal
	 * message dispatch.
	 */
	@Override
	public void toAnswerPayScuess(int id) {

		this.receiveMessage(buySucessMessage);
	}

	/**
	 * Replays the stored fail code. With the id ignored, overlapping purchases cannot be told
	 * apart.
	 */
	@Override
	public void toAnswerPayFail(int id) {
		this.receiveMessage(buyFailMessage);
	}

}
