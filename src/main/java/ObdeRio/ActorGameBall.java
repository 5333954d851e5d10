/*
 * Game ball that is drawn as composed debug shapes. It reports TYPE_GAME_BALL and hits with power
 * 1.
 */
package ObdeRio;

import DraroZo.Box2dDebugDrawShape;
import DraroZo.Box2dShapeDraw;

import java.util.Vector;

public class ActorGameBall extends Box2dShapeDraw
{


	public ActorGameBall()
	{
		shapeVector=new Vector<Box2dDebugDrawShape>();
	}

	//@override
	public int getOwnType()
	{
		return TYPE_GAME_BALL;//0代表未初始化,1代表固定的方块
	}
	//@override
	public int getPower()
	{
		return 1;//攻击力
	}


}
