/*
 * Hosts the game as a fullscreen activity and connects it to carrier billing and analytics.
 * onCreate builds the GameHeart view, registers this activity with JarodLayerManager as both quit
 * handler and purchase asker, and initialises Payment with this activity as listener. A purchase
 * starts in toAskPay, which maps the goods index to a billing code and places the order. Its
 * outcome, an immediate failed order or a later onFinished call, goes through toBuySuccess or
 * toBuyFail to the static SkyPayAnswerInterface. payGoodsId carries the index from request to
 * report, so only one purchase is tracked at a time.
 */
package com.example.jarodtest2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.iap.cmcc.Payment;
import com.iap.cmcc.PaymentListener;
import com.iap.service.PaymentService;
import com.umeng.analytics.game.UMGameAgent;

import mibeLix.GameHeart;
import mibeLix.InterfaceGameQuit;
import mibeLix.JarodLayerManager;

import java.util.HashMap;

public class MainActivity extends Activity implements InterfaceGameQuit , SkyPayAskerInterface, PaymentListener 
{	
	private String jifeiDaiMa_String;
	
	private Payment m_payment=new Payment();
	
	/**
	 * Goods index from the latest toAskPay call, read again when the result is reported.
	 */
	private int payGoodsId;

	private static GameHeart gameHeart;
	
	private static SkyPayAnswerInterface skyPayAnswerInterface;
	
	private static Object instance=null;
	
	/**
	 * Must be called before any purchase result arrives, since toBuySuccess and toBuyFail call the
	 * stored object without a null check.
	 */
	public static void setSkyPayAnswerInterface(SkyPayAnswerInterface objP)
	{
		skyPayAnswerInterface=objP;
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		JarodLayerManager.setInterfaceGameQuit(this);
		
        //初始化游戏主要内容
        gameHeart=new GameHeart(this);
        
        setContentView(gameHeart);  
        
        JarodLayerManager.setSkyPayAskerInterface(this);
        
        String quDao="3470151";
        
        // Passing this activity as the listener routes order results to onFinished.
        m_payment.init(this,this,quDao,"300008994135");
		m_payment.setShowWaiting(false);
		PaymentService.startService(this);
		
		
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);
		
    }

    @Override
    protected void onStart() 
    {
        super.onStart();
    }

    @Override
    protected void onResume() 
    {
        super.onResume();
        
        // Pause and resume are forwarded both to the game and to the analytics agent.
        gameHeart.toGameResume();
        
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() 
    {
        super.onPause();
        
        gameHeart.toGamePause();
        
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onStop() 
    {
        super.onStop();

    }

    @Override
    protected void onDestroy() 
    {
        super.onDestroy();
        gameHeart.toGameDestory();
        
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean isReturnTrueB = false;

		// Only the first back event is consumed and handed to the game, so the default back
		// handling does not run for it; repeats and other keys go to super.
		if ((keyCode) == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
			isReturnTrueB = true;

			gameHeart.toTouchBack();

		} else
		{
			isReturnTrueB = super.onKeyDown(keyCode, event);
		}

		return isReturnTrueB;
	}
    
    
    @Override
	public void toGameQuit() 
	{	
	        super.onDestroy();
	        
	        // Game teardown, then System.exit(0) ends the process immediately.
	        gameHeart.toGameDestory();
	        
	        //exit
	        System.exit(0);
	}

	@Override
	public void toAskPay(int indexP) 
	{
		// Stored before the range check, so an index outside 1 to 7 still replaces it, although
		// the default case returns with no order and no failure report.
		payGoodsId=indexP;
		
		 switch(indexP)
	        {
			case 1:
				//01
				jifeiDaiMa_String="30000899413501";
				break;
			case 2:
				//02
				jifeiDaiMa_String="30000899413502";
				break;
			case 3:
				//03
				jifeiDaiMa_String="30000899413503";
				break;
			case 4:
				//04
				jifeiDaiMa_String="30000899413504";
				break;
			case 5:
				//05
				jifeiDaiMa_String="30000899413505";
				break;
			case 6:
				//06
				jifeiDaiMa_String="30000899413506";
				break;
			case 7:
				//07
				jifeiDaiMa_String="30000899413507";
				break;
			default:
				return;
	        } 
		 
		  int result = m_payment.order(jifeiDaiMa_String);
	      // A nonzero result means the order was not placed, so failure is reported straight away.
	      if (result != 0) 
	      {
				toBuyFail();
				Log.e("pay fail result ", result + "");
		  }
		
		
       
	}

	public void toBuySuccess()
	{
		skyPayAnswerInterface.toAnswerPayScuess(payGoodsId);
		
		// Analytics records the index as a two-digit name, e.g. 3 gives "03"; any other index is
		// not recorded.
		switch(payGoodsId)
        {
		case 1:
			UMGameCount.pay("01");
			break;
		case 2:
			UMGameCount.pay("02");
			break;
		case 3:
			UMGameCount.pay("03");
			break;
		case 4:
			UMGameCount.pay("04");
			break;
		case 5:
			UMGameCount.pay("05");
			break;
		case 6:
			UMGameCount.pay("06");
			break;
		case 7:
			UMGameCount.pay("07");
			break;
		default:
			break;
        }
	}

	public void toBuyFail()
	{
		skyPayAnswerInterface.toAnswerPayFail(payGoodsId);
	}

	
	@Override
	public void onFinished(int action, int code, HashMap<String, String> args) {
			Log.e("onFinished", " " + action + " " + code);
			switch (action) 
			{
			// order request
			case 2:
				// Action 2 is treated as the order result: code 0 counts as success and any other
				// code as failure; every other action is only logged.
				if (code == 0) 
				{
			    	    toBuySuccess();
						Toast.makeText(this,"购买成功",1).show();
				} else 
				{	
						toBuyFail();

				}
				break;
			default:
				break;
			}


			
		}
	
	

}
