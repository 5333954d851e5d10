/*
 * Draws a Box2D body as a stack of debug shapes that all share one centre and one rotation. The
 * physics side feeds the pose in through setBox2dPosition and setBox2dRotation, and drawSelf then
 * draws every added shape at that pose. setBody must be called before toResetBox2dPosition can
 * move the body. The collision hooks are neutral defaults: type TYPE_NULL, power 0, and collisions
 * are ignored. Subclasses override them to take part in collisions.
 */
package DraroZo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import mibeLix.Box2dUserDataInterface;
import mibeLix.JarodBox2dManager;

import valriBex.JarodMathTools;

import java.util.Vector;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

/**
 * 这是自己封装的一个用于绘制box2d几何形状的类,不是box2d引擎提供的.
 * 这个类是Box2dDebugDrawShape接口类作为成员变量的集合体,Box2dDebugDrawShape代表
 * 了矩形,圆形等,这些都是作为组合补充的,以凸显绘制的组合千变万化.
 * */
 
public class Box2dShapeDraw implements Box2dUserDataInterface
{
	protected Vector<Box2dDebugDrawShape> shapeVector=null;	
	protected float ownPositionX;
	protected float ownPositionY;	
	protected float ownRotation;	
	protected Body box2d;
	public Box2dShapeDraw()
	{
		shapeVector=new Vector<Box2dDebugDrawShape>();
	}
	public void setBody(Body objP)
	{
		box2d=objP;
	}
	public Body getBody()
	{
		return box2d;
	}
	public void addShape(Box2dDebugDrawShape objP)
	{
		shapeVector.add(objP);
	}
	/**
	 * Static, so every instance reuses this one Matrix. Drawing must therefore stay on a single
	 * thread.
	 */
	public static Matrix matrix=new Matrix();
	//@override
	public void drawSelf(Canvas canvasP, Paint paintP)
	{
		// Canvas.setMatrix replaces the canvas's whole transform, so rotation is applied only when
		// it is needed. The value goes through JarodMathTools because preRotate takes degrees, and
		// it pivots on the shared centre.
		if(ownRotation!=0)//添加旋转
		{
			float angleTemp=JarodMathTools.getAngleFromRadian(ownRotation);
			matrix.reset();
			matrix.preRotate(angleTemp,ownPositionX,ownPositionY);//在绘制对象的中心旋转
			canvasP.setMatrix(matrix);
		}
		// Each shape gets the same centre, so shapes added here overlap around the body's position
		// rather than being offset from each other.
		int sizeTemp=shapeVector.size();		
		for(int i=0;i<sizeTemp;i++)
		{
			Box2dDebugDrawShape shapeTemp=shapeVector.elementAt(i);
			shapeTemp.drawSelf(ownPositionX,ownPositionY,canvasP,paintP);
		}
		// Sets the canvas back to the identity matrix so that later drawing is not rotated.
		if(ownRotation!=0)//取消旋转
		{
			matrix.reset();
			canvasP.setMatrix(matrix);
		}
	}	
	//@override
	public void setBox2dPosition(float xP,float yP)
	{
		ownPositionX=xP;
		ownPositionY=yP;
	}
	public float getPositionX()
	{
		return ownPositionX;
	}
	public void setPositionX(float xP)
	{
		ownPositionX=xP;
	}
	public float getPositionY()
	{
		return ownPositionY;
	}
	public void setPositionY(float yP)
	{
		ownPositionY=yP;
	}
	//@override
	public void setBox2dRotation(float angleP)
	{
		ownRotation=angleP;
	}
	public void toResetBox2dPosition()
	{
		/**初始化这个单位,在游戏的时候用于重新复位*/
		Vec2 posT=new Vec2();
		// Turns the stored pixel position back into world units by dividing by CHANGE_RATE, which
		// undoes the scaling used when bodies are built. The angle is forced to 0.
		posT.x=ownPositionX/JarodBox2dManager.CHANGE_RATE;
		posT.y=ownPositionY/JarodBox2dManager.CHANGE_RATE;
		box2d.setTransform(posT,0);		
	}
	//@override
	public int getOwnType()
	{
		return TYPE_NULL;
	}
	//@override
	public void beCollision(int valueP)
	{
		//撞击
	}
	//@override
	public int getPower()
	{
		//返回威力值
		return 0;
	}


}
