/*
 * Loads asset files as raw streams or decoded bitmaps through a statically held context, which
 * setContext must set before either loader runs; on failure the stack trace is printed and null
 * returned.
 */
package valriBex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class JarodResource {

	public static Context context;
	
	public static void setContext(Context objP)
	{
		context=objP;
	}
	public static InputStream getInputStream(String nameP)
	{
		// The caller owns the returned stream and must close it.
		InputStream in=null;
		try {
			in = context.getResources().getAssets().open(nameP);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return in;
	}//end getInputStream
	public static Bitmap getBitmap(String nameP)
	{
		Bitmap ret=null;
		try {
			InputStream in = context.getResources().getAssets().open(nameP);
			
			ret = BitmapFactory.decodeStream(in);	
			
			 in.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
