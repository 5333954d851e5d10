/* Stand-in for the China Mobile billing SDK's background service (com.iap.*): there is none to start here. */
package com.iap.service;

import android.content.Context;

public class PaymentService {
	public static void startService(Context contextP) {
	}
}
