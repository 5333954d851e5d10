/*
 * Runs the game as a self-redrawing Android View. The constructor hands the context to the
 * resource, database, sound and money helpers, measures the screen, then loads saved data or
 * starts a new game and builds the layer manager. Each onDraw measures the elapsed milliseconds,
 * advances the layer manager's logic, draws it onto a fixed 720x1280 off-screen bitmap, scales
 * that bitmap to the real screen and invalidates itself to request the next frame. Touches are
 * mapped back into 720x1280 coordinates before they reach the layer manager. Pause, resume and
 * destroy switch a shared static state and save data or control music.
 */
package mibeLix;

import DrataVel.JarodSprite33Property;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;

import valriBex.JarodDatabaseManager;
import valriBex.JarodResource;
import valriBex.JarodSoundPool;
import valriBex.MoneyManager;

/*游戏主类，包含一个游戏基本上必须具备的值，比，分辨率 等
 * 一些初始化的外接过程，比如资源等
 * 还有游戏主循环，主生命周期管理*/
@SuppressLint("NewApi")
public class GameHeart extends View implements  OnTouchListener  {
   
	/*一些常量定义*/

	private static final  int STATE_NULL =0 ;
	private static final  int STATE_RUNNING =1 ;
	private static final  int STATE_PAUSED =2 ;
	private static final  int STATE_DESTORY =3 ;
	/**
	 * Static, so every GameHeart instance shares one lifecycle state.
	 */
	private static  int ownStateNow=STATE_NULL  ;
	
/*属性定义*/
	private boolean isGameRunning ;
	private boolean isGamePaused ;

	/**
	 * Milliseconds between the last two onDraw calls; it is passed to the game logic as the time
	 * step.
	 */
	private long frameTime ;
	private long lastFrameTime ;
	private long oneSecondTimeCount;
	private int oneSecondFrame ;
	/**
	 * Number of frames counted in the last full second or more.
	 */
	private int frames ;
	private long beginTime ;
	private Paint gamePaint ;
	private Canvas gameCanvas ; 
	private Bitmap gameBitmap ; 
	private Matrix gameMartix ;
	
	private String touchString="touch";
/*游戏逻辑分割*/
	private JarodLayerManager layerManager ;
	
	private int memorySize ;
	private float  fingerX, fingerY ;
		

	/**
	 * Real display size in pixels, read from the default display.
	 */
	private int gameScreenWidth ;
	private int gameScreenHeight ;
	
