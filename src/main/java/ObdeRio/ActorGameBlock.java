/*
 * Static, coloured brick with hit points. initSelf builds a fixed Box2D box and stores the pixel
 * edges used to draw it. Collisions subtract power from the hit points and re-colour the brick.
 * Pose updates are ignored because the body never moves.
 */
package ObdeRio;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import mibeLix.Box2dUserDataInterface;
import mibeLix.JarodBox2dManager;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class ActorGameBlock implements Box2dUserDataInterface 
{
	//皮肤类型：
	final public static int SKIN_A=1;
	final public static int SKIN_B=2;
	final public static int SKIN_C=3;
	private int ownHp;
	private int ownColor;
	private int skinType;
	private float blockWidth;
	private float blockHeight;
	private float blockPositionX;
	private float blockPositionY;
	private float left;
	private float top;
	private float right;
	private float bottom;
	private Body ownBody;
	public ActorGameBlock()
	{
		
	}
	/**
	 * Must be called once before drawing. For example, position (100,40) with size 60×20 gives the
	 * drawn rect 70,30 to 130,50. setAsBox takes half extents, and those are scaled into world
	 * units by dividing by CHANGE_RATE.
	 */
	public void initSelf(float positionX,float positionY,float widthP,float heightP,World box2dWorldP)
	{
		left=positionX-widthP/2;
		top=positionY-heightP/2;
		right=positionX+widthP/2;
		bottom=positionY+heightP/2;		
        PolygonShape shape=new PolygonShape();
        shape.setAsBox(widthP/2/JarodBox2dManager.CHANGE_RATE,heightP/2/JarodBox2dManager.CHANGE_RATE);
        FixtureDef fd=new FixtureDef();
        fd.shape=shape;
        fd.density=1000f;
        fd.friction=0.0f;
        fd.restitution=0.0f;        
        BodyDef bd=new BodyDef();
        bd.type=BodyType.STATIC;
        bd.position.set(positionX/JarodBox2dManager.CHANGE_RATE,positionY/JarodBox2dManager.CHANGE_RATE);        
        Body body=box2dWorldP.createBody(bd);
        body.createFixture(fd);
        // Links the body back to this block through its user data.
        body.setUserData(this);
        ownBody=body;
	}
	/**
	 * Each type sets matching skin, colour and hit points. One of them must be called before the
	 * brick is drawn.
	 */
	public void toTypeA()
	{
		skinType=SKIN_A;
		ownColor=Color.RED;
		ownHp=1;
	}
	public void toTypeB()
	{
		skinType=SKIN_B;
		ownColor=Color.GREEN;
		ownHp=2;
	}
	public void toTypeC()
	{
		skinType=SKIN_C;
		ownColor=Color.BLUE;
		ownHp=3;
	}
	//@override
	public void setBox2dPosition(float xP, float yP)
	{
		
	}
	//@override
	public void setBox2dRotation(float angleP)
	{
		
	}
	//@override
	public void drawSelf(Canvas canvasP, Paint paintP)
	{
		paintP.setColor(ownColor);
		canvasP.drawRect(
				left,
				top,
				right,
				bottom,
				paintP
		);	
		paintP.setColor(Color.YELLOW);
		// drawText uses y as the baseline, so the hit-point number sits just above the rect's
		// top-left corner.
		canvasP.drawText(
				""+ownHp,
				left,
				top,
				paintP
		);
	}	
	//@override
	public int getOwnType()
	{
		return TYPE_GAME_BLOCK;
	}
	//@override
	public void beCollision(int valueP)
	{
		//撞击
		ownHp-=valueP;
		if(ownHp==1)
		{
			toTypeA();
		}
		else if(ownHp==2)
		{
			toTypeB();
		}
		else if(ownHp==3)
		{
			toTypeC();
		}
	}
	//@override
	public int getPower()
	{
		return 0;
	}
}
