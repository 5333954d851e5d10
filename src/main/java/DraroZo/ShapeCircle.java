/*
 * Draws a yellow circle of the set radius, with a blue radius line from the centre.
 */
package DraroZo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ShapeCircle implements Box2dDebugDrawShape 
{
	
	 
	private float ownRadius;
	public ShapeCircle()
	{
		
	}
	public void setRadius(float radiusP)
	{
		ownRadius=radiusP;
	}
	//@override
	public void drawSelf(float positionX, float positionY, Canvas canvasP,Paint paintP)
	{
		paintP.setColor(Color.YELLOW);
		canvasP.drawCircle(positionX,positionY,ownRadius,paintP);
		paintP.setColor(Color.BLUE);
		// The line runs to y minus the radius, which is straight up on a canvas whose y axis
		// points down. Under the owner's rotation it shows which way the body faces.
		canvasP.drawLine(positionX,positionY,positionX,positionY-ownRadius,paintP);
	}

}
