/*
 * Hashes the bytes with MD5 and writes each of the 16 digest bytes as two hex digits, giving 32
 * characters.
 */
package com.torteren.prirorio.comic.ui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a byte array as 32 lower-case hex digits.
 */
public class MD5Util {

	public static String getMD5String(byte[] bytes) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				// & 0xff gives 0 to 255, so byte -1 prints as ff, and %02x pads 5 to 05.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
