/*
 * Drives the account screens of the Android app under Robolectric and checks each step by the
 * toast, dialog, text or started activity it leaves. The flows rely on fixed accounts (payer401,
 * reader02, payer404, reader08, among others) that answer login, register, mail, balance, recharge
 * and voucher calls as asserted. Sessions live in the USER shared preferences, which several tests
 * read or edit directly to force a case such as an expired token. Screen helpers such as type,
 * press, opened and signIn come from AppTestBase.
 */
package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.cloudsdk.social.oauth.SocialOAuthActivity;
import com.torteren.prirorio.comic.ui.Activity.AlipayPayActivity;
import com.torteren.prirorio.comic.ui.Activity.AllComicActivity;
import com.torteren.prirorio.comic.ui.Activity.CompleteActivity;
import com.torteren.prirorio.comic.ui.Activity.CreditSelectActivity;
import com.torteren.prirorio.comic.ui.Activity.LogDetailActivity;
import com.torteren.prirorio.comic.ui.Activity.LoginActivity;
import com.torteren.prirorio.comic.ui.Activity.VoucherActivity;
import com.torteren.prirorio.comic.ui.db.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


/**
 * 我的锋绘: logging in, registering, the forgotten password, the account page of the settings and
 * its top-ups (recharge history, vouchers, Alipay and the result screen).
 */
public class AccountTest extends AppTestBase {

	/**
	 * Reads the same private preference files the app writes, so tests can check or change the
	 * stored session.
	 */
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Fills the fields named, presses the button and gives the toast shown last. */
	private String submit(Activity screen, int button, int[] fields, String... values) {
		// Values pair with fields by index, so there must be at least as many values as fields;
		// extra values are ignored.
		for (int i = 0; i < fields.length; i++) {
			type(screen, fields[i], values[i]);
		}
		return press(screen, button);
	}

