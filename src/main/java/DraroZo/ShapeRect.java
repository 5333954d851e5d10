/*
 * Draws a green rectangle of the set width and height, centred on the given position.
 */
package DraroZo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ShapeRect implements Box2dDebugDrawShape 
{
	private float width;
	private float height;
	public ShapeRect(){}
	public void setWidth(float valueP)
	{
		width=valueP;
	}
	public void setHeight(float valueP)
	{
		height=valueP;
	}	
	//@override
	public void drawSelf(float positionX, float positionY, Canvas canvasP,Paint paintP)
	{
		paintP.setColor(Color.GREEN);
		// Each edge is half the size away from the centre. For example, width 40 and height 20 at
		// (100,50) give left 80, top 40, right 120 and bottom 60.
		canvasP.drawRect(
				positionX-width/2,
				positionY-height/2,
				positionX+width/2,
				positionY+height/2,
				paintP
		);
	}

}