	private float gameScreenScaleX ;
	private float gameScreenScaleY ;
	
/*---------------下面是各个游戏界面的 逻辑流程----------------*/	
	public GameHeart(Context context) {
		super(context);
		MoneyManager.setContext(context);
		JarodResource.setContext(context) ; 
		JarodDatabaseManager.setContext (context);
		JarodSoundPool.setContext (context);
		JarodSoundPool.initSoundPool () ; 
		WindowManager  manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		DisplayMetrics dm = new DisplayMetrics(); 
		manager.getDefaultDisplay().getMetrics(dm) ; 
		gameScreenWidth= dm.widthPixels;  
		gameScreenHeight= dm.heightPixels;
		// Ratio of the real screen to the 720x1280 design size. For example, a 1080x1920 display
		// gives 1.5 on both axes.
		gameScreenScaleX= (gameScreenWidth/720f);
		gameScreenScaleY= (gameScreenHeight/1280f);
		
		// Available system memory in megabytes at construction time.
		memorySize= getAvailableMemory(context) ; 
		
		//game playing for first time： loading data from database
		this.toGameFirstBegin();
	}
	private void toGameFirstBegin ()
	{
		boolean isHaveSaveData = JarodDatabaseManager.getIsHaveSaveData() ; 
		if (isHaveSaveData==true)
		{
			JarodDatabaseManager.toLoadData();
		}
		else
		{
			JarodDatabaseManager.toNewGame ();
		}
		
		ownStateNow = STATE_RUNNING ;
		isGameRunning =true ;  //judge the game is running or paused  ,equal to ownstateRunning 
		isGamePaused=false ; //not equal to ownstatePause
		frameTime = 0l ; 
		beginTime = 0l ;
		// Set to now so that the first frame's elapsed time is small.
		lastFrameTime = System.currentTimeMillis() ;
		oneSecondFrame = 0 ;
		oneSecondTimeCount =0l ;
		frames =0 ;
		this.gamePaint   = new Paint();
			
		// All drawing happens at the 720x1280 design size, whatever the real screen is.
		this.gameBitmap   = Bitmap.createBitmap(720 , 1280, Bitmap.Config.ARGB_8888) ; 
		this.gameCanvas  = new Canvas() ;
		this.gameCanvas.setBitmap(gameBitmap) ;
		this.gameMartix  = new Matrix() ; 
		// Stretches the design bitmap to fill the real screen when onDraw draws it.
		this.gameMartix.postScale(gameScreenScaleX, gameScreenScaleY) ;

		layerManager =  new JarodLayerManager() ;
		layerManager.toGameFirstBegin() ;
		super.setOnTouchListener( this ) ;
		
		JarodSoundPool.toPlayMusic();
		JarodDataManager.toShowTime() ;
	}
	public void toGameResume ()
	{
		// Only a paused game resumes. Resetting lastFrameTime keeps the time spent paused out of
		// the next frame's delta.
		if (ownStateNow==STATE_PAUSED)
		{
			ownStateNow= STATE_RUNNING ;
			this.isGamePaused=false;
			lastFrameTime = System.currentTimeMillis() ;
			JarodSoundPool.toPlayMusic();
		}
		
	}
	public void toGamePause ()	{
		// Only a running game pauses. Data is saved each time it does.
		if (ownStateNow==STATE_RUNNING)
		{
			ownStateNow= STATE_PAUSED ;
			isGamePaused =true ;   
			layerManager.toGamePause ()  ;
			JarodSoundPool.toPauseMusic();
			JarodDatabaseManager.toSaveData();
		}
	}
	/**
	 * Clearing isGameRunning makes onDraw skip its work and stop invalidating, which ends the
	 * redraw loop.
	 */
	public void toGameDestory ()  
	{
		JarodDatabaseManager.toSaveData();
		ownStateNow= STATE_DESTORY ;
		isGameRunning =false ;  //judge the game is running or paused  ,equal to ownstateRunning 
		JarodSprite33Property.toClearAll();
		JarodSoundPool.toStopMusic();
		JarodSoundPool.setIsMusicOpen (false) ; //set music switch to off , with parameter's value of false 
	}
	public void toTouchBack ()  
	{
		layerManager.toTouchBack();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.isGameRunning==true)
		{
			//update frametime system
			beginTime = System.currentTimeMillis();  
			frameTime=beginTime-lastFrameTime;  	
			// This reads the clock again, so time spent between the two reads is not counted in
			// any frame.
			lastFrameTime=System.currentTimeMillis()	;		
			oneSecondTimeCount += frameTime ;
			oneSecondFrame++ ;
			// This sums the deltas until they reach one second. For example, 60 frames of about 17
			// ms reach 1000 ms, so frames becomes about 60 and both counters restart.
			if (oneSecondTimeCount>=1000L)
			{
				frames =oneSecondFrame ;
				oneSecondTimeCount = 0 ;
				oneSecondFrame =0 ;
			}
		
			//run game logic
			{ 	
				this.layerManager.runGameLogic( frameTime);
			}
			//////////////--------draw----------
			{
				this.layerManager.draw(this.gameCanvas , this.gamePaint);
				
				canvas.drawBitmap(gameBitmap, gameMartix, gamePaint) ;
				// Requests another onDraw, which makes onDraw a continuous loop for as long as
				// isGameRunning stays true.
				this.invalidate();
			}

			
		}
		
	}
	private void gameDraw (Canvas canvasP  , Paint paintP)
	{
		return ;
	}	
	/*reWrite from OnTouchListener*/
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		boolean touchResult = true ;
		
			Log.e("touch", " "+e.getAction());
			 switch (e.getAction()) {   
			// touch down code   
				 case MotionEvent.ACTION_DOWN: 
					 // Dividing by the scale maps screen pixels to design coordinates. For
					 // example, x=540 on a 1080-wide screen becomes 540 / 1.5 = 360.
					 touchResult=  layerManager.toGameTouchDown(e.getX()/ gameScreenScaleX,e.getY()/ gameScreenScaleY) ;
					 break;   
		                                                      
			// touch drag with the ball moving, or move 
				 case MotionEvent.ACTION_MOVE:   
					 touchResult=  layerManager.toGameTouchMove(e.getX()/ gameScreenScaleX,e.getY()/ gameScreenScaleY) ;
					 break; 
			// touch drop - just do something on touch up   
				 case MotionEvent.ACTION_UP:   
					 touchResult=  layerManager.toGameTouchUp  (e.getX()/ gameScreenScaleX, e.getY()/ gameScreenScaleY) ;
					 break;   
			 }   
			// Any other action, such as a cancel, is not forwarded and still reports true.
			return touchResult;
	}
	private boolean toGameTouchDown (float xP , float yP)
	{
		this.fingerX= xP ;
		this.fingerY = yP ;
		this.touchString="touchDown "	+ xP +" " +yP;
		return true ;
	}
	private boolean toGameTouchMove (float xP , float yP)
	{
		this.fingerX= xP ;
		this.fingerY = yP ;
		this.touchString="touchMove " + xP +" " +yP	 ;
		return true ;
	}
	private boolean toGameTouchUp (float xP , float yP)
	{
		this.fingerX= xP ;
		this.fingerY = yP ;
		this.touchString="touchUp "	+ xP +" " +yP;
		return true ;
	}
	 public static int getAvailableMemory(Context contextP) {  
	        ActivityManager mActivityManager = (ActivityManager) contextP.getSystemService(Context.ACTIVITY_SERVICE);  
	        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
	        mActivityManager.getMemoryInfo(mi);  
	        // availMem is in bytes, and dividing by 1024*1024 converts it to whole megabytes.
	        return (int) (mi.availMem / (1024*1024));  
	    } 
}
