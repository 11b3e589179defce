package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK: the answer of an update check. updateStatus 0 a newer version
 * (updateInfo), 1 none, 2 no wifi, 3 time out.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
