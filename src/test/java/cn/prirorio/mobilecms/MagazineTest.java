/*
 * Runs the magazine read methods against the server that ApiServer.start brings up before this
 * class's tests. Each request bean goes through get for a typed response, or through reply for a
 * raw version-1 query string. Most tests build one bean, set filters on it step by step and send
 * it again, so each assertion sees every filter set before it unless that filter was set back to
 * null. Lists are compared as the text ids gives for them, which checks both which rows come back
 * and their order. Failures are checked by the error code refused returns.
 */
package cn.prirorio.mobilecms;

import static cn.prirorio.mobilecms.ApiServer.get;
import static cn.prirorio.mobilecms.ApiServer.ids;
import static cn.prirorio.mobilecms.ApiServer.refused;
import static cn.prirorio.mobilecms.ApiServer.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.*;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Mag;
import cn.prirorio.mobilecms.bean.pub.obj.MagDetailDesc;
import cn.prirorio.mobilecms.bean.pub.obj.MagFrame;
import cn.prirorio.mobilecms.bean.pub.response.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The magazine reading methods through the program's own client, on magazine 3 (seed.sql) and
 * what seed-mag.sql adds to it; the methods written only for version 1 read article 300.
 */
public class MagazineTest {

	@BeforeClass
	public static void start() throws Exception {
		ApiServer.start();
	}

	/** A client logged in through user.login.fh as reader id of seed-mag.sql. */
	static FengHuiApi login(int id) throws ApiException {
		return ApiServer.login("magreader", id);
	}

	/**
	 * Builds a mag.get bean and passes a null id on unchanged so the refusal case can be sent. The
	 * fields string chooses which Mag properties the reply fills, and only those are read below.
	 */
	private static MagGet magGet(Integer id) {
		MagGet get = new MagGet();
		get.setMag_id(id);
		get.setFields("id,title,cover,is_free,price,iapid");
		return get;
	}

	@Test
	public void magGetAnswersTheMagazineWithItsIapidOrNothing() throws Exception {
		Mag mag = ((MagGetResponse) get(magGet(3))).getMag();
		assertEquals("漫画月刊 false 6.0 com.example.mag.3", mag.getTitle() + " " + mag.getIsFree() + " "
				+ mag.getPrice() + " " + mag.getIapid());
		// Only the end of the cover path is compared, because the reply puts a prefix in front of
		// the stored path.
		assertTrue(mag.getCover().endsWith("/uploadimg/thumb/article/src/mag1.png"));
		// An unknown id answers with no Mag rather than an error, while a missing id is refused
		// with code 223.
		assertNull(((MagGetResponse) get(magGet(999))).getMag());
		assertEquals("223", refused(magGet(null)));
	}

	@Test
	public void magsGetListsPublishedMagazinesInEveryOrderAPageAtATime() throws Exception {
		MagsGet get = new MagsGet();
		get.setFields("id,title,vol,vol_year");
		// With no filter the list is just magazine 3, so every list below is either [3] or empty.
		List<Mag> mags = ((MagsGetResponse) get(get)).getMags();
		assertEquals("[3]", ids(mags));
		assertEquals("12 1", mags.get(0).getVol() + " " + mags.get(0).getVolYear());
		// The same bean is sent once per order key. With a single match the order cannot show, so
		// this only checks that each key is accepted and leaves the result unchanged.
		for (String order : new String[] { "editer:desc", "chapter_time:desc", "comment_count:desc", "hit_count:desc" }) {
			get.setOrder_by(order);
			assertEquals(order, "[3]", ids(((MagsGetResponse) get(get)).getMags()));
		}
		// Magazine 3 is not free, so the free filter empties the list. Setting it back to false
		// keeps the magazine, and page 2 is empty because the one match fills page 1.
		get.setIs_free(true);
		assertEquals("[]", ids(((MagsGetResponse) get(get)).getMags()));
		get.setIs_free(false);
		get.setPage_no(2);
		assertEquals("[]", ids(((MagsGetResponse) get(get)).getMags()));
	}

