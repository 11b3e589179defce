/*
 * Starts the shared web app through ApiServer.start, then sends each method as a client of app
 * 001001001 through the get helper and compares the returned lists by their ids through ids, or
 * compares refusals by error code through refused. Some checks go around the client: raw version-1
 * queries through reply, fetching served files by their URL, and reading the database through
 * SuperDao to see what a request stored. The expected ids come from the seed data of app 1.
 * messagePushIos and packageSubmit write to that database.
 */
package cn.prirorio.mobilecms;

import static cn.prirorio.mobilecms.ApiServer.assertPng;
import static cn.prirorio.mobilecms.ApiServer.get;
import static cn.prirorio.mobilecms.ApiServer.ids;
import static cn.prirorio.mobilecms.ApiServer.refused;
import static cn.prirorio.mobilecms.ApiServer.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.pub.method.AdsAppGet;
import cn.prirorio.mobilecms.bean.pub.method.AdsLoadingGet;
import cn.prirorio.mobilecms.bean.pub.method.AdsWallpaperGet;
import cn.prirorio.mobilecms.bean.pub.method.AppDown;
import cn.prirorio.mobilecms.bean.pub.method.AppVersionUpdateGet;
import cn.prirorio.mobilecms.bean.pub.method.EffectsGet;
import cn.prirorio.mobilecms.bean.pub.method.MessagePushGet;
import cn.prirorio.mobilecms.bean.pub.method.MessagePushIos;
import cn.prirorio.mobilecms.bean.pub.method.NewsGet;
import cn.prirorio.mobilecms.bean.pub.method.PackageSubmit;
import cn.prirorio.mobilecms.bean.pub.obj.AdLoading;
import cn.prirorio.mobilecms.bean.pub.obj.AdWallpaper;
import cn.prirorio.mobilecms.bean.pub.obj.AppVersion;
import cn.prirorio.mobilecms.bean.pub.obj.Message;
import cn.prirorio.mobilecms.bean.pub.response.AdsAppGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.AdsLoadingGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.AdsWallpaperGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.AppDownResponse;
import cn.prirorio.mobilecms.bean.pub.response.AppVersionUpdateGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.EffectsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushIosResponse;
import cn.prirorio.mobilecms.bean.pub.response.NewsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.PackageSubmitResponse;
import cn.prirorio.mobilecms.dao.HibernateUtil;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Ads, app versions and downloads, effects, news, push messages and package uploads through the
 * program's own client, from the seed data of app 1.
 */
public class AdsVersionsMessagesTest {

	/**
	 * ApiServer.start returns at once when the server is already running, so every test class can
	 * call it and only the first call starts anything.
	 */
	@BeforeClass
	public static void start() throws Exception {
		ApiServer.start();
	}

	@Test
	public void adsAppGetGivesThePublishedAppIconsOfTheApp() throws Exception {
		AdsAppGet get = new AdsAppGet();
		// The fields parameter chooses which attributes the server fills in, here id, url and img.
		get.setFields("id,url,img");
		// the loading ads and the icon of another app are left out
		AdsAppGetResponse resp = get(get);
		// ids turns the list into a string such as "[500]", so one assertion checks both the
		// members and their order.
		assertEquals("[500]", ids(resp.getAds()));
		assertEquals("http://localhost/app", resp.getAds().get(0).getUrl());
	}

	@Test
	public void adsLoadingGetGivesThePublishedLoadingAdsInIdOrder() throws Exception {
		AdsLoadingGet get = new AdsLoadingGet();
		get.setFields("id,title,url,img");
		List<AdLoading> ads = ((AdsLoadingGetResponse) get(get)).getAds();
		assertEquals("[501, 503]", ids(ads));
		// a bare image name lies in the folder of the ad's date, and the web app serves it
		assertPng(ads.get(0).getImg());
	}

	@Test
	public void adsWallpaperGetGivesTheRecommendationsInPositionOrder() throws Exception {
		AdsWallpaperGet get = new AdsWallpaperGet();
		List<AdWallpaper> ads = ((AdsWallpaperGetResponse) get(get)).getAds();
		// The expected order 501 then 500 is the order of the positions, not of the ids.
		assertEquals("[501, 500]", ids(ads));
		// the wallpaper's id is read from the link
		assertEquals(Integer.valueOf(500), ads.get(0).getWallpaperId());
		// A page size of 1 keeps only the first item of that same order.
		get.setPage_size(1);
		assertEquals("[501]", ids(((AdsWallpaperGetResponse) get(get)).getAds()));
	}

	@Test
	public void appVersionUpdateGetGivesTheNewestPushedVersionAndItsFile() throws Exception {
		AppVersion version = ((AppVersionUpdateGetResponse) get(new AppVersionUpdateGet())).getAppVersion();
		// 501 is newer but not pushed
		assertEquals(Integer.valueOf(500), version.getId());
		// The URL in the answer is fetched directly; the file it serves is 4 bytes long.
		InputStream in = new URL(version.getUrl()).openStream();
		assertEquals(4, in.readAllBytes().length);
		in.close();
		// version 1 of the method leaves the version out for a client that runs it already
		String query = "v=1&method=app.version.update.get&code=";
		// The two raw queries differ only in the client code. With 001001001 the reply holds
		// version 500; with 001001500 the whole reply is an empty JSON object.
		assertTrue(reply(query + "001001001").contains("\"id\":500"));
		assertEquals("{}", reply(query + "001001500"));
	}

