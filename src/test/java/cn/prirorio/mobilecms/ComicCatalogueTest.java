/*
 * Exercises the comic catalogue and reading methods on the seeded comics: pages (details), shots,
 * frames, media, chapters and their paid state, purchases, suggestions, categories, store pages
 * and specials. Most requests go through ApiServer.get as a client of app 001001001. ids reduces
 * each returned list to its ids, or to another getter's values, so an expected order is a single
 * string. Requests of versions the client does not send go through raw, which fetches the reply
 * text and decodes it the way the client decodes a reply. Purchase checks sign in as seed users
 * through ApiServer.login, so their requests carry that user's token.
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
import cn.prirorio.api.JsonUtil;
import cn.prirorio.mobilecms.bean.pub.method.*;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;
import cn.prirorio.mobilecms.bean.pub.response.*;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The comic catalogue and reading methods through the program's own client, on seed.sql and
 * seed-catalogue.sql; version 1 and 3 requests, which the client does not send, are read raw.
 */
public class ComicCatalogueTest {

	@BeforeClass
	public static void start() throws Exception {
		ApiServer.start();
	}

	/** A request of another version, decoded as the client decodes a reply. */
	private static <T> T raw(Class<T> type, String query) throws Exception {
		// The app code is put at the front of the query by hand, because the raw request does not
		// go through the client.
		String reply = reply("code=001001001&" + query);
		// JSONValidatingReader, given an ExceptionErrorListener, reads the text into a map, and
		// JsonUtil.mapToObject fills that map into the response class asked for; the Map cast is
		// unchecked.
		return JsonUtil.mapToObject((Map) new JSONValidatingReader(new ExceptionErrorListener()).read(reply), type);
	}

	@Test
	public void comicDetailsGetPagesInReadingOrderAPageAtATime() throws Exception {
		ComicDetailsGet get = new ComicDetailsGet();
		get.setComic_chapter_ids("1");
		get.setFields("id,img,thumb,img_w,img_h");
		get.setPage_no(1);
		// Page 1 with a page size of 9999 takes every page of chapter 1 in one answer.
		get.setPage_size(9999);
		ComicDetailsGetResponse resp = get(get);
		assertEquals("[1, 2]", ids(resp.getComicDetails()));
		// img comes back as a full URL, so only its ending is compared.
		assertTrue(resp.getComicDetails().get(0).getImg().endsWith("/mobilecms/uploadimg/thumb/detail/src/page1.png"));
		assertEquals(Integer.valueOf(96), resp.getComicDetails().get(0).getImgH());
		get = new ComicDetailsGet();
		get.setComic_id(1);
		get.setPage_size(2);
		// Comic 1 has pages 1, 2 and 3, so page 2 at two per page holds only page 3.
		get.setPage_no(2);
		assertEquals("[3]", ids(((ComicDetailsGetResponse) get(get)).getComicDetails()));
		get.setPage_no(1);
		// order_by is written as field:direction; descending, page 1 at two per page is 3 then 2.
		get.setOrder_by("id:desc");
		assertEquals("[3, 2]", ids(((ComicDetailsGetResponse) get(get)).getComicDetails()));
		get = new ComicDetailsGet();
		get.setComic_ids("1,2");
		get.setCat_form("1");
		assertEquals("[4, 5]", ids(((ComicDetailsGetResponse) get(get)).getComicDetails()));
		get.setComic_chapter_ids("999");
		// A chapter id that matches nothing gives an empty list, "[]", whereas ids returns null
		// for a null list.
		assertEquals("[]", ids(((ComicDetailsGetResponse) get(get)).getComicDetails()));
		// version 1 reads the published details of published chapters of the older tables
		assertEquals("[10, 11]", ids(raw(ComicDetailsGetResponse.class, "v=1&method=comic.details.get&comic_id=10")
				.getComicDetails()));
	}

