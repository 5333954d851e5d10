package valriBex;

import android.content.Context;

import mibeLix.JarodDataManager;
import mibeLix.MoneyRecordManager;
import mibeLix.StageScoreManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*存档管理：签到日期、关卡记录、道具数量，存在应用私有目录的一个文件里*/
public class JarodDatabaseManager {

	private static final String SAVE_FILE_NAME = "jarodSave.dat";
	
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
	
	public static void toSaveData()
	{
		try {
			DataOutputStream data = new DataOutputStream(context.openFileOutput(SAVE_FILE_NAME, Context.MODE_PRIVATE));
			JarodDataManager.toSaveGame(data);
			StageScoreManager.toSaveGame(data);
			MoneyRecordManager.toSaveGame(data);
			data.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void toLoadData()
	{
		try {
			DataInputStream data = new DataInputStream(context.openFileInput(SAVE_FILE_NAME));
			JarodDataManager.toLoadGame(data);
			StageScoreManager.toLoadGame(data);
			MoneyRecordManager.toLoadGame(data);
			data.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
