/*
 * Plays background music and short game sound effects through shared static Android audio objects.
 * setContext must run first, then initSoundPool. initSoundPool creates a looping music player,
 * loads each effect into a SoundPool and keeps the returned IDs in static fields. Every play,
 * pause, stop and start method checks isMusicOpen first and does nothing when it is off. Effects
 * play at the device's current media volume.
 */
package valriBex;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.example.jarodtest2.mm.R;

public class JarodSoundPool {
	public static SoundPool soundPool;
	public static Context context;
	public static MediaPlayer musicPlayer;
	
	/**
	 * Gates music control and effects alike; changed through setIsMusicOpen.
	 */
	public static boolean isMusicOpen=true;
	
	public static void setIsMusicOpen(boolean isP)
	{
		isMusicOpen=isP;
	}
	
	/**
	 * IDs returned by SoundPool.load in initSoundPool; they stay 0 until it runs.
	 */
	public static int sound_getItem_Id;
	public static int sound_Collision_Wall_Id;
	public static int sound_Collision_playerBlock_Id;
	
	public static int sound_Ready_Id;
	public static int sound_Go_Id;
	public static int sound_win_Id;
	public static int sound_lose_Id;
	
	public static int sound_block_chip_Id;
	
	public static int sound_press_button_1_Id;
	
	
	
	public static boolean getIsMusicOpen()
	{
		return  isMusicOpen;
	}
	
	public static void setContext(Context objP)
	{
		context=objP;
	}
	
	public static void initSoundPool()
	{
		musicPlayer=MediaPlayer.create(context, R.raw.bgm2);
        musicPlayer.setLooping(true);
		
		// Up to 10 effects can sound at once on the media stream.
		soundPool=new SoundPool(10, AudioManager.STREAM_MUSIC, 5);//最大允许播10个音
		// load returns an ID at once while decoding goes on in the background, so a play right
		// after init may stay silent.
		sound_getItem_Id=soundPool.load(context, R.raw.item1, 1);
		sound_Collision_Wall_Id=soundPool.load(context, R.raw.qiang1, 2);
		sound_Collision_playerBlock_Id=soundPool.load(context, R.raw.ban1, 3);
		sound_Ready_Id=soundPool.load(context, R.raw.ready1, 4);
		sound_Go_Id=soundPool.load(context, R.raw.go1, 5);
		sound_win_Id=soundPool.load(context, R.raw.win1, 6);
		sound_lose_Id=soundPool.load(context, R.raw.lose1, 7);
		
		sound_block_chip_Id=soundPool.load(context, R.raw.chip1, 8);
		
		sound_press_button_1_Id=soundPool.load(context, R.raw.button1, 9);
		
        // A failure here is printed, and initialization carries on.
        try {
			musicPlayer.prepare();         
        } 
        catch (Exception e) 
        {
			e.printStackTrace();
		}
	}//end initSoundPool

	
	public static void toPlayBallCollisionWallSound()
	{
		if(isMusicOpen)
		{
			float volumeValue=getCurrentVolumeValue();
			// Same left and right volume, priority 1, no loop (0), normal rate 1.
			soundPool.play(sound_Collision_Wall_Id, volumeValue, volumeValue, 1,0, 1f);
		}
	}//toPlayBallCollisionWallSound;
	
	public static void toPlayCollisionPlayerBlockSound()
	{
		if(isMusicOpen)
		{
			float volumeValue=getCurrentVolumeValue();
			soundPool.play(sound_Collision_playerBlock_Id, volumeValue, volumeValue, 1,0, 1f);
		}
	}//toPlayCollisionPlayerBlockSound

	public static void toPlayGetBlockItemSound()
	{
		if(isMusicOpen)
		{
			float volumeValue=getCurrentVolumeValue();
			soundPool.play(sound_getItem_Id, volumeValue, volumeValue, 1,0, 1f);
		}
	}//toPlayGetBlockItemSound
	
	/**
	 * Because of the flag check, turning sound off leaves the music player in whatever state it
	 * was already in.
	 */
	public static void toPauseMusic()
	{
		if(isMusicOpen)
		{
			musicPlayer.pause();	
		}
	}
	public static void toStopMusic()
	{
		if(isMusicOpen)
		{
			musicPlayer.stop();	
		}
	}
	public static void toPlayMusic()
	{
		if(isMusicOpen)
		{
			musicPlayer.start();	
		}
	}
	
	
	
	public static void toPlayReadySound()
	{
		if(isMusicOpen)
		{
		float volumeValue=getCurrentVolumeValue();
		soundPool.play(sound_Ready_Id, volumeValue, volumeValue, 1,0, 1f);	
		}
	}
	
	public static void toPlayGoSound()
	{
		if(isMusicOpen)
		{
		float volumeValue=getCurrentVolumeValue();
		soundPool.play(sound_Go_Id, volumeValue, volumeValue, 1,0, 1f);	
		}
	}
	public static void toPlayWinSound()
	{
		if(isMusicOpen)
		{
			float volumeValue=getCurrentVolumeValue();
			soundPool.play(sound_win_Id, volumeValue, volumeValue, 1,0, 1f);	
		}
	}
	public static void toPlayLoseSound()
	{
		if(isMusicOpen)
		{
			float volumeValue=getCurrentVolumeValue();
			soundPool.play(sound_lose_Id, volumeValue, volumeValue, 1,0, 1f);
		}
	}
	public static void toPlayBlockChipSound()
	{
		if(isMusicOpen)
		{
			float volumeValue=getCurrentVolumeValue();
			soundPool.play(sound_block_chip_Id, volumeValue, volumeValue, 1,0, 1f);
		}
	}
	public static void toPlayButton1Sound()
	{
		if(isMusicOpen)
		{
			float volumeValue=getCurrentVolumeValue();
			soundPool.play(sound_press_button_1_Id, volumeValue, volumeValue, 1,0, 1f);
		}
	}
	
	
	/**
	 * Ratio of the media stream volume to its maximum; for example, level 7 of 15 gives about
	 * 0.47. It reads context, so setContext must have run.
	 */
	public static float getCurrentVolumeValue()
	{
	    AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	    float volumeValue = mgr.getStreamVolume(AudioManager.STREAM_MUSIC)/(float)mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    
	    return volumeValue;
	}
	
}
