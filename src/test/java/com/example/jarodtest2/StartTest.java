package com.example.jarodtest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import valriBex.JarodSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startShowsCoverAndPlaysMusic() {
		GameDriver game = GameDriver.start();
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameCover"), game.layers());
		assertTrue(JarodSoundPool.musicPlayer.isPlaying());
	}

	@Test
	public void backOnCoverOffersChaoZhiWhoseUnpaidBuyOpensQuitDialogThatClosesBackToCover() {
		GameDriver game = GameDriver.start();
		game.seconds(1);
		game.back();
		assertEquals("LayerGameChaoZhi", game.top());
		game.seconds(1);
		game.tap(360, 886);
		// The stub posts the order's answer to the main looper, so it arrives only after the tap,
		// while time runs here.
		game.seconds(1);
		// The stub Payment answers every order with UNPAID (1) unless a test sets another code,
		// and logs each order under the "Payment" tag; get(0) expects this to be the first order
		// of the test.
		assertTrue(ShadowLog.getLogsForTag("Payment").get(0).msg.startsWith("order 30000899413505 answers 1"));
		assertEquals(Arrays.asList("LayerGameCover", "LayerGameQuit"), game.layers());
		game.seconds(1);
		game.tap(667, 52);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGameCover"), game.layers());
	}
}
