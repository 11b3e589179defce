package com.baidu.cloudsdk.social.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu cloud SDK's SessionManager: the sign-ins kept per social network. The
 * stand-in's sign-in (SocialOAuthActivity) can't reach Baidu, so no session is ever made and every
 * network reads as not bound.
 */
public class SessionManager {

	private static SessionManager instance;

	private Map<String, Session> sessions = new HashMap<String, Session>();

	public static synchronized SessionManager getInstance(Context context) {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	/** @return the session of the network, or null */
	public Session get(String mediaType) {
		return sessions.get(mediaType);
	}

	/** @return whether there was a session to remove */
	public boolean remove(String mediaType) {
		return sessions.remove(mediaType) != null;
	}

	public static class Session {
		private String mediaUname;
		private long expiresAt;

		public boolean isExpired() {
			return System.currentTimeMillis() > expiresAt;
		}

		public String getMediaUname() {
			return mediaUname;
		}
	}
}
