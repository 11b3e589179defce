package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Umeng's feedback SDK, whose feedback screens and server can't be had: opening it
 * tells the user that feedback is not available.
 */
public class UMFeedbackService {

	public static void openUmengFeedbackSDK(Context context) {
		Toast.makeText(context, "反馈服务暂不可用", Toast.LENGTH_SHORT).show();
	}
}
