/*
 * Contract for a game layer that takes touch down, move and up coordinates, advances its logic by
 * a time value, and draws onto an Android Canvas.
 */
package mibeLix;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface JarodLayer {

	public boolean toGameTouchDown(float xP, float yP);
	
	public boolean toGameTouchMove(float xP, float yP);
	
	public boolean toGameTouchUp(float xP, float yP);
	
	public void runGameLogic(float timeP);
	
	public void draw(Canvas canvasP, Paint paintP);
	
}
