/*
 * Lets the player trace a path with a finger, then sends a spinning ball along it. While the layer
 * waits, touch moves add segments to fingerPath. Touch up adds a closing segment back to the
 * touch-down point and starts ball movement. runGameLogic walks the ball through the segments in
 * order, each over its needTime, then clears the path and waits for a new trace. draw shows the
 * path only while waiting and the ball only while it moves.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import mibeLix.JarodLayer;

import valriBex.JarodFingerPath;
import valriBex.JarodResource;

public class LayerGameFingerPath implements JarodLayer
{
	/**
	 * The last point added to the path, where the next segment starts.
	 */
	private float mPosX , mPosY ;
	private float touchBeginX , touchBeginY ;
	private JarodFingerPath fingerPath = new JarodFingerPath() ;
	
	private Bitmap bitmapBall = null ;
	private float ballAngle = 0f ;
	private float ballPositionX ;
	private float ballPositionY ;
	
	private int stateNow ;
	
	private static final int STATE_FINGER_WAIT_MOVE=2 ;
	private static final int STATE_BALL_MOVE=3 ;
	
	private JarodFingerPath.FingerPath fingerPathBall ;
	private float fingerPathBallTimeCount ;
	private int ballMoveStepCount ;
	
	public LayerGameFingerPath()
	{
		bitmapBall = JarodResource.getBitmap("fireBall42.png") ;
		stateNow = STATE_FINGER_WAIT_MOVE ;
		ballPositionX = 0f ;
		ballPositionY = 0f ;
	}
	
	public void runGameLogic(float time)
	{
		if(stateNow==STATE_BALL_MOVE)
		{
			fingerPathBallTimeCount+=time ;
			// When a segment finishes, the ball snaps to its end and the next segment starts from
			// zero, so time left over in this frame is dropped.
			if(fingerPathBallTimeCount>=fingerPathBall.needTime)
			{
				ballMoveStepCount++ ;
				ballPositionX = fingerPathBall.endX ;
				ballPositionY = fingerPathBall.endY ;
				toNextBallPath(ballMoveStepCount) ;
			}
			else
			{
				// Linear interpolation by the fraction of needTime elapsed. From (100,100) to
				// (200,100) with needTime 0.5, x is 150 at 0.25 s.
				ballPositionX = fingerPathBall.beginX+(fingerPathBall.endX-fingerPathBall.beginX)*fingerPathBallTimeCount/fingerPathBall.needTime ;
				ballPositionY = fingerPathBall.beginY+(fingerPathBall.endY-fingerPathBall.beginY)*fingerPathBallTimeCount/fingerPathBall.needTime ;
			}
			// The ball spins at 400 degrees per second, wrapped so the angle stays under 360.
			ballAngle+=400f*time ;
			if(ballAngle>=360f){ballAngle-=360f;}
		}
	}
	
	private void toNextBallPath(int num)
	{
		int totalSize = fingerPath.getLength() ;
		// The path runs out once ballMoveStepCount reaches the segment count. Clearing it makes
		// the next trace start empty.
		if(totalSize>ballMoveStepCount)
		{
			fingerPathBall = fingerPath.getFingerPath(ballMoveStepCount) ;
			fingerPathBallTimeCount = 0f ;
		}
		else
		{
			stateNow = STATE_FINGER_WAIT_MOVE ;
			fingerPath.toClear() ;
		}
	}
	
	public void draw(Canvas canvas, Paint paint)
	{
		paint.setColor(Color.GRAY) ;
		paint.setStyle(Paint.Style.FILL) ;
		canvas.drawRect(0f, 0f, 720f, 1280f, paint) ;
		
		paint.setColor(Color.BLUE) ;
		paint.setTextSize(15f) ;
		paint.setStrokeCap(Paint.Cap.ROUND);  
		paint.setStrokeWidth(5) ;
		
		if(stateNow==STATE_FINGER_WAIT_MOVE){fingerPath.drawSelf(canvas, paint) ;}
		paint.setColor(Color.GREEN) ;
		// On-screen readouts of the segment count and the total traced distance.
		canvas.drawText(fingerPath.getLength()+"", 100f, 100f, paint) ;
		canvas.drawText(fingerPath.getCurrentTotalDis()+"", 100f, 300f, paint) ;
		if(stateNow==STATE_BALL_MOVE)
		{
			// restore undoes the rotation about the ball centre, so later draws are not rotated.
			canvas.save() ;
			canvas.rotate(ballAngle, ballPositionX, ballPositionY) ;
			canvas.drawBitmap(bitmapBall, ballPositionX-42f/2f, ballPositionY-42f/2f, paint) ;
			canvas.restore() ;
		}
	}
	
	public boolean toGameTouchDown(float x,float y)
	{
		boolean eventHandled = false ;
		if(stateNow==STATE_FINGER_WAIT_MOVE)
		{
			touchBeginX = x ;
			touchBeginY = y ;
			eventHandled = true ;
			mPosX = x ;
			mPosY = y ;
		}
		
		return eventHandled ;
	}

	public boolean toGameTouchMove(float eventX, float eventY)
	{
		float dx = eventX - mPosX ;
		float dy = eventY - mPosY ;
		
		// Compares the squared distance with 50, so a segment is added only after the finger moves
		// more than about 7.07 pixels from the last point.
		if(stateNow==STATE_FINGER_WAIT_MOVE && (dx*dx+dy*dy)>50)
		{
			fingerPath.addPath(mPosX, mPosY, eventX, eventY) ;
			mPosX = eventX ;
			mPosY = eventY ;
		}
		
		return false ;
	}

	public boolean toGameTouchUp(float eventX, float eventY)
	{
		if(stateNow==STATE_FINGER_WAIT_MOVE)
		{
			// close the path back to where the touch began
			fingerPath.addPath(eventX,eventY,touchBeginX,touchBeginY) ;
			mPosX = eventX ;
			mPosY = eventY ;
			toBeginStateBallMove() ;
		}
		// Reports the up event as handled in every state.
		return true;
	}
	
	private void toBeginStateBallMove()
	{
		stateNow = STATE_BALL_MOVE ;
		ballMoveStepCount = 0 ;
		int totalSize = fingerPath.getLength() ;
		// Falls back to waiting when the path has no segments, so runGameLogic does not step
		// through an empty path.
		if(totalSize>ballMoveStepCount)
		{
			fingerPathBall = fingerPath.getFingerPath(ballMoveStepCount) ;
			fingerPathBallTimeCount = 0f ;
		}
		else
		{
			stateNow = STATE_FINGER_WAIT_MOVE ;
			fingerPath.toClear() ;
		}
	}
}