	@Test
	public void shotsAndTheirFramesAndThoseOfThePages() throws Exception {
		ComicShotsGet shots = new ComicShotsGet();
		shots.setComic_id(1);
		ComicShotsGetResponse sr = get(shots);
		// The shots of comic 1 come as 11, 10, 12, not in id order, and the position checks below
		// read the second of them, shot 10.
		assertEquals("[11, 10, 12]", ids(sr.getShots()));
		assertEquals("0,48,64,48", sr.getShots().get(1).getX() + "," + sr.getShots().get(1).getY() + ","
				+ sr.getShots().get(1).getW() + "," + sr.getShots().get(1).getH());
		// Narrowed to chapter 2, only shot 12 is left.
		shots.setComic_chapter_ids("2");
		assertEquals("[12]", ids(((ComicShotsGetResponse) get(shots)).getShots()));

		ComicShotFramesGet sf = new ComicShotFramesGet();
		sf.setComic_id(1);
		sf.setFields("shot_id,music_id,bg_color,sound_id,effect_id");
		List<ComicFrame> frames = ((ComicShotFramesGetResponse) get(sf)).getComicFrames();
		assertEquals("[10, 11, 12]", ids(frames, "getShotId"));
		// the comic's music reaches every shot, chapter 2's background its shot; the sound is
		// shot 10's own and the effect of page 1 stays with the page
		assertEquals("10 0 11 null", frames.get(0).getMusicId() + " " + frames.get(0).getBgColor() + " "
				+ frames.get(0).getSoundId() + " " + frames.get(0).getEffectId());
		// Shot 11's frame gets the comic's music 10 and background 0 but no sound, unlike shot 10.
		assertEquals("10 0 null", frames.get(1).getMusicId() + " " + frames.get(1).getBgColor() + " " + frames.get(1).getSoundId());
		// Shot 12 gets its background 1 from chapter 2.
		assertEquals(Integer.valueOf(1), frames.get(2).getBgColor());
		sf.setComic_chapter_id(2);
		assertEquals("[12]", ids(((ComicShotFramesGetResponse) get(sf)).getComicFrames(), "getShotId"));
		// The single-chapter filter is cleared first, so that only the chapter list 1 applies to
		// the next request.
		sf.setComic_chapter_id(null);
		sf.setComic_chapter_ids("1");
		assertEquals("[10, 11]", ids(((ComicShotFramesGetResponse) get(sf)).getComicFrames(), "getShotId"));
		// the comic's music stays within a chapter
		assertEquals("[10, 10]", ids(((ComicShotFramesGetResponse) get(sf)).getComicFrames(), "getMusicId"));

		ComicDetailFramesGet df = new ComicDetailFramesGet();
		df.setComic_id(1);
		df.setFields("comic_detail_id,music_id,bg_color,effect_id,sound_id");
		frames = ((ComicDetailFramesGetResponse) get(df)).getComicFrames();
		assertEquals("[1, 2, 3]", ids(frames, "getComicDetailId"));
		// Page 1's frame: music 10, background 0, effect 5 and no sound.
		assertEquals("10 0 5 null", frames.get(0).getMusicId() + " " + frames.get(0).getBgColor() + " "
				+ frames.get(0).getEffectId() + " " + frames.get(0).getSoundId());
		// Page 3's frame has background 1 and no effect.
		assertEquals("10 1 null", frames.get(2).getMusicId() + " " + frames.get(2).getBgColor() + " " + frames.get(2).getEffectId());
		df.setComic_chapter_id(1);
		// Chapter 1 alone leaves the frames of pages 1 and 2.
		assertEquals("[1, 2]", ids(((ComicDetailFramesGetResponse) get(df)).getComicFrames(), "getComicDetailId"));
		assertEquals("[10, 10]", ids(((ComicDetailFramesGetResponse) get(df)).getComicFrames(), "getMusicId"));
	}

