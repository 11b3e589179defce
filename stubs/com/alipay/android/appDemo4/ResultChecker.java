package com.alipay.android.appDemo4;

/**
 * Stand-in for the Alipay client demo's ResultChecker, which checks Alipay's signature on a pay
 * result: 0 the result carries no signed content, 1 the signature is wrong, 2 it is right.
 */
public class ResultChecker {

	private static final int RESULT_INVALID_PARAM = 0;
	private static final int RESULT_CHECK_SIGN_FAILED = 1;
	private static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String result;

	public ResultChecker(String result) {
		this.result = result;
	}

	public int checkSign() {
		int start = result.indexOf("result={");
		int signAt = result.indexOf("&sign=\"", start);
		if (start < 0 || signAt < 0) {
			return RESULT_INVALID_PARAM;
		}
		String content = result.substring(start + "result={".length(), signAt);
		String sign = result.substring(signAt + "&sign=\"".length(), result.indexOf('"', signAt + 7));
		return Rsa.doCheck(content, sign, PartnerConfig.RSA_ALIPAY_PUBLIC) ? RESULT_CHECK_SIGN_SUCCEED
				: RESULT_CHECK_SIGN_FAILED;
	}
}