	@Test
	public void loginChecksTheFieldsThenKeepsTheUser() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		int[] fields = { R.id.et_user_name, R.id.et_pass_word };
		// The checks stop at the first failure, in this order: empty fields, a 3-character user
		// name against the 5 to 16 range, a 3-character password, then a server refusal of the
		// wrong password.
		assertEquals("用户名或密码不能为空，请重新输入。", submit(login, R.id.btn_login, fields, "", ""));
		assertEquals("用户名长度在5-16范围内", submit(login, R.id.btn_login, fields, "abc", "secret401"));
		assertEquals("密码长度有误，请重新输入。", submit(login, R.id.btn_login, fields, "payer401", "123"));
		assertEquals("用户名或者密码错误", submit(login, R.id.btn_login, fields, "payer401", "wrong1"));
		ConnectivityManager net = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = net.getActiveNetworkInfo();
		// Removing the active network makes the app report that there is no network. The saved
		// info is put back so that the next submit can connect.
		shadowOf(net).setActiveNetworkInfo(null);
		assertEquals("无网络", submit(login, R.id.btn_login, fields, "payer401", "secret401"));
		shadowOf(net).setActiveNetworkInfo(connected);
		((CheckBox) login.findViewById(R.id.cb_remberPwd)).setChecked(true);
		assertEquals("登录成功！", submit(login, R.id.btn_login, fields, "payer401", "secret401"));
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		SharedPreferences user = prefs("USER");
		// User 401's id and an amount of 15.2 come back from the login and are kept in USER.
		assertEquals(401, user.getInt("userId", -1));
		assertEquals(15.2f, user.getFloat("amount", 0), 0);
		// the next login screen has both filled in; another user's login clears the reading history
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("payer401", text(login, R.id.et_user_name));
		assertEquals("secret401", text(login, R.id.et_pass_word));
		ReadLog log = new ReadLog();
		log.comicTitle = log.chapterTitle = log.url = "星之旅人";
		DBManager db = ((ComicAppliaction) login.getApplication()).getDBManager();
		// One read-log row is stored for the first user, so its removal can be seen after reader02
		// logs in.
		db.updateReadLog(Arrays.asList(log));
		assertEquals(1, db.getReadLog().size());
		submit(login, R.id.btn_login, fields, "reader02", "secret02");
		assertEquals(2, user.getInt("userId", -1));
		// After the switch of user, getReadLog gives null rather than an empty list.
		assertNull(db.getReadLog());
	}

	@Test
	public void registerChecksTheFormThenSignsInAndSendsTheActivationMail() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TextView toggle = (TextView) login.findViewById(R.id.btn_register);
		// The register link toggles the form and its own label, which now offers the way back to
		// login.
		toggle.performClick();
		assertEquals("登录", toggle.getText());
		assertFalse(shown(login.findViewById(R.id.login_layout)));
		int[] fields = { R.id.et_register_nick_name, R.id.et_register_user_name, R.id.et_register_pass_word,
				R.id.et_register_email };
		int go = R.id.btn_sure_register;
		assertEquals("昵称不能为空，请重新输入。", submit(login, go, fields, "", "reguser11", "secret11", "reguser11@example.com"));
		assertEquals("邮箱格式不正确，请重新输入。", submit(login, go, fields, "新人", "reguser11", "secret11", "no-mail"));
		// payer401 already exists, so the name clash is reported after the local checks pass.
		assertEquals("注册失败，用户名重复！", submit(login, go, fields, "新人", "payer401", "secret11", "reguser11@example.com"));
		// registered, it logs in and has the activation mail sent (user.active.send, after a re-login)
		assertEquals("验证邮件已经发送到你的邮箱！", submit(login, go, fields, "新人", "reguser11", "secret11", "reguser11@example.com"));
		assertEquals("reguser11", prefs("USER").getString("userName", null));
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgottenPasswordMailsTheUsersAddress() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_password).performClick();
		assertTrue(shown(login.findViewById(R.id.forget_layout)));
		assertEquals("我的锋绘", text(login, R.id.tv_title));
		int[] fields = { R.id.et_find_user_name, R.id.et_find_email };
		// The second field must hold a mail address; a user name typed there fails the format
		// check before any mail is sent.
		assertEquals("邮箱格式不正确，请重新输入。", submit(login, R.id.btn_login, fields, "payer401", "payer401"));
		// A mismatched address is refused, and the toast shows the server's error code.
		assertEquals("发送邮件失败，错误代码453", submit(login, R.id.btn_login, fields, "payer401", "payer402@example.com"));
		// either way the screen goes back to the login
		assertTrue(shown(login.findViewById(R.id.login_layout)));
		assertEquals("注册", text(login, R.id.btn_register));
		login.findViewById(R.id.forget_password).performClick();
		assertEquals("验证邮件已发送到您的邮箱，请打开邮件更改密码。", submit(login, R.id.btn_login, fields, "payer401", "payer401@example.com"));
	}

	@Test
	public void accountPageSignsInRefreshesTheBalanceAndSignsOut() {
		AllComicActivity main = main();
		main.findViewById(R.id.shezhi).performClick();
		assertEquals("未登录", text(main, R.id.tv_user_name));
		// logged out, the balance and the records ask for a login first; topping up does not
		main.findViewById(R.id.btn_select).performClick();
		AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("必须登录才可以查询, 现在就要登录吗？", shadowOf(tip).getMessage());
		// Confirming the dialog is what starts LoginActivity.
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		opened(main, LoginActivity.class);
		main.findViewById(R.id.btn_pay_money).performClick();
		opened(main, CreditSelectActivity.class);

		main.findViewById(R.id.btn_user_control).performClick();
		Intent login = opened(main, LoginActivity.class);
		signIn("payer401", "secret401");
		// Delivering RESULT_OK for the login intent makes the page reload the signed-in user's
		// name, VIP status and sign-out label.
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
		assertEquals("付费读者1", text(main, R.id.tv_user_name));
		assertEquals("包月VIP", text(main, R.id.tv_vip_status));
		assertEquals("注销", text(main, R.id.btn_user_control));
		main.findViewById(R.id.btn_select).performClick();
		opened(main, LogDetailActivity.class);

		// the balance comes from account.get; with an expired token the kept login signs in again
		SharedPreferences user = prefs("USER");
		// Zeroing the stored amount first means the 1520.0 shown must come from the refresh, not
		// from the login.
		user.edit().putFloat("amount", 0).commit();
		assertEquals("刷新成功！！", press(main, R.id.btn_refresh));
		assertEquals("1520.0", text(main, R.id.tv_balance));
		user.edit().putString("token", "expired").commit();
		assertEquals("刷新成功！！", press(main, R.id.btn_refresh));
		assertNotEquals("expired", user.getString("token", null));
		// With the token expired and the kept password wrong, the re-login fails, and so does the
		// refresh.
		user.edit().putString("token", "expired").putString("passWord", "wrong1").commit();
		assertEquals("刷新失败！！", press(main, R.id.btn_refresh));

		// binding Weibo goes to Baidu's sign-in, which refuses
		main.findViewById(R.id.btn_sina_switch).performClick();
		Intent oauth = opened(main, SocialOAuthActivity.class);
		// The media_type extra selects the sign-in target. Building the OAuth screen from that
		// same intent runs the sign-in, which then fails.
		assertEquals("sinaweibo", oauth.getStringExtra("media_type"));
		Robolectric.buildActivity(SocialOAuthActivity.class, oauth).setup();
		settle();
		assertEquals("认证失败！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		assertEquals("未绑定", text(main, R.id.tv_is_sina_bound));

		// The same button now signs out, clearing the name, the balance and the stored user id.
		main.findViewById(R.id.btn_user_control).performClick();
		assertEquals("未登录", text(main, R.id.tv_user_name));
		assertEquals("0", text(main, R.id.tv_balance));
		assertEquals(-1, user.getInt("userId", -1));
	}

	@Test
	public void rechargeHistoryListsThePayments() {
		signIn("payer401", "secret401");
		LogDetailActivity log = Robolectric.buildActivity(LogDetailActivity.class).setup().get();
		settle();
		ListView list = (ListView) log.findViewById(R.id.list_log);
		// Each row gives two amounts and a date, in the order the assertions list them.
		assertEquals("[20.0, 0.0, 10.0]", rows(list, R.id.log_num));
		assertEquals("[2000.0, 500.0, 1000.0]", rows(list, R.id.log_numfhb));
		assertEquals("[充值日期：2024-04-01, 充值日期：2024-03-01, 充值日期：2024-02-01]", rows(list, R.id.log_date));
		assertFalse(shown(log.findViewById(R.id.progress)));
		// a token the server does not know lists nothing
		log.getSharedPreferences("USER", Context.MODE_PRIVATE).edit().putString("token", "unknown").commit();
		Robolectric.buildActivity(LogDetailActivity.class).setup();
		settle();
		assertEquals("很抱歉，您没有充值记录！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void topUpChoiceOpensTheVoucherOrAlipay() {
		CreditSelectActivity select = Robolectric.buildActivity(CreditSelectActivity.class).setup().get();
		select.findViewById(R.id.fenghui).performClick();
		opened(select, VoucherActivity.class);
		select.findViewById(R.id.alipay).performClick();
		opened(select, AlipayPayActivity.class);
		// The phone-bill option opens no screen and only shows a toast.
		assertEquals("暂不支持手机话费充值！", press(select, R.id.phone));
		// The title bar acts as back and closes the chooser.
		select.findViewById(R.id.tv_title).performClick();
		assertTrue(select.isFinishing());
	}

	@Test
	public void voucherNeedsALoginAndACode() {
		VoucherActivity voucher = Robolectric.buildActivity(VoucherActivity.class).setup().get();
		type(voucher, R.id.ed_voucher_code, "FH404");
		// The login check comes before the code check, so even a filled code is refused while
		// logged out.
		assertEquals("未登录不能使用代金券", press(voucher, R.id.btn_go_fenghui));
		signIn("payer401", "secret401");
		// A single space counts as an empty code.
		type(voucher, R.id.ed_voucher_code, " ");
		assertEquals("优惠码不能为空", press(voucher, R.id.btn_go_fenghui));
		// pay.coupon.use: an unknown code is refused as such; a good one, the billing service answers unpaid
		type(voucher, R.id.ed_voucher_code, "NOPE");
		assertEquals("代金券无效！", press(voucher, R.id.btn_go_fenghui));
		type(voucher, R.id.ed_voucher_code, "FH405");
		assertEquals("充值失败！", press(voucher, R.id.btn_go_fenghui));
		assertEquals("", text(voucher, R.id.ed_voucher_code));
	}

	@Test
	public void alipayTopUpOrdersThenAlipayLeavesItUnpaid() {
		AlipayPayActivity pay = Robolectric.buildActivity(AlipayPayActivity.class).setup().get();
		// The preset buttons fill the amount with two decimals and leave only the pressed button
		// selected.
		pay.findViewById(R.id.btn_fifty).performClick();
		assertEquals("50.00", text(pay, R.id.ed_recharge_amount));
		assertTrue(pay.findViewById(R.id.btn_fifty).isSelected());
		assertFalse(pay.findViewById(R.id.btn_ten).isSelected());
		// Each pair holds an amount to type and the toast expected for it: empty, zero, and a
		// number with two dots.
		String[][] amounts = { { "", "输入金额为空" }, { "0", "输入金额不能等于或者小于0" }, { "1.2.3", "输入金额有误" } };
		for (String[] amount : amounts) {
			type(pay, R.id.ed_recharge_amount, amount[0]);
			assertEquals(amount[1], press(pay, R.id.btn_go_alipay));
		}
		// logged out, the login comes first; then pay.recharge.wap, refused to a user not activated
		type(pay, R.id.ed_recharge_amount, "10");
		pay.findViewById(R.id.btn_go_alipay).performClick();
		Intent login = opened(pay, LoginActivity.class);
		// payer404 signs in but is not activated, so the order is refused once the login result
		// comes back.
		signIn("payer404", "secret404");
		shadowOf(pay).receiveResult(login, Activity.RESULT_OK, null);
		settle();
		assertEquals("生成订单失败！账户未激活不能充值。", ShadowToast.getTextOfLatestToast());
		// the order made, Alipay answers it unpaid
		signIn("reader08", "secret08");
		// reader08 can place the order. Alipay's status 4000 is shown as unpaid, and the
		// completion screen still opens with the price that was typed.
		assertEquals("生成订单成功，正在前往支付宝！", press(pay, R.id.btn_go_alipay));
		assertEquals("支付失败。交易状态码:4000", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		Intent result = opened(pay, CompleteActivity.class);
		assertEquals(10f, result.getFloatExtra("price", 0), 0);

		CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class, result).setup().get();
		assertEquals("(>_<)  充值失败！", text(complete, R.id.tv_result));
		assertFalse(shown(complete.findViewById(R.id.tv_pay_amount)));
		// Choosing another method goes back to the chooser and closes the result screen.
		complete.findViewById(R.id.btn_choose_other).performClick();
		opened(complete, CreditSelectActivity.class);
		assertTrue(complete.isFinishing());
	}
}
