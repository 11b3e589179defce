/*
 * Reports the outcome of a Baidu cloud SDK call with a short toast on the stored context: every
 * onComplete overload shows a success message, onError shows a failure message, and onCancel shows
 * nothing.
 */
package com.torteren.prirorio.comic.ui.Listener;

import android.content.Context;
import android.widget.Toast;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 默认是分享监听器
 */

public class DefaultListener implements IBaiduListener {
	
	 private Context context = null;
	
	public DefaultListener(Context context){
		 super();
		 this.context = context;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onComplete() {
		// The 0 passed as duration equals Toast.LENGTH_SHORT.
		Toast.makeText(context, "分享成功！", 0).show();
	}

	@Override
	public void onComplete(JSONObject arg0) {
		Toast.makeText(context, "分享成功！", 0).show();
		
	}

	@Override
	public void onComplete(JSONArray arg0) {
		Toast.makeText(context, "分享成功！", 0).show();
		
	}

	@Override
	public void onError(BaiduException arg0) {
		Toast.makeText(context, "分享失败", 0).show();
	}

}
