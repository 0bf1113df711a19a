// Stand-in for the billing SDK: result callback of startCharge (1 = paid, other = failed/cancelled).
package com.telrelix.PaymentSdkV2;

public interface PaymentCb {
	void PaymentResult(int result, String[] out);
}
