package com.torteren.prirorio.comic.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkStateUtil {

	/**
	 * @return -1 when there is no connection, else the network's type
	 *         (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...)
	 */
	public static int getAPNType(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}
}
