/*
 * Runs the four page builders of BeanPageUtil and checks the HTML they leave on disk for each
 * site: the fh site must list comic.get, and the ktx site must not. The builders read user.dir and
 * template.freemarker.path, so both are set before the calls and put back afterwards.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The API reference generator writes the pages of both sites from the annotations.
 */
public class BeanPageUtilTest {

	@Test
	public void writesTheApiPages() throws Exception {
		// the pages go to user.dir/apidemopublic_fh and _ktx: here under target/
		String dir = System.getProperty("user.dir");
		File target = new File("target").getAbsoluteFile();
		// Pointing user.dir at target keeps the generated folders out of the source tree. The
		// finally block restores it even when a builder throws, so the change does not outlive
		// these calls.
		System.setProperty("user.dir", target.getPath());
		System.setProperty("template.freemarker.path", "/classes/templates");
		try {
			BeanPageUtil.createIndexPage();
			BeanPageUtil.createMethodListByType();
			BeanPageUtil.createBeanPage();
			BeanPageUtil.createErrorPage();
		} finally {
			System.setProperty("user.dir", dir);
			System.clearProperty("template.freemarker.path");
		}
		String fh = read(target, "apidemopublic_fh/index.html");
		assertTrue(fh, fh.contains("<a href=\"ComicGet.html\">comic.get</a>"));
		assertFalse(read(target, "apidemopublic_ktx/index.html").contains("comic.get"));
		assertTrue(read(target, "apidemopublic_fh/apitype.html").contains("apitype1.html"));
		assertTrue(read(target, "apidemopublic_fh/apitype1.html").contains("comics.get"));
		assertTrue(read(target, "apidemopublic_fh/apitype_ajax_1.html").contains("comics.get"));
		// The bean page for comic.get is expected to mention both its comic_id parameter and
		// comics.get.
		String page = read(target, "apidemopublic_fh/ComicGet.html");
		assertTrue(page, page.contains("comic_id") && page.contains("comics.get"));
		assertTrue(read(target, "apidemopublic_fh/comic.get_m.html").contains("comic_id"));
		assertTrue(read(target, "apidemopublic_ktx/api_exception.html").contains("222"));
	}

	private static String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
	}
}
