/*
 * Angle and speed helpers for screen coordinates, where y grows downward and angles are clock
 * angles: 0 is straight up and angles increase clockwise. getAngle turns two points into such an
 * angle, and getSpeedX/getSpeedY split a speed along it. At 0, 90, 180 and 270 they return exact
 * components instead of using sin/cos.
 */
package valriBex;

public class JarodMathTools {

	private static float M_PI_VALUE=3.14159f;
	
	
	/*
	 * get a random int value between [min,max]
	 */
	public static int getRandomInt(int min,int max)
	{
		int total=10000;
		// Draws 0..9999 and folds it into the range by modulo; for min 3 and max 5 the result is
		// 3, 4 or 5.
		int randpop=(int) (Math.random()*total);
		return randpop%(max+1-min)+min;
	}//end getRandomInt
	
	
	/*
	 * radian=PI*angle/180
	 */
	public static float getAngleFromRadian(float radianP)
	{
		return (float) (180f*radianP/Math.PI%360);
	}
	
	public static float getRadianFromAngle(float angleP)
	{
		return M_PI_VALUE*angleP/180;
	}
	
	/*
	 * 角度制Vy=V*cos(a)
	 */
	public static float getSpeedY(float speedOriginP,float moveAngle)
	{
		float speedOrigin=speedOriginP;
		if(speedOrigin<0)
			speedOrigin=0-speedOrigin;
		float speedY=0;
		if(moveAngle==0)
		{
			speedY=0-speedOrigin;//向上；
		}
		else if(moveAngle==90)
		{
			speedY=0;
		}
		else if(moveAngle==180)
		{
			speedY=speedOrigin;
		}
		else if(moveAngle==270)
		{
			speedY=0;
		}
		else
		{
			// Cosine is negated because moving up means decreasing y on screen.
			speedY=(float) (-1*Math.cos(JarodMathTools.getRadianFromAngle(moveAngle))*speedOrigin);	
		}
		
		return speedY;
	}//end getSpeedY
	
	public static float getSpeedX(float speedOriginP,float moveAngle)
	{
		float speedOrigin=speedOriginP;
		if(speedOrigin<0)
			speedOrigin=0-speedOrigin;
		float speedX=0;
		if(moveAngle==0)
		{
			speedX=0;//向上；
		}
		else if(moveAngle==90)
		{
			speedX=speedOrigin;
		}
		else if(moveAngle==180)
		{
			speedX=0;
		}
		else if(moveAngle==270)
		{
			speedX=0-speedOrigin;
		}
		else
		{
			speedX=(float) (Math.sin(JarodMathTools.getRadianFromAngle(moveAngle))*speedOrigin);	
		}
		
		return speedX;
	}//end getSpeedX

	public static float getAbs(float valueP)
	{
		return java.lang.Math.abs(valueP);
	}
	
	public static float getArcctg(float valueP)
	{
		// Returns the arctangent in degrees, within (-90, 90).
		return getAngleFromRadian((float) Math.atan(valueP));
	}
	
	public static float getDistance(float x1,float y1,float x2,float y2)
	{
		return (float)Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
	}
	
//xy部分解析跟传统坐标系不一样,这里是android平台的
	
	/**
	 * @return 钟表角度,正上0度,顺时针为正,比如向下180度
	 */
	public static float getAngle(float x1,float y1,float x2,float y2)
	{
	
		float ret=0;
		float newx=x2-x1;
		float newy=y2-y1;
		// This branch also covers two equal points, which get angle 0.
		if(newx==0)//点在y轴上
		{
			if(newy>0)//终点在起点正下方
			{
				ret=180+0;
			}
			else//终点在起点正上方
			{
				ret=0+0;
			}
		}
		else if(newy==0)//点在x轴上
		{
			ret=newx>0?90:270;
		}
		else//点不在y轴上,根据新直角坐标系计算
		{
			
			float ret2=0;
			if(newy>0)//第三	第四象限
			{
				// Example: (0,0) to (300,400) gives atan(-1.333) = -53.13, so ret2 = -36.87 and
				// the angle is 143.13, down and to the right.
				float arctemp=getArcctg(newy/(0-newx));
				if(arctemp>0)
				{
					ret2=90-arctemp;
				}
				else if(arctemp<0)
				{
					ret2=-90-arctemp;
				}
				ret=180+ret2;
			}
			else//newy<=0;点在第一 第二象限,(起点x轴上面)
			{
				// Example: (0,0) to (-100,-100) gives atan(1) = 45, ret2 becomes 45 then 135, and
				// the angle is 315, up and to the left.
				float arctemp=getArcctg((0-newy)/(0-newx));
				if(arctemp>0)
				{
					ret2=90-arctemp;
					ret2=180-ret2;
				}
				else if(arctemp<0)
				{
					ret2=-90-arctemp;
					ret2=180-ret2;
				}
				ret=180+ret2;
			}
			
		}
		return ret;
	}
}
