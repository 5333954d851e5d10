/*
 * Fills a 360 by 640 area from the origin with solid blue each frame. Game logic does nothing, and
 * every touch handler returns false, so touches are reported as not handled.
 */
package dordaTo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import mibeLix.JarodLayer;

public class TestLayer1 implements JarodLayer {
	
	@Override
	public void runGameLogic(float timeP) {

	}

	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		paintP.setColor(Color.BLUE);
		paintP.setStyle(Style.FILL);
		canvasP.drawRect(0, 0, 360, 640, paintP);
		// Leaves the shared paint red after drawing.
		paintP.setColor(Color.RED);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
		return false;
	}

	@Override
	public boolean toGameTouchMove(float xP, float yP) {
		return false;
	}

	@Override
	public boolean toGameTouchUp(float xP, float yP) {
		return false;
	}

}