	@Test
	public void magPlusGetAnswersTheWholeMagazine() throws Exception {
		MagPlusGet get = new MagPlusGet();
		get.setMag_id(3);
		// One call fills the magazine, its chapters, pages, shots and both kinds of frame; the
		// fields string must name every part read below.
		get.setFields("id,mag_chapters,mag_details,shots,frame,shot_id,mag_detail_id");
		MagPlusGetResponse resp = get(get);
		assertEquals(Integer.valueOf(3), resp.getMag().getId());
		assertEquals("[5] [6] [301, 300]", ids(resp.getMagChapters()) + " " + ids(resp.getMagDetails()) + " "
				+ ids(resp.getShots()));
		// Frames are compared through the id they belong to: shot frames by shot id and page
		// frames by page id. So shots 300 and 301 and page 6 each have a frame.
		assertEquals("[300, 301] [6]", ids(resp.getShotFrames(), "getShotId") + " "
				+ ids(resp.getDetailFrames(), "getMagDetailId"));
	}

	@Test
	public void chaptersColumnsAndPagesOfAMagazine() throws Exception {
		MagChaptersGet chapters = new MagChaptersGet();
		chapters.setMag_id(3);
		chapters.setFields("id,title,vol,mag_column_id");
		MagChaptersGetResponse resp = get(chapters);
		assertEquals("[5] 2024年第1期 1", ids(resp.getMagChapters()) + " " + resp.getMagChapters().get(0).getTitle()
				+ " " + resp.getMagChapters().get(0).getVol());
		// The column filter still finds chapter 5, so that chapter sits in column 1; page 2 of
		// that one-row result is then empty.
		chapters.setMag_column_id(1);
		assertEquals("[5]", ids(((MagChaptersGetResponse) get(chapters)).getMagChapters()));
		chapters.setPage_no(2);
		assertEquals("[]", ids(((MagChaptersGetResponse) get(chapters)).getMagChapters()));

		MagColumnsGet columns = new MagColumnsGet();
		columns.setMag_id(3);
		// Columns are compared by title rather than id. An unknown magazine gives an empty list,
		// not a refusal.
		assertEquals("[封面故事]", ids(((MagColumnsGetResponse) get(columns)).getMagColumns(), "getTitle"));
		columns.setMag_id(999);
		assertEquals("[]", ids(((MagColumnsGetResponse) get(columns)).getMagColumns()));

		MagDetailsGet details = new MagDetailsGet();
		details.setMag_id(3);
		details.setFields("id,img,img_w");
		MagDetailsGetResponse pages = get(details);
		assertEquals("[6] 64", ids(pages.getMagDetails()) + " " + pages.getMagDetails().get(0).getImgW());
		assertTrue(pages.getMagDetails().get(0).getImg().endsWith("/uploadimg/thumb/detail/src/page3.png"));
		// mag_chapter_ids takes a comma-separated string of ids, as the "5,999" case below shows.
		// An unknown chapter empties the list.
		details.setMag_chapter_ids("999");
		assertEquals("[]", ids(((MagDetailsGetResponse) get(details)).getMagDetails()));
		// Chapter 5 matches page 6 again, so the empty result that follows comes only from asking
		// for page 2.
		details.setMag_chapter_ids("5");
		details.setPage_no(2);
		assertEquals("[]", ids(((MagDetailsGetResponse) get(details)).getMagDetails()));
		// version 1 finds a page by its title within the chapters asked for
		String v1 = reply("code=001001001&v=1&method=mag.details.get&mag_id=300&mag_chapter_ids=300&keyword=第2&fields=id");
		// The raw JSON is searched as text, with the whole reply as the assertion message so that
		// a failure shows it. Page 301 must be present and page 300 absent.
		assertTrue(v1, v1.contains("\"id\":301") && !v1.contains("\"id\":300"));
	}

