/*
 * Records a finger stroke as a list of straight segments. Each segment stores its length, its
 * travel time at a fixed speed of 800, and an x/y velocity split along its screen angle by
 * JarodMathTools. Segment objects are reused: toClear only resets the counters, and later addPath
 * calls overwrite the old entries in place.
 */
package valriBex;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class JarodFingerPath {
	/**
	 * Only the first c_length entries are live; slots past it are kept for reuse.
	 */
	Vector<FingerPath> pathVector=new Vector<FingerPath>();
	int c_length=0;
	float c_totalDis=0;
	
	public JarodFingerPath() {
		super();
	}
	
	public void addPath(float beginXP, float beginYP, float endXP, float endYP)
	{
		FingerPath path=null;
		if(c_length>=pathVector.size())
		{
			path=new FingerPath();
			pathVector.add(path);
		}
		else
		{
			path=pathVector.elementAt(c_length);
		}
		
		c_length++;
		path.beginX=beginXP;
		path.beginY=beginYP;
		path.endX=endXP;
		path.endY=endYP;
		float tempw=endXP-beginXP;
		float temph=endYP-beginYP;
		// Example: (0,0) to (300,400) gives distance 500, needTime 0.625, angle about 143.13 and
		// speeds about (480, 640).
		path.distance=(float) Math.sqrt(tempw*tempw+temph*temph);
		c_totalDis+=path.distance;
		float originSpeed=800;
		path.needTime=path.distance/originSpeed;

		float angleTemp=JarodMathTools.getAngle(beginXP, beginYP, endXP, endYP);
		path.speedX=JarodMathTools.getSpeedX(originSpeed, angleTemp);
		path.speedY=JarodMathTools.getSpeedY(originSpeed, angleTemp);
	}//end addPath
	
	public void toClear()
	{
		c_length=0;
		c_totalDis=0;
	}
	
	public int getLength()
	{
		return c_length;
	}
	
	public int getCurrentTotalDis()
	{
		return (int)c_totalDis;
	}
	
	public class FingerPath {
		public float beginX;
		public float beginY;
		public float endX;
		public float endY;
		public float distance;
		public float needTime;
		public float speedX;
		public float speedY;
	}//end class FingerPath

	public void drawSelf(Canvas canvasP, Paint paintP) {
		int color=0xffff0000;
		int sizeTemp=c_length;
		for(int i=0;i<sizeTemp;++i)
		{
			paintP.setColor(color);
			FingerPath path=pathVector.elementAt(i);
			canvasP.drawLine(path.beginX, path.beginY, path.endX, path.endY, paintP);
			// Adding 10 raises only the low (blue) byte at first, so successive segments shift
			// from red toward magenta.
			color+=10;
		}//end for
	}//end drawSelf

	public FingerPath getFingerPath(int indexP) {
		return pathVector.elementAt(indexP);
	}
}//end class JarodFingerPath
