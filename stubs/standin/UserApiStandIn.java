package standin;

import cn.prirorio.mobilecms.bean.Coupons;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.VComicCreationChapterFh;
import cn.prirorio.mobilecms.bean.VComicFavoriteFh;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.VComicUserRechargeRecordsFh;
import cn.prirorio.mobilecms.bean.VComicUserViewComicsFh;
import cn.prirorio.mobilecms.bean.VipPurchaseRecord;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.dao.HibernateUtil;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.WebUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stand-in for the two outside user and pay web services that WebApiUtil calls and that can't be
 * had: the FengHui web API (setting prirorio.api.php; the parameter tab names the call) and the
 * KTX user API (setting ktx.api.php; the parameter action names the call). In production they
 * share the pay, VIP and user database with this server, so the stand-in works on the same
 * database (HibernateUtil) and writes what it is told where the server's own queries read it
 * back. Its users are the rows of VComicUserFh; sign-in is plain: the username and password must
 * match a row. It answers as those services do: JSON with status 1, or 0 and the reason in err,
 * non-ASCII characters written as \\uXXXX escapes.
 * Every call that moves money (buy, coin, vipRechargeRecord, vipRechargeBack, vipPurchase, and
 * couponUse once the code is known and unused) answers unpaid; only a test may switch it to paid
 * with setPaid(true). userRecharge only opens a pending recharge order, which coin pays.
 */
public class UserApiStandIn implements HttpHandler {
	/** The pages a VIP may read by VIP level (1 VIP, 2 super VIP), and the days a VIP lasts. */
	private static final int[] VIP_COMICS_COUNT = { 0, 100, 300 };
	private static final int VIP_DAYS = 30;
	private static final String USERNAME = "[\\w.~-]{5,16}";
	private static final String PASSWORD = "\\S{6,16}";
	private static final String EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

	private static boolean paid;
	private static SuperDao dao;
	/** "userId,comicId" of each recommendation: a user recommends a comic once. */
	private static final Set<String> recommended = new HashSet<String>();

	private final boolean ktx;

	public UserApiStandIn(boolean ktx) {
		this.ktx = ktx;
	}

	/** Switches the calls that move money to paid (true) or unpaid (false); for tests only. */
	public static void setPaid(boolean paid) {
		UserApiStandIn.paid = paid;
	}

