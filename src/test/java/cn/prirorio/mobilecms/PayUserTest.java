/*
 * Drives the account, payment, order, coupon, VIP and registration methods of a running server.
 * Most calls go through a FengHuiApi client signed in as a seeded user with ApiServer.login. The
 * call helper instead sends a raw query with an explicit version, so version-1 replies can be read
 * as JSON text. Several tests change stored state: orders are placed and paid, balances move,
 * coupons are used and users registered. The tests that move money sign in as users 403 and 405,
 * whom no other test here uses. Billing success is switched on only inside one test and switched
 * off again in a finally block, because that switch is static.
 */
package cn.prirorio.mobilecms;

import static cn.prirorio.mobilecms.ApiServer.ids;
import static cn.prirorio.mobilecms.ApiServer.refused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.AccountGet;
import cn.prirorio.mobilecms.bean.pub.method.OrdersGet;
import cn.prirorio.mobilecms.bean.pub.method.PayCouponUse;
import cn.prirorio.mobilecms.bean.pub.method.PayCouponsGet;
import cn.prirorio.mobilecms.bean.pub.method.PayOrderAdd;
import cn.prirorio.mobilecms.bean.pub.method.PayOrderBuy;
import cn.prirorio.mobilecms.bean.pub.method.PayRechargeWap;
import cn.prirorio.mobilecms.bean.pub.method.PayVipPurchaseRecordsGet;
import cn.prirorio.mobilecms.bean.pub.method.PaymentsGet;
import cn.prirorio.mobilecms.bean.pub.method.UserActiveSend;
import cn.prirorio.mobilecms.bean.pub.method.UserFindPasswordFh;
import cn.prirorio.mobilecms.bean.pub.method.UserLoginFh;
import cn.prirorio.mobilecms.bean.pub.method.UserReg;
import cn.prirorio.mobilecms.bean.pub.method.UserRegFh;
import cn.prirorio.mobilecms.bean.pub.method.UserStart;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Order;
import cn.prirorio.mobilecms.bean.pub.obj.Vip;
import cn.prirorio.mobilecms.bean.pub.response.AccountGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.OrdersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.PayCouponUseResponse;
import cn.prirorio.mobilecms.bean.pub.response.PayCouponsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderBuyResponse;
import cn.prirorio.mobilecms.bean.pub.response.PayRechargeWapResponse;
import cn.prirorio.mobilecms.bean.pub.response.PayVipPurchaseRecordsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.PaymentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserActiveSendResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserFindPasswordFhResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserRegFhResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserRegResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserStartResponse;
import cn.prirorio.mobilecms.dao.HibernateUtil;
import cn.prirorio.mobilecms.dao.SuperDao;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.UserApiStandIn;

/**
 * The account, payment, order, coupon, VIP and user methods through the program's own client,
 * signed in through user.login.fh; the users are those of seed-pay.sql (payerNNN, secretNNN).
 */
public class PayUserTest {
	/**
	 * App code given to every client constructor and to ApiServer.login, and sent as code= in
	 * every raw call.
	 */
	private static final String APP = "YOUR_APP_KEY";

	@BeforeClass
	public static void start() throws Exception {
		ApiServer.start();
	}

	/**
	 * Builds the bean without sending it, so refusal cases can hand it to refused; a null password
	 * is kept as given.
	 */
	private static UserLoginFh loginOf(String username, String password) {
		UserLoginFh login = new UserLoginFh();
		login.setUsername(username);
		login.setPassword(password);
		return login;
	}

	private static UserLoginFhResponse login(String username, String password) throws ApiException {
		// Uses a fresh unsigned client each time, so the login does not depend on any earlier
		// session.
		return (UserLoginFhResponse) new FengHuiApi(APP).getResp(loginOf(username, password));
	}

	/** A client of the app's code signed in as payerNNN. */
	private static FengHuiApi api(int id) throws ApiException {
		// Signs in as payer followed by the id, so api(401) is payer401; each call makes a new
		// login.
		return ApiServer.login(APP, "payer", id);
	}

