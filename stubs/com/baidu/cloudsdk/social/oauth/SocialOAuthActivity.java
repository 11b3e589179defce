package com.baidu.cloudsdk.social.oauth;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;

/**
 * Stand-in for the Baidu cloud SDK's sign-in screen (extras client_id, media_type), whose Baidu
 * service can't be had: it refuses every sign-in, telling its listener, and closes.
 */
public class SocialOAuthActivity extends Activity {

	private static IBaiduListener listener;

	public static void setListener(IBaiduListener l) {
		listener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (listener != null) {
			listener.onError(new BaiduException("无法连接百度开放平台，"
					+ getIntent().getStringExtra("media_type") + " 绑定失败"));
		}
		finish();
	}
}