	@Test
	public void mediasAndResourcesOfAComic() throws Exception {
		ComicMediasGet get = new ComicMediasGet();
		get.setComic_id(1);
		get.setFields("id,title,file_name,type");
		ComicMediasGetResponse resp = get(get);
		// the frames' media, then each animated shot as a gif
		assertEquals("[10, 12]", ids(resp.getMedias()));
		assertEquals("春之歌", resp.getMedias().get(0).getTitle());
		assertTrue(resp.getMedias().get(1).getFileName().endsWith("/mobilecms/uploadimg/gif/shot12.gif"));
		// Only chapter 2's shot 12 is left, so only its gif is listed.
		get.setComic_chapter_ids("2");
		assertEquals("[12]", ids(((ComicMediasGetResponse) get(get)).getMedias()));

		// comic.resource.get reads the older tables
		ComicResourceGet rg = new ComicResourceGet();
		rg.setComic_id(10);
		rg.setFields("id,x,y,w,h,shot_id,music_id,sound_id,title");
		ComicResourceGetResponse rr = get(rg);
		// Comic 10's single frame belongs to shot 10 and carries music 10 and sound 11.
		assertEquals("[10]", ids(rr.getComicFrames(), "getShotId"));
		assertEquals("10 11", rr.getComicFrames().get(0).getMusicId() + " " + rr.getComicFrames().get(0).getSoundId());
		assertEquals("[10]", ids(rr.getShots()));
		assertEquals(Integer.valueOf(64), rr.getShots().get(0).getW());
		assertEquals("铃声", rr.getMedias().get(0).getTitle());
	}

	@Test
	public void detailsPlusAndComicPlusGatherTheParts() throws Exception {
		ComicDetailsPlusGet dp = new ComicDetailsPlusGet();
		dp.setComic_id(1);
		// One answer holds the pages, shots and both kinds of frames, in the same orders the
		// separate methods give.
		ComicDetailsPlusGetResponse dr = get(dp);
		assertEquals("[1, 2, 3]", ids(dr.getComicDetails()));
		assertEquals("[11, 10, 12]", ids(dr.getShots()));
		assertEquals("[10, 11, 12]", ids(dr.getShotFrames(), "getShotId"));
		assertEquals("[1, 2, 3]", ids(dr.getDetailFrames(), "getComicDetailId"));
		// by the app store ids of comic 2; no shots unless the fields ask for them
		dp = new ComicDetailsPlusGet();
		dp.setIapids("com.example.comic.2");
		dp.setFields("id,comic_chapter_id");
		dr = get(dp);
		assertEquals("[4, 5]", ids(dr.getComicDetails()));
		// Shots stay null because the fields ask only for id and comic_chapter_id.
		assertNull(dr.getShots());
		// Neither a comic id nor app store ids are given, so the request is refused with 223.
		assertEquals("223", refused(new ComicDetailsPlusGet()));

		ComicPlusGet cp = new ComicPlusGet();
		cp.setComic_id(1);
		cp.setFields("id,title,comic_chapters,comic_details,shots,frame");
		ComicPlusGetResponse pr = get(cp);
		assertEquals("星之旅人", pr.getComic().getTitle());
		assertEquals("[1, 2]", ids(pr.getComicChapters()));
		assertEquals("[1, 2, 3]", ids(pr.getComicDetails()));
		assertEquals("[11, 10, 12]", ids(pr.getShots()));
		assertEquals(3, pr.getShotFrames().size());
		assertEquals(3, pr.getDetailFrames().size());
		// With only id and title requested, the gathered parts are left null.
		cp.setFields("id,title");
		pr = get(cp);
		assertNull(pr.getComicChapters());
		// Comic 4, which is unpublished, gives a null comic rather than an error.
		cp.setComic_id(4);
		assertNull(((ComicPlusGetResponse) get(cp)).getComic());
		// version 1 on the older tables: the unpublished chapter 11 is left out
		pr = raw(ComicPlusGetResponse.class, "v=1&method=comic.plus.get&comic_id=10&fields=id,title,comic_chapters,comic_details,shots");
		assertEquals("海港物语", pr.getComic().getTitle());
		assertEquals("[10]", ids(pr.getComicChapters()));
		assertEquals("[10, 11]", ids(pr.getComicDetails()));
		assertEquals("[10]", ids(pr.getShots()));
	}

