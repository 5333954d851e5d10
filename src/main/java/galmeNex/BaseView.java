/*
 * Runs a JBox2D physics world behind an Android View: the constructor builds a world with downward
 * gravity and a ground body, then starts a background thread that steps the world about 30 times a
 * second and asks the view to redraw. Subclasses add shapes through createPolygon and
 * createCircle, which take screen pixels and divide by RATE to get world meters. The step and the
 * shape builders lock this same object.
 */
package galmeNex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.MouseJoint;

public class BaseView extends View implements Runnable
{
	/**
	 * Pixels per world meter: a 60 px box becomes 2 m in the physics world.
	 */
	public static final float RATE = 30f;//缩放比例

	public static final int DEF_FPS = 30;
	private Thread thread;
	public boolean running = true;
	protected World world;// 一运行物理模拟，就需要它
	protected MouseJoint mouseJoint;
	public Body m_groundBody;
	/**
	 * Reused by both shape builders, which overwrite its type and position before each createBody,
	 * so two builds must not overlap.
	 */
	protected BodyDef bd = new BodyDef();
	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Matrix matrix;// Matrix：矩阵，用于旋转，或其他屏幕上元素的移动用
	
	/**
	 * Milliseconds the last step plus postInvalidate took; written by the physics thread and read
	 * by drawFPS.
	 */
	private long USETIME;
	
	public BaseView(Context context)
	{
		super(context);

		// 画笔设置
		paint.setStyle(Paint.Style.FILL);//设定的样式，为填充，绘制的是图形的内部
		// 矩阵设置
		matrix = new Matrix();

		//定义物理世界
		Vec2 gravity = new Vec2(0f, 10f);
		boolean doSleep = true;
		world = new World(gravity, doSleep);
		
		//定义地板
		BodyDef groundBodyDef = new BodyDef();
		// A default BodyDef makes a static body, which serves as the fixed anchor for mouse
		// joints.
		m_groundBody = world.createBody(groundBodyDef);

		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * Box of w by h pixels centered at (x, y); setAsBox takes half extents, so (240, 305, 460, 10)
	 * gives a 15.33 by 0.33 m box centered at (8, 10.17) m.
	 */
	public synchronized Body createPolygon(float x, float y, float w, float h, float friction, float restitution, boolean isStatic)
	{
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(w / 2 / RATE, h / 2 / RATE);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = 1f;
		fd.friction = friction;// 摩擦力
		fd.restitution = restitution;// 弹力
		bd.type = isStatic ? BodyType.STATIC : BodyType.DYNAMIC;
		bd.position.set(x / RATE, y / RATE);// 设置中心位置值

		Body body = world.createBody(bd);// 创建刚体
		body.createFixture(fd);
		return body;
	}
	public Body createPolygon(float x, float y, float w, float h, boolean isStatic)
	{
		float degFriction = 0.3f;
		float degRestitution = 0.5f;
		return createPolygon(x, y, w, h, degFriction, degRestitution, isStatic);
	}

	public synchronized Body createCircle(float x, float y, float r, float friction, float restitution, boolean isStatic)
	{
		CircleShape shape = new CircleShape();
		shape.m_radius = r / RATE;
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = 1f;//密度，以kg/m2计算，几乎在所有情况下你应该设置密度到一个非零值(零密度仅用来创建地板盒子)
		fd.friction = friction;// 摩擦力
		fd.restitution = restitution;// 弹力

		bd.type = isStatic ? BodyType.STATIC : BodyType.DYNAMIC;
		// (x, y) is the top-left of the circle's bounding square, so the center is shifted by r:
		// x=80, y=40, r=15 puts it at (95, 55) px, about (3.17, 1.83) m.
		bd.position.set((x + r) / RATE, (y + r) / RATE);// 设置圆心位置值
		Body body = world.createBody(bd);// 创建刚体
		body.createFixture(fd);
		return body;
	}

	/**
	 * Scales p in place and returns the same object; screen2world2 and world2screen2 leave the
	 * argument untouched and return a new vector.
	 */
	public Vec2 screen2world(Vec2 p)
	{
		p.x = p.x / RATE;
		p.y = p.y / RATE;
		return p;
	}
	public Vec2 world2screen(Vec2 p)
	{
		p.x = p.x * RATE;
		p.y = p.y * RATE;
		return p;
	}

	public Vec2 screen2world2(Vec2 p)
	{
		float x = p.x / RATE;
		float y = p.y / RATE;
		return new Vec2(x,y);
	}

	public Vec2 world2screen2(Vec2 p)
	{
		float x = p.x * RATE;
		float y = p.y * RATE;
		return new Vec2(x,y);
	}
	private void drawFPS(Canvas canvas)
	{
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);//是否消除锯齿
		
		if(USETIME > 0){
			// The rate comes from work time only, not the sleep, so a 10 ms step shows FPS:100.
			canvas.drawText("FPS:"+(USETIME>0? 1000/USETIME :1000/ DEF_FPS), 3, 3 + paint.getTextSize(), paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		drawFPS(canvas);
		super.onDraw(canvas);
	}

	@Override
	public void run()
	{
		while (running)
		{
			float timeStep = 1f / DEF_FPS;
			int velocityIterations = 2;
			int positionIterations = 8;
			long startTime = System.currentTimeMillis();
			// Locked on this so subclass drawing and touch handling, which synchronize on the same
			// object, never run during a step.
			synchronized (this) { world.step(timeStep, velocityIterations, positionIterations); }
			postInvalidate();
			long endTime = System.currentTimeMillis();
			USETIME = endTime - startTime;
			// The frame budget is 1000/30 = 33 ms in integer math; a 10 ms step sleeps 23 ms, and
			// a step of 33 ms or more does not sleep.
			if(USETIME < 1000/DEF_FPS){
				try {
					Thread.sleep(1000/DEF_FPS - USETIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
