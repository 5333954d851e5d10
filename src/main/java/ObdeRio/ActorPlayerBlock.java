/*
 * A shape-drawing body that reports the player-block type, starts with an empty shape vector and
 * ignores collisions.
 */
package ObdeRio;

import DraroZo.Box2dDebugDrawShape;
import DraroZo.Box2dShapeDraw;

import java.util.Vector;

public class ActorPlayerBlock extends Box2dShapeDraw 
{
	
	public ActorPlayerBlock()
	{
		shapeVector=new Vector<Box2dDebugDrawShape>();
	}
	//@override
	public int getOwnType()
	{
		return TYPE_GAME_PLAYER_BLOCK;
	}
	//@override
	public void beCollision(int valueP){}	
	
}
