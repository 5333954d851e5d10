/*
 * Lets the game request a purchase by goods index.
 */
package com.example.jarodtest2;

public interface SkyPayAskerInterface 
{
		//游戏对象向Manager发起支付的申请
		public void toAskPay(int indexP);
}