	/** The reply to a call of method version v (the client always sends 2.0), as text. */
	private static String call(FengHuiApi api, String v, String... params) throws Exception {
		// The token sits in the query next to code and v, and the remaining params follow in name,
		// value order. For example, call(api, "1", "method", "account.get") reads the version-1
		// account.
		return ApiServer.reply("code=" + APP + "&v=" + v + "&token=" + api.getToken(), params);
	}

	private static Float amount(FengHuiApi api) throws ApiException {
		// Reads only the balance, which the tests use to see how buys and coupons move money.
		return ((AccountGetResponse) api.getResp(new AccountGet())).getAccount().getAmount();
	}

	@Test
	public void loginGivesTheSessionTokenAndUserThatSignLaterCalls() throws Exception {
		UserLoginFhResponse login = login("payer401", "secret401");
		assertEquals(Integer.valueOf(401), login.getUser().getId());
		assertEquals("付费读者1", login.getUser().getNick());
		assertEquals(Float.valueOf(15.2f), login.getUser().getAmount());
		assertEquals(Integer.valueOf(1), login.getUser().getVip());
		// the token and the session's cookie both sign later calls
		FengHuiApi byToken = new FengHuiApi(APP);
		// Only the token is copied onto a new client, so this call shows the token alone signs it.
		// The two-argument constructor on the next line takes the session id instead.
		byToken.setToken(login.getToken());
		assertEquals(Float.valueOf(15.2f), amount(byToken));
		assertEquals(Float.valueOf(15.2f), amount(new FengHuiApi(APP, login.getSessionid())));
		// an account not activated yet signs in, without VIP
		UserLoginFhResponse inactive = login("payer404", "secret404");
		assertEquals(Integer.valueOf(0), inactive.getUser().getActivateStatus());
		assertEquals(Integer.valueOf(0), inactive.getUser().getVip());
		// A wrong password is refused with 406 and a null one with 223, each on an unsigned
		// client.
		assertEquals("406", refused(new FengHuiApi(APP), loginOf("payer401", "wrong")));
		assertEquals("223", refused(new FengHuiApi(APP), loginOf("payer401", null)));
		// the pay methods need a login
		assertEquals("201", refused(new FengHuiApi(APP), new AccountGet()));
	}

	@Test
	public void accountGivesTheBalanceAndTheVipInForce() throws Exception {
		AccountGet get = new AccountGet();
		// The fields string names both the account's amount and the VIP properties read below; the
		// VIP figures come back only when they are asked for here.
		get.setFields("amount,vip,level,available_count,comic_discount_factor,mag_discount_factor");
		AccountGetResponse response = (AccountGetResponse) api(401).getResp(get);
		assertEquals(Float.valueOf(15.2f), response.getAccount().getAmount());
		Vip vip = response.getAccount().getVip();
		assertEquals(Integer.valueOf(1), vip.getLevel());
		// 100 pages, 4 taken
		assertEquals(Integer.valueOf(96), vip.getAvailableCount());
		assertEquals(Float.valueOf(0.8f), vip.getComicDiscountFactor());
		assertEquals(Float.valueOf(0.95f), vip.getMagDiscountFactor());
		// payer402 has no VIP in force, so the account comes back with a null vip rather than a
		// refusal.
		assertNull(((AccountGetResponse) api(402).getResp(get)).getAccount().getVip());
		// version 1 reads the legacy Account
		assertTrue(call(api(401), "1", "method", "account.get").contains("\"amount\":7.5"));
	}

