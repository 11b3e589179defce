package cn.prirorio.mobilecms;

import static cn.prirorio.mobilecms.ApiServer.assertPng;
import static cn.prirorio.mobilecms.ApiServer.get;
import static cn.prirorio.mobilecms.ApiServer.refused;
import static cn.prirorio.mobilecms.ApiServer.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicsPayGet;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The endpoint through the program's own client: comic.get and the error replies it gives.
 */
public class InterfaceActionTest {

	@BeforeClass
	public static void start() throws Exception {
		ApiServer.start();
	}

	@Test
	public void comicGetAnswersFromTheSeedDataWithItsFieldsAndCoverAddress() throws Exception {
		ComicGet get = new ComicGet();
		get.setComic_id(1);
		get.setFields("id,title,cover,author,is_free,comment_count,recommend_count");
		Comic comic = ((ComicGetResponse) get(get)).getComic();
		assertEquals(Integer.valueOf(1), comic.getId());
		assertEquals("星之旅人", comic.getTitle());
		assertEquals("青木", comic.getAuthor());
		assertEquals(Boolean.TRUE, comic.getIsFree());
		// the counts come from the pay and user database's copy of the comic
		assertEquals(Integer.valueOf(12), comic.getRecommendCount());
		assertEquals(Integer.valueOf(4), comic.getCommentCount());
		// fields not asked for are left out
		assertNull(comic.getDesc());
		// the cover is the address of an image the web app serves
		assertPng(comic.getCover());
	}

	@Test
	public void comicGetOfAnUnpublishedOrUnknownComicHasNoComic() throws Exception {
		for (int id : new int[] { 4, 999 }) {
			ComicGet get = new ComicGet();
			get.setComic_id(id);
			assertNull(((ComicGetResponse) get(get)).getComic());
		}
	}

	@Test
	public void requiredParametersAndNumbersAreChecked() throws Exception {
		assertEquals("223", refused(new ComicGet()));
		// a number that does not read
		String reply = reply("code=001001001&v=2.0&method=comic.get&comic_id=abc");
		assertEquals("{\"exception\":{\"code\":\"223\",\"msg\":\"param_format_error\",\"sub_msg\":\"请求格式错误(comic_id)\"}}", reply);
	}

	@Test
	public void unknownMethodsAndCodesAreRefused() throws Exception {
		assertEquals("{\"exception\":{\"code\":\"222\",\"msg\":\"not-find-method\",\"sub_msg\":\"配有匹配的方法\"}}",
				reply("code=001001001&v=2.0&method=comic.nothing.get"));
		ComicGet get = new ComicGet();
		get.setComic_id(1);
		assertEquals("215", refused(new FengHuiApi("999999999"), get));
		assertEquals("211", refused(new FengHuiApi(null), get));
	}

	@Test
	public void aMethodThatMustLogInIsRefusedWithoutALogin() {
		assertEquals("201", refused(new ComicsPayGet()));
	}
}
