/*
 * Checks the visual, wallpaper, Weibo and view read methods through the anonymous get helper.
 * Comment and favorite methods go through clients signed in with ApiServer.login as fan200 or
 * fan201. Lists are compared as the text ids returns, so order is checked along with membership,
 * and several tests try paging with page size 1 and page 2. Tests that add comments or favorites
 * change what later listings return. The last test expects each of the five signed-in methods to
 * be refused with 201 when sent without a login.
 */
package cn.prirorio.mobilecms;

import static cn.prirorio.mobilecms.ApiServer.assertPng;
import static cn.prirorio.mobilecms.ApiServer.get;
import static cn.prirorio.mobilecms.ApiServer.ids;
import static cn.prirorio.mobilecms.ApiServer.refused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.method.View1Get;
import cn.prirorio.mobilecms.bean.pub.method.ViewSpecialGet;
import cn.prirorio.mobilecms.bean.pub.method.VisualCommentAdd;
import cn.prirorio.mobilecms.bean.pub.method.VisualCommentsGet;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.method.VisualsGet;
import cn.prirorio.mobilecms.bean.pub.method.WallpaperCommentAdd;
import cn.prirorio.mobilecms.bean.pub.method.WallpaperCommentsGet;
import cn.prirorio.mobilecms.bean.pub.method.WallpapersGet;
import cn.prirorio.mobilecms.bean.pub.method.WeiboEditersGet;
import cn.prirorio.mobilecms.bean.pub.method.WeiboTrendsGet;
import cn.prirorio.mobilecms.bean.pub.obj.Comment;
import cn.prirorio.mobilecms.bean.pub.obj.Special;
import cn.prirorio.mobilecms.bean.pub.obj.Visual;
import cn.prirorio.mobilecms.bean.pub.obj.Wallpaper;
import cn.prirorio.mobilecms.bean.pub.response.SoftComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ViewSpecialGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesRemoveResponse;
import cn.prirorio.mobilecms.bean.pub.response.VisualsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.WallpapersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.WeiboEditersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.WeiboTrendsGetResponse;

import cn.prirorio.mobilecms.util.FormatText;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Visuals, wallpapers, Weibo trends and editors, and the comic and special views through the
 * program's own client.
 */
public class VisualsWallpapersTest {

	@BeforeClass
	public static void start() throws Exception {
		ApiServer.start();
	}

	@Test
	public void visualsGetGivesThePublishedCoolImagesAPageAtATime() throws Exception {
		VisualsGet get = new VisualsGet();
		get.setFields("id,title,desc,img");
		// The fields string names the properties read below; a visual's desc comes back as plain
		// text.
		List<Visual> visuals = ((VisualsGetResponse) get(get)).getVisuals();
		assertEquals("[501, 500]", ids(visuals));
		// html is taken out of the description
		assertEquals("这是一个神兽", visuals.get(1).getDesc());
		assertPng(visuals.get(1).getImg());
		// Page size 1, page 2 gives the second of [501, 500].
		get.setPage_size(1);
		get.setPage_no(2);
		assertEquals("[500]", ids(((VisualsGetResponse) get(get)).getVisuals()));
	}

	@Test
	public void visualCommentsGetLeavesOutCommentsNotAllowed() throws Exception {
		VisualCommentsGet get = new VisualCommentsGet();
		get.setVisual_id(500);
		List<Comment> comments = ((VisualCommentsGetResponse) get(get)).getComments();
		// Only 502 and 500 come back for visual 500, with 502 first; a bean with no visual id is
		// refused with 223.
		assertEquals("[502, 500]", ids(comments));
		assertEquals("author", comments.get(0).getUsername());
		get.setPage_size(1);
		get.setPage_no(2);
		assertEquals("[500]", ids(((VisualCommentsGetResponse) get(get)).getComments()));
		assertEquals("223", refused(new VisualCommentsGet()));
	}

	/**
	 * Sends the bean anonymously and returns the ids as text, for filter cases that check only
	 * membership and order.
	 */
	private static String wallpapers(WallpapersGet get) throws Exception {
		return ids(((WallpapersGetResponse) get(get)).getWallpapers());
	}

