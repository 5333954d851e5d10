/*
 * Robolectric tests of saving and loading. One plays a session, lets the activity's pause write
 * the save, and checks that a fresh start restores stages, scores and items. One plants a save
 * dated yesterday to walk through the daily award screens. One feeds hand-built records to
 * JarodDataManager to check the day streak.
 */
package com.example.jarodtest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.iap.cmcc.Payment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Calendar;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodDataManager;
import mibeLix.MoneyRecordManager;
import mibeLix.StageScoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sydaLor.GamePlayingResultManager;
import valriBex.JarodDatabaseManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

	/**
	 * Joins six item counts into one digit string, so one of each reads "111111"; each count must
	 * stay below 10 for the string to be unambiguous.
	 */
	private static String items() {
		return "" + MoneyRecordManager.getMoneyFireEffectNum() + MoneyRecordManager.getMoneyDefenseEffectNum()
				+ MoneyRecordManager.getMoneyLongEffectNum() + MoneyRecordManager.getMoneyShotEffectNum()
				+ MoneyRecordManager.getMoneyReviveEffectNum() + MoneyRecordManager.getMoneyMagnetEffectNum();
	}

	@Test
	public void newGameThenWinBuyUsePauseAndNextStartKeepsStagesScoresAndItems() {
		GameDriver game = GameDriver.start();
		game.seconds(1.5f);
		assertEquals("111111", items());
		game.tap(350, 1052);
		game.seconds(1.5f);
		// This is stage 2's row, still locked, so the stack must not change.
		game.tap(360, 470);
		game.seconds(0.5f);
		assertEquals(Arrays.asList("LayerGameStageSelect"), game.layers());
		game.tap(360, 300);
		game.seconds(0.5f);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		// the win as LayerGamePlaying reports it
		GamePlayingResultManager.setScore(1234);
		GamePlayingResultManager.setTime(30);
		// A time of 30 is within the 40-second limit for 3 stars, so stage 1 records 1234 points
		// and 3 stars.
		game.layerManager().receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_PLAYING_WIN);
		game.seconds(0.7f);
		// Answer code 0 makes the purchase at (360, 886) succeed, raising the first four counts
		// from 1 to 3.
		Payment.setAnswerCode(0);
		game.tap(360, 886);
		game.seconds(1.5f);
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGameWin"), game.layers());
		assertEquals("333311", items());
		// Next stage from the win screen, then a launch and one long item used at (450, 1209): its
		// count drops from 3 to 2.
		game.tap(190, 920);
		game.untilPaddleWaits();
		game.touch(MotionEvent.ACTION_DOWN, 360, 1000);
		game.frames(1);
		game.touch(MotionEvent.ACTION_UP, 360, 1000);
		game.seconds(1);
		game.tap(450, 1209);
		assertEquals("332311", items());
		game.controller.pause();

		// Resetting the statics means the values checked after the next start can only come from
		// the file.
		JarodDatabaseManager.toNewGame(); // the static state a new process starts from
		GameDriver next = GameDriver.start();
		assertTrue(StageScoreManager.getStageIsOpen(2));
		assertFalse(StageScoreManager.getStageIsOpen(3));
		assertEquals(1234, StageScoreManager.getStageScore(1));
		assertEquals(3, StageScoreManager.getStageStar(1));
		assertEquals("332311", items());
		next.seconds(1.5f);
		next.tap(350, 1052);
		next.seconds(1.5f);
		next.tap(360, 470);
		next.seconds(0.5f);
		// Stage 2 is now open, so its tap brings up the item offer instead of being refused.
		assertEquals(Arrays.asList("LayerGameStageSelect", "LayerMoneyStageSelect"), next.layers());
	}

	@Test
	public void nextDayStartShowsAwardCreditsTheDayItemThenAnimationThenXinShouClosingToCover() throws Exception {
		GameDriver game = GameDriver.start();
		game.frames(1);
		game.controller.pause();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		File save = game.activity.getFileStreamPath("jarodSave.dat");
		// Mode "rw" does not truncate: the four ints overwrite the head of the save written by the
		// pause, and the rest stays.
		try (RandomAccessFile file = new RandomAccessFile(save, "rw")) {
			file.writeInt(yesterday.get(Calendar.DAY_OF_WEEK));
			file.writeInt(yesterday.get(Calendar.DATE));
			file.writeInt(0);
			file.writeInt(-3600);
		}

		GameDriver next = GameDriver.start();
		next.seconds(0.5f);
		assertEquals(Arrays.asList("LayerGameCover", "LayerGameDayAwardReceive"), next.layers());
		next.tap(360, 920);
		next.seconds(0.5f);
		assertEquals(Arrays.asList("LayerGameCover", "LayerGameDayAwardAnimation"), next.layers());
		assertEquals("112111", items());
		next.seconds(0.7f);
		next.tap(360, 920);
		next.seconds(0.5f);
		assertEquals(Arrays.asList("LayerGameCover", "LayerGameXinShou"), next.layers());
		next.seconds(0.7f);
		next.tap(667, 52);
		next.seconds(0.5f);
		assertEquals(Arrays.asList("LayerGameCover"), next.layers());
	}

	/**
	 * Builds the 20-byte record JarodDataManager reads: the day of week and date daysAgoP days
	 * back, the streak, the save time and a trailing 0. Returns the streak the load worked out.
	 */
	private static int load(int daysAgoP, int continueDayP, int saveTimeP) throws IOException {
		Calendar last = Calendar.getInstance();
		last.add(Calendar.DATE, -daysAgoP);
		ByteBuffer data = ByteBuffer.allocate(20).putInt(last.get(Calendar.DAY_OF_WEEK))
				.putInt(last.get(Calendar.DATE)).putInt(continueDayP).putInt(saveTimeP).putInt(0);
		JarodDataManager.toLoadGame(new DataInputStream(new ByteArrayInputStream(data.array())));
		return JarodDataManager.getContinueDayValue();
	}

	@Test
	public void loadCountsConsecutiveDaysWrapsAfterSevenKeepsSameDayAndResetsOnGapOrCheat() throws IOException {
		// Yesterday with streak 3 gives 4; streak 7 wraps to 1; today keeps 3 and marks the same
		// day; two days back resets to 0; a save time 60 uptime seconds before now resets to 0 and
		// counts one cheat.
		assertEquals(4, load(1, 3, -3600));
		assertFalse(JarodDataManager.getIsSameDay());
		assertEquals(1, load(1, 7, -3600));
		assertEquals(3, load(0, 3, -3600));
		assertTrue(JarodDataManager.getIsSameDay());
		assertEquals(0, load(2, 3, -3600));
		int now = (int) (android.os.SystemClock.uptimeMillis() / 1000);
		assertEquals(0, load(1, 3, now - 60));
		assertEquals(1, JarodDataManager.getCheatTimes());
	}
}
