package com.baidu.cloudsdk.social.core;

/**
 * Stand-in for the Baidu cloud SDK: the social networks one signs in with; toString() is the key
 * of a network's session.
 */
public enum MediaType {
	BAIDU("baidu"), QQWEIBO("qqweibo"), SINAWEIBO("sinaweibo");

	private final String name;

	MediaType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
