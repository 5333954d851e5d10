package com.example.jarodtest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import valriBex.JarodSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startShowsCoverAndPlaysMusic() {
		GameDriver game = GameDriver.start();
		game.frames(5);
		assertEquals(Arrays.asList("LayerGameCover"), game.layers());
		assertTrue(JarodSoundPool.musicPlayer.isPlaying());
	}
}
