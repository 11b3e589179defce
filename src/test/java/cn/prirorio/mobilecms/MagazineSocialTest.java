/*
 * Runs the magazine reader methods against the running API server, signing in through
 * MagazineTest.login for each test that needs a reader. Answers are turned into strings by
 * ApiServer.ids, which lists each item's id or the value of a named getter. refused gives the
 * error code, so every limit comes down to one code: 201 for no login, 913 for a long comment, 911
 * for a repeated score, 910 for a score out of range, 905 for an unknown target, 944 for a
 * repeated favourite, 943 for removing a favourite that is not there and 942 for an unknown page.
 * Writes made as reader 300 are not undone.
 */
package cn.prirorio.mobilecms;

import static cn.prirorio.mobilecms.ApiServer.get;
import static cn.prirorio.mobilecms.ApiServer.ids;
import static cn.prirorio.mobilecms.ApiServer.refused;
import static cn.prirorio.mobilecms.ApiServer.reply;
import static cn.prirorio.mobilecms.MagazineTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.method.*;
import cn.prirorio.mobilecms.bean.pub.obj.Comment;
import cn.prirorio.mobilecms.bean.pub.response.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The magazine methods of a logged-in reader through the program's own client: reader 300 writes,
 * reader 301 has the seeded purchase, comments, points and favourite (seed-mag.sql).
 */
public class MagazineSocialTest {

	@BeforeClass
	public static void start() throws Exception {
		ApiServer.start();
	}

	@Test
	public void theReadersMethodsNeedALogin() throws Exception {
		for (Method method : new Method[] { new MagCommentAdd(), new MagDetailCommentAdd(), new MagPointAdd(),
				new MagDetailPointAdd(), new MagRecommendAdd(), new MagFavoritesAdd(), new MagFavoritesGet(),
				new MagFavoritesRemove(), new MagHotDetailFavoritesAdd(), new MagHotDetailFavoritesRemove(),
				new MagHotDetailsFavoritesGet() }) {
			// Each method is sent without login and must get 201; the simple class name as message
			// shows which method failed.
			assertEquals(method.getClass().getSimpleName(), "201", refused(method));
		}
	}

	@Test
	public void isBuyTellsWhetherTheReaderBoughtTheMagazine() throws Exception {
		MagGet mag = new MagGet();
		mag.setMag_id(3);
		mag.setFields("id,is_buy");
		MagsGet mags = new MagsGet();
		mags.setFields("id,is_buy");
		// Reader 301 bought magazine 3, so both the single and the list answer give true.
		assertEquals("true [true]", ((MagGetResponse) get(login(301), mag)).getMag().getIsBuy() + " "
				+ ids(((MagsGetResponse) get(login(301), mags)).getMags(), "getIsBuy"));
		// For reader 300 the single magazine answers null while the list answers false; an
		// anonymous list answers null.
		assertEquals("null [false]", ((MagGetResponse) get(login(300), mag)).getMag().getIsBuy() + " "
				+ ids(((MagsGetResponse) get(login(300), mags)).getMags(), "getIsBuy"));
		assertEquals("[null]", ids(((MagsGetResponse) get(mags)).getMags(), "getIsBuy"));
	}

