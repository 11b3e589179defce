/*
 * Constants an Alipay payment client reads: partner id, seller account, merchant private and
 * Alipay public RSA keys, and a plugin file name.
 */
package com.alipay.android.appDemo4;

public class PartnerConfig {
	
	// 合作身份者id，以2088开头的16位纯数字
	public static final String PARTNER = "YOUR_PARTNER_ID";
	// 收款支付宝账号
	public static final String SELLER = "YOUR_SELLER_ID";
		
	//商户私钥，自助生成  
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	//支付宝公钥  
	public static final String RSA_ALIPAY_PUBLIC = "YOUR_ALIPAY_RSA_PUBLIC_KEY";

	public static final String ALIPAY_PLUGIN_NAME = "20121018133442msp.apk";
}
