/*
 * Shows the daily-award screen over a dimmed backdrop, with an award panel, a receive button and a
 * received icon for each earlier day of the streak. A small state machine drives it. The owner
 * calls toStateEnter, and runGameLogic returns to NORMAL after 0.1 s. A button touch in NORMAL
 * moves to CONTINUE, and 0.3 s later runGameLogic moves to QUIT and reports the press once through
 * the interface given to setGameLayerMessageInterface.
 */
package dordaTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import mibeLix.GameLayerMessageInterface;
import mibeLix.JarodLayer;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

import albeNor.GameUi_button;

public class LayerGameDayAwardReceive implements JarodLayer
{
	
	//state value
	private static final int STATE_NORMAL=1 ;
	private static final int STATE_CONTINUE=2 ;
	private static final int STATE_QUIT=4 ;
	private static final int STATE_ENTER=5 ;
	
	//bgparts
	private Bitmap bitmapBg = null ;
	private GameUi_button receiveButton ;
	
	//gameInfo
	private static int continueDayValue = 6 ;
	public static void setContinueDayValue(int num){continueDayValue = num ;}
	public static int getContinueDayValue(){return continueDayValue ;}
	
	private GameLayerMessageInterface layerMessage ;
	
	
    /**
     * Static, so these two images load only on the first construction and are reused by later
     * instances, while bitmapBg is reloaded each time.
     */
    private static Bitmap awardBg = null ;
    private static Bitmap awardReceiveBitmap = null ;
	
	
	//state value
	private int stateNow ;
	private float stateTimeCount ;
 
    public LayerGameDayAwardReceive()
    {
    	bitmapBg = JarodResource.getBitmap("pauseBg.png") ;
    	if(awardBg==null)
    	{
        	awardBg = JarodResource.getBitmap("awardBg.png") ;
    	}
    	if(awardReceiveBitmap==null)
    	{
        	awardReceiveBitmap = JarodResource.getBitmap("awardReceive.png") ;
    	}
    	receiveButton = new GameUi_button() ;
    	receiveButton.toTypeDayAwardReceive() ;
    	
    	stateNow = STATE_NORMAL ;
    	receiveButton.setPosition(360f,920f) ;
    }
 
    public void setGameLayerMessageInterface(GameLayerMessageInterface layerMessageInterface){layerMessage = layerMessageInterface ;}
    
    public void toStateEnter()
	{
    	stateNow = STATE_ENTER ;
    	stateTimeCount = 0f ;
	}
    private void toStateTouchContinue()
    {
    	stateNow = STATE_CONTINUE ;
    	stateTimeCount = 0f ;
    }
 
    public void runGameLogic(float time)
    {
    	receiveButton.runLogic(time) ;

		if(stateNow==STATE_CONTINUE)
		{
			stateTimeCount=stateTimeCount+time ;
			if(stateTimeCount>=0.3f)
			{
		    	// Leaving CONTINUE before sending keeps the message from repeating on later
		    	// frames. layerMessage has no null check, so it must be set before a press
		    	// completes.
		    	stateNow = STATE_QUIT ;
	    		layerMessage.receiveMessage(GameLayerMessageInterface.MESSAGE_GAME_DAY_AWARD_RECEIVE_BUTTON);
			}
		}
		else if(stateNow==STATE_ENTER)
		{
			stateTimeCount=stateTimeCount+time ;
			// Touches are ignored until this entry delay ends, because toGameTouchDown acts only
			// in NORMAL.
			if(stateTimeCount>=0.1f)
			{
				stateNow = STATE_NORMAL ;
			}
		}    
    }
 
    public void draw(Canvas canvas, Paint paint)
    {
		// An alpha of 204 of 255 draws the backdrop at about 80 percent opacity over whatever lies
		// beneath. Alpha is set back to 255 so later bitmaps draw opaque.
		paint.setAlpha(204) ;
		canvas.drawBitmap(bitmapBg, 0, 0, paint) ;
		paint.setAlpha(255) ;
		
		canvas.drawBitmap(awardBg, 76f, 287f, paint) ;

    	receiveButton.drawSelf(canvas, paint) ;
    	
    	for(int i=1 ; i<continueDayValue ; i++)
    	{
    		drawReceiveIcon(canvas,paint,i) ;
    	}
    }
 
    public boolean toGameTouchDown(float x, float y)
    {
    	if(stateNow==STATE_NORMAL&&receiveButton.getIsTouchInScope(x, y))
    	{
    		JarodSoundPool.toPlayButton1Sound() ;
    		receiveButton.toTouchSelf() ;
			toStateTouchContinue() ;
    	}
		// Always false, whether or not the button was hit.
		return false ;
    }
 
    public boolean toGameTouchMove(float x, float y)
    {
    	
		return false ;
    }
 
    public boolean toGameTouchUp(float x, float y)
    {
    	
		return false ;
    }
    
    /**
     * Maps day 1 to 6 to a slot centre and draws the 125 by 159 icon centred there. Days 1 to 4
     * sit in a row at y 532, spaced 135 apart, and days 5 and 6 start a row at y 755. For day 2
     * the top-left corner is (292-62.5, 532-79.5) = (229.5, 452.5). Any other value leaves the
     * centre at (0,0), so the icon is centred on the canvas corner.
     */
    private void drawReceiveIcon(Canvas canvas,Paint paint,int dayValue)
    {
    	float positionX = 0f ;
    	float positionY = 0f ;
    	float bitmapWidth = 125f ;
    	float bitmapHeight = 159f ;
    	
    	switch(dayValue)
    	{
    	case 1:
        	positionX = 157f ;
        	positionY = 532f ;
    		break ;
    	case 2:
        	positionX = 292f ;
        	positionY = 532f ;
    		break ;
    	case 3:
        	positionX = 427f ;
        	positionY = 532f ;
    		break ;
    	case 4:
        	positionX = 562f ;
        	positionY = 532f ;
    		break ;
    	case 5:
        	positionX = 157f ;
        	positionY = 755f ;
    		break ;
    	case 6:
        	positionX = 292f ;
        	positionY = 755f ;
    		break ;
    		default:
    	}
    	
		canvas.drawBitmap(awardReceiveBitmap, positionX-bitmapWidth/2, positionY-bitmapHeight/2, paint) ;
    }

}
