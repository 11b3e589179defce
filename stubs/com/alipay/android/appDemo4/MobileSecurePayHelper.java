package com.alipay.android.appDemo4;

import android.app.Activity;

/**
 * Stand-in for the Alipay client demo's MobileSecurePayHelper, which checks that Alipay's
 * secure-pay plugin is installed and else offers to install it: the stand-in payer
 * (MobileSecurePayer) is always there.
 */
public class MobileSecurePayHelper {

	public MobileSecurePayHelper(Activity context) {
	}

	public boolean detectMobile_sp() {
		return true;
	}
}