	@Test
	public void framesShotsAndMediaInheritTheMagazinesEffects() throws Exception {
		MagFramesGet frames = new MagFramesGet();
		frames.setMag_id(3);
		// Magazine 3 has frames 300 to 302. Restricting to chapter 5 drops 300, which therefore
		// lies outside that chapter.
		assertEquals("[300, 301, 302]", ids(((MagFramesGetResponse) get(frames)).getMagFrames()));
		frames.setMag_chapter_id(5);
		assertEquals("[301, 302]", ids(((MagFramesGetResponse) get(frames)).getMagFrames()));

		// a page takes the magazine's music and its own background
		MagDetailFramesGet pages = new MagDetailFramesGet();
		pages.setMag_id(3);
		pages.setFields("mag_detail_id,music_id,bg_color,level");
		MagFrame page = ((MagDetailFramesGetResponse) get(pages)).getMagFrames().get(0);
		assertEquals("6 300 0 3", page.getMagDetailId() + " " + page.getMusicId() + " " + page.getBgColor() + " " + page.getLevel());
		pages.setMag_chapter_id(999);
		// An unknown chapter gives an empty list rather than a refusal.
		assertEquals("[]", ids(((MagDetailFramesGetResponse) get(pages)).getMagFrames()));

		// a shot takes them too and its own sound; within chapter 5 the magazine's music is left out
		MagShotFramesGet shotFrames = new MagShotFramesGet();
		shotFrames.setMag_id(3);
		shotFrames.setFields("shot_id,music_id,sound_id,bg_color");
		List<MagFrame> list = ((MagShotFramesGetResponse) get(shotFrames)).getMagFrames();
		// Each getter is read down the list in shot order 300, 301: sounds 301 and none, music 300
		// for both, bg_color 0 for both.
		assertEquals("[300, 301] [301, null] [300, 300] [0, 0]", ids(list, "getShotId") + " " + ids(list, "getSoundId")
				+ " " + ids(list, "getMusicId") + " " + ids(list, "getBgColor"));
		// Limiting to chapter 5 turns the music of both shots to null, while their sounds stay as
		// before.
		shotFrames.setMag_chapter_ids("5");
		list = ((MagShotFramesGetResponse) get(shotFrames)).getMagFrames();
		assertEquals("[301, null] [null, null]", ids(list, "getSoundId") + " " + ids(list, "getMusicId"));
		// Setting the single chapter id as well, and adding the unknown 999 to the list, gives the
		// same reply as chapter ids 5 alone. The two filters can therefore be combined, and the
		// unknown id adds nothing.
		shotFrames.setMag_chapter_id(5);
		shotFrames.setMag_chapter_ids("5,999");
		list = ((MagShotFramesGetResponse) get(shotFrames)).getMagFrames();
		assertEquals("[301, null] [null, null]", ids(list, "getSoundId") + " " + ids(list, "getMusicId"));

		MagShotsGet shots = new MagShotsGet();
		shots.setMag_id(3);
		// Shots come back 301 before 300, the same order mag.plus.get gave. An unknown chapter
		// empties the list.
		assertEquals("[301, 300]", ids(((MagShotsGetResponse) get(shots)).getShots()));
		shots.setMag_chapter_ids("999");
		assertEquals("[]", ids(((MagShotsGetResponse) get(shots)).getShots()));

		MagMediasGet medias = new MagMediasGet();
		medias.setMag_id(3);
		medias.setFields("id,file_name");
		MagMediasGetResponse resp = get(medias);
		assertEquals("[300, 301]", ids(resp.getMedias()));
		assertTrue(resp.getMedias().get(0).getFileName().endsWith("/uploadimg/media/mag300.mp3"));
		// Filtering to chapter 5 drops media 300 and keeps 301.
		medias.setMag_chapter_ids("5");
		assertEquals("[301]", ids(((MagMediasGetResponse) get(medias)).getMedias()));
	}

	@Test
	public void magResourceGetAnswersTheShotsEffectsAndMediaOfArticle300() throws Exception {
		MagResourceGet get = new MagResourceGet();
		// Here mag_id names article 300, and one call returns its frames, shots and medias
		// together.
		get.setMag_id(300);
		get.setFields("id,shot_id,sound_id,music_id");
		MagResourceGetResponse resp = get(get);
		assertEquals("[300, 301] [301, null] [301, 300] [300]", ids(resp.getMagFrames(), "getShotId") + " "
				+ ids(resp.getMagFrames(), "getSoundId") + " " + ids(resp.getShots()) + " " + ids(resp.getMedias()));
		// An unknown id gives three empty lists, not nulls and not a refusal.
		get.setMag_id(999);
		resp = get(get);
		assertEquals("[] [] []", ids(resp.getMagFrames()) + " " + ids(resp.getShots()) + " " + ids(resp.getMedias()));
	}

