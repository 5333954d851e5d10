/*
 * Keeps four process-wide integer counts in static fields. Each has its own getter and setter
 * pair, with no validation or synchronization. Every count starts at zero and keeps its value
 * until its setter overwrites it.
 */
package mibeLix;

public class JarodGameRecordManager {

	private static int money_fireEffect_Num;
	private static int money_defenseEffect_Num;
	private static int money_longEffect_Num;
	private static int money_reviveEffect_Num;
	
	public static int getMoneyFireEffectNum(){
		return money_fireEffect_Num;
	}
	
	/**
	 * Stores the value exactly as given, so negative numbers are accepted.
	 */
	public static void setMoneyFireEffectNum(int valueP){
		money_fireEffect_Num = valueP;
	}
	
	public static int getDefenseEffectNum(){
		return money_defenseEffect_Num;
	}
	
	public static void setDefenseEffectNum(int valueP){
		money_defenseEffect_Num = valueP;
	}
	
	public static int getLongEffectNum(){
		return money_longEffect_Num;
	}
	
	public static void setLongEffectNum(int valueP){
		money_longEffect_Num = valueP;
	}
	
	public static int getReviveEffectNum(){
		return money_reviveEffect_Num;
	}
	
	public static void setReviveEffectNum(int valueP){
		money_reviveEffect_Num = valueP;
	}
	
}
