/*
 * Shows the signed-in user's name, VIP level and balance from the "USER" shared preferences, and
 * lets the user log in or out, refresh the balance and bind or unbind Tencent and Sina Weibo
 * accounts through Baidu social sessions. onCreateView wires every control to onClick, and its
 * init call must run before any redraw because it sets mPref. refreshUserInfo and checkShareState
 * redraw the screen from stored state. They run on resume, on return from login, after OAuth
 * completes and when notifyState is called. RefreshBalanceTask fetches the amount off the main
 * thread, writes it into the same preferences and then redraws the balance.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.AccountGet;
import cn.prirorio.mobilecms.bean.pub.method.UserLoginFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AccountGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.core.SessionManager;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.oauth.SocialOAuthActivity;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mClientId and mAuthListener fields are set in onCreateView and reused for every OAuth
 * launch.
 */
public class AccountManageFragment extends Fragment implements View.OnClickListener {
	private ImageButton btnPayMoney;
	private ImageButton btnSelect;
	private TextView tvBalance;
	private Button btnRefresh, btnUserControl;
	private ImageButton imgBtnTencent, imgBtnSina;
	private ImageView imgTencent, imgSina;
	private TextView tvUserName, tvVipStatus, tvTencentBound, tvSinaBound;
	private AlertDialog mAlertDialog;
	private DBManager mDbManager;
	private String mClientId;
	private SharedPreferences mPref;
	final Handler handler = new Handler();
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View containerView = inflater.inflate(R.layout.account_manager_fragment, container,
				false);
		btnUserControl = (Button) containerView.findViewById(R.id.btn_user_control);
		imgBtnTencent = (ImageButton) containerView
				.findViewById(R.id.btn_tencent_switch);
		imgBtnSina = (ImageButton) containerView
				.findViewById(R.id.btn_sina_switch);
		imgTencent = (ImageView) containerView.findViewById(R.id.image_tencent);
		imgSina = (ImageView) containerView.findViewById(R.id.image_sina);
		tvUserName = (TextView) containerView.findViewById(R.id.tv_user_name);
		tvVipStatus = (TextView) containerView.findViewById(R.id.tv_vip_status);
		tvTencentBound = (TextView) containerView.findViewById(R.id.tv_is_tencent_bound);
		tvSinaBound = (TextView) containerView.findViewById(R.id.tv_is_sina_bound);
		tvBalance = (TextView) containerView.findViewById(R.id.tv_balance);
		btnRefresh = (Button) containerView.findViewById(R.id.btn_refresh);
		btnSelect = (ImageButton) containerView.findViewById(R.id.btn_select);
		btnPayMoney = (ImageButton) containerView.findViewById(R.id.btn_pay_money);
		btnUserControl.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);
		btnSelect.setOnClickListener(this);
		btnPayMoney.setOnClickListener(this);
		imgBtnTencent.setOnClickListener(this);
		imgBtnSina.setOnClickListener(this);
		// The Baidu client id is read once here and sent with each OAuth request built by the
		// share actions.
		mClientId = SocialConfig.getInstance(context).getClientId(MediaType.BAIDU);
		mAuthListener = new AuthListener();
		init();
		return containerView;
	}

	/**
	 * The getActivity check keeps a detached fragment from reading views or preferences when told
	 * to refresh.
	 */
	public void notifyState() {
		if (getActivity() != null) {
			refreshUserInfo();
			checkShareState();
		}
	}

	@Override
	public void onResume() {
		refreshUserInfo();
		super.onResume();
	}

	/**
	 * Reads mPref, so it depends on init having already run. On the logged-in branch the VIP label
	 * is set only for values 0, 1 and 2. Any other value, including -1 when the key is missing,
	 * leaves the previous label in place.
	 */
	private void refreshUserInfo() {
		if (UserUtil.isLogin(context)) {
			btnUserControl.setText("注销");
			tvUserName.setText(mPref.getString("nickName", ""));
			switch (mPref.getInt("vip", -1)) {
			case 0:
				tvVipStatus.setText("普通VIP");
				break;
			case 1:
				tvVipStatus.setText("包月VIP");
				break;
			case 2:
				tvVipStatus.setText("超级VIP");
				break;
			default:
				break;
			}
			// The stored amount is multiplied by 100 for display, so an amount of 1.5 is shown as
			// "150.0".
			tvBalance.setText(String.valueOf((mPref.getFloat("amount", 0.0f)) * 100.0f));
		} else {
			tvUserName.setText("未登录");
			tvVipStatus.setText("");
		}
	}

	/**
	 * The local context shadows the field of the same name. The database manager is fetched from
	 * the application object but is not used in this class.
	 */
	private void init() {
		final Context context = getActivity();
		ComicAppliaction appliaction = (ComicAppliaction) getActivity().getApplication();
		mDbManager = appliaction.getDBManager();
		mPref = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
		refreshUserInfo();
		checkShareState();
	}

	/**
	 * A platform counts as bound only when its session exists and has not expired. In that case
	 * the label shows the media user name in teal and the switch images turn on. Otherwise the
	 * label shows the gray unbound text that the share actions compare against.
	 */
	private void checkShareState() {
		SessionManager.Session tencentSession = SessionManager.getInstance(context).get(
				MediaType.QQWEIBO.toString());
		if (tencentSession != null && !tencentSession.isExpired()) {
			String userName = tencentSession.getMediaUname();
			tvTencentBound.setText("已绑定，" + userName);
			tvTencentBound.setTextColor(Color.rgb(2, 189, 204));
			imgTencent.setImageResource(R.drawable.tencent_on);
			imgBtnTencent.setImageResource(R.drawable.switch_on);
		} else {
			tvTencentBound.setText("未绑定");
			tvTencentBound.setTextColor(Color.rgb(158, 158, 158));
			imgTencent.setImageResource(R.drawable.tencent_off);
			imgBtnTencent.setImageResource(R.drawable.switch_off);
		}

		SessionManager.Session sinaSession = SessionManager.getInstance(context).get(
				MediaType.SINAWEIBO.toString());
		if (sinaSession != null && !sinaSession.isExpired()) {
			String userName = sinaSession.getMediaUname();
			tvSinaBound.setText("已绑定，" + userName);
			tvSinaBound.setTextColor(Color.rgb(2, 189, 204));
			imgSina.setImageResource(R.drawable.sina_on);
			imgBtnSina.setImageResource(R.drawable.switch_on);
		} else {
			tvSinaBound.setText("未绑定");
			tvSinaBound.setTextColor(Color.rgb(158, 158, 158));
			imgSina.setImageResource(R.drawable.sina_off);
			imgBtnSina.setImageResource(R.drawable.switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		final Context context = getActivity();
		if (v == btnUserControl) {
			doUserAction();
		} else if (v == btnRefresh) {
			if (!UserUtil.isLogin(context)) {
				showLoginTip("刷新");
			} else {
				// The button text is set back to its normal label in onPostExecute whether the
				// refresh succeeds or fails.
				btnRefresh.setText("刷新中...");
				new RefreshBalanceTask().execute();
			}
		} else if (v == btnSelect) {
			if (!UserUtil.isLogin(context)) {
				showLoginTip("查询");
			} else {
				context.startActivity(new Intent(context, LogDetailActivity.class));
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		} else if (v == btnPayMoney) {
			context.startActivity(new Intent(context, CreditSelectActivity.class));
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == imgBtnTencent) {
			tencentShareAction(context);
		} else if (v == imgBtnSina) {
			sinaShareAction(context);
		}
	}

	/**
	 * 执行用户按钮操作，如果用户没有登录，则显示登录activity
	 */
	private void doUserAction() {
		// When logged out, this starts login with request code 10, which onActivityResult answers
		// by redrawing user info. When logged in, it clears every key in "USER", including token
		// and stored credentials, then resets the labels by hand. Weibo sessions are left
		// untouched.
		final Context context = getActivity();
		if (!UserUtil.isLogin(context)) {
			startActivityForResult(new Intent(context, LoginActivity.class), 10);
		} else {
			SharedPreferences.Editor editor = mPref.edit();
			editor.clear();
			editor.commit();
			btnUserControl.setText("登录");
			tvVipStatus.setText("");
			tvBalance.setText("0");
			tvUserName.setText("未登录");
		}
	}

	private void tencentShareAction(Context context) {
		// Bound state is judged from the label text that checkShareState wrote, so the label must
		// be current for the toggle to pick the right branch.
		if (tvTencentBound.getText().equals("未绑定")) {
			final Bundle bundle = new Bundle();
			bundle.putString("client_id", mClientId);
			bundle.putString("media_type", MediaType.QQWEIBO.toString());
			Intent intent = new Intent(context,
					SocialOAuthActivity.class);
			intent.putExtras(bundle);
			// The listener is registered on the OAuth activity class before launch, so only the
			// no-argument onComplete callback will redraw the switches.
			SocialOAuthActivity.setListener(this.mAuthListener);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			boolean is = SessionManager.getInstance(context).remove(
					MediaType.QQWEIBO.toString());
			// The switches are redrawn only when the session manager reports that it removed a
			// session.
			if (is) {
				checkShareState();
			}
		}
	}

	private void sinaShareAction(Context context) {
		// This mirrors tencentShareAction with the Sina media type.
		if (tvSinaBound.getText().equals("未绑定")) {
			final Bundle bundle = new Bundle();
			bundle.putString("client_id", mClientId);
			bundle.putString("media_type", MediaType.SINAWEIBO.toString());
			Intent intent = new Intent(context,
					SocialOAuthActivity.class);
			intent.putExtras(bundle);
			SocialOAuthActivity.setListener(this.mAuthListener);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			boolean is = SessionManager.getInstance(context).remove(
					MediaType.SINAWEIBO.toString());
			if (is) {
				checkShareState();
			}
		}
	}

	private AuthListener mAuthListener;

	/**
	 * Of these callbacks, only the no-argument onComplete calls checkShareState. The JSON variants
	 * show a toast but leave the bind labels as they were. An error opens the shared alert dialog.
	 */
	private class AuthListener implements IBaiduListener {

		@Override
		public void onComplete() {
			Log.d("AccountManageGragment", "authorized onComplete");
			Toast.makeText(getActivity(),
					"认证成功！", Toast.LENGTH_SHORT).show();

			checkShareState();
		}

		@Override
		public void onComplete(JSONObject obj) {
			Toast.makeText(getActivity(),
					"认证成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(JSONArray ary) {
			Toast.makeText(getActivity(),
					"认证成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {

			Log.d("AccountManageGragment", "authorized oncancel");
		}

		@Override
		public void onError(BaiduException ex) {
			Log.d("AccountManageGragment", "authorized onerror =" + ex.toString());
			showAlert("认证失败！", ex.getMessage());
		}
	}

	/**
	 * The dialog work is posted to the fragment's handler and skipped once the activity is gone or
	 * finishing. One dialog is created and then reused. If it is already showing, the new title
	 * and message are dropped.
	 */
	private void showAlert(final String title, final String msg) {
		handler.post(new Runnable() {
			public void run() {
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (mAlertDialog == null) {
						mAlertDialog = new AlertDialog.Builder(getActivity())
								.setPositiveButton("确定", null).create();
						mAlertDialog.setTitle(title);
						mAlertDialog.setIcon(android.R.drawable.ic_dialog_info);
						mAlertDialog.setMessage(msg);
						mAlertDialog.show();
					} else if (mAlertDialog != null && !mAlertDialog.isShowing()) {
						mAlertDialog.setTitle(title);
						mAlertDialog.setMessage(msg);
						mAlertDialog.show();
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10:
			refreshUserInfo();
			break;

		default:
			break;
		}
	}

	/**
	 * 显示未登陆的提示
	 * 
	 * @param action
	 */
	private void showLoginTip(String action) {
		// Confirming starts LoginActivity with plain startActivity, so no result comes back to
		// onActivityResult. The screen is updated later by onResume.
		new AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setMessage("必须登录才可以" + action + ", 现在就要登录吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, int which) {
						Intent intent = new Intent(getActivity(),
								LoginActivity.class);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, int which) {

					}
				}).show();
	}

	class RefreshBalanceTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Returns true when the account query returns an amount, or when the re-login after error
		 * code "201" succeeds. Both paths commit the new values to mPref before returning. Any
		 * other ApiException, a null response or a failed re-login returns false.
		 */
		protected Boolean doInBackground(Void... params) {
			boolean result = false;
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
			AccountGet get = new AccountGet();
			get.setFields("amount");
			fenghui.setToken(mPref.getString("token", ""));
			try {
				AccountGetResponse response = (AccountGetResponse) fenghui
						.getResp(get);
				if (response != null && response.getAccount() != null) {
					SharedPreferences.Editor editor = mPref.edit();
					editor.putFloat("amount", response.getAccount().getAmount());
					editor.commit();
					result = true;
				}
			} catch (ApiException e) {
				// token expired: log in again with the stored credentials
				if (e.getCode().equals("201")) {
					UserLoginFh ulf = new UserLoginFh();
					// The re-login uses the user name and password held in the same preferences
					// file.
					ulf.setUsername(mPref.getString("userName", null));
					ulf.setPassword(mPref.getString("passWord", null));
					UserLoginFhResponse userLoginFhResponse;
					try {
						userLoginFhResponse = (UserLoginFhResponse) fenghui
								.getResp(ulf);
						SharedPreferences.Editor editor = mPref.edit();
						editor.putString("token",
								userLoginFhResponse.getToken());
						editor.putString("session",
								userLoginFhResponse.getSessionid());
						editor.putInt("vip", userLoginFhResponse.getUser()
								.getVip());
						editor.putFloat("amount", userLoginFhResponse.getUser()
								.getAmount());
						editor.commit();
						result = true;
					} catch (ApiException e1) {
						e1.printStackTrace();
					}
				} else {
					result = false;
				}
			}
			return result;
		}

		protected void onPostExecute(Boolean result) {
			// The fragment may have been detached while the request ran. In that case the result
			// is committed to preferences but nothing is shown.
			if (getActivity() == null) {
				return;
			}
			if (!result) {
				// A duration of 1 is Toast.LENGTH_LONG.
				Toast.makeText(getActivity(), "刷新失败！！", 1).show();
			} else {
				Toast.makeText(getActivity(), "刷新成功！！", 1).show();
				tvBalance.setText(String.valueOf((mPref.getFloat(
						"amount", 0.0f)) * 100.0f));
			}
			btnRefresh.setText("刷新");
			super.onPostExecute(result);
		}
	}

}
