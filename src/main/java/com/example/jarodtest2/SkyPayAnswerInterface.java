/*
 * Receives purchase results from MainActivity, keyed by goods index.
 */
package com.example.jarodtest2;

public interface SkyPayAnswerInterface 
{
		//支付失败，返回给游戏层支付结果
		public void toAnswerPayFail(int indexP);
		
		//支付成功，返回给游戏层支付结果
		public void toAnswerPayScuess(int indexP);
}
