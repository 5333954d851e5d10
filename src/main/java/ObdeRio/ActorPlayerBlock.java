package ObdeRio;

import DraroZo.DraroZoShape;
import DraroZo.Box2dShapeDraw;

import java.util.Vector;

public class ActorPlayerBlock extends Box2dShapeDraw 
{
	
	public ActorPlayerBlock()
	{
		shapeVector=new Vector<DraroZoShape>();
	}
	//@override
	public int getOwnType()
	{
		return 3;
	}
	//@override
	public void beCollision(int valueP){}	
	
}