	@Test
	public void paymentsAreListedNewestFirstWithTheirVipRecharges() throws Exception {
		FengHuiApi api = api(401);
		PaymentsGet get = new PaymentsGet();
		get.setFields("id,price,createtime,status,coupon_code,payment_type,price_amount,level");
		PaymentsGetResponse response = (PaymentsGetResponse) api.getResp(get);
		// The three payments come back as 403, 402, 401 with a count of 3. The middle one, 402,
		// carries payment type 3, a price amount of 5 and coupon FH401.
		assertEquals("[403, 402, 401]", ids(response.getPayments()));
		assertEquals(Integer.valueOf(3), response.getCount());
		assertEquals(Integer.valueOf(3), response.getPayments().get(1).getPaymentType());
		assertEquals(Float.valueOf(5), response.getPayments().get(1).getPriceAmount());
		assertEquals("FH401", response.getPayments().get(1).getCouponCode());
		// VIP recharges are reported apart from the main list, in count_vip and vip_payments: two
		// exist, and the first is level 2.
		assertEquals(Integer.valueOf(2), response.getCountVip());
		assertEquals(Integer.valueOf(2), response.getVipPayments().get(0).getLevel());
		// Status 1 drops payment 403. Page size 1, page 2 then gives the second of [402, 401].
		get.setStatus(1);
		response = (PaymentsGetResponse) api.getResp(get);
		assertEquals("[402, 401]", ids(response.getPayments()));
		get.setPage_size(1);
		get.setPage_no(2);
		assertEquals("[401]", ids(((PaymentsGetResponse) api.getResp(get)).getPayments()));
		// unix seconds against the request's time, and no VIP recharge in that time
		String text = call(api, "2.0", "method", "payments.get", "fields", "id", "begin_time", "2024-02-15 00:00:00");
		assertTrue(text, text.contains("\"count\":2") && text.contains("\"count_vip\":0"));
		// version 1 lists the legacy PayMent rows
		text = call(api(402), "1", "method", "payments.get", "fields", "id");
		// The version-1 reply is matched on an exact JSON fragment, so the order and spelling of
		// its fields matter here.
		assertTrue(text, text.contains("\"count\":2,\"payments\":[{\"id\":402},{\"id\":401}]"));
	}

	@Test
	public void ordersListPurchasesOfPublishedContentWithTitles() throws Exception {
		FengHuiApi api = api(401);
		OrdersGet get = new OrdersGet();
		get.setFields("id,type,title,chapter_title,iapid,records,chapter_id");
		OrdersGetResponse response = (OrdersGetResponse) api.getResp(get);
		// chapter 403 is not checked, so it is left out of the page (not of the count)
		assertEquals(Integer.valueOf(3), response.getCount());
		// The products are magazine 3 and chapter 401, each carrying titles taken from its
		// content. Magazine 3 brings its iapid, and the chapter brings its chapter title.
		assertEquals("[3, 401]", ids(response.getProducts()));
		assertEquals("漫画月刊", response.getProducts().get(0).getTitle());
		assertEquals("com.example.mag.3", response.getProducts().get(0).getIapid());
		assertEquals("番外篇", response.getProducts().get(1).getChapterTitle());
		assertEquals(2, response.getRecords().size());
		// chapter_ids and mag_ids each narrow the products. chapter_ids is cleared before mag_ids
		// is set, so only one filter applies at a time.
		get.setChapter_ids("401");
		assertEquals("[401]", ids(((OrdersGetResponse) api.getResp(get)).getProducts()));
		get.setChapter_ids(null);
		get.setMag_ids("3");
		assertEquals("[3]", ids(((OrdersGetResponse) api.getResp(get)).getProducts()));
		// Under the same magazine filter, payer404 has no orders, so the count is 0.
		assertEquals(Integer.valueOf(0), ((OrdersGetResponse) api(404).getResp(get)).getCount());
		// version 1: the legacy orders with their products, up to the end time
		String text = call(api(402), "1", "method", "orders.get", "end_time", "2024-12-31 00:00:00");
		// Matched on an exact JSON prefix: order 402 costs 6.0 with status 0, and product 402 is
		// listed first.
		assertTrue(text, text.contains("\"count\":2,\"orders\":[{\"id\":402,\"price\":6.0,\"status\":0,\"products\":[{\"id\":402,"));
	}

	/**
	 * Builds an order bean in which any of the three targets may be null; the last refusal case
	 * sets all three.
	 */
	private static PayOrderAdd add(String chapters, Integer mag, Integer visual) {
		PayOrderAdd add = new PayOrderAdd();
		add.setComic_chapter_ids(chapters);
		add.setMag_id(mag);
		add.setVisual_id(visual);
		return add;
	}

