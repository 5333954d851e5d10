/*
 * Builds a Box2D test scene from pixel sizes, dividing every size by `CHANGE_RATE` to convert to
 * world units. The scene has four wall rectangles, a ball launched by an impulse, a static paddle
 * and three blocks. Touches set a target x for the paddle, and each frame moves the paddle toward
 * it before the physics step. The layer registers itself as the contact listener and passes the
 * ball's power to whatever body the ball starts touching.
 */
package dordaTo;

import DraroZo.ShapeCircle;
import DraroZo.ShapeRect;

import ObdeRio.ActorGameBall;
import ObdeRio.ActorGameBlock;
import ObdeRio.ActorPlayerBlock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import mibeLix.Box2dUserDataInterface;
import mibeLix.JarodBox2dManager;
import mibeLix.JarodLayer;

import valriBex.JarodMathTools;
import valriBex.JarodResource;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.contacts.Contact;

public class TestLayerDaZhuangKuai implements JarodLayer, ContactListener{
	
	/**
	 * Static horizontal limits shared by all instances; the paddle's centre is clamped inside
	 * them.
	 */
	public static float gameScopeMinX= 3;
	public static float gameScopeMaxX= 717;
	
	public float gameBallMoveSpeed;
	
	public float blockWidthNow;
	public float blockMaxX;
	public float blockMinX;

	public float blockMoveSpeed;
	
	Bitmap bitmapBackGround = JarodResource.getBitmap("lobby_bg.jpg");
	JarodBox2dManager box2dManager;
	
	ActorGameBall gameBall;
	ActorPlayerBlock playerBlock;
	
	float playerBlockTargetX;
	
	ActorGameBlock gameBlockA;
	ActorGameBlock gameBlockB;
	ActorGameBlock gameBlockC;
	
	/**
	 * The world must be started before any body is created, and the listener is installed before
	 * the bodies so their first contacts are reported.
	 */
	public TestLayerDaZhuangKuai(){
		box2dManager = new JarodBox2dManager();
		
		JarodBox2dManager.firstBeginBox2dWorld();
		
		JarodBox2dManager.toCreateTestRect(5, 640, 3, 1280);
		JarodBox2dManager.toCreateTestRect(715, 640, 3, 1280);
		JarodBox2dManager.toCreateTestRect(360, 1250, 710, 10);
		JarodBox2dManager.toCreateTestRect(360, 10, 710, 10);
		
		JarodBox2dManager.getBox2dWorld().setContactListener(this);
		
		
		createPlayerBlock();
				
		createGameBall(300,200,20,200,160);
		
		createTestGameBlock();
	}
	
	@SuppressWarnings("deprecation")
	private void createGameBall(float xP,float yP,float rP,float speedP,float angleP){
		float CHANGE_RATE = JarodBox2dManager.CHANGE_RATE;
		
		CircleShape shape = new CircleShape();
		shape.m_radius = rP/CHANGE_RATE;
		
        FixtureDef fd = new FixtureDef();
        fd.shape = shape;
        fd.density = 1.0f; //密度越大，两个物体产生碰撞后，相互施加的力越大;
        fd.friction = 0; //如果不设置摩擦系数,默认有摩擦,也就是会沿着移动的方向慢慢停止下来，速度减慢.但是能一直相互碰撞而不掉在地上;
        fd.restitution = 1;//碰撞衰减系数;
        
        BodyDef bd = new BodyDef();
        bd.type = BodyType.DYNAMIC;
        bd.position.set(xP/CHANGE_RATE, yP/CHANGE_RATE);
        
        Body body = JarodBox2dManager.getBox2dWorld().createBody(bd);
        body.createFixture(fd);
        
        gameBallMoveSpeed = speedP;
        
        float speedX = JarodMathTools.getSpeedX(speedP, angleP)/CHANGE_RATE;
        float speedY = JarodMathTools.getSpeedY(speedP, angleP)/CHANGE_RATE;
        
        float m=body.getMass();
        Vec2 desiredVel = new Vec2(speedX*m,speedY*m);
        body.applyLinearImpulse(desiredVel, body.getWorldCenter());
        
        gameBall = new ActorGameBall();
		ShapeCircle circle = new ShapeCircle();
		circle.setRadius(rP);
		gameBall.addShape(circle);
		
		body.setUserData(gameBall);
		
		gameBall.setBody(body);
	}
	
	@SuppressWarnings("deprecation")
	private void createPlayerBlock(){
		float xP=360;
		float yP=1100;
		float wP = 200;
		float hP = 40;
		blockWidthNow = wP;
		playerBlockTargetX = xP;
		blockMoveSpeed = 800;
		
		float CHANGE_RATE = JarodBox2dManager.CHANGE_RATE;
		playerBlock= new ActorPlayerBlock();
		playerBlock.setBox2dPosition(360,1000);
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(wP/2.0f/CHANGE_RATE, hP/2.0f/CHANGE_RATE);
		
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = 10.0f;
		fd.friction = 1f;
		fd.restitution = 0f;
		
		BodyDef bd = new BodyDef();
		bd.type = BodyType.STATIC;
		bd.position.set(xP/CHANGE_RATE, yP/CHANGE_RATE);
		
		Body body = JarodBox2dManager.getBox2dWorld().createBody(bd);
		body.createFixture(fd);
		
		ShapeRect rect = new ShapeRect();
		rect.setWidth(wP);
		rect.setHeight(hP);
		playerBlock.addShape(rect);
		
		body.setUserData(playerBlock);
		
		playerBlock.setBody(body);
	}