	@Test
	public void appDownGivesThePathOfTheVersionsFile() throws Exception {
		AppDown down = new AppDown();
		down.setVersion_id(500);
		// The answer is a path under the app, not a full URL.
		assertEquals("/app/comic-1.1.apk", ((AppDownResponse) get(down)).getUrl());
		// A missing version_id and an unknown one such as 999 are both refused with code 223.
		assertEquals("223", refused(new AppDown()));
		down.setVersion_id(999);
		assertEquals("223", refused(down));
	}

	@Test
	public void effectsGetGivesEveryEffect() throws Exception {
		EffectsGet get = new EffectsGet();
		get.setFields("id,key");
		EffectsGetResponse resp = (EffectsGetResponse) get(get);
		// Every effect is listed, in id order 500 then 501, with only id and key requested.
		assertEquals("[500, 501]", ids(resp.getEffects()));
		assertEquals("shake", resp.getEffects().get(0).getKey());
	}

	@Test
	public void newsGetGivesThePublishedNewsOfTheAppByIndex() throws Exception {
		NewsGetResponse resp = (NewsGetResponse) get(new NewsGet());
		assertEquals("[501, 500]", ids(resp.getNews()));
		// resultTotal counts the two news items that were listed.
		assertEquals(Integer.valueOf(2), resp.getResultTotal());
		assertPng(resp.getNews().get(0).getImg());
	}

	@Test
	public void messagePushGetGivesTheNewestMessageUnlessTheClientHasIt() throws Exception {
		MessagePushGet get = new MessagePushGet();
		Message message = ((MessagePushGetResponse) get(get)).getMessage();
		// 502 begins later and 503 is not pushed
		assertEquals(Integer.valueOf(501), message.getId());
		assertEquals(Integer.valueOf(1), message.getComicId());
		// Asking with 501, the id of the newest message, gives no message at all.
		get.setId(501);
		assertNull(((MessagePushGetResponse) get(get)).getMessage());
		// another id is read as asked
		get.setId(500);
		assertEquals("http://localhost/welcome", ((MessagePushGetResponse) get(get)).getMessage().getLink());
		// but not one that is not pushed
		get.setId(503);
		assertNull(((MessagePushGetResponse) get(get)).getMessage());
	}

	@Test
	public void messagePushIosRegistersAToken() throws Exception {
		// The token is 64 characters long; the five-character token below is the one that is not
		// registered.
		String token = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
		MessagePushIos ios = new MessagePushIos();
		ios.setToken(token);
		assertEquals(token, ((MessagePushIosResponse) get(ios)).getToken());
		// the second time the device's row is updated, not added again
		assertEquals(token, ((MessagePushIosResponse) get(ios)).getToken());
		// Exactly one row holds the token after two registrations, so the second request updated
		// the first row.
		assertEquals(1, tokens(token));
		// a short token is not registered
		ios.setToken("short");
		assertNull(((MessagePushIosResponse) get(ios)).getToken());
		// Besides getting a null token back, the short token must leave no row in the database.
		assertEquals(0, tokens("short"));
	}

	/**
	 * Counts the DeviceToken rows that hold this token for the app code 001001001, through an HQL
	 * query with a named token parameter and the size of its result list.
	 */
	private static int tokens(String token) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", token);
		return new SuperDao(HibernateUtil.getSessionFactory())
				.getByHql("from DeviceToken token where token.token=:token and token.code='001001001'", map).size();
	}

	@Test
	public void packageSubmitStoresTheUploadedFile() throws Exception {
		// A temporary file with known text, so the stored copy can be compared byte for byte.
		File file = File.createTempFile("package", ".zip");
		Files.write(file.toPath(), "comic package".getBytes("UTF-8"));
		PackageSubmit submit = new PackageSubmit();
		submit.setId(500);
		submit.setFiles(file);
		assertEquals(Boolean.TRUE, ((PackageSubmitResponse) get(submit)).getSuccess());
		// Package 500 is read again from the database after the upload to check its status and
		// stored file name.
		ComicPackage pkg = new SuperDao(HibernateUtil.getSessionFactory()).get(ComicPackage.class, 500);
		assertEquals(Integer.valueOf(ComicPackage.STATUS_SUCCESS), pkg.getStatus());
		// Only the start "1/1/" and the ".zip" ending of the stored name are fixed; the rest of
		// the name is not checked.
		assertTrue(pkg.getFileName().startsWith("1/1/") && pkg.getFileName().endsWith(".zip"));
		// The stored file's path is the configured base.path and pkg.path joined directly with the
		// file name, with no separator added here.
		File stored = new File(Config.getMessage("base.path") + Config.getMessage("pkg.path") + pkg.getFileName());
		assertEquals("comic package", new String(Files.readAllBytes(stored.toPath()), "UTF-8"));
		// without a file nothing is stored, and the request is refused; so are an unknown package and a missing id
		submit.setFiles(null);
		// Each refusal has its own code: 500 without a file, 0 for the unknown package 999, which
		// is still sent with no file, and 223 without an id.
		assertEquals("500", refused(submit));
		submit.setId(999);
		assertEquals("0", refused(submit));
		assertEquals("223", refused(new PackageSubmit()));
	}
}
