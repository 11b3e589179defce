package com.baidu.cloudsdk.social.oauth;

import android.content.Context;

import com.baidu.cloudsdk.social.core.MediaType;

/**
 * Stand-in for the Baidu cloud SDK's SocialConfig, which reads the client ids the app registered
 * with Baidu: this build has none, so every id reads as null.
 */
public class SocialConfig {

	private static SocialConfig instance;

	public static synchronized SocialConfig getInstance(Context context) {
		if (instance == null) {
			instance = new SocialConfig();
		}
		return instance;
	}

	public String getClientId(MediaType mediaType) {
		return null;
	}
}