	@Test
	public void magDetailCatsGetListsPublishedCategoriesByParentAndMagazine() throws Exception {
		MagDetailCatsGet get = new MagDetailCatsGet();
		assertEquals("[300, 302]", ids(((MagDetailCatsGetResponse) get(get)).getDetailCats()));
		get.setParent_id(300);
		assertEquals("[明星]", ids(((MagDetailCatsGetResponse) get(get)).getDetailCats(), "getName"));
		// The parent filter is cleared first so that only the magazine filter applies; magazine
		// 300 keeps category 300 alone.
		get.setParent_id(null);
		get.setMag_id(300);
		assertEquals("[300]", ids(((MagDetailCatsGetResponse) get(get)).getDetailCats()));
	}

	@Test
	public void magHotDetailsGetListsTheAppsHomePageByCategoryKeywordAndOrder() throws Exception {
		MagHotDetailsGet get = new MagHotDetailsGet();
		get.setFields("id,title,cat_id");
		assertEquals("[303, 302]", ids(((MagHotDetailsGetResponse) get(get)).getMagDetails()));
		// The default order differs from pub_time:desc: 303 comes first by default and 302 comes
		// first under pub_time:desc.
		get.setOrder_by("pub_time:desc");
		assertEquals("[302, 303]", ids(((MagHotDetailsGetResponse) get(get)).getMagDetails()));
		// a content's text comes laid out in its paragraphs
		get.setFields("id,descs,desc_type,desc_text");
		// With pub_time:desc still set, the first content is 302, and its descs list holds its two
		// paragraphs in order.
		List<MagDetailDesc> descs = ((MagHotDetailsGetResponse) get(get)).getMagDetails().get(0).getDescs();
		assertEquals("[第一段, 第二段]", ids(descs, "getDescText"));
		get.setFields("id,title,cat_id");
		get.setOrder_by(null);
		get.setKeyword("回顾");
		assertEquals("[303]", ids(((MagHotDetailsGetResponse) get(get)).getMagDetails()));
		// category 人物 takes in its child 明星
		get.setKeyword(null);
		get.setCat_id(300);
		// Compared by cat id: the only result is in category 301, not the 300 asked for.
		assertEquals("[301]", ids(((MagHotDetailsGetResponse) get(get)).getMagDetails(), "getCatId"));
		get.setCat_id(null);
		get.setPage_size(1);
		get.setPage_no(2);
		assertEquals("[302]", ids(((MagHotDetailsGetResponse) get(get)).getMagDetails()));
	}

	@Test
	public void d2MagAndChapterGetCountEachView() throws Exception {
		D2MagGet mag = new D2MagGet();
		mag.setMag_id(300);
		D2MagGetResponse resp = get(mag);
		// The count read from the first reply must be exceeded by exactly one in the second reply,
		// so each call adds one view before answering.
		int views = resp.getMag().getViewCount();
		assertEquals("二维码月刊", resp.getMag().getTitle());
		assertTrue(resp.getMag().getCover().endsWith("/uploadimg/thumb/2d/src/d2mag300.png"));
		assertEquals(Integer.valueOf(views + 1), ((D2MagGetResponse) get(mag)).getMag().getViewCount());
		// A bean with no id and one with an unknown id both give a null magazine rather than a
		// refusal; the chapter below behaves the same way.
		assertNull(((D2MagGetResponse) get(new D2MagGet())).getMag());
		mag.setMag_id(999);
		assertNull(((D2MagGetResponse) get(mag)).getMag());

		D2ChapterGet chapter = new D2ChapterGet();
		chapter.setChapter_id(300);
		views = ((D2ChapterGetResponse) get(chapter)).getChapter().getViewCount();
		assertEquals(Integer.valueOf(views + 1), ((D2ChapterGetResponse) get(chapter)).getChapter().getViewCount());
		assertNull(((D2ChapterGetResponse) get(new D2ChapterGet())).getChapter());
		chapter.setChapter_id(999);
		assertNull(((D2ChapterGetResponse) get(chapter)).getChapter());
	}
}