	@Test
	public void chaptersWithTheirFreeAndPaidState() throws Exception {
		ComicChaptersGet get = new ComicChaptersGet();
		get.setComic_id(2);
		get.setFields("id,price,is_free");
		List<ComicChapter> chapters = ((ComicChaptersGetResponse) get(get)).getComicChapters();
		// the unchecked chapter 12 is left out
		assertEquals("[3, 4]", ids(chapters));
		// Chapter 3 is free at price 0.0; chapter 4 is paid at 2.0.
		assertEquals("true 0.0 false 2.0", chapters.get(0).getIsFree() + " " + chapters.get(0).getPrice() + " "
				+ chapters.get(1).getIsFree() + " " + chapters.get(1).getPrice());
		get.setPage_size(1);
		get.setPage_no(2);
		// One chapter a page, so page 2 holds chapter 4.
		assertEquals("[4]", ids(((ComicChaptersGetResponse) get(get)).getComicChapters()));
		// the paid magazine's first chapter is free, unless chapters are asked for by id
		get = new ComicChaptersGet();
		get.setComic_id(3);
		get.setFields("id,is_free");
		assertEquals(Boolean.TRUE, ((ComicChaptersGetResponse) get(get)).getComicChapters().get(0).getIsFree());
		get.setComic_chapter_ids("5");
		// When chapters are asked for by id, is_free is left null instead of being marked.
		assertNull(((ComicChaptersGetResponse) get(get)).getComicChapters().get(0).getIsFree());
		// The unpublished comic 4 and the absent 999 both give a null list, not an empty one.
		for (int id : new int[] { 4, 999 }) {
			get.setComic_id(id);
			assertNull(((ComicChaptersGetResponse) get(get)).getComicChapters());
		}
		assertEquals("[10]", ids(raw(ComicChaptersGetResponse.class, "v=1&method=comic.chapters.get&comic_id=10").getComicChapters()));
		// Version 3 lists the same chapters 3 and 4 as the client's request for comic 2.
		assertEquals("[3, 4]", ids(raw(ComicChaptersGetResponse.class, "v=3&method=comic.chapters.get&comic_id=2").getComicChapters()));

		ComicChaptersPlusGet plus = new ComicChaptersPlusGet();
		plus.setComic_id(1);
		plus.setFields("id,comic_details,comic_chapter_id");
		plus.setPage_size(1);
		// one chapter a page, with all of its pages
		chapters = ((ComicChaptersPlusGetResponse) get(plus)).getComicChapters();
		assertEquals("[1]", ids(chapters));
		assertEquals("[1, 2]", ids(chapters.get(0).getComicDetails()));
		plus.setFields("id");
		// Without comic_details in the fields, the chapter comes back without its pages.
		assertNull(((ComicChaptersPlusGetResponse) get(plus)).getComicChapters().get(0).getComicDetails());
	}

	@Test
	public void nextAndUnpaidChapters() throws Exception {
		ComicChapterNextGet next = new ComicChapterNextGet();
		next.setChapter_id(3);
		// For chapter 3 the next chapter is 4.
		assertEquals(Integer.valueOf(4), ((ComicChapterNextGetResponse) get(next)).getComicChapter().getId());
		// after chapter 4 comes only the unchecked 12
		next.setChapter_id(4);
		assertNull(((ComicChapterNextGetResponse) get(next)).getComicChapter());
		// a magazine's next chapter is in the next volume
		next.setChapter_id(13);
		// Chapter 13's next is 14, found in the following volume.
		assertEquals(Integer.valueOf(14), ((ComicChapterNextGetResponse) get(next)).getComicChapter().getId());
		// A missing chapter id is refused with 223, while the unknown id 999 below only gives no
		// chapter.
		assertEquals("223", refused(new ComicChapterNextGet()));
		next.setChapter_id(999);
		assertNull(((ComicChapterNextGetResponse) get(next)).getComicChapter());

		ComicUnpaidChaptersGet unpaid = new ComicUnpaidChaptersGet();
		unpaid.setComic_id(2);
		unpaid.setUser_id(1);
		// Of comic 2's chapters only the paid chapter 4 is unpaid for user 1.
		assertEquals("[4]", ids(((ComicUnpaidChaptersGetResponse) get(unpaid)).getComicChapters()));
		for (int id : new int[] { 4, 999 }) {
			unpaid.setComic_id(id);
			assertNull(((ComicUnpaidChaptersGetResponse) get(unpaid)).getComicChapters());
		}
		unpaid.setUser_id(null);
		// Without a user id the request is refused with 223.
		assertEquals("223", refused(unpaid));
	}

