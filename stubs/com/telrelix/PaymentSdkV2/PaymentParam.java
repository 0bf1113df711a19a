// Stand-in for the billing SDK: the charge point of one payment.
package com.telrelix.PaymentSdkV2;

public class PaymentParam {
	public int level;

	public PaymentParam(int level) {
		this.level = level;
	}
}
