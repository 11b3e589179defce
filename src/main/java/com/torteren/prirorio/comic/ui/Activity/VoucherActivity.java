/*
 * Lets a logged-in user redeem a voucher code. The button reads the trimmed code, checks login and
 * a non-empty code, then ConvertPayTask sends the code with the user's token to the FengHuiApi
 * coupon call in the background. The numeric status from the response, or the ApiException code,
 * is turned into a toast on the UI thread and the field is cleared. The activity finishes whenever
 * it is paused.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.PayCouponUse;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PayCouponUseResponse;

import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

public class VoucherActivity extends FragmentActivity implements
		View.OnClickListener {
	private TextView tvTitle;
	private EditText etVoucherCode;
	private Button btnGoFenghui;
	/**
	 * Written in onClick on the UI thread and read by ConvertPayTask in the background.
	 */
	private String coupon = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		etVoucherCode = (EditText) findViewById(R.id.ed_voucher_code);
		btnGoFenghui = (Button) findViewById(R.id.btn_go_fenghui);

		tvTitle.setOnClickListener(this);
		btnGoFenghui.setOnClickListener(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		MobclickAgent.onEvent(this, "Android_Voucher_View_Counr");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the foreground closes the screen, so returning to the app does not show it
		// again.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == tvTitle) {
			// 点击标题返回
			onBackPressed();
		} else if (v == btnGoFenghui) {
			coupon = etVoucherCode.getText().toString().trim();
			if (UserUtil.isLogin(this)) {
				if (coupon != null && !coupon.equals("")) {
					// The button text acts as the progress indicator and is reset in onPostExecute
					// whatever the result.
					btnGoFenghui.setText("充值中,请稍后...");
					new ConvertPayTask().execute();
				}else {
					Toast.makeText(this, "优惠码不能为空", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "未登录不能使用代金券", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	class ConvertPayTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			int status = 1;
			FengHuiApi fengHuiApi = new FengHuiApi("YOUR_FENGHUI_APP_ID");
			// The request carries the token of the logged-in user, which onClick has already
			// checked for.
			fengHuiApi.setToken(UserUtil.getToken(VoucherActivity.this));
			PayCouponUse payCouponUse = new PayCouponUse();
			payCouponUse.setCoupon(coupon);
			try {
				PayCouponUseResponse response = (PayCouponUseResponse) fengHuiApi.getResp(payCouponUse);
				status = response.getStatus();
			} catch (ApiException e) {
				// The error code string is parsed to an int so API errors land in the same switch
				// as response statuses, e.g. "826" shows the expired message.
				status = Integer.parseInt(e.getCode());
			}

			return status;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Text and field are reset before any message, so every code, known or not, clears the
			// input.
			btnGoFenghui.setText("立即充值");
			etVoucherCode.setText("");
			// 成功	0
			// 充值失败	1
			// 代金券已经使用过	2
			// 代金券无效	3
			// 错误的代金券	821
			// 代金券已经使用过	822
			// 代金券已过期	826

			switch (result) {
			case 0:
				Toast.makeText(VoucherActivity.this, "充值成功！", Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(VoucherActivity.this, "充值失败！", Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(VoucherActivity.this, "代金券已经使用过！", Toast.LENGTH_LONG)
				.show();;
				break;
			case 3:
				Toast.makeText(VoucherActivity.this, "代金券无效！", Toast.LENGTH_LONG).show();
				break;
			// Codes 3 and 821 share one message, as do 2 and 822.
			case 821:
				Toast.makeText(VoucherActivity.this, "代金券无效！", Toast.LENGTH_LONG).show();
				break;
			case 822:
				Toast.makeText(VoucherActivity.this, "代金券已经使用过！", Toast.LENGTH_LONG).show();
				break;
			case 826:
				Toast.makeText(VoucherActivity.this, "代金券已过期！", Toast.LENGTH_LONG).show();
				break;
			// Any other code shows no message.
			default:
				break;
			}

			super.onPostExecute(result);
		}
	}
}
