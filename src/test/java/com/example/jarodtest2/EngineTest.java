/*
 * Unit tests that drive engine pieces directly, without MainActivity: a Box2D block's hit points,
 * the finger path its layer records from touches, and circles the Box2D debug renderer draws into
 * a real bitmap. Private state is read with GameDriver.field.
 */
package com.example.jarodtest2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ObdeRio.ActorGameBlock;

import dordaTo.LayerGameFingerPath;

import mibeLix.Box2dDebugDraw;

import org.jbox2d.common.Color3f;
import org.jbox2d.common.OBBViewportTransform;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import valriBex.JarodFingerPath;
import valriBex.JarodResource;

/** The engine pieces that only the demo layers and views use: Box2D blocks, the finger path, the debug drawing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {

	@Test
	public void aBlockHitAtItsLastHitPointIsLeftWithNone() {
		ActorGameBlock block = new ActorGameBlock();
		block.initSelf(360, 300, 100, 40, new World(new Vec2(0, 0), true));
		block.toTypeA();
		// The check after one hit of 1 holds only if type A leaves the block with exactly one hit
		// point.
		block.beCollision(1);
		assertEquals(0, GameDriver.field(block, "ownHp"));
	}

	@Test
	public void fingerPathRunsHorizontalSegmentsSidewaysAndTakesNoSegmentWhileTheBallRunsIt() {
		JarodResource.setContext(RuntimeEnvironment.getApplication());
		LayerGameFingerPath layer = new LayerGameFingerPath();
		// The layer creates the path itself, so the test reads it from the private field.
		JarodFingerPath path = (JarodFingerPath) GameDriver.field(layer, "fingerPath");
		layer.toGameTouchDown(100, 100);
		layer.toGameTouchMove(200, 100);
		layer.toGameTouchUp(200, 100);
		// A 100-pixel horizontal stroke becomes two segments: out at +800 along x and back at
		// -800, both with no y speed.
		assertEquals(2, path.getLength());
		assertEquals(800, path.getFingerPath(0).speedX, 0.01f);
		assertEquals(0, path.getFingerPath(0).speedY, 0.01f);
		assertEquals(-800, path.getFingerPath(1).speedX, 0.01f);
		// While the ball runs the path, a further move adds no segment, so the length stays 2.
		layer.toGameTouchMove(300, 300);
		assertEquals(2, path.getLength());
	}

	@Test
	public void debugCirclesAreDrawnOpaque() {
		Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Box2dDebugDraw debugDraw = new Box2dDebugDraw(new OBBViewportTransform());
		debugDraw.setCanvas(new Canvas(bitmap));
		debugDraw.setPaint(new Paint());
		debugDraw.setRatio(1);
		debugDraw.drawCircle(new Vec2(10, 10), 5, new Color3f(1, 0, 0));
		debugDraw.drawSolidCircle(new Vec2(30, 10), 5, new Vec2(1, 0), new Color3f(0, 0, 1));
		// Color.RED and Color.BLUE have alpha 255, so a match at the circle centres shows the fill
		// is fully opaque.
		assertEquals(Color.RED, bitmap.getPixel(10, 10));
		assertEquals(Color.BLUE, bitmap.getPixel(30, 10));
	}
}