	@Test
	public void wallpapersGetFiltersAndOrdersTheWallpapers() throws Exception {
		WallpapersGet get = new WallpapersGet();
		get.setFields("id,title,phone");
		List<Wallpaper> list = ((WallpapersGetResponse) get(get)).getWallpapers();
		assertEquals("[501, 500]", ids(list));
		assertPng(list.get(0).getPhone());
		// Download order reverses the default [501, 500]. Page 2 of size 1 then gives 501.
		get.setOrder_by(WallpapersGet.TYPE_ORDER_BY_DOWNLOAD);
		assertEquals("[500, 501]", wallpapers(get));
		get.setPage_size(1);
		get.setPage_no(2);
		assertEquals("[501]", wallpapers(get));
		// Each filter gets a fresh bean, so earlier filters and paging do not carry over.
		WallpapersGet theme = new WallpapersGet();
		theme.setCat_theme("1");
		assertEquals("[501]", wallpapers(theme));
		WallpapersGet keyword = new WallpapersGet();
		keyword.setKeyword("风景");
		assertEquals("[500]", wallpapers(keyword));
		WallpapersGet ids = new WallpapersGet();
		ids.setIds("500,999");
		// An unknown id in the list is ignored rather than refused.
		assertEquals("[500]", wallpapers(ids));
		// the publish time bounds, sent by the client as dates the server reads
		WallpapersGet begin = new WallpapersGet();
		// FormatText.getDateString turns the day into the form the client sends. The same day used
		// as begin keeps 501 and used as end keeps 500, so it lies between the two wallpapers'
		// publish times.
		begin.setBegin_time(FormatText.getDateString("2024-01-15"));
		assertEquals("[501]", wallpapers(begin));
		WallpapersGet end = new WallpapersGet();
		end.setEnd_time(FormatText.getDateString("2024-01-15"));
		assertEquals("[500]", wallpapers(end));
	}

	@Test
	public void wallpaperCommentsGetGivesThePublishedCommentsOnWallpapers() throws Exception {
		WallpaperCommentsGet get = new WallpaperCommentsGet();
		// With no wallpaper id, the comments on every wallpaper are listed.
		assertEquals("[501, 500]", ids(((WallpaperCommentsGetResponse) get(get)).getComments()));
		get.setWallpaper_id(500);
		List<Comment> comments = ((WallpaperCommentsGetResponse) get(get)).getComments();
		assertEquals("[500]", ids(comments));
		assertEquals("漂亮", comments.get(0).getDesc());

		// a signed-in user's comment goes through the FengHui web API and is listed first
		FengHuiApi api = ApiServer.login("fan", 201);
		WallpaperCommentAdd add = new WallpaperCommentAdd();
		add.setWallpaper_id(500);
		add.setDesc("想要这张");
		WallpaperCommentAddResponse added = (WallpaperCommentAddResponse) api.getResp(add);
		assertNotNull(added.getCreatetime());
		comments = ((WallpaperCommentsGetResponse) get(get)).getComments();
		// The new comment's id comes first, ahead of the seeded 500.
		assertEquals("[" + added.getCommentId() + ", 500]", ids(comments));
		assertEquals("想要这张 fan201", comments.get(0).getDesc() + " " + comments.get(0).getUsername());
		add.setDesc(" ");
		assertEquals("912", refused(api, add));
		// new char[257] holds 257 NUL characters, and each is replaced with the same character,
		// giving a 257-character text that is refused with 913.
		add.setDesc(new String(new char[257]).replace('\0', '长'));
		assertEquals("913", refused(api, add));
		// With that text still set, an unknown wallpaper gives 905.
		add.setWallpaper_id(999);
		assertEquals("905", refused(api, add));
	}

	@Test
	public void visualCommentAddStoresAUsersCommentOnce() throws Exception {
		FengHuiApi api = ApiServer.login("fan", 201);
		VisualCommentAdd add = new VisualCommentAdd();
		add.setVisual_id(501);
		add.setDesc("星空真美");
		VisualCommentAddResponse added = (VisualCommentAddResponse) api.getResp(add);
		// Sending the same add again is refused with 907. Visual 501's listing then holds only the
		// new comment.
		assertEquals("907", refused(api, add));
		VisualCommentsGet get = new VisualCommentsGet();
		get.setVisual_id(501);
		List<Comment> comments = ((VisualCommentsGetResponse) get(get)).getComments();
		assertEquals("[" + added.getCommentId() + "]", ids(comments));
		// The listed createtime must equal the one the add reply returned.
		assertEquals(added.getCreatetime() + " fan201", comments.get(0).getCreatetime() + " " + comments.get(0).getUsername());
		add.setVisual_id(999);
		assertEquals("909", refused(api, add));
	}

	/**
	 * Uses the signed-in client, since favorites are read per user.
	 */
	private static String favorites(FengHuiApi api, VisualFavoritesGet get) throws Exception {
		return ids(((VisualFavoritesGetResponse) api.getResp(get)).getVisuals());
	}

