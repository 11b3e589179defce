/*
 * Declares only an empty main method, so running this class does nothing.
 */
package cn.prirorio.mobilecms.util;

public class ApnService {
	
	public static void main(String[] args) throws Exception {
	}
}
