/* Stand-in for the China Mobile billing SDK (com.iap.*), which no registry serves: no billing service here.
 * Every order answers unpaid, onFinished(2, UNPAID, ...) on the main thread, as the SDK answers later;
 * only a test's own call to setAnswerCode may make it answer otherwise. */
package com.iap.cmcc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Payment {
	public static final int UNPAID = 1;

	private static int answerCode = UNPAID;

	private PaymentListener listener;

	/** For tests only: the code that the next orders answer with. */
	public static void setAnswerCode(int codeP) {
		answerCode = codeP;
	}

	public void init(Context contextP, PaymentListener listenerP, String channelP, String appIdP) {
		listener = listenerP;
	}

	public void setShowWaiting(boolean isP) {
	}

	/** Takes the order (0); the answer follows through the listener. */
	public int order(final String payCodeP) {
		final int code = answerCode;
		Log.i("Payment", "order " + payCodeP + " answers " + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				HashMap<String, String> args = new HashMap<String, String>();
				args.put("Paycode", payCodeP);
				listener.onFinished(2, code, args);
			}
		});
		return 0;
	}
}