	@Test
	public void visualFavoritesAreAddedListedAndRemovedOnceEach() throws Exception {
		FengHuiApi api = ApiServer.login("fan", 200);
		VisualFavoritesAdd add = new VisualFavoritesAdd();
		// The adds of 500, 501 and 502 each succeed, including the unpublished 502. Repeating 502
		// gives 944, and the unknown 999 gives 942.
		for (int id : new int[] { 500, 501, 502 }) {
			add.setVisual_id(id);
			assertEquals(Boolean.TRUE, ((VisualFavoritesAddResponse) api.getResp(add)).getSuccess());
		}
		assertEquals("944", refused(api, add));
		add.setVisual_id(999);
		assertEquals("942", refused(api, add));
		// newest first; the unpublished 502 is left out
		VisualFavoritesGet get = new VisualFavoritesGet();
		assertEquals("[501, 500]", favorites(api, get));
		get.setPage_size(1);
		get.setPage_no(2);
		assertEquals("[500]", favorites(api, get));
		// Page 1 is restored because page size 1 stays, and visual_id narrows the list to that one
		// favorite.
		get.setPage_no(1);
		get.setVisual_id(501);
		assertEquals("[501]", favorites(api, get));
		VisualFavoritesRemove remove = new VisualFavoritesRemove();
		remove.setVisual_id(501);
		// After the removal the filtered list is empty, and a second removal is refused with 943.
		assertEquals(Boolean.TRUE, ((VisualFavoritesRemoveResponse) api.getResp(remove)).getSuccess());
		assertEquals("[]", favorites(api, get));
		assertEquals("943", refused(api, remove));
	}

	@Test
	public void weiboTrendsGetGivesEveryTrend() throws Exception {
		WeiboTrendsGetResponse resp = (WeiboTrendsGetResponse) get(new WeiboTrendsGet());
		assertEquals("[500, 501]", ids(resp.getWeiboTrends()));
		assertEquals("漫画节", resp.getWeiboTrends().get(0).getHotword());
	}

	@Test
	public void weiboEditersGetGivesEveryEditor() throws Exception {
		WeiboEditersGet get = new WeiboEditersGet();
		get.setFields("id");
		// Only the id field is asked for, which is all ids needs.
		assertEquals("[500, 501]", ids(((WeiboEditersGetResponse) get(get)).getWeiboUsers()));
	}

	@Test
	public void view1GetGivesThePublishedComicsOfTheGroup() throws Exception {
		View1Get get = new View1Get();
		// m_id selects the group; group 0 gives comics 2 and 1.
		get.setM_id(0);
		// the unpublished comic 4 is left out
		assertEquals("[2, 1]", ids(((SoftComicsGetResponse) get(get)).getScomics()));
		get.setPage_size(1);
		get.setPage_no(2);
		// Page 2 of size 1 is comic 1, whose last chapter is titled 第2话.
		assertEquals("第2话", ((SoftComicsGetResponse) get(get)).getScomics().get(0).getTitleLastChapter());
		// Group 1 holds comic 3. page_no goes back to 1 because page size 1 is still set, and a
		// bean with no m_id is refused with 223.
		get.setM_id(1);
		get.setPage_no(1);
		assertEquals("[3]", ids(((SoftComicsGetResponse) get(get)).getScomics()));
		assertEquals("223", refused(new View1Get()));
	}

	@Test
	public void viewSpecialGetGivesTheSpecialWithItsPlus() throws Exception {
		ViewSpecialGet get = new ViewSpecialGet();
		get.setSpecial_id(500);
		Special special = ((ViewSpecialGetResponse) get(get)).getSpecial();
		assertEquals("夏日专题", special.getTitle());
		// The link comes from the special's plus record.
		assertEquals("http://localhost/special/500", special.getLinkUrl());
		// without a plus record the special has no link
		get.setSpecial_id(501);
		assertNull(((ViewSpecialGetResponse) get(get)).getSpecial().getLinkUrl());
		get.setSpecial_id(999);
		// An unknown special gives a null special, while a bean with no id is refused with 223.
		assertNull(((ViewSpecialGetResponse) get(get)).getSpecial());
		assertEquals("223", refused(new ViewSpecialGet()));
	}

	@Test
	public void visualAndWallpaperChangesMustLogIn() {
		// Each of the five beans is sent through refused with no signed-in client and must be
		// refused with 201, the same code account.get gets without a login.
		for (Method method : new Method[] { new VisualCommentAdd(), new VisualFavoritesAdd(), new VisualFavoritesGet(),
				new VisualFavoritesRemove(), new WallpaperCommentAdd() }) {
			assertEquals("201", refused(method));
		}
	}
}
