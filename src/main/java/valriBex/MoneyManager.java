/*
 * Holds a static context set by setContext; toShowBuySuccess does nothing.
 */
package valriBex;

import android.content.Context;

public class MoneyManager {

	public static Context sContext;
	
	public static void setContext(Context obj)
	{
		sContext=obj;
	}
	
	public static void toShowBuySuccess()
	{
	}
}