	private static Integer order(FengHuiApi api, String chapters) throws ApiException {
		// When nothing needs charging the reply still has an order, but its id is null; order(api,
		// "402") below relies on that.
		return ((PayOrderAddResponse) api.getResp(add(chapters, null, null))).getOrder().getId();
	}

	@Test
	public void orderAddChargesWhatTheUserHasNotBoughtYet() throws Exception {
		FengHuiApi api = api(402);
		// chapter 402 is bought already: 401 and 403 are charged
		Order order = ((PayOrderAddResponse) api.getResp(add("401,402,403", null, null))).getOrder();
		assertNotNull(order.getId());
		assertEquals(Float.valueOf(4), order.getPrice());
		assertEquals("[false, true, false]", ids(order.getProducts(), "getIsBuy"));
		// all bought: no order
		assertNull(order(api, "402"));
		// Magazine 402 and visual 401 each make an order on their own.
		assertNotNull(((PayOrderAddResponse) api.getResp(add(null, 402, null))).getOrder().getId());
		assertNotNull(((PayOrderAddResponse) api.getResp(add(null, null, 401))).getOrder().getId());
		// the comic 401 is no magazine; all three at once are refused
		assertEquals("807", refused(api, add(null, 401, null)));
		assertEquals("811", refused(api, add("403", 402, 401)));
	}

	@Test
	public void orderBuyPaysFromTheAccountOnlyWhatIsNotOwned() throws Exception {
		FengHuiApi api = api(403);
		// Two separate orders for chapter 402 are made before either is paid. The second can then
		// be tried after 402 is owned.
		Integer dear = order(api, "402,403");
		Integer first = order(api, "402");
		Integer second = order(api, "402");
		// 4 yuan is more than the 3 in the account
		assertTrue(call(api, "1", "method", "pay.order.buy", "order_id", "" + dear).contains("\"code\":\"836\""));
		String text = call(api, "1", "method", "pay.order.buy", "order_id", "" + first);
		assertTrue(text, text.contains("\"status\":1"));
		// 3 minus the 2 charged for chapter 402 leaves 1.0.
		assertTrue(call(api, "1", "method", "account.get").contains("\"amount\":1.0"));
		// paid already, not his, no such order; chapter 402 is owned now
		for (String id : new String[] { "" + first, "402", "999" }) {
			assertTrue(call(api, "1", "method", "pay.order.buy", "order_id", id).contains("\"code\":\"810\""));
		}
		// The second order of chapter 402 is refused with 808 now that the chapter is owned, a
		// different code from the three 810 cases above.
		assertTrue(call(api, "1", "method", "pay.order.buy", "order_id", "" + second).contains("\"code\":\"808\""));
	}

	/**
	 * Builds a direct buy of chapters or magazines; every call in the test sets exactly one of the
	 * two.
	 */
	private static PayOrderBuy buy(String chapters, String mags) {
		PayOrderBuy buy = new PayOrderBuy();
		buy.setComic_chapters_ids(chapters);
		buy.setMag_ids(mags);
		return buy;
	}

	@Test
	public void couponsAreListedLastActivatedFirst() throws Exception {
		FengHuiApi api = api(401);
		PayCouponsGetResponse response = (PayCouponsGetResponse) api.getResp(new PayCouponsGet());
		// Three coupons are listed with FH403 first and FH402 last.
		assertEquals(Integer.valueOf(3), response.getResultTotal());
		assertEquals("FH403", response.getCoupons().get(0).getCode());
		assertEquals("FH402", response.getCoupons().get(2).getCode());
		// A fresh bean with page size 2 is used, so page 2 holds the one remaining coupon while
		// the total stays 3.
		PayCouponsGet page = new PayCouponsGet();
		page.setPage_no(2);
		page.setPage_size(2);
		response = (PayCouponsGetResponse) api.getResp(page);
		assertEquals(1, response.getCoupons().size());
		assertEquals(Integer.valueOf(3), response.getResultTotal());
	}

	/**
	 * Returns the status field rather than treating the result as a refusal, so each outcome is
	 * read as a number: 1, 3, 0 and 2 in the test below.
	 */
	private static Integer couponUse(FengHuiApi api, String code) throws ApiException {
		PayCouponUse use = new PayCouponUse();
		use.setCoupon(code);
		return ((PayCouponUseResponse) api.getResp(use)).getStatus();
	}