	@Test
	public void boughtComicsAndTheBoughtOrVipMarksOfChapters() throws Exception {
		// payer401 bought chapters of comic 2 and the magazine 3; his VIP in force took pages of
		// comics 1, 2 and the unpublished 4
		FengHuiApi api = ApiServer.login("payer", 401);
		ComicsPayGet pay = new ComicsPayGet();
		assertEquals("[1, 2, 3]", ids(((ComicsPayGetResponse) api.getResp(pay)).getComics()));
		pay.setPage_size(2);
		pay.setPage_no(2);
		// Two per page, so page 2 holds only comic 3.
		assertEquals("[3]", ids(((ComicsPayGetResponse) api.getResp(pay)).getComics()));
		assertEquals("[2]", ids(((ComicsPayGetResponse) ApiServer.login("payer", 402).getResp(new ComicsPayGet())).getComics()));
		assertEquals("[]", ids(((ComicsPayGetResponse) ApiServer.login("payer", 404).getResp(new ComicsPayGet())).getComics()));
		// A client that has not signed in is refused with 201.
		assertEquals("201", refused(new ComicsPayGet()));

		// the paid chapter 4 of comic 2: taken by 401 with his ended VIP, bought by 402, taken by 406
		// with his VIP in force. The chapter lists mark a VIP's page once the VIP has ended; the
		// unpaid list leaves out what is bought and the pages of the VIP in force.
		ComicChaptersGet chapters = new ComicChaptersGet();
		chapters.setComic_id(2);
		chapters.setFields("id,is_buy");
		ComicChapterNextGet next = new ComicChapterNextGet();
		next.setChapter_id(3);
		next.setFields("id,is_buy");
		ComicUnpaidChaptersGet unpaid = new ComicUnpaidChaptersGet();
		unpaid.setComic_id(2);
		unpaid.setUser_id(1);
		// Each string is the user id, the is_buy marks of chapters 3 and 4, the mark of the next
		// chapter after 3, and that user's unpaid list. For 401 chapter 4 is marked 2, for 402,
		// who bought it, 1, and for 406 0.
		for (String expected : new String[] { "401 [0, 2] 2 [4]", "402 [0, 1] 1 []", "406 [0, 0] 0 []" }) {
			// The first three characters are the user id, so every id here must have three digits.
			int id = Integer.parseInt(expected.substring(0, 3));
			api = ApiServer.login("payer", id);
			String marks = ids(((ComicChaptersGetResponse) api.getResp(chapters)).getComicChapters(), "getIsBuy");
			assertEquals(expected, id + " " + marks + " " + ((ComicChapterNextGetResponse) api.getResp(next)).getComicChapter().getIsBuy()
					+ " " + ids(((ComicUnpaidChaptersGetResponse) api.getResp(unpaid)).getComicChapters()));
		}
	}

