/*
 * Draws JBox2D debug shapes onto an Android Canvas, scaling world coordinates by a ratio. Circles
 * and solid circles are painted in the shape's colour; the other shape callbacks only write a log
 * entry. The canvas, paint and ratio are held in fields that the draw methods read directly, so
 * setCanvas, setPaint and setRatio must be called before the world asks for a debug draw.
 */
package mibeLix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import org.jbox2d.callbacks.DebugDraw;
import org.jbox2d.common.Color3f;
import org.jbox2d.common.IViewportTransform;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public class Box2dDebugDraw extends DebugDraw {


	
	/**
	 * Pixels per world unit; it multiplies both the centre coordinates and the radius.
	 */
	private float mRatio ;
	public void setRatio (float valueP)
	{
		mRatio = valueP ;
	}
	private Canvas gameCanvas;
	private Paint gamePaint;
	/*初始化方法，画笔和画布*/
    public void setCanvas(Canvas objP) {
		gameCanvas = objP;
	}
    public void setPaint(Paint objP) {
		gamePaint = objP;
	}

    /**
     * @param viewport
     */
    public Box2dDebugDraw(IViewportTransform viewport) {
        super(viewport);
    }

    @Override
    public void drawCircle(Vec2 center, float radius, Color3f color) {
    	int r= (int)( color.x*255);
    	int g= (int)( color.y*255);
    	int b= (int)( color.z*255);
    	
    	// Scales each Color3f component from 0..1 to 0..255 and packs them under a full alpha
    	// byte. For example, (1, 0.5, 0) gives r=255, g=127, b=0, which is 0xFFFF7F00.
    	int colorTemp = 0xff000000|(r<<16)|(g<<8)|b ;
    	gamePaint.setColor(colorTemp);
    	// The circle is drawn in the paint's current style, which is set by whoever supplied the
    	// paint.
    	gameCanvas.drawCircle(center.x*this.mRatio,center.y*this.mRatio,this.mRatio*radius,gamePaint);
    	
    	Log.e("drawCicle ",""+colorTemp);
    }

    @Override
    public void drawPoint(Vec2 argPoint, float argRadiusOnScreen, Color3f argColor) {
    
    	Log.e("drawPoint ","point");
    }

    @Override
    public void drawSegment(Vec2 p1, Vec2 p2, Color3f color) {
    
    	Log.e("drawSegment ","point");
    }

    @Override
    public void drawSolidCircle(Vec2 center, float radius, Vec2 axis, Color3f color) {
    	

    	int r= (int)( color.x*255);
    	int g= (int)( color.y*255);
    	int b= (int)( color.z*255);
    	 
    	int colorTemp = 0xff000000|(r<<16)|(g<<8)|b ;
    	gamePaint.setColor(colorTemp);
    	gameCanvas.drawCircle(center.x*this.mRatio,center.y*this.mRatio,this.mRatio*radius,gamePaint);
    	Log.e("drawSolidCicle ",""+colorTemp);
    }

    @Override
    public void drawSolidPolygon(Vec2[] vertices, int vertexCount, Color3f color) {


    	Log.e("drawSolidPolygon ","point");
    }
    @Override
    public void drawString(float x, float y, String s, Color3f color) {
    	Log.e("drawString ","point");
    }

    @Override
    public void drawTransform(Transform xf) {
    	Log.e("drawTransform","point");
    }

}
