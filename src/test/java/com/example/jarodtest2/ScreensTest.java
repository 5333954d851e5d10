/*
 * Robolectric tests that drive MainActivity with taps in the 720x1280 game space and check layer
 * stacks, drawn pixels, item counts, payment and analytics logs, and toasts. GameDriver.start
 * leaves payments answering unpaid, so a test sets answer code 0 before any purchase meant to
 * succeed. Helpers reach stage select, enter stage 2 through its item offer, and read counts from
 * the managers and from the in-play buttons.
 */
package com.example.jarodtest2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Arrays;
import java.util.Vector;

import com.iap.cmcc.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import mibeLix.GameLayerMessageInterface;
import mibeLix.MoneyRecordManager;
import mibeLix.StageScoreManager;
import valriBex.JarodSoundPool;

/** The screens and purchase flows, run from MainActivity by touches. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

	private static GameDriver toStageSelect() {
		GameDriver game = GameDriver.start();
		// The cover shows for 1 s, then Start at (350, 1052) and 1.5 s for stage select to settle.
		game.seconds(1);
		game.tap(350, 1052);
		game.seconds(1.5f);
		return game;
	}

	/** Stage 2 from stage select, its item offer closed (158), then launched: in play. */
	private static Object toStage2Playing(GameDriver game) {
		// Opened directly so no win is needed; its row at y 470 then shows the item offer.
		StageScoreManager.setStageIsOpen(2, true);
		game.tap(360, 470);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameStageSelect", "LayerMoneyStageSelect"), game.layers());
		game.tap(667, 52);
		game.seconds(1);
		return launch(game);
	}

	private static Object launch(GameDriver game) {
		Object playing = GameDriver.field(game.layerManager(), "layerGamePlaying");
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		// Waits for the paddle, taps to launch, and expects stateNow 2, the running state; in
		// these tests 1 is waiting and 8 is paused.
		game.untilPaddleWaits();
		game.tap(360, 700);
		game.seconds(0.5f);
		assertEquals(2, state(playing));
		return playing;
	}

	private static int state(Object playing) {
		return (Integer) GameDriver.field(playing, "stateNow");
	}

	/** All messages logged under the tag, one a line. */
	private static String logs(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	/**
	 * Only the four purchasable items; the revive and magnet counts are left out.
	 */
	private static int[] items() {
		return new int[] {MoneyRecordManager.getMoneyFireEffectNum(), MoneyRecordManager.getMoneyDefenseEffectNum(),
				MoneyRecordManager.getMoneyLongEffectNum(), MoneyRecordManager.getMoneyShotEffectNum()};
	}

	/** The numbers on the power-up buttons in play (fire, defense, long, shot). */
	private static int[] shown(Object playing) {
		int[] nums = new int[4];
		for (int i = 0; i < 4; i++) {
			// Each button's currentNum, read from the first four entries of moneyItemVector in
			// that order.
			nums[i] = (Integer) GameDriver.field(((Vector<?>) GameDriver.field(GameDriver.field(playing, "moneyItemManager"), "moneyItemVector")).get(i), "currentNum");
		}
		return nums;
	}

	@Test
	public void stageSelectShowsThirtyStagesScoresAndStarsOpensStage1RefusesLockedAndScrolls() {
		GameDriver game = GameDriver.start();
		// Set before stage select opens, so row 1 draws 5678 and one star.
		StageScoreManager.setStageScore(1, 5678);
		StageScoreManager.setStageStar(1, 1);
		game.seconds(1);
		game.tap(350, 1052);
		game.seconds(1.5f);
		assertEquals(Arrays.asList("LayerGameStageSelect"), game.layers());
		Object layer = GameDriver.field(game.layerManager(), "layerGameStageSelect");
		// Sampled from the source bitmaps, so the screen checks compare against whatever the
		// assets hold.
		int open = ((Bitmap) GameDriver.field(layer, "openStageBg")).getPixel(30, 10);
		int locked = ((Bitmap) GameDriver.field(layer, "lockStageBg")).getPixel(30, 10);
		int star = ((Bitmap) GameDriver.field(layer, "bitmapStar")).getPixel(15, 14);
		assertEquals(open, game.pixel(60, 250)); // stage 1 from y 240
		assertEquals(locked, game.pixel(60, 420)); // stage 2 from y 410
		assertEquals(star, game.pixel(500, 290)); // star 1 at (485, 276)
		assertTrue(star != game.pixel(626, 290)); // no star 3 at (611, 276)
		Bitmap five = ((Vector<Bitmap>) GameDriver.field(layer, "scoreBitmapVector")).get(5);
		assertEquals(five.getPixel(15, 15), game.pixel(240, 320)); // 5678 centred on 300: its 5 at (225, 305)
		// This is stage 2's locked row, so the stack stays as it was.
		game.tap(360, 470);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameStageSelect"), game.layers());
		// Six upward drags of 600 px each, one MOVE per frame every 50 px; after the first drag,
		// beginSelectY has moved by exactly the drag.
		for (int drag = 0; drag < 6; drag++) {
			game.touch(MotionEvent.ACTION_DOWN, 360, 1000);
			for (int y = 950; y >= 400; y -= 50) {
				game.frames(1);
				game.touch(MotionEvent.ACTION_MOVE, 360, y);
			}
			game.touch(MotionEvent.ACTION_UP, 360, 400);
			if (drag == 0) {
				assertEquals(240f - 600, (Float) GameDriver.field(layer, "beginSelectY"), 0.01f);
			}
			game.seconds(1.5f);
		}
		game.seconds(1);
		// Scrolling stops at 240 - 170 * 25 = -4010. Rows are 170 apart, so stage 30 (row 29) sits
		// at 240 + 29 * 170 - 4250 = 920.
		assertEquals(240f - 170 * 25, (Float) GameDriver.field(layer, "beginSelectY"), 0.01f);
		assertEquals(locked, game.pixel(60, 930)); // stage 30 from y 920
		// Stage 30's row is locked, so the tap changes nothing.
		game.tap(360, 980);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameStageSelect"), game.layers());
	}

	@Test
	public void powerUpButtonsUseOneEachAndAtZeroOpenTheBuyItemsOfferWhoseUnpaidBuyClosesIt() {
		GameDriver game = toStageSelect();
		Object playing = toStage2Playing(game);
		// A new game holds one of each item, so these four taps use them all and turn on fire,
		// defense, the wider paddle and bullets.
		game.tap(94, 1209);
		game.tap(270, 1209);
		game.tap(450, 1209);
		game.tap(628, 1209);
		assertArrayEquals(new int[] {0, 0, 0, 0}, items());
		assertArrayEquals(new int[] {0, 0, 0, 0}, shown(playing));
		Object ball = ((Vector<?>) GameDriver.field(GameDriver.field(playing, "ballManager"), "ballVector")).get(0);
		assertTrue((Boolean) GameDriver.field(ball, "isOpenFireEffect"));
		assertTrue((Integer) GameDriver.field(GameDriver.field(playing, "itemDefenseBlock"), "stateNow") != 0);
		assertEquals(2, GameDriver.field(GameDriver.field(playing, "playerBlock"), "ownType"));
		assertTrue((Boolean) GameDriver.field(GameDriver.field(playing, "playerBulletManager"), "isOpenBlockItemCreateBulletEffect"));
		game.seconds(1);
		// At zero, the fire button opens the buy offer. With the unpaid answer, the buy logs
		// answer 1 and closes it, handing over to LayerGamePlaying321 before play runs again.
		game.tap(94, 1209);
		assertEquals("LayerGameBuyMoneyItem", game.top());
		game.seconds(1);
		game.tap(360, 886);
		game.seconds(1);
		assertTrue(logs("Payment").contains("order 30000899413504 answers 1\n"));
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGamePlaying321"), game.layers());
		assertArrayEquals(new int[] {0, 0, 0, 0}, items());
		game.seconds(2);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		assertEquals(2, state(playing));
	}

	@Test
	public void pauseByIconBackAndActivityPauseThenContinueWith321BuyItemsAndLeaveTheStage() {
		GameDriver game = toStageSelect();
		Object playing = toStage2Playing(game);
		// The pause icon brings the pause layer and stateNow 8. Continue at (360, 1030) keeps 8
		// under LayerGamePlaying321 until play resumes.
		game.tap(667, 52);
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGamePause"), game.layers());
		assertEquals(8, state(playing));
		game.seconds(1);
		game.tap(360, 1030);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGamePlaying321"), game.layers());
		assertEquals(8, state(playing));
		game.seconds(1.5f);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		assertEquals(2, state(playing));
		// The back key pauses the same way. From the pause layer, (360, 886) opens the buy offer,
		// and closing it returns to play.
		game.back();
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGamePause"), game.layers());
		game.seconds(1);
		game.tap(360, 886);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGameBuyMoneyItem"), game.layers());
		game.tap(667, 52);
		game.seconds(3);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		assertEquals(2, state(playing));
		game.controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // in the background: no frames
		game.controller.resume();
		game.frames(1);
		// The 10 s spent paused is not fed into the first frame after resume: frameTime is one
		// frame, 20 ms, and the pause layer is up.
		assertEquals(GameDriver.FRAME_MILLIS, GameDriver.field(game.heart, "frameTime"));
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGamePause"), game.layers());
		game.seconds(1);
		// Tapping (667, 52) on the pause layer leaves the stage for stage select.
		game.tap(667, 52);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameStageSelect"), game.layers());
	}

	@Test
	public void soundButtonTurnsMusicAndSoundsOffAndOn() {
		GameDriver game = toStageSelect();
		// Starting stage 1 starts the music; (572, 52) is the sound toggle.
		game.tap(360, 300);
		assertTrue(JarodSoundPool.musicPlayer.isPlaying());
		game.tap(572, 52);
		assertFalse(JarodSoundPool.isMusicOpen);
		assertFalse(JarodSoundPool.musicPlayer.isPlaying());
		game.back();
		game.seconds(1);
		// Played sounds are cleared so the check below sees only Continue's press, which must be
		// silent while sound is off.
		shadowOf(JarodSoundPool.soundPool).clearPlayed();
		game.tap(360, 1030);
		assertFalse(shadowOf(JarodSoundPool.soundPool).wasResourcePlayed(com.example.jarodtest2.mm.R.raw.button1));
		game.seconds(3);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		game.tap(572, 52);
		assertTrue(JarodSoundPool.isMusicOpen);
		assertTrue(JarodSoundPool.musicPlayer.isPlaying());
		// Turning sound back on plays the button sound for the toggle itself.
		assertTrue(shadowOf(JarodSoundPool.soundPool).wasResourcePlayed(com.example.jarodtest2.mm.R.raw.button1));
	}

	@Test
	public void laterStageItemOfferPaidCreditsItemsAndStartsTheStage() {
		GameDriver game = toStageSelect();
		// Paid: the offer adds two of each to the starting one, starts stage 2 directly, shows the
		// success toast and logs "pay 04".
		Payment.setAnswerCode(0);
		StageScoreManager.setStageIsOpen(2, true);
		game.tap(360, 470);
		game.seconds(1);
		assertEquals("LayerMoneyStageSelect", game.top());
		game.tap(360, 886);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		assertEquals(2, GameDriver.field(GameDriver.field(game.layerManager(), "layerGamePlaying"), "currentStageIndex"));
		assertArrayEquals(new int[] {3, 3, 3, 3}, items());
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("UMGameAgent").contains("pay 04 "));
	}

	@Test
	public void stageGiftUnpaidClosesAndThanksGiftPaidCreditsAndHidesItsButton() {
		GameDriver game = toStageSelect();
		Object ganEn = GameDriver.field(GameDriver.field(game.layerManager(), "layerGameStageSelect"), "ganEnButton");
		int ganEnColour = ((Bitmap) GameDriver.field(ganEn, "currentBitmap")).getPixel(10, 10);
		assertEquals(ganEnColour, game.pixel(324, 1110)); // the thanks-gift button, from (314, 1100)
		// The stage gift at (620, 1170) with the unpaid answer: the offer closes and the counts
		// stay at one.
		game.tap(620, 1170);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameStageSelect", "LayerMoneyStageGift"), game.layers());
		game.tap(360, 886);
		game.seconds(1);
		assertTrue(logs("Payment").contains("order 30000899413504 answers 1\n"));
		assertEquals(Arrays.asList("LayerGameStageSelect"), game.layers());
		assertArrayEquals(new int[] {1, 1, 1, 1}, items());
		Payment.setAnswerCode(0);
		// The thanks gift at (420, 1170), paid, gives two fire items and sets the bought flag. Its
		// button is then neither drawn nor answers taps.
		game.tap(420, 1170);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameStageSelect", "LayerMoneyGanEn"), game.layers());
		game.tap(360, 886);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameStageSelect"), game.layers());
		assertArrayEquals(new int[] {3, 1, 1, 1}, items());
		assertTrue(MoneyRecordManager.getIsBuyGanEn());
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("UMGameAgent").contains("pay 07 "));
		assertTrue(ganEnColour != game.pixel(324, 1110));
		game.tap(420, 1170);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameStageSelect"), game.layers());
	}

	@Test
	public void inStageFreeGiftCreditsOneOfEachAndPaidGiftCreditsTwoThenGuidesLongAndShot() {
		GameDriver game = toStageSelect();
		StageScoreManager.setStageScore(1, 100);
		game.tap(360, 300);
		game.seconds(1);
		Object playing = launch(game);
		// The free gift message goes straight to the layer manager. Accepting adds one of each,
		// and the in-play buttons show the same counts.
		game.layerManager().receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BLOCK_ITEM_GIFT_FREE_YES);
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGameLuckGiftFreeYes"), game.layers());
		game.seconds(1);
		game.tap(360, 886);
		game.seconds(1);
		assertArrayEquals(new int[] {2, 2, 2, 2}, items());
		assertArrayEquals(new int[] {2, 2, 2, 2}, shown(playing));
		game.seconds(2);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		assertEquals(2, state(playing));
		Payment.setAnswerCode(0);
		// The paid gift, bought with answer code 0, adds two of each, taking every count from 2 to
		// 4.
		game.layerManager().receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_BLOCK_ITEM_GIFT_FREE_NO);
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGameLuckGiftFreeNo"), game.layers());
		game.seconds(1);
		game.tap(360, 886);
		game.seconds(1);
		assertArrayEquals(new int[] {4, 4, 4, 4}, items());
		assertArrayEquals(new int[] {4, 4, 4, 4}, shown(playing));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("UMGameAgent").contains("pay 06 "));
		game.seconds(3);
		// The long and shot guides then come up in turn; tapping each button uses one, leaving {4,
		// 4, 3, 3}.
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGameGuideMoneyItemLong"), game.layers());
		game.tap(450, 1209);
		game.seconds(4.5f);
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGameGuideMoneyItemShot"), game.layers());
		game.tap(628, 1209);
		game.seconds(3);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		assertEquals(2, state(playing));
		assertArrayEquals(new int[] {4, 4, 3, 3}, items());
	}
}
