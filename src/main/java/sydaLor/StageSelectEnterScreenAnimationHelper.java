package sydaLor;

public class StageSelectEnterScreenAnimationHelper {

	
	private static final int STATE_1 = 1 ;   //luoban waits before moving
	private static final int STATE_2 = 2 ;   //luoban overshoot
	private static final int STATE_3 = 3 ;  //luoban inner stop
	private static final int STATE_4 = 4 ;  //luoban rebound
	private static final int STATE_5 = 5;  //finished
	
	private float positionX ;
	private float stateTimeCount ;
	private int stateNow ; 
	
	public void   toState1 ( float timeP ) //luoban enter stop
	{
		stateNow = STATE_1 ; 
		stateTimeCount=timeP ;
		positionX = 800f ;
	}
	public void runLogic (float timeP)
	{
		if (stateNow == STATE_1) //luoban enter
		{
			stateTimeCount+= timeP ;
			if (stateTimeCount >= 0f)
			{
				stateTimeCount=0f ;
				stateNow= STATE_2 ;   
			}
		}
		else
			if (stateNow == this.STATE_2) //luoban enter
			{
				stateTimeCount+= timeP ;
				if (stateTimeCount >= 0.25f)
				{
					stateNow=STATE_3   ;   //go to next state
					stateTimeCount=0f ;
					positionX = -30f ;
				}
				else
				{
					positionX = 800f - (800f+30f)* stateTimeCount/0.25f ;
				}
			}
			else
				if (stateNow == this.STATE_3) //overshoot rebound
				{
					stateTimeCount+= timeP ;
					if (stateTimeCount >= 0.167f)
					{
						stateNow=STATE_4   ;   //go to next state
						stateTimeCount=0f ;
						positionX = 10f ;
					}
					else
					{
						positionX = -30f + 40f*   stateTimeCount/0.167f ;
					}
				}
				else
					if (stateNow == this.STATE_4) //rebound
					{
						stateTimeCount+= timeP ;
						if (stateTimeCount >= 0.083f)
						{
							stateNow=STATE_5   ;   //go to next state
							positionX = 0f ;
						}
						else
						{
							positionX = 10f - 10f*   stateTimeCount/0.083f ;
						}
					}
	}
	public float getPositionX ()
	{
		return positionX ;
		
	}
	
}
