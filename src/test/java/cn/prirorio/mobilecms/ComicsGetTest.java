package cn.prirorio.mobilecms;

import static cn.prirorio.mobilecms.ApiServer.get;
import static org.junit.Assert.assertEquals;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * comics.get through the program's own client, as the app's store pages send it.
 */
public class ComicsGetTest {

	@BeforeClass
	public static void start() throws Exception {
		ApiServer.start();
	}

	/** The ids of the comics answered to the code the app sends (YOUR_APP_KEY), e.g. "[2, 1]". */
	private static String ids(ComicsGet get) throws Exception {
		return ApiServer.ids(((ComicsGetResponse) get(new FengHuiApi("YOUR_APP_KEY"), get)).getComics());
	}

	private static ComicsGet comics() {
		ComicsGet get = new ComicsGet();
		get.setFields("id,title,cover,title_last_chapter,is_over");
		get.setIs_mag(0);
		return get;
	}

	@Test
	public void publishedComicsAreOrderedAsAsked() throws Exception {
		// newest first by default; the unpublished comic 4 and the magazine 3 are left out
		assertEquals("[2, 1]", ids(comics()));
		ComicsGet get = comics();
		get.setOrder_by("popular_count:desc");
		assertEquals("[2, 1]", ids(get));
		get.setOrder_by("recommend_count:desc");
		assertEquals("[1, 2]", ids(get));
	}

	@Test
	public void filtersAndPagingNarrowTheList() throws Exception {
		ComicsGet theme = comics();
		theme.setCat_theme("3");
		assertEquals("[2]", ids(theme));
		ComicsGet free = comics();
		free.setIs_free(1);
		assertEquals("[1]", ids(free));
		ComicsGet over = comics();
		over.setIs_over(1);
		over.setFields("id,is_over,author");
		ComicsGetResponse finished = get(new FengHuiApi("YOUR_APP_KEY"), over);
		assertEquals("[2]", ApiServer.ids(finished.getComics()));
		// the finished mark and the author come from the comic's creation, as comic.get gives them
		assertEquals(Integer.valueOf(1), finished.getComics().get(0).getIsOver());
		assertEquals("青木", finished.getComics().get(0).getAuthor());
		ComicsGet search = new ComicsGet();
		search.setKeyword("侦探");
		assertEquals("[2]", ids(search));
		ComicsGet mags = new ComicsGet();
		mags.setIs_mag(1);
		assertEquals("[3]", ids(mags));
		ComicsGet page = comics();
		page.setPage_size(1);
		page.setPage_no(2);
		assertEquals("[1]", ids(page));
		// past the last page the list is empty, which ends the app's paging
		page.setPage_no(3);
		assertEquals("[]", ids(page));
	}
}
