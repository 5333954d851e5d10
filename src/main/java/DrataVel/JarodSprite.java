/*
 * Plays tile-based frame animations from a shared JarodSprite33Property onto an Android Canvas. A
 * caller starts an action with one of the run methods, then calls runLogic each tick with the
 * elapsed time. runLogic counts down the current frame's duration and steps frames and cycles
 * through toNextFrame, and draw paints the current frame's tiles at the sprite position.
 * isStopAction decides whether time advances and isDisapper whether anything is drawn; the
 * optional callback fires when a finite pause or disappear action ends.
 */
package DrataVel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class JarodSprite
{
	public static final int ACTION_OVER_PAUSE=1;
	public static final int ACTION_OVER_DISAPPEAR=2;
	public static final int CYCLE_FOREVER=-1;
	int currentActionEndType;
	Bitmap bitmap;
	RectF bitMapPositionRect;
	Rect bitMapClipRect;	
	JarodSprite33Action currentAction;
	int currentCycleCount;// 这个动画播放了几次,-1则是永远播放
	float currentFrameAliveTime;
	int currentActionFrameIndex;
	int currentActionFrameLength;
	JarodSprite33Property property;
	boolean isStopAction;
	boolean isDisapper;
	float positionX;
	float positionY;
	int frameIndex;
	int actionIndex;	
	
	private JarodSpriteActionEndCallBackInterface callBackInterface;
	private int callBackMessage;
	/**
	 * Starts stopped and hidden, so draw paints nothing until a run method is called; both
	 * rectangles are scratch objects whose values are overwritten in draw.
	 */
	public JarodSprite(JarodSprite33Property objP)
	{
		property=objP;
		isStopAction=true;
		bitMapClipRect=new Rect(0,0,100,100);
		bitMapPositionRect=new RectF(0,0,1000,1000);
		bitmap=property.bitmap;
		positionX=0;
		positionY=0;
		isStopAction=true;
		isDisapper=true;
		callBackInterface=null;
		callBackMessage=0;
	}
	
	/**一个动作播放完毕时会回调,回调一个整形数值*/
	public void setCallBackInterface(JarodSpriteActionEndCallBackInterface objP,int messageP)
	{
		callBackInterface=objP;
		callBackMessage=messageP;
	}
	
	public void setPosition(float xP,float yP)
	{
		positionX=xP;
		positionY=yP;
	}
	
	/**
	 * Advances at most one frame per call; refreshCurrentFrame replaces the remaining time, so
	 * time below zero is not carried into the next frame.
	 */
	public void runLogic(float timePassed)
	{
		if(!isStopAction)
		{
			currentFrameAliveTime-=timePassed;
			if(currentFrameAliveTime<=0)
			{
				toNextFrame();
			}
		}		
	}
	
	/**
	 * Example: runActionEndPause(a, 2) ends its first pass with a count of 2, which drops to 1 and
	 * restarts at frame 0; the second pass then stops, keeps the last frame visible and sends the
	 * callback message.
	 */
	private void toNextFrame()
	{
		if(currentActionFrameIndex < currentActionFrameLength-1)
		{
			currentActionFrameIndex++;
			refreshCurrentFrame();
			return;
		}
		//归零
		if(currentCycleCount!=CYCLE_FOREVER)
		{
			if(currentCycleCount<=1)
			{
				if(currentActionEndType==ACTION_OVER_PAUSE)
				{
					isStopAction=true;
					isDisapper=false;
					if(callBackInterface!=null)
					{
						callBackInterface.receiveMessageFromSprite(callBackMessage);
					}
					return;
				}
				else if(currentActionEndType==ACTION_OVER_DISAPPEAR)
				{
					isStopAction=true;
					isDisapper=true;
					if(callBackInterface!=null)
					{
						callBackInterface.receiveMessageFromSprite(callBackMessage);
					}
					return;
				}
				else
				{
					// Any other end type with a finite count only stops, sends no callback and
					// leaves visibility unchanged.
					isStopAction=true;
					return ;
				}
			}
			else
			{
				currentCycleCount--;
			}
		}
		currentActionFrameIndex = 0;
		refreshCurrentFrame();
	}
	
	/**
	 * actionIndexP must be a valid index into property.actionVector; the first frame's index and
	 * duration load at once.
	 */
	private void setAction(int actionIndexP,int cycleTime,int endType)
	{
		actionIndex=actionIndexP;
		isStopAction=false;
		isDisapper=false;
		currentCycleCount=cycleTime;
		currentActionFrameIndex=0;
		currentActionEndType=endType;
		currentAction=property.actionVector.elementAt(actionIndexP);
		currentActionFrameLength=property.actionVector.elementAt(actionIndexP).sequenceLength;
		refreshCurrentFrame();
	}

	//这是一个动画结束策略
	public void runActionEndPause(int actionIndexP,int timesP)
	{
		setAction(actionIndexP,timesP,ACTION_OVER_PAUSE);
	}
	//这是一个动画结束策略
	public void runActionEndDisappear(int actionIndexP,int timesP)
	{
		setAction(actionIndexP,timesP,ACTION_OVER_DISAPPEAR);
	}
	//这是一个永久播放的动画
	public void runActionForever(int actionIndexP)
	{
		setAction(actionIndexP,CYCLE_FOREVER,0);
	}
	
	public void stopAction()
	{
		isDisapper=true;
		isStopAction=true;
	}	
	
	/**
	 * After ACTION_HEADER_SIZE ints, actionData holds one pair per frame: the frame index, then
	 * its duration. For example, frame 3 reads header+6 and header+7.
	 */
	private void refreshCurrentFrame()
	{
		frameIndex = currentAction.actionData[currentActionFrameIndex*2+JarodSprite33Property.ACTION_HEADER_SIZE+0];
		currentFrameAliveTime = currentAction.actionData[currentActionFrameIndex*2+JarodSprite33Property.ACTION_HEADER_SIZE+0+1];
	}
	
	public void draw(Canvas canvasP,Paint paintP)
	{
		if(isDisapper)
		{
			return;
		}		
		JarodSprite33Frame frameTemp=property.frameVector.elementAt(frameIndex);
		int[] frameDataTemp=frameTemp.frameData;
		JarodSprite33Tile tileTemp;
		int indexTemp;
		int offsetXTemp;
		int offsetYTemp;
		int totalTilesTemp=frameTemp.totalTiles;
		// Each tile uses four ints after FRAME_HEADER_SIZE: tile index, x offset, y offset, and a
		// fourth not read here. With position (10,20), offset (5,-3) and a 16x8 tile, the tile
		// draws into (15,17)-(31,25).
		for(int i=0;i<totalTilesTemp;i++)
		{
			indexTemp=frameDataTemp[i*4+JarodSprite33Property.FRAME_HEADER_SIZE+0];
			offsetXTemp=frameDataTemp[i*4+JarodSprite33Property.FRAME_HEADER_SIZE+1];
			offsetYTemp=frameDataTemp[i*4+JarodSprite33Property.FRAME_HEADER_SIZE+2];
			tileTemp=property.tileVector.elementAt(indexTemp);
			bitMapClipRect.left=tileTemp.left;
			bitMapClipRect.top=tileTemp.top;
			bitMapClipRect.right=tileTemp.right;
			bitMapClipRect.bottom=tileTemp.bottom;
			bitMapPositionRect.left=positionX+offsetXTemp;
			bitMapPositionRect.top=positionY+offsetYTemp;
			bitMapPositionRect.right=bitMapPositionRect.left+tileTemp.w;
			bitMapPositionRect.bottom=bitMapPositionRect.top+tileTemp.h;
			canvasP.drawBitmap(bitmap,bitMapClipRect,bitMapPositionRect,paintP);
		}
	}	
}
