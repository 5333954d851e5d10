/*
 * Defines one drawable piece of a debug shape, drawn centred on a position passed in by its owner.
 */
package DraroZo;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 这个接口是自己设计的一个用于绘制box2d几何形状的接口,不是box2d引擎提供的.
 * */
public interface Box2dDebugDrawShape 
{
	
	void drawSelf(float positionX,float positionY,Canvas canvasP,Paint paintP);
}
