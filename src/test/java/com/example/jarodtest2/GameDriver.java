package com.example.jarodtest2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import mibeLix.GameHeart;
import mibeLix.JarodLayerManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs MainActivity as Android would: frames of the game view, 0.1 s of the clock each, and touches between them. */
public class GameDriver {
	public static final long FRAME_MILLIS = 100;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final GameHeart heart;
	private final Canvas canvas;
	public final Bitmap screen;

	private GameDriver(ActivityController<MainActivity> controllerP) {
		controller = controllerP;
		activity = controller.get();
		heart = (GameHeart) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		screen = Bitmap.createBitmap(Math.max(heart.getWidth(), 1), Math.max(heart.getHeight(), 1), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/** The host's part: tells Robolectric's MediaPlayer that the raw sounds are media, then starts MainActivity. */
	public static GameDriver start() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		return new GameDriver(Robolectric.buildActivity(MainActivity.class).setup());
	}

	public void frames(int countP) {
		for (int i = 0; i < countP; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(FRAME_MILLIS));
			heart.draw(canvas);
		}
	}

	public void touch(int actionP, float xP, float yP) {
		float x = xP * heart.getWidth() / 720f;
		float y = yP * heart.getHeight() / 1280f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, actionP, x, y, 0);
		heart.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap in the game's 720x1280 coordinates, with a frame between down and up. */
	public void tap(float xP, float yP) {
		touch(MotionEvent.ACTION_DOWN, xP, yP);
		frames(1);
		touch(MotionEvent.ACTION_UP, xP, yP);
		frames(1);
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
		return names.get(names.size() - 1);
	}

	public static Object field(Object objP, String nameP) {
		try {
			Field f = objP.getClass().getDeclaredField(nameP);
			f.setAccessible(true);
			return f.get(objP);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