	@Override
	public void runGameLogic(float timeP) {
		playerBlockMoveLogic(timeP);
		gameBallAngleLogic();
		JarodBox2dManager.runBox2dWorldLogic(timeP);
	}

	private void gameBallAngleLogic(){
		
	}
	
	@Override
	public void draw(Canvas canvasP, Paint paintP) {
		
		// The 720 × 1200 source area is stretched to 720 × 1280, so the background is scaled up
		// vertically.
		canvasP.drawBitmap(bitmapBackGround,new Rect(0,0,720,1200),new Rect(0,0,720,1280),paintP);
		JarodBox2dManager.setCanvas(canvasP);
		JarodBox2dManager.setPaint(paintP);
		JarodBox2dManager.drawBox2dWorld(canvasP, paintP);
	}

	@Override
	public boolean toGameTouchDown(float xP, float yP) {
	
		playerBlockTargetX = xP;
		toResetPlayerBlockTargetX();
		return true;
	}

	@Override
	public boolean toGameTouchMove(float xP, float yP) {
		
		playerBlockTargetX = xP;
		toResetPlayerBlockTargetX();
		return true;
	}

	@Override
	public boolean toGameTouchUp(float xP, float yP) {
		return true;
	}

	
	/**
	 * Both limits are recomputed on each call from the current width. With width 200 they are 103
	 * and 617, so a touch at x 50 puts the target at 103.
	 */
	public void toResetPlayerBlockTargetX(){
		blockMinX =  gameScopeMinX + blockWidthNow/2;
		blockMaxX = gameScopeMaxX - blockWidthNow/2;
		if(playerBlockTargetX < blockMinX){
			playerBlockTargetX = blockMinX;
		}
		
		if(playerBlockTargetX > blockMaxX){
			playerBlockTargetX = blockMaxX;
		}
	}
	
	/**
	 * The paddle moves at most `blockMoveSpeed` × `timeP` per frame and stops exactly on the
	 * target. For example, at 800 px/s and 0.016 s, a paddle at 360 with target 365 would step to
	 * 372.8 but is clamped to 365. When the paddle is already on target, nothing is written.
	 */
	private void playerBlockMoveLogic(float timeP){
		float xTemp = playerBlock.getPositionX();
		if(xTemp < playerBlockTargetX){
			xTemp = xTemp + blockMoveSpeed*timeP;
			if(xTemp > playerBlockTargetX){
				xTemp = playerBlockTargetX;
			}
			playerBlock.setPositionX(xTemp);
			playerBlock.toResetBox2dPosition();
		}
		else if(xTemp > playerBlockTargetX){
			xTemp = xTemp - blockMoveSpeed*timeP;
			if(xTemp < playerBlockTargetX){
				xTemp = playerBlockTargetX;
			}
			playerBlock.setPositionX(xTemp);
			playerBlock.toResetBox2dPosition();
		}
	}

	@Override
	public void beginContact(Contact contact) {
		Fixture fixtureA = contact.getFixtureA();
		Fixture fixtureB = contact.getFixtureB();
		
		Body bodyA= fixtureA.getBody();
		Body bodyB= fixtureB.getBody();
		
		Box2dUserDataInterface dataA = (Box2dUserDataInterface)bodyA.getUserData();
		Box2dUserDataInterface dataB = (Box2dUserDataInterface)bodyB.getUserData();
		
		if(dataA == null || dataB== null)
		{
			return;
		}
		
		int typeA = dataA.getOwnType();
		int typeB = dataB.getOwnType();
		
		// a body of type 2 passes its power on to the body it touches
		if(typeA == Box2dUserDataInterface.TYPE_GAME_BALL){
			dataB.beCollision(dataA.getPower());
		}
		else if(typeB == Box2dUserDataInterface.TYPE_GAME_BALL){
			dataA.beCollision(dataB.getPower());
		}
	}

	@Override
	public void endContact(Contact arg0) {}

	@Override
	public void postSolve(Contact arg0, ContactImpulse arg1) {}

	@Override
	public void preSolve(Contact arg0, Manifold arg1) {}
	
	/**
	 * Each block is created directly in the shared world at its pixel centre and size (100 × 40),
	 * and its type is set after `initSelf`.
	 */
	private void createTestGameBlock()
	{
		gameBlockA = new ActorGameBlock();
		gameBlockA.initSelf(360, 300, 100, 40, JarodBox2dManager.getBox2dWorld());
		gameBlockA.toTypeA();
		
		gameBlockB = new ActorGameBlock();
		gameBlockB.initSelf(160, 500, 100, 40, JarodBox2dManager.getBox2dWorld());
		gameBlockB.toTypeB();
		
		gameBlockC= new ActorGameBlock();
		gameBlockC.initSelf(560, 500, 100, 40, JarodBox2dManager.getBox2dWorld());
		gameBlockC.toTypeC();
		
	}
}
