/*
 * Keeps game progress in one app-private file. Saving writes the state of JarodDataManager,
 * StageScoreManager and MoneyRecordManager, in that order, into a temp file that is then renamed
 * over the save. Loading reads them back in the same order, and any read failure resets all three
 * to a new game. setContext must run before every method except toNewGame.
 */
package valriBex;

import android.content.Context;
import android.util.Log;

import mibeLix.JarodDataManager;
import mibeLix.MoneyRecordManager;
import mibeLix.StageScoreManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*存档管理：签到日期、关卡记录、道具数量，存在应用私有目录的一个文件里*/
public class JarodDatabaseManager {

	private static final String SAVE_FILE_NAME = "jarodSave.dat";
	private static final String SAVE_TEMP_FILE_NAME = SAVE_FILE_NAME + ".tmp";
	
	/**
	 * Null until setContext; every file method dereferences it.
	 */
	public static Context context;
	
	public static void setContext(Context objP)
	{
		context=objP;
	}
	
	public static boolean getIsHaveSaveData()
	{
		return context.getFileStreamPath(SAVE_FILE_NAME).exists();
	}
	
	public static void toNewGame()
	{
		JarodDataManager.toNewGame();
		StageScoreManager.toNewGame();
		MoneyRecordManager.toNewGame();
	}
	
	/*先写到临时文件，写完整了才替换存档：写失败时上一次的存档还在*/
	public static void toSaveData()
	{
		try (DataOutputStream data = new DataOutputStream(context.openFileOutput(SAVE_TEMP_FILE_NAME, Context.MODE_PRIVATE))) {
			JarodDataManager.toSaveGame(data);
			StageScoreManager.toSaveGame(data);
			MoneyRecordManager.toSaveGame(data);
		} catch (IOException e) {
			Log.e("JarodDatabaseManager", "save failed, the last save is kept", e);
			return;
		}
		// If the rename fails, the temp file is left behind; the next save's MODE_PRIVATE open
		// overwrites it.
		if (!context.getFileStreamPath(SAVE_TEMP_FILE_NAME).renameTo(context.getFileStreamPath(SAVE_FILE_NAME))) {
			Log.e("JarodDatabaseManager", "save failed, the last save is kept");
		}
	}
	
	/*读不完整的存档不用：从新游戏开始*/
	public static void toLoadData()
	{
		// A missing file also ends in the catch, since openFileInput throws FileNotFoundException;
		// toNewGame then also undoes whatever a manager read before the failure.
		try (DataInputStream data = new DataInputStream(context.openFileInput(SAVE_FILE_NAME))) {
			JarodDataManager.toLoadGame(data);
			StageScoreManager.toLoadGame(data);
			MoneyRecordManager.toLoadGame(data);
		} catch (IOException e) {
			Log.e("JarodDatabaseManager", "save data unreadable, a new game begins", e);
			toNewGame();
		}
	}
}
