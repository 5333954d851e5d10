package com.example.jarodtest2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.iap.cmcc.Payment;

import mibeLix.GameHeart;
import mibeLix.JarodLayerManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs MainActivity as Android would: the game view drawn frame after frame, 20 ms of the looper's clock each, touches between them. */
public class GameDriver {
	/**
	 * 20 ms a frame, which is 50 frames a second.
	 */
	public static final long FRAME_MILLIS = 20;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final GameHeart heart;
	private final Canvas canvas;
	public final Bitmap screen;

	private GameDriver(ActivityController<MainActivity> controllerP) {
		controller = controllerP;
		activity = controller.get();
		// GameHeart is the first child of MainActivity's content view.
		heart = (GameHeart) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/** The host's part: tells Robolectric's MediaPlayer that the raw sounds are media, then starts MainActivity. */
	public static GameDriver start() {
		// Purchases are refused unless a test sets answer code 0.
		Payment.setAnswerCode(Payment.UNPAID);
		// Every data source reports one hour long with no preparation delay, so the game's
		// MediaPlayer can prepare and plays on past any test's length.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60 * 60 * 1000, 0));
		return new GameDriver(Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume());
	}

	public void frames(int countP) {
		for (int i = 0; i < countP; i++) {
			// The looper's clock moves on 20 ms first, so posted work due in that time runs before
			// the frame is drawn.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(FRAME_MILLIS));
			heart.draw(canvas);
		}
	}

	public void seconds(float secondsP) {
		// Rounded to whole frames: 1.5 s is 75 frames and 0.7 s is 35.
		frames(Math.round(secondsP * 1000 / FRAME_MILLIS));
	}

	public void touch(int actionP, float xP, float yP) {
		// Game coordinates are 720x1280. On a screen twice that size, x 360 lands at pixel 720.
		float x = xP * screen.getWidth() / 720f;
		float y = yP * screen.getHeight() / 1280f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, actionP, x, y, 0);
		heart.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap in the game's 720x1280 coordinates, with a frame between down and up. */
	public void tap(float xP, float yP) {
		touch(MotionEvent.ACTION_DOWN, xP, yP);
		// A frame between down and up, so the game sees each on its own frame.
		frames(1);
		touch(MotionEvent.ACTION_UP, xP, yP);
		frames(1);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** Frames until a stage is in play and its paddle waits for the launch (after the preview and Ready-Go), 20 s at most. */
	public void untilPaddleWaits() {
		// 1000 frames of 20 ms is the 20 s limit. Running out returns without failing, so callers
		// assert the state afterwards.
		for (int i = 0; i < 1000; i++) {
			Object playing = field(layerManager(), "layerGamePlaying");
			// State 1 is where the paddle waits for the launch.
			if (playing != null && (Integer) field(playing, "stateNow") == 1) {
				return;
			}
			frames(1);
		}
	}

	/** A pixel of the game's drawn 720x1280 screen (GameHeart's bitmap). */
	public int pixel(int xP, int yP) {
		// Reads GameHeart's own bitmap rather than screen, so the coordinates are the game's
		// 720x1280.
		return ((Bitmap) field(heart, "gameBitmap")).getPixel(xP, yP);
	}

	public JarodLayerManager layerManager() {
		return (JarodLayerManager) field(heart, "layerManager");
	}

	/** The layers on the stack, bottom first, by class name. */
	public List<String> layers() {
		List<String> names = new ArrayList<String>();
		for (Object layer : (Vector<?>) field(layerManager(), "layerVector")) {
			names.add(layer.getClass().getSimpleName());
		}
		return names;
	}

	public String top() {
		List<String> names = layers();
		// Throws when the layer stack is empty.
		return names.get(names.size() - 1);
	}

	public static Object field(Object objP, String nameP) {
		// Looks up the field on the object's runtime class.
		return field(objP, objP.getClass(), nameP);
	}

	/** A field of a class, read for assertions: objP is null for a static one. */
	public static Object field(Object objP, Class<?> classP, String nameP) {
		try {
			// getDeclaredField finds only fields declared by classP itself, not inherited ones.
			Field f = classP.getDeclaredField(nameP);
			f.setAccessible(true);
			return f.get(objP);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test rather than surfacing a checked exception.
			throw new AssertionError(e);
		}
	}
}
