/*
 * Keeps six item counts and one purchase flag in static fields, with a getter and setter for each.
 * They are written and read as six ints followed by a boolean. The static block and toNewGame set
 * the same defaults (each count 1, the flag false), so a fresh process and a new game start alike.
 */
package mibeLix;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MoneyRecordManager {

	/**
	 * Counts start at 1, not 0, and the setters store whatever value they are given.
	 */
	private static int money_fireEffect_Num;
	private static int money_defenseEffect_Num;
	private static int money_longEffect_Num;
	private static int money_reviveEffect_Num;
	private static int money_magnet_Num;
	private static int money_shot_Num;
	
	/**
	 * Five duration constants, each 10; this class has none for revive.
	 */
	public static final int MONEY_FIRE_EFFECT_TIME = 10;
	public static final int MONEY_DEFENSE_EFFECT_TIME = 10;
	public static final int MONEY_LONG_EFFECT_TIME = 10;
	public static final int MONEY_MAGNET_EFFECT_TIME = 10;
	public static final int MONEY_SHOT_EFFECT_TIME = 10;
	
	private static boolean isBuyGanEn;
	
	static{
		
		money_fireEffect_Num = 1;
		money_defenseEffect_Num = 1;
		money_longEffect_Num = 1;
		money_reviveEffect_Num = 1;
		money_magnet_Num = 1;
		money_shot_Num = 1;
		
		isBuyGanEn = false;
		
	}
	
	public static void setIsBuyGanEn(boolean isP){
		isBuyGanEn = isP;
	}
	
	public static boolean getIsBuyGanEn(){
		return isBuyGanEn;
	}
	
	/**
	 * Keep these values in step with the static block, or a new game and a fresh start would
	 * differ.
	 */
	public static void toNewGame(){
		
		money_fireEffect_Num = 1;
		money_defenseEffect_Num = 1;
		money_longEffect_Num = 1;
		money_reviveEffect_Num = 1;
		money_magnet_Num = 1;
		money_shot_Num = 1;
		
		isBuyGanEn = false;
		
	}
	
	/**
	 * Writes six 4-byte ints and a 1-byte boolean, 25 bytes in all. toLoadGame must read in
	 * exactly this order, or every later value shifts.
	 */
	public static void toSaveGame(DataOutputStream data) throws IOException{
		
		data.writeInt(money_fireEffect_Num);
		data.writeInt(money_defenseEffect_Num);
		data.writeInt(money_longEffect_Num);
		data.writeInt(money_reviveEffect_Num);
		data.writeInt(money_magnet_Num);
		data.writeInt(money_shot_Num);
		data.writeBoolean(isBuyGanEn);
		
	}
	
	/**
	 * A stream that ends early makes DataInputStream throw EOFException, leaving the fields read
	 * so far already changed.
	 */
	public static void toLoadGame(DataInputStream data) throws IOException{
		
		money_fireEffect_Num = data.readInt();
		money_defenseEffect_Num = data.readInt();
		money_longEffect_Num = data.readInt();
		money_reviveEffect_Num = data.readInt();
		money_magnet_Num = data.readInt();
		money_shot_Num = data.readInt();
		isBuyGanEn = data.readBoolean();
		
		
	}
	
	/**
	 * The fire, defense, long and revive accessors also log their value on every call; the magnet
	 * and shot accessors do not.
	 */
	public static int getMoneyFireEffectNum(){
		Log.e("getMoneyFireEffectNum:", "" + money_fireEffect_Num);
		return money_fireEffect_Num;
	}
	
	public static void setMoneyFireEffectNum(int valueP){
		money_fireEffect_Num = valueP;
		Log.e("setMoneyFireEffectNum:", "" + money_fireEffect_Num);
	}
	
	public static int getMoneyDefenseEffectNum(){
		Log.e("getMoneyDefenseEffectNum:", "" + money_defenseEffect_Num);
		return money_defenseEffect_Num;
	}
	
	public static void setMoneyDefenseEffectNum(int valueP){
		money_defenseEffect_Num = valueP;
		Log.e("setMoneyDefenseEffectNum:", "" + money_defenseEffect_Num);
	}
	
	public static int getMoneyLongEffectNum(){
		Log.e("getMoneyLongEffectNum:", "" + money_longEffect_Num);
		return money_longEffect_Num;
	}
	
	public static void setMoneyLongEffectNum(int valueP){
		money_longEffect_Num = valueP;
		Log.e("setMoneyLongEffectNum:", "" + money_longEffect_Num);
	}
	
	public static int getMoneyReviveEffectNum(){
		Log.e("getMoneyReviveEffectNum:", "" + money_reviveEffect_Num);
		return money_reviveEffect_Num;
	}
	
	public static void setMoneyReviveEffectNum(int valueP){
		money_reviveEffect_Num = valueP;
		Log.e("setMoneyReviveEffectNum:", "" + money_reviveEffect_Num);
	}
	
	
	public static int getMoneyMagnetEffectNum(){
		return money_magnet_Num;
	}
	
	public static void setMoneyMagnetEffectNum(int valueP){
		money_magnet_Num = valueP;
	}
	
	public static int getMoneyShotEffectNum(){
		return money_shot_Num;
	}
	
	public static void setMoneyShotEffectNum(int valueP){
		money_shot_Num = valueP;
	}
	
}
