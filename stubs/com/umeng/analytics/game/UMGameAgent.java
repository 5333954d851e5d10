/* Stand-in for Umeng game analytics (com.umeng.*), which no registry serves: it only logs what it is told. */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void setDebugMode(boolean isP) {
		Log.i(TAG, "setDebugMode " + isP);
	}

	public static void init(Context contextP) {
		Log.i(TAG, "init");
	}

	public static void onResume(Context contextP) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context contextP) {
		Log.i(TAG, "onPause");
	}

	public static void startLevel(String levelP) {
		Log.i(TAG, "startLevel " + levelP);
	}

	public static void finishLevel(String levelP) {
		Log.i(TAG, "finishLevel " + levelP);
	}

	public static void failLevel(String levelP) {
		Log.i(TAG, "failLevel " + levelP);
	}

	public static void pay(double moneyP, String itemP, int amountP, double priceP, int sourceP) {
		Log.i(TAG, "pay " + itemP + " money " + moneyP + " amount " + amountP + " price " + priceP + " source " + sourceP);
	}
}
