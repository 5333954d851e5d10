/*
 * Shows seven balls of different bounciness falling onto a floor and lets the user drag one with a
 * finger. Setup adds the floor box and balls through the base class builders; onDraw walks the
 * world's bodies and paints each dynamic one as a rotated circle, plus an aim line while dragging.
 * A touch down picks the dynamic fixture under the finger with an AABB query and ties it to the
 * ground body with a mouse joint, moves update the joint's target, and lifting the finger destroys
 * the joint. Drawing and touch handling lock the view, as the physics step does.
 */
package galmeNex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import org.jbox2d.callbacks.QueryCallback;
import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.joints.MouseJoint;
import org.jbox2d.dynamics.joints.MouseJointDef;

public class View6 extends BaseView {

    /**
     * Ball radius in pixels, used both to build the circles and to draw them.
     */
    private static final float R = 15;
    private final AABB queryAABB = new AABB();
    private final TestQueryCallback callback = new TestQueryCallback();
    private boolean isMoving;
    /**
     * Last touch point, already in world meters; drawLine scales it back to pixels.
     */
    private Vec2 p;
    private Body curBody;

    public View6(Context context) {
        super(context);
        create();
    }

    private void create() {
        // Spans x 10 to 470 and y 300 to 310 px, the same rectangle onDraw outlines.
        createPolygon(240, 305, 460, 10, true);

        // Restitution per ball, from no bounce to full bounce; ball i gets its top-left at (80 +
        // 40i, 40) px, so the seven sit 40 px apart.
        float etas[] = {0f, 0.1f, 0.3f, 0.5f, 0.75f, 0.9f, 1.0f};
        for (int i = 0; i < etas.length; i++) {
            createCircle(i * 40 + 80, 40, R, 0.3f, etas[i], false);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.drawColor(0xff000000);
        paint.setColor(0xff00ff00);
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.STROKE);
        Rect r = new Rect(10, 300, 470, 310);
        canvas.drawRect(r, paint);

        // Follows the body list through m_next and draws dynamic bodies only; the static floor is
        // shown by the fixed rectangle above.
        Body body = world.getBodyList();
        for (int i = 1; i < world.getBodyCount(); i++) {
            if (body.getType() == BodyType.DYNAMIC) {
                drawBall(canvas, body);
                body = body.m_next;
            }
        }

        drawLine(canvas);
        super.onDraw(canvas);
    }

    private void drawLine(Canvas canvas) {
        //画瞄准线
        if (curBody != null && isMoving) {
            paint.setAntiAlias(false);
            paint.setColor(0xff00ff00);
            paint.setStyle(Paint.Style.STROKE);
            Vec2 d1 = world2screen2(curBody.getPosition());
            Vec2 d2 = world2screen2(p);
            canvas.drawLine(d1.x, d1.y, d2.x, d2.y, paint);
        }
    }

    private void drawBall(Canvas canvas, Body ball) {
        Vec2 p = world2screen2(ball.getPosition());
        //求角度
        Log.e("angle", "" + ball.getAngle());
        // Radians to degrees, kept within (-360, 360) by %; an angle of 7.85 rad gives about 450,
        // drawn as about 90.
        float degrees = (float) (ball.getAngle() * 180 / Math.PI % 360);
        Log.e("degrees", "" + degrees);
        // The shared matrix is reset per ball and the canvas saved, so one ball's rotation does
        // not carry into the next ball or into drawLine.
        matrix.reset();
        canvas.save();
        //旋转
        if (degrees != 0) {
            matrix.preRotate(degrees, p.x, p.y);
        }
        canvas.concat(matrix);
        //画圆
        paint.setColor(0x80ffbbff);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(p.x, p.y, R, paint);
        //画圆边界
        paint.setAntiAlias(true);
        paint.setColor(0xffffbbff);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(p.x, p.y, R, paint);
        //画直线
        paint.setColor(0xff00ff00);
        paint.setStyle(Paint.Style.FILL);
        // Radius line from the center toward the top; the rotation makes it show how far the ball
        // has spun.
        canvas.drawLine(p.x, p.y, p.x, p.y - R, paint);

        canvas.restore();
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        p = new Vec2(event.getX(), event.getY());
        p = screen2world(p);
        boolean handled = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isMoving = true;
                if (mouseJoint != null) {
                    // A joint already exists, so no new body is picked and the target is not moved
                    // on this down.
                    break;
                }
                // A 0.002 m square around the touch point limits the query to fixtures whose
                // bounding boxes touch it; the callback then checks the exact shape.
                queryAABB.lowerBound.set(p.x - 0.001f, p.y - 0.001f);
                queryAABB.upperBound.set(p.x + 0.001f, p.y + 0.001f);
                callback.point.set(p);
                // Cleared before each query so a hit from an earlier touch is not reused.
                callback.fixture = null;
                world.queryAABB(callback, queryAABB);

                if (callback.fixture != null) {
                    curBody = callback.fixture.getBody();
                    MouseJointDef md = new MouseJointDef();
                    md.bodyA = m_groundBody;
                    md.bodyB = curBody;
                    md.target.set(p);
                    // The force cap scales with the body's mass, so heavy and light balls follow
                    // the finger alike.
                    md.maxForce = 1000f * curBody.getMass();
                    mouseJoint = (MouseJoint) world.createJoint(md);
                    curBody.setAwake(true);
                }
            }
            // fall through: a new joint also gets its target updated
            case MotionEvent.ACTION_MOVE: {
                if (mouseJoint != null) {
                    mouseJoint.setTarget(p);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Clearing isMoving hides the aim line; nulling the joint after destroying it lets
                // the next down pick a body again.
                isMoving = false;
                if (mouseJoint != null) {
                    world.destroyJoint(mouseJoint);
                    mouseJoint = null;
                }
            }
            break;
            default:
                handled = super.onTouchEvent(event);
        }
        return handled;
    }

    /**
     * Query callback that records the first dynamic fixture containing point; static bodies such
     * as the floor are skipped.
     */
    class TestQueryCallback implements QueryCallback {
        public Fixture fixture;
        public final Vec2 point;

        public TestQueryCallback() {
            point = new Vec2();
            fixture = null;
        }

        @Override
        public boolean reportFixture(Fixture argFixture) {
            Body body = argFixture.getBody();
            if (body.getType() == BodyType.DYNAMIC) {
                boolean inside = argFixture.testPoint(point);
                if (inside) {
                    fixture = argFixture;
                    // Returning false ends the query at this hit; true lets it go on to the next
                    // candidate.
                    return false;
                }
            }
            return true;
        }
    }
}
