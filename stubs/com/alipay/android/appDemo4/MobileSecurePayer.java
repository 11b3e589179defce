package com.alipay.android.appDemo4;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the Alipay client demo's MobileSecurePayer, which hands the signed order to
 * Alipay's secure-pay plugin: billing can't be had, so every order comes back unpaid (status 4000,
 * 订单支付失败), as the plugin's answer would, in a message to the caller's handler. An unpaid
 * answer carries no result signed by Alipay (result={}).
 */
public class MobileSecurePayer {

	public boolean pay(String orderInfo, Handler callback, int what, Activity context) {
		Message msg = callback.obtainMessage(what,
				"resultStatus={4000};memo={订单支付失败};result={}");
		callback.sendMessage(msg);
		return true;
	}
}
