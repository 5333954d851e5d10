package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * Pools fire-ball smoke objects, starting with twelve, reusing any that report they can be used
 * and growing when none can. Every pooled smoke is updated and drawn each frame, whether in use or
 * not, so the smoke objects decide what a free one does.
 */
public class GamePlaying_FireBallSmokeManager 
{ 
	private Vector<GamePlaying_FireBallSmoke> smokeVector = new Vector<GamePlaying_FireBallSmoke>(); 
	public GamePlaying_FireBallSmokeManager()
	{
		for(int i=0;i<12;i++)
		{
			GamePlaying_FireBallSmoke smokeTemp = new GamePlaying_FireBallSmoke();
			smokeVector.add(smokeTemp);
		}
	}
	
	private GamePlaying_FireBallSmoke getCanBeUsedSmoke()
	{
		int suzeTemp = smokeVector.size();
		for(int i= 0;i<suzeTemp;i++)
		{
			GamePlaying_FireBallSmoke smokeTemp = smokeVector.elementAt(i);
			if(smokeTemp.getIsCanBeUse())
			{
				return smokeTemp;
			}
		}
		// pool exhausted: grow it and hand out the first new smoke
		for(int i=0;i<4;i++)
		{
			GamePlaying_FireBallSmoke smokeTemp = new GamePlaying_FireBallSmoke();
			smokeVector.add(smokeTemp);
		}
		// The old size is the index of the first of the four new smokes, e.g. twelve busy smokes
		// give indices 12 to 15 and 12 is returned.
		return smokeVector.elementAt(suzeTemp);
	}
	public void toAddFireBallSmoke(float xP,float yP)
	{
		GamePlaying_FireBallSmoke smokeTemp = this.getCanBeUsedSmoke();
		// A free smoke is always returned, so creation never fails for lack of a slot.
		smokeTemp.toCreate(xP,yP);
	}
	public void runLogic(float timeP)
	{
		int suzeTemp = smokeVector.size();
		for(int i= 0;i<suzeTemp;i++)
		{
			GamePlaying_FireBallSmoke smokeTemp = smokeVector.elementAt(i);
			smokeTemp.runLogic(timeP);
		}
	}
	public void draw(Canvas canvasP, Paint paintP)
	{
		int suzeTemp = smokeVector.size();
		for(int i= 0;i<suzeTemp;i++)
		{
			GamePlaying_FireBallSmoke smokeTemp = smokeVector.elementAt(i);
			smokeTemp.drawSelf(canvasP, paintP);
		}
	}
}