	@Test
	public void commentsOnAMagazineAndItsPages() throws Exception {
		FengHuiApi api = login(300);
		MagCommentsGet list = new MagCommentsGet();
		list.setMag_id(3);
		list.setFields("id,desc,nick");
		// published comments only, newest first
		assertEquals("[期待下一期, 内容丰富]", ids(((MagCommentsGetResponse) get(list)).getComments(), "getDesc"));
		list.setPage_size(1);
		list.setPage_no(2);
		assertEquals("[内容丰富]", ids(((MagCommentsGetResponse) get(list)).getComments(), "getDesc"));
		MagCommentAdd add = new MagCommentAdd();
		add.setMag_id(3);
		add.setDesc("好看");
		MagCommentAddResponse added = get(api, add);
		list.setPage_no(1);
		Comment first = ((MagCommentsGetResponse) get(list)).getComments().get(0);
		// The new comment heads page 1, carrying the id that the add returned and the reader's
		// nick.
		assertEquals(added.getCommentId() + " 好看 杂志读者", first.getId() + " " + first.getDesc() + " " + first.getNick());
		// 257 copies of 'x' are refused with 913; an unknown magazine is refused with "0".
		add.setDesc(new String(new char[257]).replace('\0', 'x'));
		assertEquals("913", refused(api, add));
		add.setDesc("好看");
		add.setMag_id(999);
		assertEquals("0", refused(api, add));

		MagDetailCommentsGet details = new MagDetailCommentsGet();
		details.setDetail_id(300);
		assertEquals("[画得真好, 这页好看]", ids(((MagDetailCommentsGetResponse) get(details)).getComments(), "getDesc"));
		details.setPage_size(1);
		details.setPage_no(2);
		assertEquals("[这页好看]", ids(((MagDetailCommentsGetResponse) get(details)).getComments(), "getDesc"));
		// version 2 stores no comment on a page
		MagDetailCommentAdd detailAdd = new MagDetailCommentAdd();
		detailAdd.setDetail_id(300);
		detailAdd.setDesc("好看");
		// The add answers with no comment id, and the first page below still starts with the
		// newest seeded comment, so nothing was stored.
		assertNull(((MagDetailCommentAddResponse) get(api, detailAdd)).getCommentId());
		details.setPage_no(1);
		assertEquals("[画得真好]", ids(((MagDetailCommentsGetResponse) get(details)).getComments(), "getDesc"));
		// A missing detail_id is refused with 223.
		assertEquals("223", refused(api, new MagDetailCommentsGet()));
	}

	/** The client can't read a score's total (key total, setter setCount): the points as answered. */
	private static String points(String query) throws Exception {
		// The raw JSON text of a point query, read without the client.
		return reply("code=001001001&v=2.0&method=" + query);
	}

	@Test
	public void pointsOnAMagazineAndOnAPage() throws Exception {
		FengHuiApi api = login(300);
		String mag = "mag.point.get&mag_id=", page = "mag.detail.point.get&detail_id=";
		assertEquals("{\"score\":{\"total\":1,\"point\":6}}", points(mag + 300));
		assertEquals("{\"detail_point\":{\"detail_id\":300,\"total\":1,\"point\":7}}", points(page + 300));
		MagPointAdd add = new MagPointAdd();
		add.setMag_id(300);
		add.setPoint(10);
		MagDetailPointAdd addPage = new MagDetailPointAdd();
		addPage.setMag_detail_id(300);
		addPage.setPoint(9);
		assertEquals("true true", ((MagPointAddResponse) get(api, add)).getSuccess() + " "
				+ ((MagDetailPointAddResponse) get(api, addPage)).getSuccess());
		// Magazine: seeded 6, plus 10, gives (6+10)/2 = 8 over 2 points; page: seeded 7, plus 9,
		// gives (7+9)/2 = 8.
		assertEquals("{\"score\":{\"total\":2,\"point\":8}}", points(mag + 300));
		assertEquals("{\"detail_point\":{\"detail_id\":300,\"total\":2,\"point\":8}}", points(page + 300));
		// the client reads the same, the average too
		MagDetailPointGet getPage = new MagDetailPointGet();
		getPage.setDetail_id(300);
		assertEquals(Integer.valueOf(8), ((MagDetailPointGetResponse) get(getPage)).getDetailPoint().getPoint());
		// once each, from 0 to 10, on what is there
		assertEquals("911 911", refused(api, add) + " " + refused(api, addPage));
		add.setPoint(5);
		addPage.setPoint(4);
		assertEquals("911 911", refused(api, add) + " " + refused(api, addPage));
		// 11 and -1 both lie outside 0 to 10 and are refused with 910.
		add.setPoint(11);
		addPage.setPoint(-1);
		assertEquals("910 910", refused(api, add) + " " + refused(api, addPage));
		add.setMag_id(999);
		addPage.setMag_detail_id(999);
		assertEquals("905 905", refused(api, add) + " " + refused(api, addPage));
		// An unknown magazine or page answers total 0 and carries no point key.
		assertEquals("{\"score\":{\"total\":0}} {\"detail_point\":{\"detail_id\":999,\"total\":0}}",
				points(mag + 999) + " " + points(page + 999));
	}