	/**
	 * Every recharge here uses pay_type 1, whose reply carries the pay_info string checked below.
	 */
	private static PayRechargeWap recharge(float price) {
		PayRechargeWap recharge = new PayRechargeWap();
		recharge.setPrice(price);
		recharge.setPay_type(1);
		return recharge;
	}

	@Test
	public void moneyMovesOnlyWhenTheBillingServicePays() throws Exception {
		FengHuiApi api = api(405);
		// Before billing pays, FH404 gives status 1, and the balance of 10 stays unchanged, as the
		// check further down shows.
		assertEquals(Integer.valueOf(1), couponUse(api, "FH404"));
		// an unknown code is refused as such before the billing answers
		assertEquals(Integer.valueOf(3), couponUse(api, "NOPE"));
		// The buy of chapter 402 is refused with 808 here, while the same call succeeds once
		// setPaid(true) is in force.
		assertEquals("808", refused(api, buy("402", null)));
		// a recharge only opens the order: Alipay's string for it, and no coins yet
		String info = ((PayRechargeWapResponse) api.getResp(recharge(10))).getPayInfo();
		// The total fee is written as a float, so a price of 10 appears as 10.0; a trade number is
		// also present.
		assertTrue(info, info.contains("&total_fee=\"10.0\"") && info.contains("&out_trade_no=\""));
		// only chargeable chapters and magazines are bought
		assertEquals("807", refused(api, buy("1", null)));
		assertEquals("807", refused(api, buy(null, "1")));
		// payer404's recharge is refused with 315; that account signs in with activate status 0.
		assertEquals("315", refused(api(404), recharge(10)));
		// Still 10: neither the coupon, the recharge nor the refused buys moved any money.
		assertEquals(Float.valueOf(10), amount(api));
		// setPaid holds static state, so finally sets it back to false even when an assertion
		// fails, leaving later tests on the unpaid path.
		UserApiStandIn.setPaid(true);
		try {
			assertEquals(Boolean.TRUE, ((PayOrderBuyResponse) api.getResp(buy("402", null))).getSuccess());
			// 10 minus 2 for chapter 402 gives 8.
			assertEquals(Float.valueOf(8), amount(api));
			assertEquals(Integer.valueOf(0), couponUse(api, "FH404"));
			// The same coupon now credits 5: 8 plus 5 gives 13.
			assertEquals(Float.valueOf(13), amount(api));
			// used
			assertEquals(Integer.valueOf(2), couponUse(api, "FH404"));
		} finally {
			UserApiStandIn.setPaid(false);
		}
	}

	@Test
	public void vipRecordsAreThoseOfTheMembershipInForceOnPublishedComics() throws Exception {
		FengHuiApi api = api(401);
		PayVipPurchaseRecordsGet get = new PayVipPurchaseRecordsGet();
		// With the default fields, the membership in force is 401 with 96 pages left, the same
		// figure account.get gives.
		Vip vip = ((PayVipPurchaseRecordsGetResponse) api.getResp(get)).getVipRecorde();
		assertEquals(Integer.valueOf(401), vip.getVipId());
		assertEquals(Integer.valueOf(96), vip.getAvailableCount());
		// comic 4 is not published
		assertEquals(2, vip.getRecords().size());
		// comic_ids 2 keeps one record, and the added fields fill its chapter title, comic title
		// and iapid.
		get.setComic_ids("2");
		get.setFields("records,chapter_id,chapter_title,comic_title,iapid");
		vip = ((PayVipPurchaseRecordsGetResponse) api.getResp(get)).getVipRecorde();
		assertEquals(1, vip.getRecords().size());
		assertEquals("第1话", vip.getRecords().get(0).getChapterTitle());
		assertEquals("雨夜侦探", vip.getRecords().get(0).getComicTitle());
		assertEquals("com.example.comic.2", vip.getRecords().get(0).getIapid());
		// payer402, whose account shows no VIP, is refused this method with 831.
		assertEquals("831", refused(api(402), new PayVipPurchaseRecordsGet()));
	}

