package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Baidu cloud SDK: the callback of a sign-in or share request.
 */
public interface IBaiduListener {
	void onComplete();

	void onComplete(JSONObject obj);

	void onComplete(JSONArray ary);

	void onCancel();

	void onError(BaiduException ex);
}
