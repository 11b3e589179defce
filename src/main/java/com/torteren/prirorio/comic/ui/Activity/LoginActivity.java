/*
 * Runs one screen that switches between login, registration and password-recovery panels, checks
 * input locally, then hands the request to background tasks that call the remote API. Taps go
 * through onClick, and each submit path checks lengths, email format and connectivity before it
 * starts RegisterTask, LoginTask or FindPassWordTask. The tasks read the activity's userName,
 * passWord, email and nickName fields on their worker thread, so those fields must hold the
 * submitted values when execute is called. A successful registration starts LoginTask with true; a
 * successful login saves session and profile data, may start SendEmailTask, and closes the screen
 * with RESULT_OK.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.UserActiveSend;
import cn.prirorio.mobilecms.bean.pub.method.UserFindPasswordFh;
import cn.prirorio.mobilecms.bean.pub.method.UserLoginFh;
import cn.prirorio.mobilecms.bean.pub.method.UserRegFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.UserActiveSendResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserFindPasswordFhResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserRegFhResponse;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.NetWorkStateUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

/**
 * 登录及注册Activity
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private Context context;
	/**
	 * The "USER" store: LoginTask writes session, token and profile values here, and SendEmailTask
	 * later reads the saved credentials back from it.
	 */
	private SharedPreferences sp = null;
	/**
	 * One editor shared by all LoginTask runs; nothing is saved until LoginTask calls commit.
	 */
	private SharedPreferences.Editor editor = null;

	// 定义各控件
	private ImageButton btn_login;// 登陆按钮

	private Button btn_reset, btn_sure_register;// 重置和确认注册按钮
	private ScrollView register_layout;// 注册布局
	private LinearLayout forget_layout, login_layout;

	private CheckBox cbRemberName;
	private CheckBox cbRemberPwd;

	private EditText et_user_name, et_pass_word;// 用户名密码

	private EditText et_register_nick_name, et_register_user_name,
			et_register_pass_word, et_register_email;// 注册并可以用来登陆
	private EditText et_find_email, et_find_user_name;

	private TextView btn_register, message, forget_password;// 注册按钮, 信息, 忘记密码
	private View v_writeLine;
	private TextView tv_title;

	/**
	 * Written by onClick and doFindPwd on the UI thread and read by the tasks in doInBackground,
	 * so a second submit before a task runs would change what that task sends.
	 */
	private String userName, passWord;//  用户名,密码
	private String nickName;//昵称
	private String email;   // 邮箱

	// 初始化方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, so this call comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// (屏幕竖向)
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log);

		context = this;
		sp = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
		editor = sp.edit();

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setOnClickListener(this);

		// 登陆
		login_layout = (LinearLayout) findViewById(R.id.login_layout);
		login_layout.setVisibility(View.VISIBLE);
		btn_login = (ImageButton) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		// 注册
		btn_register = (TextView) findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		// 用户名 密码
		et_user_name = (EditText) findViewById(R.id.et_user_name);
		et_pass_word = (EditText) findViewById(R.id.et_pass_word);
		// 忘记密码
		forget_password = (TextView) findViewById(R.id.forget_password);
		forget_password.setOnClickListener(this);

		cbRemberName = (CheckBox) findViewById(R.id.cb_remberName);
		cbRemberPwd = (CheckBox) findViewById(R.id.cb_remberPwd);
		v_writeLine = (View) findViewById(R.id.v_writeLine);

		// 记住密码时同时记住用户名
		cbRemberPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cbRemberName.setChecked(isChecked);
				}

			}
		});

		// The "userinfo" store keeps only the remember-me state that LoginTask writes, separate
		// from the session data in "USER".
		SharedPreferences mSp = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);

		String name = mSp.getString("userName", "");
		String pass = mSp.getString("passWord", "");
		boolean rName = mSp.getBoolean("remberName", false);
		boolean rPwd = mSp.getBoolean("remberPwd", false);

		// The password is restored only when the user name is restored too. For example, with
		// remberName false and remberPwd true, both fields stay empty.
		if (rName && !TextUtils.isEmpty(name)) {
			et_user_name.setText(name);
			cbRemberName.setChecked(true);
			if (rPwd && !TextUtils.isEmpty(pass)) {
				et_pass_word.setText(pass);
				cbRemberPwd.setChecked(true);
			}
		}

		// 注册
		// 层
		register_layout = (ScrollView) findViewById(R.id.register_layout);
		btn_sure_register = (Button) findViewById(R.id.btn_sure_register);
				btn_sure_register.setOnClickListener(this);
		btn_reset = (Button) findViewById(R.id.btn_reset);
		btn_reset.setOnClickListener(this);
		// 注册输入项目
		et_register_nick_name = (EditText) findViewById(R.id.et_register_nick_name);
		et_register_user_name = (EditText) findViewById(R.id.et_register_user_name);
		et_register_pass_word = (EditText) findViewById(R.id.et_register_pass_word);
		et_register_email = (EditText) findViewById(R.id.et_register_email);

		forget_layout = (LinearLayout) findViewById(R.id.forget_layout);
		// The recovery panel starts hidden; whether it is visible later decides what btn_login
		// does.
		forget_layout.setVisibility(View.GONE);

		et_find_email = (EditText) findViewById(R.id.et_find_email);
		et_find_user_name = (EditText) findViewById(R.id.et_find_user_name);
	}

	/***
	 * 各个点击事件的判断以及各自的响应
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {// 获取到点击按钮的ID根据ID不同满足要求后进行不同的操作
		case R.id.tv_title: {
			onBackPressed();
		}
			break;
		case R.id.btn_register: {// 注册按钮点击事件
			TextView tv = (TextView) v;// 强转获得按钮控件

			// The label on this text button stores which panel is showing: "注册" means login is
			// shown, "登录" means registration or recovery is shown.
			if (tv.getText().equals("注册")) {// 判断当前按钮上的文字,如果是注册,那么......
				tv.setText("登录");

				forget_layout.setVisibility(View.GONE);
				login_layout.setVisibility(View.GONE);
				register_layout.setVisibility(View.VISIBLE);
				v_writeLine.setVisibility(View.GONE);
				btn_login.setVisibility(View.GONE);

			} else if (tv.getText().equals("登录")) {// 判断当前按钮上的文字,如果是登录,那么.......
				tv.setText("注册");

				forget_layout.setVisibility(View.GONE);
				login_layout.setVisibility(View.VISIBLE);
				register_layout.setVisibility(View.GONE);
				v_writeLine.setVisibility(View.VISIBLE);
				btn_login.setVisibility(View.VISIBLE);

			}
			// The event is counted on every toggle, in either direction.
			MobclickAgent.onEvent(context, "Android_Registe_View_Count");
		}
			break;
		case R.id.btn_login:
			// btn_login is also the submit button for the recovery panel. While that panel is
			// visible, the tap goes to doFindPwd and returns before any login checks.
			if (forget_layout.getVisibility() == View.VISIBLE) {
				doFindPwd();
				return;
			}
			userName = et_user_name.getText().toString().trim();// 获取到用户输入的用户名
			passWord = et_pass_word.getText().toString().trim();// 获取到用户输入的密码

			//如果输入的用户名密码满足要求
			if (!userName.equals("") && !passWord.equals("")
					&& userName != null && passWord != null) {

				// Lengths are counted after trim, so "  abcd " counts as 4 characters and is
				// rejected.
				if (userName.length() >= 5 && userName.length() <= 16) {// 用户名长度要求5-16位
					if (passWord.length() >= 6 && passWord.length() <= 16) {// 密码长度要求6-16位

						// 如果当前网络状态正常
						if (NetWorkStateUtil.getAPNType(context) != -1) {
							// false tells LoginTask not to request a verification email after it
							// logs in.
							new LoginTask().execute(false);// 进行登录请求
						} else {
							Toast.makeText(context, "无网络", Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						Toast.makeText(context, "密码长度有误，请重新输入。",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(context, "用户名长度在5-16范围内",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "用户名或密码不能为空，请重新输入。",Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.forget_password:// 忘记密码按钮的点击事件
			
			login_layout.setVisibility(View.GONE);
			register_layout.setVisibility(View.GONE);
			forget_layout.setVisibility(View.VISIBLE);
			tv_title.setText("我的锋绘");
			// Setting the label to "登录" makes the next tap on btn_register run its "登录" branch and
			// return to the login panel; FindPassWordTask relies on this through performClick.
			btn_register.setText("登录");
			MobclickAgent.onEvent(context, "Android_Forget_Password_View_Count");
			break;
		case R.id.btn_sure_register:// 注册按钮的点击事件

			nickName = et_register_nick_name.getText().toString().trim();// 获取到用户输入的用户昵称
			userName = et_register_user_name.getText().toString().trim();// 获取到用户输入的用户名称
			passWord = et_register_pass_word.getText().toString().trim();// 获取到用户输入的用户密码
			email = et_register_email.getText().toString().trim();// 获取用户输入的邮箱

			// The checks run in a fixed order and stop at the first failure, showing only that
			// toast. A nickname only has to be non-empty and at most 6 characters long.
			if (!nickName.equals("") && nickName != null) {// 昵称不能为空
			// 昵称字符长度判断

				if (nickName.length() > 6) {
					Toast.makeText(context, "昵称最大长度为6，请重新输入。",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!userName.equals("") && userName != null) {// 注册时的用户名不能为空
						if (userName.length() >= 5 && userName.length() <= 16) {// 注册时用户名长度要求
							if (!passWord.equals("") && passWord != null) {// 注册时的密码不能为空
								if (passWord.length() >= 6
										&& passWord.length() <= 16) {// 注册时的密码长度要求
									if (!email.equals("") && email != null) {// 注册时,邮箱不能为空

										// 判断邮箱是否是一个合法的邮箱地址
										if (!Pattern
												.matches(
														"^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$",
														email)) {

											Toast.makeText(context, "邮箱格式不正确，请重新输入。",
													Toast.LENGTH_SHORT).show();

										} else {

											if (NetWorkStateUtil
													.getAPNType(context) != -1) {
												new RegisterTask()
														.execute();
												// The label is set back to "注册" in
												// RegisterTask.onPostExecute, whatever the result.
												btn_sure_register
														.setText("注册ing...");
											} else {
												Toast.makeText(context, "无网络",
														Toast.LENGTH_LONG)
														.show();
											}
										}
									} else {
										Toast.makeText(context,
												"邮箱不能为空，请重新输入。",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(context,
											"密码长度在6-16范围内，请重新输入。",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(context, "密码为空，请重新输入。",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, "用户名长度在5-16范围内，请重新输入。",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, "用户名为空，请重新输入。",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(context, "昵称不能为空，请重新输入。", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.btn_reset: {// 重置按钮

			// Only the registration inputs are cleared; the login and recovery fields are left
			// alone.
			et_register_nick_name.setText(null);
			et_register_user_name.setText(null);
			et_register_pass_word.setText(null);
			et_register_email.setText(null);
		}
			break;
		}
	}

	// Activity进行销毁时,自动回调方法
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

	/***
	 * 处理忘记密码 视图的 点击事件
	 */
	private void doFindPwd() {
		// Recovery uses the same email pattern as registration.
		userName = et_find_user_name.getText().toString().trim();
		email = et_find_email.getText().toString().trim();

		if (userName != null && !userName.equals("")) {
			if (email == null || email.equals(""))
				Toast.makeText(context, "邮箱不能为空", Toast.LENGTH_SHORT).show();
			else if (!Pattern
					.matches(
							"^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$",
							email)) {
				Toast.makeText(context, "邮箱格式不正确，请重新输入。", Toast.LENGTH_SHORT)
						.show();
			} else {

				if (NetWorkStateUtil.getAPNType(context) != -1) {
					new FindPassWordTask().execute();
					// Clearing the inputs right after execute does not affect the request, because
					// FindPassWordTask reads the userName and email fields, not the EditTexts.
					et_find_user_name.setText("");
					et_find_email.setText("");

				} else
					Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();

			}
		} else
			Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible, so returning from another activity
		// counts again.
		MobclickAgent.onEvent(context, "Android_Login_View_Count");
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// 返回时设置过渡效果
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the right-slide animation is used for the closing
		// transition.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	// 注册
	class RegisterTask extends AsyncTask<Void, Void, String> {
		//子线程当中需要做的事情
		@Override
		protected String doInBackground(Void... params) {

			// Ends up as "OK", as the error code from an ApiException, or null when the response
			// has no session id.
			String result = null;// 根据result返回值来判断注册情况.OK:注册成功;其他:按照错误代码处理.
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_KEY");// 创建API
			UserRegFh ur = new UserRegFh();// 新建注册请求
			ur.setUsername(userName);// 设置需要传递的请求参数-用户名
			ur.setPassword(passWord);// 设置需要传递的请求参数-密码
			ur.setEmail(email);// 设置需要传递的请求参数-邮箱
			ur.setNickname(nickName);// 设置需要传递的请求参数-昵称
			try {
				UserRegFhResponse response = (UserRegFhResponse) fenghui.getResp(ur);// 根据请求信息获取响应内容
				if (response.getSessionid() != null) {// getSessionid不为空表示成功
					result = "OK";
				}

			} catch (ApiException e) {

				result = e.getCode();
			}

			return result;
		}

		// 在主线程处理子线程的执行结果
		@Override
		protected void onPostExecute(String result) {

			btn_sure_register.setText("注册");

			// A null or empty result shows the unknown-failure toast. Known codes get their own
			// message, for example "301" shows the duplicate-username toast; any other code is
			// shown as a number.
			if (result != null && !result.equals(""))
				if (result.equals("OK")) {

					// true makes LoginTask start SendEmailTask once login succeeds, logging in
					// with the userName and passWord that were just registered.
					new LoginTask().execute(true);

					Toast.makeText(
							context,
							"注册成功,请尽快登陆你的邮箱进行验证,否则会不能进行充值！",
							Toast.LENGTH_LONG).show();
				} else if (result.equals("301")) {

					Toast.makeText(context, "注册失败，用户名重复！",
							Toast.LENGTH_LONG).show();

				} else if (result.equals("302")) {

					Toast.makeText(context, "注册失败，邮箱重复！",
							Toast.LENGTH_LONG).show();

				} else if (result.equals("310")) {
					Toast.makeText(context, "昵称错误,格式长度不符或重复昵称！",
							Toast.LENGTH_LONG).show();

				} else if (result.equals("311")) {
					Toast.makeText(context, "用户名错误,格式长度不符！",
							Toast.LENGTH_LONG).show();

				} else if (result.equals("312")) {
					Toast.makeText(context, "密码错误,格式长度不符！",
							Toast.LENGTH_LONG).show();

				} else if (result.equals("307")) {
					Toast.makeText(context, "邮箱格式错误！",
							Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(context, "注册失败，错误代码" + result,
							Toast.LENGTH_LONG).show();

				}
			else {
				Toast.makeText(context, "注册失败，未知原因!!!",
						Toast.LENGTH_LONG).show();

			}
			super.onPostExecute(result);
		}
	}

	// 查找密码
	class FindPassWordTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Kept so onPostExecute can tell an API error apart from a request that returned no
		 * success flag.
		 */
		private ApiException error;
		@Override
		protected Boolean doInBackground(Void... params) {
			UserFindPasswordFhResponse response = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_KEY");// 创建API
			UserFindPasswordFh find = new UserFindPasswordFh();
			find.setEmail(email);
			find.setUsername(userName);
			try {
				response = (UserFindPasswordFhResponse) fenghui.getResp(find);
			} catch (ApiException e) {
				error = e;
				e.printStackTrace();
			}

			// A missing response or a null success flag both count as false.
			return (response != null && response.getSuccess() != null) ? response
					.getSuccess() : false;
		}

		// 管理验证结果
		@Override
		protected void onPostExecute(Boolean result) {
			// Three results: success, an API error with its code shown, or no error but no
			// success, which suggests the mailbox is not activated.
			if (result)
				Toast.makeText(context, "验证邮件已发送到您的邮箱，请打开邮件更改密码。",
						Toast.LENGTH_LONG).show();
			else if (error != null)
				Toast.makeText(context, "发送邮件失败，错误代码" + error.getCode(),
						Toast.LENGTH_LONG).show();
			else
				Toast.makeText(context, "发送邮件失败，您的邮箱可能未激活。",
						Toast.LENGTH_LONG).show();
			et_find_email.setText("");
			et_find_user_name.setText("");

			// Because the forget_password branch set the label to "登录", this click shows the login
			// panel again and sets the label back to "注册"; it also logs the registration-view
			// event.
			btn_register.performClick();
			super.onPostExecute(result);
		}
	}

	// 登陆
	class LoginTask extends AsyncTask<Boolean, Void, UserLoginFhResponse> {
		/**
		 * Set from params[0] in doInBackground and read in onPostExecute, which always runs after
		 * it, so no other synchronization is needed.
		 */
		private boolean isSendEmail;
		private ApiException error;

		// 子线程当中需要做的事情
		@Override
		protected UserLoginFhResponse doInBackground(Boolean... params) {
			// Each execute call must pass one Boolean; both callers shown here do.
			isSendEmail = params[0];
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_KEY");// 创建API
			fenghui.setUa("AndroidHD");
			UserLoginFh ulf = new UserLoginFh();// 新建登录请求
			ulf.setUsername(userName);// 设置需要传递的请求参数-用户名
			ulf.setPassword(passWord);// 设置需要传递的请求参数-密码

			// 根据请求信息获得返回信息, 失败时返回null
			UserLoginFhResponse response = null;
			try {
				response = (UserLoginFhResponse) fenghui.getResp(ulf);
			} catch (ApiException e) {
				error = e;
			}

			return response;
		}

		// 在主线程处理子线程的执行结果
		@Override
		protected void onPostExecute(UserLoginFhResponse result) {

			// An error whose code is anything other than "406" shows that code. A "406" code, or a
			// null result with no error, shows the wrong-credentials message. For example, code
			// "500" gives "登录失败，错误代码500".
			if (result == null && error != null && !"406".equals(error.getCode())) {
				Toast.makeText(context, "登录失败，错误代码" + error.getCode(),
						Toast.LENGTH_LONG).show();
			} else if (result == null) {
				Toast.makeText(context, "用户名或者密码错误", Toast.LENGTH_LONG)
						.show();
			} else {

				Toast.makeText(context, "登录成功！", Toast.LENGTH_SHORT).show();
				// SendEmailTask later reads the userName, passWord and session values written here
				// if it has to log in again.
				editor.putString("session", result.getSessionid());
				editor.putString("token", result.getToken());
				editor.putInt("userId", result.getUser().getId());
				editor.putString("userName", userName);
				editor.putString("passWord", passWord);
				editor.putString("email", result.getUser().getEmail());
				editor.putString("nickName", result.getUser().getNick());
				editor.putInt("vip", result.getUser().getVip());
				editor.putFloat("amount", result.getUser().getAmount());
				editor.commit();

				SharedPreferences mSp = getSharedPreferences("userinfo",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mSp.edit();

				// 切换账号时清除阅读记录
				String name = mSp.getString("userName", "");
				// Reading history is cleared only when a different, non-empty name was stored
				// before. On a first login the stored name is "", so the history is kept.
				if (!TextUtils.equals(name, userName)
						&& !TextUtils.isEmpty(name)) {
					DBManager mDbManager = ((ComicAppliaction) LoginActivity.this
							.getApplication()).getDBManager();
					mDbManager.clearReadLog();
				}

				mEditor.putString("userName", userName);
				// The password is saved in "userinfo" only when remember-password is checked;
				// otherwise it is removed, so onCreate will not fill it in again.
				if (cbRemberPwd.isChecked()) {
					mEditor.putString("passWord", passWord);
				} else {
					mEditor.remove("passWord");
				}

				// These flags are what onCreate checks later to decide whether to refill the
				// fields.
				if(cbRemberName.isChecked()){
					mEditor.putBoolean("remberName", true);
				}else{
					mEditor.putBoolean("remberName", false);
				}
				if(cbRemberPwd.isChecked()){
					mEditor.putBoolean("remberPwd", true);
				}else{
					mEditor.putBoolean("remberPwd", false);
				}
				mEditor.commit();

				// The result is set before finish so the calling activity receives RESULT_OK.
				setResult(Activity.RESULT_OK);

				// Started before finish, only on the registration path, where LoginTask was run
				// with true.
				if (isSendEmail)
					new SendEmailTask().execute();

				super.onPostExecute(result);
				LoginActivity.this.finish();
			}
		}
	}

	// 发送验证邮件
	class SendEmailTask extends AsyncTask<Void, Void, Boolean> {

		// 子线程当中需要做的事情
		@Override
		protected Boolean doInBackground(Void... params) {

			// Stays false unless one of the two send attempts reports success.
			boolean result = false;

			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_KEY");
			try {
				UserActiveSend se = new UserActiveSend();
				UserActiveSendResponse re = (UserActiveSendResponse) fenghui
						.getResp(se);
				if (re != null && re.getSuccess())
					result = true;
			} catch (ApiException e) {
				// 201: 会话失效, 重新登录后再次发送
				if (e.getCode().equals("201")) {
					UserLoginFh ulf = new UserLoginFh();// 新建登录请求
					// These are the values LoginTask committed to "USER" just before this task was
					// started.
					ulf.setUsername(sp.getString("userName", null));// 设置需要传递的请求参数-用户名
					ulf.setPassword(sp.getString("passWord", null));// 设置需要传递的请求参数-密码
					try {
						UserLoginFhResponse loginR = (UserLoginFhResponse) fenghui
								.getResp(ulf);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("session", loginR.getSessionid());
						editor.commit();
						fenghui.setSessionId(loginR.getSessionid());
						UserActiveSend se = new UserActiveSend();
						UserActiveSendResponse re = (UserActiveSendResponse) fenghui
								.getResp(se);
						if (re != null && re.getSuccess())
							result = true;

					} catch (ApiException e2) {
						// An ApiException from the retry is only printed, so result stays false
						// and the failure toast is shown.
						e2.printStackTrace();
					}

				}

			}
			return result;

		}

		// 在主线程处理子线程的执行结果
		@Override
		protected void onPostExecute(Boolean result) {
			// The toast only reports the result; nothing else in the activity changes.
			if (result)
				Toast.makeText(context, "验证邮件已经发送到你的邮箱！",
						Toast.LENGTH_LONG).show();
			else
				Toast.makeText(context, "验证邮件发送失败！",
						Toast.LENGTH_LONG).show();
			super.onPostExecute(result);
		}
	}

}