	@Test
	public void favouriteAndRecommendAMagazine() throws Exception {
		FengHuiApi api = login(300);
		MagFavoritesGet list = new MagFavoritesGet();
		list.setFields("id,title");
		MagFavoritesAdd add = new MagFavoritesAdd();
		add.setMag_id(3);
		assertEquals(Boolean.TRUE, ((MagFavoritesAddResponse) get(api, add)).getSuccess());
		assertEquals("944", refused(api, add));
		assertEquals("[漫画月刊]", ids(((MagFavoritesGetResponse) get(api, list)).getMags(), "getTitle"));
		list.setMag_id(1);
		// Filtering the list by magazine 1, which is not a favourite, gives an empty list.
		assertEquals("[]", ids(((MagFavoritesGetResponse) get(api, list)).getMags()));
		MagFavoritesRemove remove = new MagFavoritesRemove();
		remove.setMag_id(3);
		assertEquals(Boolean.TRUE, ((MagFavoritesRemoveResponse) get(api, remove)).getSuccess());
		// Removing magazine 3 again is refused with "0", not with the 943 that page favourites
		// use.
		assertEquals("0", refused(api, remove));
		list.setMag_id(null);
		assertEquals("[]", ids(((MagFavoritesGetResponse) get(api, list)).getMags()));

		MagRecommendAdd recommend = new MagRecommendAdd();
		recommend.setMag_id(3);
		assertEquals(Boolean.TRUE, ((MagRecommendAddResponse) get(api, recommend)).getSuccess());
		// A second recommendation of the same magazine is refused with 914.
		assertEquals("914", refused(api, recommend));
	}

	@Test
	public void favouriteContentsOfTheMagazineHomePage() throws Exception {
		FengHuiApi api = login(300);
		MagHotDetailFavoritesAdd add = new MagHotDetailFavoritesAdd();
		add.setMag_detail_id(302);
		assertEquals(Boolean.TRUE, ((MagHotDetailFavoritesAddResponse) get(api, add)).getSuccess());
		assertEquals("944", refused(api, add));
		MagHotDetailsFavoritesGet list = new MagHotDetailsFavoritesGet();
		// Each reader sees only their own page favourites: 302 for reader 300, and the seeded 303
		// for reader 301.
		assertEquals("[302] [303]", ids(((MagHotDetailsFavoritesGetResponse) get(api, list)).getMagDetails()) + " "
				+ ids(((MagHotDetailsFavoritesGetResponse) get(login(301), list)).getMagDetails()));
		list.setDetail_id(302);
		assertEquals("[]", ids(((MagHotDetailsFavoritesGetResponse) get(login(301), list)).getMagDetails()));
		MagHotDetailFavoritesRemove remove = new MagHotDetailFavoritesRemove();
		remove.setMag_detail_id(302);
		assertEquals(Boolean.TRUE, ((MagHotDetailFavoritesRemoveResponse) get(api, remove)).getSuccess());
		// Removing 302 again is refused with 943; page 999 is refused with 942 for both add and
		// remove.
		assertEquals("943", refused(api, remove));
		list.setDetail_id(null);
		assertEquals("[]", ids(((MagHotDetailsFavoritesGetResponse) get(api, list)).getMagDetails()));
		add.setMag_detail_id(999);
		remove.setMag_detail_id(999);
		assertEquals("942 942", refused(api, add) + " " + refused(api, remove));
	}
}
