/*
 * Shows the logged-in user's payment records. onCreate decodes three payment-method icons and
 * starts GetPayLogDetailTask, which fetches the payments from the API in the background. On the UI
 * thread, createLogData turns each PayMent into a map with keys "1" to "4" (method label, price,
 * date, scaled amount), and MyBaseAdapter shows these maps. getView turns the method label back
 * into one of the decoded icons. Tapping the title or pressing back closes the screen with a
 * slide-right animation.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.PaymentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.PayMent;
import cn.prirorio.mobilecms.bean.pub.response.PaymentsGetResponse;

import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LogDetailActivity extends Activity implements View.OnClickListener {

	private TextView tvTitle;
	private ProgressBar mProgressBar;
	private ListView mListView;
	/**
	 * Decoded once in onCreate and shared by every row.
	 */
	private Bitmap bmZfb, bmDjq,bmcft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature has to come before setContentView, or the window throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_detail);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		mListView = (ListView) findViewById(R.id.list_log);

		tvTitle.setOnClickListener(this);
		bmZfb = BitmapFactory.decodeResource(getResources(),
				R.drawable.alipay);
		bmDjq = BitmapFactory.decodeResource(getResources(),
				R.drawable.fenghuivoucher);
		bmcft = BitmapFactory.decodeResource(getResources(),
				R.drawable.caifutong);
		new GetPayLogDetailTask().execute();

	}

	@Override
	public void onClick(View arg0) {
		// The title is the only view registered with this listener, so tapping it acts as back.
		onBackPressed();
	}

	class GetPayLogDetailTask extends
			AsyncTask<Void, Void, List<PayMent>> {

		@Override
		protected List<PayMent> doInBackground(Void... params) {

			// Stays null when the call throws or the response carries no payments.
			List<PayMent> payMents = null;
			// 实例化 Api
			FengHuiApi fengHuiApi = new FengHuiApi("YOUR_FENGHUI_APP_ID");
			fengHuiApi.setToken(UserUtil.getToken(LogDetailActivity.this));
			PaymentsGet paymentsGet = new PaymentsGet();
			paymentsGet
					.setFields("id,price,createtime,status,coupon_code,payment_type,price_amount");
			try {
				PaymentsGetResponse response = (PaymentsGetResponse) fengHuiApi
						.getResp(paymentsGet);
				if (response != null && response.getPayments() != null) {
					payMents = response.getPayments();
				}
			} catch (ApiException e) {
			}
			return payMents;
		}

		@Override
		protected void onPostExecute(List<PayMent> result) {
			// A null or empty result shows the "no records" toast. The progress bar is hidden in
			// every case.
			if (result != null && result.size() > 0) {
				List<Map<String, Object>> list = createLogData(result);
				MyBaseAdapter adapter = new MyBaseAdapter(list);
				mListView.setAdapter(adapter);
			} else {
				Toast.makeText(LogDetailActivity.this, "很抱歉，您没有充值记录！",
						Toast.LENGTH_LONG).show();
			}
			mProgressBar.setVisibility(View.GONE);
			super.onPostExecute(result);
		}

	}

	/**
	 * Builds one map per payment, in the order the payments arrive, formatting the creation date
	 * as yyyy-MM-dd.
	 */
	private List<Map<String, Object>> createLogData(List<PayMent> payMents) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINA);
		for (PayMent p : payMents) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Payment types -1, 0, 1 and 3 get a method label. Any other type leaves out key "1",
			// and getView then shows no icon.
			switch (p.getPaymentType()) {
			case -1:
				map.put("1", "交易方式：" + "未知");
				break;
			case 0:
				map.put("1", "交易方式：" + "支付宝");
				break;
			case 1:
				map.put("1", "交易方式：" + "财付通");
				break;
			case 3:
				map.put("1", "交易方式：" + "代金券");
				break;
			}
			map.put("2", String.valueOf(p.getPrice()));
			map.put("3",
					"充值日期：" + sdf.format(p.getCreatetime()));
			// The amount is multiplied by 100 as a float; for example, 1.5 becomes "150.0".
			map.put("4", String.valueOf(p.getPriceAmount().floatValue() * 100));
			list.add(map);
		}
		return list;
	}

	private class MyBaseAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<Map<String, Object>> list;

		public MyBaseAdapter(List<Map<String, Object>> list) {
			this.list = list;
			this.inflater = LayoutInflater.from(LogDetailActivity.this);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Recycled rows reuse the holder kept in the tag instead of calling findViewById
			// again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.log_detail_item, null);
				vh = new ViewHolder();
				vh.imageView = (ImageView) convertView
						.findViewById(R.id.log_imageview);
				vh.date = (TextView) convertView.findViewById(R.id.log_date);
				vh.numTv = (TextView) convertView.findViewById(R.id.log_num);
				vh.numFhbTv = (TextView) convertView
						.findViewById(R.id.log_numfhb);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			Map<String, Object> m = list.get(position);
			// 未列出的交易方式没有 "1" 项
			if (("交易方式：" + "支付宝").equals(m.get("1"))) {
				vh.imageView.setImageBitmap(bmZfb);
			} else if (("交易方式：" + "代金券").equals(m.get("1"))) {
				vh.imageView.setImageBitmap(bmDjq);
			} else if (("交易方式：" + "财付通").equals(m.get("1"))){
				vh.imageView.setImageBitmap(bmcft);
			} else {
				// Clears the icon a recycled row may still show from an earlier payment.
				vh.imageView.setImageDrawable(null);
			}
			// createLogData puts "2", "3" and "4" into every map, so these lookups are never null;
			// only "1" can be missing.
			vh.date.setText(m.get("3").toString());
			vh.numTv.setText(m.get("2").toString());
			vh.numFhbTv.setText(m.get("4").toString());
			return convertView;
		}

	}

	private class ViewHolder {
		public ImageView imageView;
		public TextView date;
		public TextView numTv;
		public TextView numFhbTv;
	}
	
	@Override  
    public void onBackPressed() {  
        super.onBackPressed();  
        // Runs after the finish begun by super.onBackPressed, so the closing transition uses the
        // slide-right animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