	/**
	 * Serves the FengHui API at apiUrl and the KTX API at ktxUrl (port 0: a free one); gives the two
	 * addresses as served.
	 */
	public static String[] start(String apiUrl, String ktxUrl) throws IOException {
		return new String[] { StandInListener.serve(apiUrl, new UserApiStandIn(false)),
				StandInListener.serve(ktxUrl, new UserApiStandIn(true)) };
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		params(p, exchange.getRequestURI().getRawQuery());
		params(p, WebUtil.read(exchange.getRequestBody()).toString());
		int code = 200;
		String body;
		synchronized (UserApiStandIn.class) {
			try {
				body = json(ktx ? ktx(p.get("action"), p) : fh(p.get("tab"), p));
			} catch (RuntimeException e) {
				e.printStackTrace();
				code = 500;
				body = e.toString();
			}
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private Object[] fh(String tab, Map<String, String> p) {
		if ("register".equals(tab)) {
			return register(p, "usernameError", "passwordError", "emailError", "usernameExist");
		} else if ("forgetPassword".equals(tab)) {
			VComicUserFh user = byUsername(p.get("username"));
			if (user == null || user.getEmail() == null || !user.getEmail().equalsIgnoreCase(p.get("email"))) {
				return fail("您提供的信息不正确!");
			}
			return ok();
		} else if ("coin".equals(tab)) {
			return coin(p);
		} else if ("vipRechargeBack".equals(tab)) {
			return vipRechargeBack(p);
		} else if ("couponUse".equals(tab)) {
			return couponUse(p);
		} else if ("vipRechargeRecord".equals(tab) && num(p.get("userId")) == null) {
			return fail("没有提供用户ID！");
		}
		VComicUserFh user = user(p);
		if (user == null) {
			return fail("login".equals(tab) ? "用户名或密码错误!" : "用户名或密码错误！");
		}
		VComicComicsFh comic = get(VComicComicsFh.class, p.get("comicId"));
		switch (String.valueOf(tab)) {
		case "login":
			return ok();
		case "userActive":
			if (or0(user.getActivateStatus()) == 1) {
				return fail("用户已激活！");
			}
			user.setActivateStatus(1);
			dao().update(user);
			return ok();
		case "addComment":
			return addComment(user, comic, p);
		case "viewComic":
			if (comic == null) {
				return fail("内容错误！");
			}
			count("hitCount", comic.getId());
			return ok("success", 1);
		case "viewChapter":
			return viewChapter(user, p);
		case "addRecommend":
			if (comic == null) {
				return fail("内容错误！");
			}
			if (!recommended.add(user.getId() + "," + comic.getId())) {
				return fail("您已推荐过！");
			}
			count("recommendCount", comic.getId());
			return ok();
		case "addFavorite":
			if (comic == null) {
				return fail("内容错误！");
			}
			if (favorites("select fav", user, comic.getId()) > 0) {
				return fail("0");
			}
			VComicFavoriteFh fav = new VComicFavoriteFh();
			fav.setUserId(user.getId());
			fav.setComicId(comic.getId());
			Integer createtime = num(p.get("createtime"));
			fav.setCreateTime(createtime == null ? now() : createtime);
			dao().insert(fav);
			return ok();
		case "delFavorite":
			if (favorites("delete", user, num(p.get("comicId"))) == 0) {
				return fail("没有收藏！");
			}
			return ok();
		case "userRecharge":
			// only opens the order: pending, with no coins until Alipay's notice (coin) pays it
			int fen = fen(p.get("money"));
			if (fen <= 0) {
				return fail("充值金额不正确！");
			}
			VComicUserRechargeRecordsFh record = new VComicUserRechargeRecordsFh();
			record.setUserId(user.getId());
			record.setPaymentType(0);
			record.setPrice(fen / 100f);
			record.setStatus(0);
			return ok("listNo", dao().insert(record));
		case "buy":
			return buy(user, p);
		case "vipRechargeRecord":
			if (!paid) {
				return fail("充值失败！");
			}
			Integer level = num(p.get("vipLevel"));
			if (level == null || level < 1 || level >= VIP_COMICS_COUNT.length) {
				return fail("VIP等级不正确！");
			}
			VipRechargeRecord vip = new VipRechargeRecord();
			vip.setUserId(user.getId());
			vip.setLevel(level);
			vip.setStatus(0);
			vip.setComicsCount(VIP_COMICS_COUNT[level]);
			vip.setRechargeTime((long) now());
			return ok("success", dao().insert(vip));
		case "vipPurchase":
			return vipPurchase(user, p);
		default:
			return fail("未知的调用！");
		}
	}

	private Object[] ktx(String action, Map<String, String> p) {
		String username = p.get("username");
		if ("login".equals(action)) {
			if (!matches(username, USERNAME) || !matches(p.get("password"), PASSWORD)) {
				return fail("用户名或密码格式不合法！");
			}
			return user(p) == null ? fail("用户名或密码错误！") : ok();
		} else if ("register".equals(action)) {
			if (p.get("password") != null && !p.get("password").equals(p.get("password2"))) {
				return fail("用户名或密码格式不合法！");
			}
			String email = p.get("email");
			if (matches(email, EMAIL) && !byHql("select user from VComicUserFh user where user.email=:email", "email", email).isEmpty()) {
				return fail("邮箱地址已被使用！");
			}
			return register(p, "用户名或密码格式不合法！", "用户名或密码格式不合法！", "电子邮箱地址不合法！", "用户名已被使用！");
		} else if ("forgetPwd".equals(action)) {
			if (!matches(p.get("email"), EMAIL)) {
				return fail("电子邮箱地址不合法！");
			}
			if (!matches(username, USERNAME)) {
				return fail("用户名格式不合法！");
			}
			VComicUserFh user = byUsername(username);
			if (user == null || !p.get("email").equalsIgnoreCase(user.getEmail())) {
				return fail("您提供的邮箱地址与指定的用户账号不匹配！");
			}
			return ok();
		}
		return fail("未知的调用！");
	}

	/** Adds a user that is not activated yet; the errors name a bad username, password and e-mail and a taken username. */
	private Object[] register(Map<String, String> p, String usernameError, String passwordError, String emailError,
			String usernameExist) {
		if (!matches(p.get("username"), USERNAME)) {
			return fail(usernameError);
		}
		if (!matches(p.get("password"), PASSWORD)) {
			return fail(passwordError);
		}
		if (!matches(p.get("email"), EMAIL)) {
			return fail(emailError);
		}
		if (byUsername(p.get("username")) != null) {
			return fail(usernameExist);
		}
		VComicUserFh user = new VComicUserFh();
		user.setUsername(p.get("username"));
		user.setNickName(p.get("nickname") == null ? p.get("username") : p.get("nickname"));
		user.setPassword(p.get("password"));
		user.setEmail(p.get("email"));
		user.setActivateStatus(0);
		user.setFhCoin(0);
		dao().insert(user);
		return ok();
	}

	/** A comment on a comic, or with commentType 1 on a wallpaper; published at once. */
	private Object[] addComment(VComicUserFh user, VComicComicsFh comic, Map<String, String> p) {
		String content = p.get("content");
		if (content == null || content.trim().length() == 0) {
			return fail("评论内容不能为空！");
		}
		int type = or0(num(p.get("commentType")));
		if (type == VComicCommentFh.TYPE_COMIC && comic == null) {
			return fail("内容错误！");
		}
		VComicCommentFh comment = new VComicCommentFh();
		comment.setComicId(num(p.get("comicId")));
		comment.setUserId(user.getId());
		comment.setQuoteId(or0(num(p.get("quoteId"))));
		comment.setType(type);
		comment.setStatus(VComicCommentFh.STATUS_PUBLISH);
		comment.setContent(content);
		comment.setCreateTime(now());
		dao().insert(comment);
		if (type == VComicCommentFh.TYPE_COMIC) {
			count("commentCount", comic.getId());
		}
		return ok("success", 1);
	}

	/** The user's reading record of a comic: the chapter read last, and when (createtime in milliseconds, else now). */
	private Object[] viewChapter(VComicUserFh user, Map<String, String> p) {
		VComicChapter chapter = get(VComicChapter.class, p.get("chapterId"));
		if (chapter == null) {
			return fail("内容错误！");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", user.getId());
		map.put("comicId", chapter.getComicId());
		List<VComicUserViewComicsFh> list = dao().getByHql(
				"select read from VComicUserViewComicsFh read where read.uid=:uid and read.comicId=:comicId", map);
		VComicUserViewComicsFh read = list.isEmpty() ? new VComicUserViewComicsFh() : list.get(0);
		Long createtime = p.get("createtime") == null ? null : Long.valueOf(p.get("createtime"));
		read.setUid(user.getId());
		read.setComicId(chapter.getComicId());
		read.setChapterId(chapter.getId());
		read.setCreatetime(createtime == null ? now() : (int) (createtime / 1000));
		read.setPlantform(num(p.get("plantform")));
		if (read.getId() == null) {
			dao().insert(read);
		} else {
			dao().update(read);
		}
		return ok();
	}

	/** Buys the items ("0,id;0,id": chapters, or magazines with contentType 1) not bought yet from the user's fhCoin. */
	private Object[] buy(VComicUserFh user, Map<String, String> p) {
		if (!paid) {
			return fail("购买失败！");
		}
		int type = or0(num(p.get("contentType")));
		int price = 0;
		List<VComicUserPurchaseRecordsFh> records = new ArrayList<VComicUserPurchaseRecordsFh>();
		for (String item : String.valueOf(p.get("items")).split(";")) {
			String id = item.substring(item.indexOf(',') + 1);
			VComicUserPurchaseRecordsFh record = new VComicUserPurchaseRecordsFh();
			record.setUserId(user.getId());
			record.setContentType(type);
			record.setContentId(num(id));
			record.setStatus(VComicUserPurchaseRecordsFh.STATUS_SUCCESS);
			if (type == VComicPages.TYPE_MAG) {
				VComicComicsFh mag = get(VComicComicsFh.class, id);
				if (mag == null) {
					return fail("购买失败！");
				}
				record.setCreationId(mag.getId());
				if (dao().getCount(record) == 0) {
					price += Math.round((mag.getPrice() == null ? 0 : mag.getPrice()) * 100);
					records.add(record);
				}
			} else {
				VComicChapter chapter = get(VComicChapter.class, id);
				if (chapter == null) {
					return fail("购买失败！");
				}
				record.setCreationId(chapter.getComicId());
				VComicCreationChapterFh creation = get(VComicCreationChapterFh.class, id);
				if (dao().getCount(record) == 0) {
					price += creation == null ? 0 : or0(creation.getPrice());
					records.add(record);
				}
			}
		}
		if (price > or0(user.getFhCoin())) {
			return fail("购买失败！");
		}
		user.setFhCoin(or0(user.getFhCoin()) - price);
		dao().update(user);
		for (VComicUserPurchaseRecordsFh record : records) {
			record.setPurchaseTime(new Date());
			dao().insert(record);
		}
		return ok();
	}

	/** Alipay's word that recharge order id is paid: its user gets coin (yuan) as fhCoin. */
	private Object[] coin(Map<String, String> p) {
		if (!paid) {
			return fail("充值失败！");
		}
		VComicUserRechargeRecordsFh record = get(VComicUserRechargeRecordsFh.class, p.get("id"));
		int fen = fen(p.get("coin"));
		if (record == null || or0(record.getStatus()) == 1 || fen <= 0) {
			return fail("订单不存在！");
		}
		recharge(record, fen);
		return ok();
	}

	/** Adds fen to the record's user and saves the record as done, with the amount it got; gives its id. */
	private int recharge(VComicUserRechargeRecordsFh record, int fen) {
		VComicUserFh user = dao().get(VComicUserFh.class, record.getUserId());
		user.setFhCoin(or0(user.getFhCoin()) + fen);
		dao().update(user);
		record.setStatus(1);
		record.setPriceAmount(fen / 100f);
		record.setRechargeTime(new Date().getTime() / 1000);
		if (record.getId() == null) {
			return dao().insert(record);
		}
		dao().update(record);
		return record.getId();
	}

	/** The payment of VIP order orderId: with status 1 and a total_fee the VIP starts now. */
	private Object[] vipRechargeBack(Map<String, String> p) {
		if (!paid) {
			return fail("充值失败！");
		}
		VipRechargeRecord vip = get(VipRechargeRecord.class, p.get("orderId"));
		if (vip == null || or0(vip.getStatus()) != 0 || !"1".equals(p.get("status")) || fen(p.get("total_fee")) <= 0) {
			return fail("请确定订单ID、是否成功支付的状态、支付金额是否正确！");
		}
		int now = now();
		vip.setStatus(1);
		vip.setCompleteTime(now);
		vip.setStartTime(now);
		vip.setEndTime(now + VIP_DAYS * 24 * 3600);
		dao().update(vip);
		return ok();
	}

	/** Takes a chapter with the user's VIP vipId, within its pages. */
	private Object[] vipPurchase(VComicUserFh user, Map<String, String> p) {
		if (!paid) {
			return fail("VIP购买失败！");
		}
		VipRechargeRecord vip = get(VipRechargeRecord.class, p.get("vipId"));
		int now = now();
		if (vip == null || !user.getId().equals(vip.getUserId()) || or0(vip.getStatus()) != 1
				|| or0(vip.getStartTime()) > now || or0(vip.getEndTime()) <= now) {
			return fail("VIP会员无效！");
		}
		VComicChapter chapter = get(VComicChapter.class, p.get("chapterId"));
		if (chapter == null) {
			return fail("内容错误！");
		}
		VipPurchaseRecord record = new VipPurchaseRecord();
		record.setVipId(vip.getId());
		record.setChapterId(chapter.getId());
		if (dao().getCount(record) > 0) {
			return fail("已消费，无需重复购买！");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("vipId", vip.getId());
		int pages = dao().getByHqlCount("select sum(record.pageCount) from VipPurchaseRecord record where record.vipId=:vipId", map);
		if (pages + or0(chapter.getPageCount()) > or0(vip.getComicsCount())) {
			return fail("VIP额度不足！");
		}
		record.setComicId(chapter.getComicId());
		record.setPageCount(or0(chapter.getPageCount()));
		record.setPurchaseTime(now);
		dao().insert(record);
		return ok();
	}

	/** A coupon's fhCoin for user userId; status 0 done, 1 failed, 2 used already, 3 no such coupon or expired. */
	private Object[] couponUse(Map<String, String> p) {
		List<Coupons> list = byHql("select coupon from Coupons coupon where coupon.code=:code", "code", p.get("code"));
		if (list.isEmpty() || (list.get(0).getExpireTime() != null && list.get(0).getExpireTime() < now())) {
			return answer(3, "代金券无效！");
		}
		Coupons coupon = list.get(0);
		if (or0(coupon.getStatus()) != 0) {
			return answer(2, "代金券已经使用过！");
		}
		if (!paid) {
			return answer(1, "充值失败！");
		}
		VComicUserFh user = get(VComicUserFh.class, p.get("userId"));
		if (user == null) {
			return answer(1, "充值失败！");
		}
		coupon.setStatus(1);
		coupon.setOwnerId(user.getId());
		coupon.setActiveTime(now());
		dao().update(coupon);
		VComicUserRechargeRecordsFh record = new VComicUserRechargeRecordsFh();
		record.setUserId(user.getId());
		record.setPaymentType(3);
		record.setCouponCode(coupon.getCode());
		record.setPrice(0f);
		recharge(record, or0(coupon.getFhCoin()));
		return answer(0, "");
	}

	/** The user whose username and password the call carries, or null. */
	private static VComicUserFh user(Map<String, String> p) {
		VComicUserFh user = byUsername(p.get("username"));
		return user != null && user.getPassword() != null && user.getPassword().equals(p.get("password")) ? user : null;
	}

	private static VComicUserFh byUsername(String username) {
		List<VComicUserFh> list = byHql("select user from VComicUserFh user where user.username=:username", "username", username);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Counts (query "select fav") or deletes (query "delete") the user's favourites of the comic. */
	private static int favorites(String query, VComicUserFh user, Integer comicId) {
		String hql = query + " from VComicFavoriteFh fav where fav.userId=:userId and fav.comicId=:comicId";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", user.getId());
		map.put("comicId", comicId);
		return query.equals("delete") ? dao().updateByHql(hql, map) : dao().getByHql(hql, map).size();
	}

	/** Adds one to a count of the comic (hitCount, commentCount, recommendCount). */
	private static void count(String property, Integer comicId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", comicId);
		dao().updateByHql("update VComicComicsFh set " + property + "=coalesce(" + property + ",0)+1 where id=:id", map);
	}

	private static <T> List<T> byHql(String hql, String name, String value) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(name, value);
		return value == null ? new ArrayList<T>() : dao().getByHql(hql, map);
	}

	/** The row of the id given as text, or null. */
	private static <T> T get(Class<T> type, String id) {
		return num(id) == null ? null : dao().get(type, num(id));
	}

	private static synchronized SuperDao dao() {
		if (dao == null) {
			dao = new SuperDao(HibernateUtil.getSessionFactory());
		}
		return dao;
	}

	private static boolean matches(String value, String regex) {
		return value != null && value.matches(regex);
	}

	private static Integer num(String value) {
		try {
			return Integer.valueOf(value.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static int or0(Integer value) {
		return value == null ? 0 : value;
	}

	/** Yuan given as text in fen; 0 for none. */
	private static int fen(String yuan) {
		try {
			return Math.round(Float.parseFloat(yuan) * 100);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static int now() {
		return (int) (new Date().getTime() / 1000);
	}

	private static void params(Map<String, String> p, String query) throws IOException {
		if (query == null || query.length() == 0) {
			return;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	private static Object[] ok(Object... more) {
		return answer(1, "", more);
	}

	private static Object[] fail(String err) {
		return answer(0, err);
	}

	private static Object[] answer(int status, String err, Object... more) {
		Object[] answer = new Object[4 + more.length];
		answer[0] = "status";
		answer[1] = status;
		answer[2] = "err";
		answer[3] = err;
		System.arraycopy(more, 0, answer, 4, more.length);
		return answer;
	}

	/** The keys and values as a JSON object, characters outside printable ASCII as \\uXXXX. */
	private static String json(Object[] answer) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < answer.length; i += 2) {
			sb.append(i == 0 ? "\"" : ",\"").append(answer[i]).append("\":");
			if (answer[i + 1] instanceof String) {
				sb.append('"');
				for (char c : ((String) answer[i + 1]).toCharArray()) {
					if (c == '"' || c == '\\') {
						sb.append('\\').append(c);
					} else if (c < 0x20 || c > 0x7e) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
				}
				sb.append('"');
			} else {
				sb.append(answer[i + 1]);
			}
		}
		return sb.append('}').toString();
	}
}
