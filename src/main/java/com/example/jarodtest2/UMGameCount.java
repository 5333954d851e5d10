/*
 * Static wrappers that forward level and purchase events to UMGameAgent; pay surrounds the given
 * name with fixed numeric arguments.
 */
package com.example.jarodtest2;

import com.umeng.analytics.game.UMGameAgent;

public class UMGameCount 
{
	public static void startLevel(String nameP)
	{
		UMGameAgent.startLevel(nameP);
	}
	
	public static void finishLevel(String nameP)
	{
		UMGameAgent.finishLevel(nameP);
	}
	
	public static void failLevel(String nameP)
	{
		UMGameAgent.failLevel(nameP);
	}
	
	public static void pay(String nameP)
	{
		UMGameAgent.pay(10,nameP,5, 5.0 ,5);
	}
	
	
}
