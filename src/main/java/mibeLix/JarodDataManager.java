/*
 * Tracks a run of consecutive play days and a count of suspected clock tricks, all in static
 * fields written to and read from a data stream. toSaveGame stamps today's weekday, the date and
 * the seconds since boot. toLoadGame reads these back, compares them with the current date, and
 * then raises, keeps or clears the streak. A day counts as the next one only when both the weekday
 * and the day of month advance by one and the load does not come within 15 minutes of the save.
 * toLoadGame must read fields in the order toSaveGame writes them.
 */
package mibeLix;

import android.os.SystemClock;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class JarodDataManager {

	public static int continueDayValue;
	
	public static int lastWeekValue;
	public static int lastDayValue;
	
	public static int todayWeekValue;
	public static int todayDayValue;
	
	public static int cheatTimes;
	
	public static int lastSaveGameTime;
	
	public static boolean isSameDay;
	
	static{
		continueDayValue = 0;
		isSameDay = true;
	}
	
	public static boolean getIsSameDay(){
		Log.e("isSameDay", "" + isSameDay);
		return isSameDay;
	}
	
	private static boolean getIsTimeCheat(){
		
		// This is seconds since boot, so it is only comparable with a lastSaveGameTime taken in
		// the same boot; after a reboot the saved value is usually larger and the first test
		// fails.
		int timeNow = (int) (SystemClock.uptimeMillis() / 1000.0f);
		
		// Example: a save at 1000 s and a load at 1500 s leave a 500 s gap, under 900, so
		// cheatTimes rises and true is returned.
		if ( timeNow > lastSaveGameTime && (timeNow - lastSaveGameTime) < (60 * 15) && 
				!getIsTimeIn0015() ){
			
			cheatTimes++;
			
			return true;
		}
		
		return false;
		
	}
	
	public static void toNewGame(){
		
		continueDayValue = 0;
		
		Calendar c=Calendar.getInstance();
		
		todayWeekValue = c.get(Calendar.DAY_OF_WEEK);
		todayDayValue = c.get(Calendar.DATE);
		
		lastWeekValue = todayWeekValue;
		lastDayValue = todayDayValue;
		
		lastSaveGameTime = 0;
		
		cheatTimes = 0;
	}
	
	public static void toSaveGame(DataOutputStream data) throws IOException{
		
		lastSaveGameTime = (int) (SystemClock.uptimeMillis() / 1000);
		
		Calendar c=Calendar.getInstance();
		
		todayWeekValue = c.get(Calendar.DAY_OF_WEEK);
		todayDayValue = c.get(Calendar.DATE);
		
		lastWeekValue = todayWeekValue;
		lastDayValue = todayDayValue;
		
		data.writeInt(lastWeekValue);
		data.writeInt(lastDayValue);
		data.writeInt(continueDayValue);
		data.writeInt(lastSaveGameTime);
		data.writeInt(cheatTimes);
		
	}
	
	public static void toLoadGame(DataInputStream data) throws IOException{
		
		lastWeekValue = data.readInt();
		lastDayValue = data.readInt();
		continueDayValue = data.readInt();
		lastSaveGameTime = data.readInt();
		cheatTimes = data.readInt();
		
		Calendar c=Calendar.getInstance();
		
		todayWeekValue = c.get(Calendar.DAY_OF_WEEK);
		todayDayValue = c.get(Calendar.DATE);
		
		if ( lastWeekValue == todayWeekValue && lastDayValue == todayDayValue ){
			isSameDay = true;
		}else{
			isSameDay = false;
		}

		// A consecutive day only counts when the load is not within 15 minutes of the last save
		if ( getIsContinue() &&
				!getIsTimeCheat() ){
			continueDayValue++;
		}else if ( !getIsSameDay() ){
			continueDayValue  = 0;
			
		}

		// Wraps the streak after seven days, so a 7 that grows to 8 becomes 1.
		if ( continueDayValue > 7){
			continueDayValue = 1;
		}
		
		Log.e("lastWeek:", "" + lastWeekValue);
		Log.e("lastDay:", "" + lastDayValue);
		Log.e("todayWeek:", "" + todayWeekValue);
		Log.e("todayDay", "" + todayDayValue);
		
		Log.e("cheatTimes", "" + cheatTimes);
		
	}
	
	public static int getContinueDayValue(){
		return continueDayValue;
	}
	
	public static int getCheatTimes(){
		return cheatTimes;
	}
	
	public static void setCheatTimes(int timeP){
		cheatTimes = timeP;
	}
	
	public static void setContinueDayValue(int valueP){
		continueDayValue = valueP;
	}
	
	private static boolean getIsContinue(){
		
		return getIsContinueWeek() && getIsContinueDay();
		
	}
	
	private static boolean getIsContinueWeek(){
		
		// DAY_OF_WEEK runs from 1 to 7, so Saturday (7) to Sunday (1) is the only wrap accepted.
		if ( todayWeekValue > lastWeekValue ){
			return ((todayWeekValue - lastWeekValue) == 1);
		}else if ( todayWeekValue == 1 && lastWeekValue == 7){
			return true;
		}else{
			return false;
		}
		
	}
	
	private static boolean getIsContinueDay(){
		
		// A date of 28 or later followed by the 1st counts as consecutive whatever the month's
		// length, so 28 to 1 and 31 to 1 both pass.
		if ( todayDayValue > lastDayValue ){
			return (todayDayValue - lastDayValue) == 1;
		}else if ( todayDayValue == 1 && lastDayValue >= 28){
			
			return true;
			
		}else{
			return false;
		}
		
	}
	
	public static void toShowTime(){
		
		Calendar c = Calendar.getInstance();
		
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		
		Log.e("hour minute" , hour + " " + minute);
		
	}
	
	private static boolean getIsTimeIn0015(){
		return false;
	}
	

	
}
