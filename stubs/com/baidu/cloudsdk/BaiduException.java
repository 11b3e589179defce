package com.baidu.cloudsdk;

/**
 * Stand-in for the Baidu cloud SDK: why a sign-in or share request failed.
 */
public class BaiduException extends Exception {
	private static final long serialVersionUID = 1L;

	public BaiduException(String message) {
		super(message);
	}
}
