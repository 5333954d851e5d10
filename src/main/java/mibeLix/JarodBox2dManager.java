/*
 * Wraps one static JBox2D world with zero gravity and converts between screen pixels and world
 * units using CHANGE_RATE: pixel sizes and positions are divided by it when bodies are made, and
 * world positions are multiplied by it when reported back. Each test body carries a drawable shape
 * as user data. runBox2dWorldLogic steps the world and pushes each body's pixel position and angle
 * into that user data, and drawBox2dWorld then asks the user data to draw itself.
 * firstBeginBox2dWorld must run before any other method that touches the world, because box2dWorld
 * starts null.
 */
package mibeLix;

import DraroZo.Box2dShapeDraw;
import DraroZo.ShapeCircle;
import DraroZo.ShapeRect;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class JarodBox2dManager {
	
	private static World box2dWorld = null;
	private static Box2dDebugDraw box2dDebugDraw = null;
	
	/**
	 * addDebugDraw is the only reader, so setCanvas and setPaint must be called before it for the
	 * debug drawer to get them.
	 */
	private static Canvas gameCanvas;
	private static Paint gamePaint;
	
	// Pixels per Box2D world unit
	public static final float CHANGE_RATE = 67.0f;
	
	public static World getBox2dWorld(){
		return box2dWorld;
	}

	public static void setCanvas(Canvas objP){
		gameCanvas = objP;
	}
	
	public static void setPaint(Paint objP){
		gamePaint = objP;
	}
	
	public static void firstBeginBox2dWorld(){
		
		Vec2 gravity = new Vec2(0.0f,0.0f);
		box2dWorld = new World(gravity,true);
		
	}
	
	public static void addDebugDraw(){
		
		
		box2dDebugDraw = new Box2dDebugDraw(null);
		
		box2dDebugDraw.setRatio(CHANGE_RATE);
		box2dDebugDraw.setCanvas(gameCanvas);
		box2dDebugDraw.setPaint(gamePaint);
		
		box2dWorld.setDebugDraw(box2dDebugDraw);
		
	}
	
	/**
	 * Makes a dynamic circle from pixel values. With CHANGE_RATE 67, a radius of 134 px becomes 2
	 * world units and a center of (335, 670) px becomes (5, 10).
	 */
	public static void toCreateTestCircle(float xP,float yP,float rP){
		  
		
		  CircleShape shape = new CircleShape();
		  shape.m_radius = rP / CHANGE_RATE;
		  
		  FixtureDef fd = new FixtureDef();
		  fd.shape = shape;
		  fd.density = 1.0f;
		  fd.friction = 1.0f;
		  fd.restitution = 0.3f;
		  
		  BodyDef bd = new BodyDef();
		  bd.type = BodyType.DYNAMIC;
		  bd.position.set(xP / CHANGE_RATE, yP / CHANGE_RATE);
		  
		  Body body = box2dWorld.createBody(bd);
		  
		  body.createFixture(fd);
		      
		  Box2dShapeDraw drawShape = new Box2dShapeDraw();
  	  	  ShapeCircle circle = new ShapeCircle();
  	  	  circle.setRadius(rP);
  	  	  drawShape.addShape(circle);
  	  	  
  		  body.setUserData(drawShape);
	
	}
	
		/**
		 * Makes a static box. setAsBox takes half extents, so a 134 by 67 px rectangle gives half
		 * sizes of 1.0 and 0.5 world units.
		 */
		public static void toCreateTestRect(float xP,float yP,float wP,float hP){
		  
		  PolygonShape shape = new PolygonShape();
		  shape.setAsBox((wP / 2f)/CHANGE_RATE,(hP / 2f)/CHANGE_RATE);
		  
		  FixtureDef fd = new FixtureDef();
		  fd.shape = shape;
		  fd.density = 1000f;
		  fd.friction = 0.0f;
		  fd.restitution = 0.0f;
		 
		  
		  
		  BodyDef bd = new BodyDef();
		  bd.type = BodyType.STATIC;
		  bd.position.set(xP / CHANGE_RATE, yP / CHANGE_RATE);
		  
		  Body body = box2dWorld.createBody(bd);
		  body.createFixture(fd);
		  
		  Box2dShapeDraw drawShape = new Box2dShapeDraw();
  	  	  ShapeRect rect = new ShapeRect();
  	  	  rect.setWidth(wP);
  	  	  rect.setHeight(hP);
  	  	  drawShape.addShape(rect);
  		  
  		  body.setUserData(drawShape);
	
	}
		
	public static void runBox2dWorldLogic(float timeP){
		
	    // Each step uses 2 velocity and 5 position solver iterations, and timeP is the step length
	    // in seconds.
	    int velocityInt = 2;
	    int positionInt = 5;
	    
	    box2dWorld.step(timeP,velocityInt,positionInt);
	    
	    Body tempBody = box2dWorld.getBodyList();
	    
	    while ( tempBody != null ){
	    	
	    	if ( tempBody.getUserData() != null ){
	    		
	    		// Any non-null user data must implement Box2dUserDataInterface, or this cast
	    		// throws ClassCastException.
	    		Box2dUserDataInterface userTemp = (Box2dUserDataInterface)tempBody.getUserData() ;
	    		
	    		Vec2 position = tempBody.getPosition();
	    		// Converts the body center back to pixels, so (5, 10) world units become (335,
	    		// 670) px. The angle is passed on in radians, as Box2D reports it.
	    		userTemp.setBox2dPosition(position.x * CHANGE_RATE, position.y * CHANGE_RATE);
	    		
	    		userTemp.setBox2dRotation(tempBody.getAngle());
	    		
	    	}
	    	
	    	tempBody = tempBody.getNext();
	    	
	    }
	
	}
	
	/**
	 * Draws with the canvas and paint passed in, not the stored ones, at the positions set by the
	 * last runBox2dWorldLogic call.
	 */
	public static void drawBox2dWorld(Canvas canvasP , Paint paintP){
		
		Body tempBody = box2dWorld.getBodyList();
	    while ( tempBody != null ){
	    	
	    	if ( tempBody.getUserData() != null ){
	    		
	    		Box2dUserDataInterface userTemp = (Box2dUserDataInterface)tempBody.getUserData() ;
	    		userTemp.drawSelf(canvasP ,paintP);
	    		
	    	}
	    	
	    	tempBody = tempBody.getNext();
	    	
	    }
	}
	
}