	/**
	 * The password is fixed to secret99 so the later login can reuse it.
	 */
	private static UserRegFh regFh(String username, String email, String nickname) {
		UserRegFh reg = new UserRegFh();
		reg.setUsername(username);
		reg.setPassword("secret99");
		reg.setEmail(email);
		reg.setNickname(nickname);
		return reg;
	}

	@Test
	public void registeredUsersSignInAndActivateTheirAccount() throws Exception {
		FengHuiApi api = new FengHuiApi(APP);
		assertNotNull(((UserRegFhResponse) api.getResp(regFh("newbie01", "newbie01@example.com", "新人"))).getSessionid());
		// Each refusal case changes one thing from a valid request: a taken username gives 301, a
		// malformed email 307 and a null nickname 223.
		assertEquals("301", refused(api, regFh("newbie01", "other@example.com", "新人")));
		assertEquals("307", refused(api, regFh("newbie02", "no-mail", "新人")));
		assertEquals("223", refused(api, regFh("newbie02", "newbie02@example.com", null)));
		UserLoginFhResponse login = login("newbie01", "secret99");
		assertEquals(Integer.valueOf(0), login.getUser().getActivateStatus());
		// The token of the new login is put on the same client, so the activation mail is sent for
		// newbie01; a second send is refused with 316.
		api.setToken(login.getToken());
		assertEquals(Boolean.TRUE, ((UserActiveSendResponse) api.getResp(new UserActiveSend())).getSuccess());
		assertEquals("316", refused(api, new UserActiveSend()));
	}

	private static UserReg reg(String username, String email) {
		UserReg reg = new UserReg();
		reg.setUsername(username);
		reg.setPassword("secret99");
		reg.setEmail(email);
		return reg;
	}

	@Test
	public void ktxRegistrationChecksNameAndEmail() throws Exception {
		FengHuiApi api = new FengHuiApi(APP);
		// UserReg takes no nickname. A short name is refused with 304, a taken email with 302 and
		// a taken username with 301, and the new user starts with activate status 0.
		assertNotNull(((UserRegResponse) api.getResp(reg("ktxuser01", "ktx01@example.com"))).getSessionid());
		assertEquals("304", refused(api, reg("abc", "ktx02@example.com")));
		assertEquals("302", refused(api, reg("ktxuser02", "ktx01@example.com")));
		assertEquals("301", refused(api, reg("ktxuser01", "ktx03@example.com")));
		assertEquals(Integer.valueOf(0), login("ktxuser01", "secret99").getUser().getActivateStatus());
	}

	@Test
	public void findPasswordNeedsTheUsersEmail() throws Exception {
		UserFindPasswordFh find = new UserFindPasswordFh();
		find.setUsername("payer401");
		find.setEmail("payer401@example.com");
		FengHuiApi api = new FengHuiApi(APP);
		// Succeeds only when the email matches the user; payer402's email given for payer401 is
		// refused with 453.
		assertEquals(Boolean.TRUE, ((UserFindPasswordFhResponse) api.getResp(find)).getSuccess());
		find.setEmail("payer402@example.com");
		assertEquals("453", refused(api, find));
	}

	@Test
	public void userStartIsLoggedWithTheMac() throws Exception {
		UserStart start = new UserStart();
		start.setMac("00:11:22:33:44:55");
		FengHuiApi api = new FengHuiApi(APP);
		assertEquals(Boolean.TRUE, ((UserStartResponse) api.getResp(start)).getSuccess());
		Map<String, Object> map = new HashMap<String, Object>();
		// The mac is wrapped in % for a like match, so the logged body only has to contain it.
		map.put("body", "%00:11:22:33:44:55%");
		// The count query goes straight to the database through SuperDao, so it checks what was
		// stored rather than what the reply says; exactly one matching row must exist.
		assertEquals(1, new SuperDao(HibernateUtil.getSessionFactory()).getByHqlCount(
				"select count(log) from VComicOperationLog log where log.body like :body", map));
		assertEquals("223", refused(api, new UserStart()));
	}

}
