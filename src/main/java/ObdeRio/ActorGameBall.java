package ObdeRio;

import DraroZo.DraroZoShape;
import DraroZo.Box2dShapeDraw;

import java.util.Vector;

public class ActorGameBall extends Box2dShapeDraw
{


	public ActorGameBall()
	{
		shapeVector=new Vector<DraroZoShape>();
	}

	//@override
	public int getOwnType()
	{
		return 2;//0代表未初始化,1代表固定的方块
	}
	//@override
	public int getPower()
	{
		return 1;//攻击力
	}


}
