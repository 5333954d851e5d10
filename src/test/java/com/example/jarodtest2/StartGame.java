package com.example.jarodtest2;

import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): MainActivity under Robolectric, taps from -Dtaps, the screen to -Dscreen, the layer stack printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	@Test
	public void run() throws IOException {
		float seconds = Float.parseFloat(System.getProperty("seconds", "2"));
		GameDriver game = GameDriver.start();
		game.seconds(seconds);
		// An unset or blank taps property splits to a single empty string, which the isEmpty check
		// skips, so the game then runs only the first stretch.
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (!tap.isEmpty()) {
				// Each tap is written "x,y", as in "360,886"; taps are separated by whitespace.
				String[] xy = tap.split(",");
				game.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				game.seconds(seconds);
			}
		}
		try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
			game.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("layers: " + game.layers());
	}
}
