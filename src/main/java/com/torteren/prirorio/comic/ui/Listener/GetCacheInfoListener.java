/*
 * Callback pair: either the found cache size on success, or a bare failure signal.
 */
package com.torteren.prirorio.comic.ui.Listener;

public interface GetCacheInfoListener {
	void getSuccess(long cacheSize);
	void getFailed();
}
