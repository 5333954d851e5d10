/* Stand-in for the China Mobile billing SDK (com.iap.*), which no registry serves: only what the game calls. */
package com.iap.cmcc;

import java.util.HashMap;

public interface PaymentListener {
	/** action 2 answers an order; code 0 is paid, any other code is not. */
	void onFinished(int action, int code, HashMap<String, String> args);
}