	@Test
	public void guessLikeShareTextAndCategories() throws Exception {
		ComicsGuessLikeGet like = new ComicsGuessLikeGet();
		// the unpublished comic 10 shares comic 1's theme, the magazine 11 is not published
		for (int id : new int[] { 1, 3 }) {
			like.setComic_id(id);
			// Comics 1 and 3 both give an empty list, not null.
			assertEquals("[]", ids(((ComicsGuessLikeGetResponse) get(like)).getComics()));
		}
		like.setComic_id(999);
		// The unknown comic 999 gives a null list instead.
		assertNull(((ComicsGuessLikeGetResponse) get(like)).getComics());

		ComicShareLinkGet share = new ComicShareLinkGet();
		share.setComic_id(1);
		assertEquals("我在看漫画", ((ComicShareLinkGetResponse) get(share)).getText());

		ComicCatsGet cats = new ComicCatsGet();
		cats.setFields("cat_wallpaper");
		ComicCatsGetResponse cr = get(cats);
		// Twelve wallpaper categories are listed, the first of them named 爱情.
		assertEquals(12, cr.getCatWallpaper().size());
		assertEquals("爱情", cr.getCatWallpaper().get(0).getName());
		// the counts agree with the wallpapers wallpapers.get lists, in all and of the theme 都市
		WallpapersGet all = new WallpapersGet();
		// A page size of 1000 takes every wallpaper on one page, so the list size can be compared
		// with the category counts.
		all.setPage_size(1000);
		assertEquals(cr.getCountwallpaper().intValue(), ((WallpapersGetResponse) get(all)).getWallpapers().size());
		all.setCat_theme("1");
		// The category at index 1 is the one that cat_theme 1 selects.
		assertEquals(cr.getCatWallpaper().get(1).getCount().intValue(), ((WallpapersGetResponse) get(all)).getWallpapers().size());
		// The version 2.0 reply is checked as raw text for the magazine years that should and
		// should not appear.
		String years = reply("code=001001001&v=2.0&method=comic.cats.get&fields=cat_mag_year");
		assertTrue(years, years.contains("2024") && !years.contains("1999"));
		// Version 1 lists the categories 11 then 10.
		assertEquals("[11, 10]", ids(raw(ComicCatsGetResponse.class, "v=1&method=comic.cats.get").getComicCats()));
	}

	@Test
	public void storePagesPackagesAndSpecials() throws Exception {
		SoftComicsGet soft = new SoftComicsGet();
		// most recommended first; unpublished comics and magazines are left out
		assertEquals("[1, 2]", ids(((SoftComicsGetResponse) get(soft)).getScomics()));
		soft.setPage_size(1);
		soft.setPage_no(2);
		// One comic a page, so page 2 holds comic 2.
		assertEquals("[2]", ids(((SoftComicsGetResponse) get(soft)).getScomics()));

		PackageComicsGet pkg = new PackageComicsGet();
		pkg.setPlatform_id(7);
		// Platform 7 has package 10; for platform 8 only the comic of the first package is
		// checked.
		assertEquals("[10]", ids(((PackageComicsGetResponse) get(pkg)).getComicPackages()));
		pkg.setPlatform_id(8);
		assertEquals(Integer.valueOf(2), ((PackageComicsGetResponse) get(pkg)).getComicPackages().get(0).getComicId());
		// Without a platform id the request is refused with 223.
		assertEquals("223", refused(new PackageComicsGet()));

		SpecialsGet specials = new SpecialsGet();
		specials.setKind(7);
		SpecialsGetResponse sr = get(specials);
		assertEquals("[10, 11]", ids(sr.getSpecials()));
		assertEquals("清凉的夏天", sr.getSpecials().get(0).getIntro());
		// The second special's image comes back as a full URL, so only its ending is compared.
		assertTrue(sr.getSpecials().get(1).getImg().endsWith("/mobilecms/uploadimg/thumb/special/src/special1.png"));
		specials.setPage_size(1);
		specials.setPage_no(2);
		assertEquals("[11]", ids(((SpecialsGetResponse) get(specials)).getSpecials()));
		specials = new SpecialsGet();
		specials.setPage_size(100);
		// Without a kind and with 100 a page, special 12 appears too; the check only looks for
		// "12" in the id string.
		assertTrue(ids(((SpecialsGetResponse) get(specials)).getSpecials()).contains("12"));
	}
}
