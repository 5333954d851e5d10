/*
 * Builds and runs the top bar of the playing screen: background, total score, timer, pause button
 * and sound toggle. Each frame a runLogic variant advances a chosen subset of widgets, draw paints
 * them in layers, and toTouchDown routes a touch to pause or sound. The score total and message
 * receiver are static, shared by every instance.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import mibeLix.GameLayerMessageInterface;

import valriBex.JarodResource;
import valriBex.JarodSoundPool;

/*
 * gameui的集合类，最上面那一条UI的类
 * */
public class GamePlaying_TopUi implements GamePlayingTotalScoreInterface{

	/**
	 * Dereferenced without a null check in toTouchDown, so it must be set before a pause touch
	 * arrives.
	 */
	private static GameLayerMessageInterface gameLayerMessageInterface= null;
	public static  void setGameLayerMessageInterface (GameLayerMessageInterface objP)
	{
		gameLayerMessageInterface = objP; 
	}
	public static	GameLayerMessageInterface getGameLayerMessageInterface ()
	{
		return gameLayerMessageInterface ; 
	}
	/*属性*/
	private Bitmap uiBg ;
	private Bitmap uiScoreTop ;
	private GamePlayingUi_TotalScore totalScore ;
	private Bitmap uiTimeTop ;
	private GamePlayingUi_Time time;
	private GamePlayingUi_Pause pause ;
	private GamePlayingUi_Sound sound ;
	
	/**
	 * Only gates the pause button; the sound toggle answers touches either way.
	 */
	private boolean isCanTouchPause ;
	
	public GamePlaying_TopUi()
	{
		uiBg = JarodResource.getBitmap("gamePlayingBgB.png");
		uiScoreTop = JarodResource.getBitmap("totalScoreTop.png");
		totalScore =  new GamePlayingUi_TotalScore();
		uiTimeTop = JarodResource.getBitmap("timeTop.png"); 
		time =  new GamePlayingUi_Time();
		pause = new GamePlayingUi_Pause(); 
		pause.setPosition(667f, 52f);
		sound = new GamePlayingUi_Sound(); 
		sound.setPosition(572f, 52f);	
		// The toggle starts in the state stored in the sound pool rather than always on.
		sound.setIsOpen(JarodSoundPool.getIsMusicOpen()) ; 
		
		// The static total is reset here, so building a new top bar starts the score from 0.
		GamePlayingUi_TotalScore.setTotalScore(0) ;
		
		isCanTouchPause= true  ;
		
	}
	public void  setIsCanTouchPause (boolean isP)
	{
		isCanTouchPause= isP ;
	}
	public void runLogic (float timeP)
	{
		time.runLogic(timeP);
		pause.runLogic(timeP);
		sound.runLogic(timeP);
	}

	/**
	 * Same as runLogic without the timer, so the clock stays still while the buttons keep
	 * updating.
	 */
	public void runLogicBegin(float timeP) {
		pause.runLogic(timeP);
		sound.runLogic(timeP);
	}
	public void runLogicSound(float timeP)
	{
		sound.runLogic(timeP);
	}
	public void runPauseLogic(float timeP) {
		pause.runLogic(timeP) ;
	}
	/**
	 * Later draws cover earlier ones: each frame bitmap is drawn after its value, so the frames
	 * sit on top.
	 */
	public void draw (Canvas canvasP  , Paint paintP)
	{
		canvasP.drawBitmap(uiBg, 0, 0, paintP);
		totalScore.draw(canvasP, paintP);
		canvasP.drawBitmap(uiScoreTop, 232, 19, paintP);
		time.draw(canvasP, paintP);
		canvasP.drawBitmap(uiTimeTop, 42, 19, paintP);
		pause.drawSelf(canvasP, paintP);
		sound.drawSelf(canvasP, paintP);
	}
	/*reWrite from GamePlayingTotalScoreInterface*/
	public void toAddScore(int valueP) {
		// Zero and negative values are ignored, so this method cannot lower the score: 120 plus 30
		// gives 150, 120 plus -5 stays 120.
		if (valueP >0 )
		{
			GamePlayingUi_TotalScore.setTotalScore(   GamePlayingUi_TotalScore.getTotalScore()+valueP );
		}
	}
	/**
	 * Toggles music whenever the touch hits the sound button, ignoring isCanTouchPause, and
	 * returns whether it hit. Turning off pauses music then clears the flag; turning on sets the
	 * flag, starts music and plays the click, so the click sounds only when enabling.
	 */
	public boolean toTouchSoundDown(float xP, float yP) {
		boolean isTouchInScope = false ;
		if ( sound.getIsTouchInScope(xP, yP)==true)
		{
			
			
			//calculate sound on or off
			boolean isOpenSound =  sound.getIsOpen() ;
			if (isOpenSound== true)
			{
				sound.setIsOpen(false) ;
				JarodSoundPool.toPauseMusic();
				JarodSoundPool.setIsMusicOpen (false) ;	
			
			}
			else
			{
				sound.setIsOpen(true) ; 
				JarodSoundPool.setIsMusicOpen (true) ;	
				JarodSoundPool.toPlayMusic();
				JarodSoundPool.toPlayButton1Sound () ;
			}
			//calculate sound over
			sound.toTouchSelf();
			isTouchInScope = true ;
			
		}
		return isTouchInScope ;
	}
	/**
	 * Pause is tested first, so a touch inside both areas only pauses; when pause is disabled only
	 * sound is checked. Returns true if either control took the touch.
	 */
	public boolean toTouchDown(float xP, float yP) {
		boolean isTouchInScope = false ;
		if (isCanTouchPause== true)
		{
			if ( pause.getIsTouchInScope(xP, yP)==true)
			{
				JarodSoundPool.toPlayButton1Sound () ;
				pause.toTouchSelf();
				gameLayerMessageInterface.receiveMessage( GameLayerMessageInterface.MESSAGE_GAME_PLAYING_PAUSE_BUTTON) ;
				isTouchInScope = true ;
			}
			else  
					if ( sound.getIsTouchInScope(xP, yP)==true)
					{
						
						
						//calculate sound on or off
						boolean isOpenSound =  sound.getIsOpen() ;
						if (isOpenSound== true)
						{
							sound.setIsOpen(false) ;
							JarodSoundPool.toPauseMusic();
							JarodSoundPool.setIsMusicOpen (false) ;	
						
						}
						else
						{
							sound.setIsOpen(true) ; 
							JarodSoundPool.setIsMusicOpen (true) ;	
							JarodSoundPool.toPlayMusic();
							JarodSoundPool.toPlayButton1Sound () ;
						}
						//calculate sound over
						sound.toTouchSelf();
						isTouchInScope = true ;
						
					}
		}
		else  
				if ( sound.getIsTouchInScope(xP, yP)==true)
				{
					
					
					//calculate sound on or off
					boolean isOpenSound =  sound.getIsOpen() ;
					if (isOpenSound== true)
					{
						sound.setIsOpen(false) ;
						JarodSoundPool.toPauseMusic();
						JarodSoundPool.setIsMusicOpen (false) ;	
					}
					else
					{
						sound.setIsOpen(true) ; 
						JarodSoundPool.setIsMusicOpen (true) ;	
						JarodSoundPool.toPlayMusic();
						JarodSoundPool.toPlayButton1Sound () ;
					}
					//calculate sound over
					sound.toTouchSelf();
					isTouchInScope = true ;
					
				}
		return isTouchInScope ;
		
	}

}
