/*
 * Runs the comic social methods against the running API server, with a local SMTP capture for the
 * mail that an update request sends. The start method brings up GreenMail on a free port and puts
 * that port into the mail system properties. It then starts ApiServer. The helpers build the
 * comment, favourite and reading-record list requests and flatten the answers into strings, so
 * each test can compare a whole list in one assertion. All tests share one server and its data,
 * and only the price promotion row is removed again; comments, points, recommendations, favourites
 * and reads written as user 200 stay behind.
 */
package cn.prirorio.mobilecms;

import static cn.prirorio.mobilecms.ApiServer.get;
import static cn.prirorio.mobilecms.ApiServer.ids;
import static cn.prirorio.mobilecms.ApiServer.refused;
import static cn.prirorio.mobilecms.ApiServer.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.method.*;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comment;
import cn.prirorio.mobilecms.bean.pub.obj.ReadRecord;
import cn.prirorio.mobilecms.bean.pub.response.*;
import cn.prirorio.mobilecms.dao.HibernateUtil;
import cn.prirorio.mobilecms.dao.SuperDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.mail.internet.MimeMessage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Comments, points, favourites, reading records, recommendations and update requests through the
 * program's own client; user 200 writes, user 201 has the seeded favourites and reading records.
 */
public class ComicSocialTest {
	/**
	 * Shared by the whole class; the update-request test reads message 0, so it expects to be the
	 * only mail sent here.
	 */
	private static GreenMail mail;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 together with dynamicPort lets GreenMail pick a free port, so the real port is
		// only known after start.
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		mail.start();
		// Set before ApiServer.start, and after mail.start so that getSmtp().getPort() already
		// gives the bound port.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
		ApiServer.start();
	}

	@AfterClass
	public static void stop() {
		// Stops only the mail capture; nothing here stops ApiServer.
		mail.stop();
	}

	/** A client signed in through user.login.fh as the seed user fanNNN. */
	private static FengHuiApi login(int id) throws ApiException {
		return ApiServer.login("fan", id);
	}

	/**
	 * Flattens a comment tree: each desc is followed by its replies' list when there are any, so a
	 * comment 好看 with one reply 同感 gives "好看[同感]", and the outer list prints "[好看[同感]]".
	 */
	private static List<String> descs(List<Comment> comments) {
		List<String> list = new ArrayList<String>();
		for (Comment c : comments) {
			list.add(c.getDesc() + (c.getComments().isEmpty() ? "" : descs(c.getComments()).toString()));
		}
		return list;
	}

	/**
	 * A null comicId leaves the list unfiltered across comics; fields limits the answer to the
	 * columns the assertions read.
	 */
	private static ComicCommentsGetResponse comments(Integer comicId, int pageNo, int pageSize) throws ApiException {
		ComicCommentsGet get = new ComicCommentsGet();
		get.setComic_id(comicId);
		get.setPage_no(pageNo);
		get.setPage_size(pageSize);
		get.setFields("id,createtime,desc,username,nick");
		return get(get);
	}

	@Test
	public void commentsComeNewestFirstAPageAtATimeWithTheirReplies() throws Exception {
		// Page 1 of size 2 holds the two newest of the three top-level comments; page 2 holds the
		// oldest one, with its reply nested under it.
		ComicCommentsGetResponse first = comments(1, 1, 2);
		// the total counts the published top-level comments only
		assertEquals(Integer.valueOf(3), first.getTotal());
		assertEquals("[期待更新, 画风很棒]", descs(first.getComments()).toString());
		assertEquals("漫迷201", first.getComments().get(0).getNick());
		assertEquals("[好看[同感]]", descs(comments(1, 2, 2).getComments()).toString());
		// without a comic id the comments of every comic are listed
		assertTrue(descs(comments(null, 1, 50).getComments()).contains("推理精彩"));
	}

	@Test
	public void aCommentIsPostedAndAnsweredThroughTheUserApi() throws Exception {
		FengHuiApi api = login(200);
		ComicCommentAdd add = new ComicCommentAdd();
		add.setComic_id(200);
		add.setDesc("第一次评论");
		ComicCommentAddResponse added = (ComicCommentAddResponse) api.getResp(add);
		// Only a lower bound of 1000 is checked for the new id, not an exact value.
		assertTrue(added.getCommentId() >= 1000);
		assertNotNull(added.getCreatetime());
		add.setDesc("回复自己");
		// Setting q_id to the new comment's id turns the second post into a reply, which the
		// listing nests under the first comment.
		add.setQ_id(added.getCommentId());
		api.getResp(add);
		ComicCommentsGetResponse comments = comments(200, 1, 10);
		assertEquals("[第一次评论[回复自己]]", descs(comments.getComments()).toString());
		assertEquals("fan200", comments.getComments().get(0).getUsername());

		// new char[257] is filled with '\0', and replace turns each one into 长, giving a
		// 257-character desc that is refused with 913.
		add.setDesc(new String(new char[257]).replace('\0', '长'));
		assertEquals("913", refused(api, add));
		add.setDesc(null);
		// A missing desc gets the same 223 that a missing required parameter gets.
		assertEquals("223", refused(api, add));
		// the user API knows no comic 999
		add.setComic_id(999);
		add.setDesc("没有这部漫画");
		assertEquals("0", refused(api, add));
	}

	@Test
	public void chapterCommentsLeaveOutRefusedOnes() throws Exception {
		ComicChapterCommentsGet get = new ComicChapterCommentsGet();
		get.setChapter_id(1);
		List<String> descs = descs(((ComicChapterCommentsGetResponse) get(get)).getComments());
		assertTrue(descs.toString(), descs.containsAll(Arrays.asList("开头很精彩", "画面不错")));
		assertFalse(descs.contains("被拒绝的评论"));
		// An unknown chapter answers an empty list, not an error.
		get.setChapter_id(999);
		assertEquals(0, ((ComicChapterCommentsGetResponse) get(get)).getComments().size());
	}

	@Test
	public void aChapterCommentIsStoredOnceAndOnlyOnAChapter() throws Exception {
		FengHuiApi api = login(200);
		ComicChapterCommentAdd add = new ComicChapterCommentAdd();
		add.setChapter_id(1);
		add.setDesc("这一话真好");
		ComicChapterCommentAddResponse added = (ComicChapterCommentAddResponse) api.getResp(add);
		assertTrue(added.getCommentId() >= 1000);
		assertNotNull(added.getCreatetime());
		ComicChapterCommentsGet get = new ComicChapterCommentsGet();
		get.setChapter_id(1);
		assertTrue(descs(((ComicChapterCommentsGetResponse) api.getResp(get)).getComments()).contains("这一话真好"));
		// Posting the same add again is refused with 907; an unknown chapter is refused with 908.
		assertEquals("907", refused(api, add));
		add.setChapter_id(999);
		assertEquals("908", refused(api, add));
	}

	/** The deprecated point methods declare no fields the client sends, so they are called as an old client does. */
	private static String point(String token, String params) throws Exception {
		// Builds the raw query string with the login token, and returns the server's JSON text
		// unparsed.
		return reply("code=001001001&v=1&token=" + token + "&method=comic.point." + params);
	}

	@Test
	public void pointsAreAveragedAndGivenOncePerUser() throws Exception {
		String token = login(200).getToken();
		assertEquals("{\"score\":{\"total\":2,\"point\":8}}", point(token, "get&comic_id=1"));
		assertEquals("{\"success\":true}", point(token, "add&comic_id=1&point=10"));
		// The stored count goes from 2 to 3, and the answered average goes from 8 to 9 after the
		// new 10.
		assertEquals("{\"score\":{\"total\":3,\"point\":9}}", point(token, "get&comic_id=1"));
		assertTrue(point(token, "add&comic_id=1&point=10").contains("\"code\":\"911\""));
		// once, whatever the score
		assertTrue(point(token, "add&comic_id=1&point=6").contains("\"code\":\"911\""));
		// 910 is for a score out of range (11), and 905 is for an unknown comic.
		assertTrue(point(token, "add&comic_id=1&point=11").contains("\"code\":\"910\""));
		assertTrue(point(token, "add&comic_id=999&point=5").contains("\"code\":\"905\""));
		// A different comic still takes a score, so the once-only rule is per user and per comic.
		assertEquals("{\"success\":true}", point(token, "add&comic_id=2&point=7"));
	}

	@Test
	public void aRecommendationCountsOncePerUser() throws Exception {
		FengHuiApi api = login(200);
		ComicRecommendAdd add = new ComicRecommendAdd();
		add.setComic_id(200);
		assertEquals(Boolean.TRUE, ((ComicRecommendAddResponse) api.getResp(add)).getSuccess());
		// Reads the comic's row straight from the database to check that the stored recommend
		// count became 1.
		SuperDao dao = new SuperDao(HibernateUtil.getSessionFactory());
		assertEquals(Integer.valueOf(1), dao.get(VComicComicsFh.class, 200).getRecommendCount());
		assertEquals("914", refused(api, add));
		add.setComic_id(999);
		assertEquals("0", refused(api, add));
	}

	@Test
	public void anUpdateRequestIsMailedWithTheComicsName() throws Exception {
		ComicCuiAdd add = new ComicCuiAdd();
		add.setComic_id(1);
		add.setBody("请快点更新第3话");
		assertEquals(Integer.valueOf(1), ((ComicCuiAddResponse) get(add)).getStatus());
		// waitForIncomingEmail gives false if one message has not arrived within 5000 ms.
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		MimeMessage message = mail.getReceivedMessages()[0];
		// The subject is the prefix [催更新] followed by the title of comic 1; the body is the
		// request's body unchanged.
		assertEquals("[催更新]星之旅人", message.getSubject());
		assertEquals("请快点更新第3话", message.getContent());
	}

	private static ComicFavoritesGetResponse favorites(FengHuiApi api, Integer comicId, int pageNo, int pageSize) throws ApiException {
		ComicFavoritesGet get = new ComicFavoritesGet();
		get.setFields("id,title");
		get.setComic_id(comicId);
		get.setPage_no(pageNo);
		get.setPage_size(pageSize);
		return (ComicFavoritesGetResponse) api.getResp(get);
	}

	@Test
	public void favoritesAreListedAPageAtATime() throws Exception {
		FengHuiApi api = login(201);
		// User 201's seeded favourites: two in all, with comic 1 listed first.
		ComicFavoritesGetResponse all = favorites(api, null, 1, 10);
		assertEquals(Integer.valueOf(2), all.getTotal());
		// newest favourite first
		assertEquals("[1, 2]", ids(all.getComics()));
		assertEquals("星之旅人", all.getComics().get(0).getTitle());
		// Page 2 of size 1 holds the second favourite; filtering by comic_id 2 returns only that
		// comic.
		assertEquals("[2]", ids(favorites(api, null, 2, 1).getComics()));
		assertEquals("[2]", ids(favorites(api, 2, 1, 10).getComics()));
	}

	@Test
	public void favoritesAreAddedAndRemovedOnceEach() throws Exception {
		FengHuiApi api = login(200);
		ComicFavoritesAdd add = new ComicFavoritesAdd();
		add.setComic_id(1);
		assertEquals(Boolean.TRUE, ((ComicFavoritesAddResponse) api.getResp(add)).getSuccess());
		// A second add of the same comic is refused with 944.
		assertEquals("944", refused(api, add));
		// a second later (favourites are timed in seconds); with several ids, those that fail are answered
		Thread.sleep(1000);
		add.setComic_id(null);
		add.setComic_ids("2,999");
		// Comic 2 is added and 999 fails, so comicIds answers only "999".
		assertEquals("999", ((ComicFavoritesAddResponse) api.getResp(add)).getComicIds());
		assertEquals("[2, 1]", ids(favorites(api, null, 1, 10).getComics()));

		ComicFavoritesRemove remove = new ComicFavoritesRemove();
		remove.setComic_ids("1,2");
		ComicFavoritesRemoveResponse removed = (ComicFavoritesRemoveResponse) api.getResp(remove);
		assertEquals(Boolean.TRUE, removed.getSuccess());
		// An empty comicIds means both removals went through.
		assertEquals("", removed.getComicIds());
		assertEquals(Integer.valueOf(0), favorites(api, null, 1, 10).getTotal());
		remove.setComic_ids(null);
		remove.setComic_id(1);
		// Removing comic 1 again, now that it is no longer a favourite, is refused with "0".
		assertEquals("0", refused(api, remove));
	}

	private static List<String> reads(FengHuiApi api) throws ApiException {
		ComicReadGet get = new ComicReadGet();
		get.setFields("id,title");
		List<String> list = new ArrayList<String>();
		for (ReadRecord r : ((ComicReadGetResponse) api.getResp(get)).getReadRecords()) {
			// Each record becomes "comic title, chapter title, platform", which is the form the
			// assertions compare.
			list.add(r.getComic().getTitle() + " " + r.getChapter().getTitle() + " " + r.getPlatform());
		}
		return list;
	}

	@Test
	public void readingRecordsShowTheLastChapterOfEachComicOfTheListedCopyrights() throws Exception {
		// comic 201's copyright is not among copyrightids
		assertEquals("[星之旅人外传 外传第2话 1]", reads(login(201)).toString());
		// the free comic 200 on a free promotion is priced at price.free
		SuperDao dao = new SuperDao(HibernateUtil.getSessionFactory());
		// Adds a free-price promotion row for comic 200; the finally block deletes it by HQL so
		// that later reads never see it, even if the assertion fails.
		VComicPlus plus = new VComicPlus();
		plus.setComicId(200);
		plus.setPriceType(VComicPlus.PRICE_TYPE_FREE);
		dao.insert(plus);
		try {
			ComicReadGet get = new ComicReadGet();
			get.setFields("id,price_original");
			// Record 0 is comic 200's, the only record that user 201 is answered.
			assertEquals(Float.valueOf(0), ((ComicReadGetResponse) login(201).getResp(get)).getReadRecords().get(0).getComic().getPriceOriginal());
		} finally {
			// The empty map is the parameter map, since the HQL has no named parameters.
			dao.updateByHql("delete VComicPlus plus where plus.comicId=200", new HashMap());
		}
	}

	@Test
	public void readingRecordsAreAddedOneOrSeveralAtATime() throws Exception {
		FengHuiApi api = login(200);
		ComicReadAdd add = new ComicReadAdd();
		add.setComic_id(200);
		add.setChapter_id(200);
		add.setPlatform(1);
		assertEquals(Boolean.TRUE, ((ComicReadAddResponse) api.getResp(add)).getSuccess());
		assertEquals("[星之旅人外传 外传第1话 1]", reads(api).toString());
		ComicReadsAdd adds = new ComicReadsAdd();
		// One record given as comic 200, chapter 201 and the current time, ending with "|".
		adds.setReads("200,201," + System.currentTimeMillis() + "|");
		adds.setPlatform(0);
		assertEquals(Boolean.TRUE, ((ComicReadsAddResponse) api.getResp(adds)).getSuccss());
		// Still a single record for comic 200, now with chapter 201 and platform 0: the newer read
		// replaces the earlier one.
		assertEquals("[星之旅人外传 外传第2话 0]", reads(api).toString());
		add.setChapter_id(999);
		// An unknown chapter is refused with 912.
		assertEquals("912", refused(api, add));
	}

	@Test
	public void theUsersOwnMethodsNeedALogin() {
		for (Method m : new Method[] { new ComicCommentAdd(), new ComicChapterCommentAdd(), new ComicPointAdd(),
				new ComicRecommendAdd(), new ComicFavoritesAdd(), new ComicFavoritesGet(), new ComicFavoritesRemove(),
				new ComicReadAdd(), new ComicReadGet(), new ComicReadsAdd() }) {
			// Each method is sent with no login and must get 201; the class's simple name is the
			// assertion message, so a failure names the method.
			assertEquals(m.getClass().getSimpleName(), "201", refused(m));
		}
	}
}
