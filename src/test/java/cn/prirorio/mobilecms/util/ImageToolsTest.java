/*
 * Checks the image helpers by their results on disk and in pixels: ImgMagic's fit and cut scaling,
 * ImagePainter's cropping and rounding, the thumbnail address from ImageUtil, and the two cover
 * builders, which draw a comic from images served by the started API server. Test images are
 * solid-colour rectangles from image(). They are saved through write(), so assertSize can take
 * either a file or a decoded image. The cover test changes base.path and img.interface, and puts
 * both back in a finally block before asserting.
 */
package cn.prirorio.mobilecms.util;

import static cn.prirorio.mobilecms.ApiServer.restore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.ApiServer;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.pub.Size;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The image tools on images made here and on the files the project ships; what they write goes to
 * target/image-tools.
 */
public class ImageToolsTest {
	final File dir = new File("target/image-tools").getAbsoluteFile();

	@Test
	public void imgMagicScalesIntoOrCutsToTheBox() throws Exception {
		File big = write(image(1200, 900, Color.RED), "big.jpg");
		// The box is 400x600. Fitting 1200x900 scales by 400/1200 and gives 400x300, while cutting
		// fills the box exactly at 400x600.
		assertSize(400, 300, magic(big, "fit.jpg", false));
		assertSize(400, 600, magic(big, "cut.jpg", true));
		// never enlarged
		assertSize(200, 100, magic(write(image(200, 100, Color.BLUE), "small.png"), "small_fit.png", false));
	}

	@Test
	public void imagePainterCutsAndRoundsImages() throws Exception {
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImagePainter.transferImg(image(400, 200, Color.GREEN), jpg, 100, 100);
		assertSize(100, 100, ImageIO.read(new ByteArrayInputStream(jpg.toByteArray())));
		// smaller than the box: a square of its shorter side
		assertSize(40, 40, ImagePainter.cutimg(image(60, 40, Color.GREEN), 100, 100));

		// radius: the image under the alpha of the shipped mask (radius.path), a rounded square
		File img = write(image(120, 120, Color.RED), "radius.png");
		// The source is TYPE_INT_RGB and has no alpha channel, so a transparent corner (alpha in
		// bits 24 to 31 equal to 0) can only come from the mask that radius applies.
		ImagePainter.radius(img.getPath());
		BufferedImage round = ImageIO.read(img);
		assertSize(80, 80, round);
		assertEquals(0, round.getRGB(0, 0) >>> 24);
		assertEquals(0xFFFF0000, round.getRGB(40, 40));
	}

	@Test
	public void imageUtilGivesTheThumbAddress() {
		// The date folders 2013/05/17 in the source URL must become t=2013-05-17, the folder after
		// uploadimg becomes type, and Size(120, 160, 1) supplies w, h and cut.
		assertEquals(Config.getMessage("contextpath.interface")
				+ "/thumb.action?type=article&t=2013-05-17&n=a.jpg&w=120&h=160&cut=1&.jpg",
				ImageUtil.src2thumb("http://localhost/uploadimg/article/2013/05/17/a.jpg", new Size(120, 160, 1)));
	}

	@Test
	public void appStoreCoversDrawTheComicFromTheShippedFiles() throws Exception {
		// the seed's comic 1 and its pages, whose images the started web app serves
		ApiServer.start();
		VComicComics comic = new VComicComics();
		comic.setName("星之旅人");
		comic.setCover("comic1.png");
		comic.setIntro("少年踏上寻找星星的旅程");
		comic.setUpdatetime(new Date());
		List<VComicPages> pages = new ArrayList<VComicPages>();
		for (int i = 1; i <= 3; i++) {
			VComicPages page = new VComicPages();
			page.setPicture("page" + i + ".png");
			pages.add(page);
		}
		// the templates and font under the web app's folder (base.path, which the test server moves)
		String base = System.getProperty("base.path");
		String img = System.getProperty("img.interface");
		// Both properties are saved first and restored in the finally block, so a failing draw
		// does not leave them pointing at src/main/webapp.
		System.setProperty("base.path", "src/main/webapp");
		System.setProperty("img.interface", Config.getMessage("contextpath.interface") + "/uploadimg/thumb");
		BufferedImage bi, bi2;
		AppStoreCover2 cover2;
		try {
			bi = new AppStoreCover(comic, pages, null).createImg();
			cover2 = new AppStoreCover2(comic, null);
			bi2 = cover2.createImg();
		} finally {
			restore("base.path", base);
			restore("img.interface", img);
		}
		assertSize(640, 920, bi);
		// Each sampled pixel must match an exact colour, so any scaling that blends edges or
		// shifts a region fails here.
		assertEquals(new Color(40, 90, 200).getRGB(), bi.getRGB(100, 300));
		assertEquals(new Color(230, 200, 60).getRGB(), bi.getRGB(60, 700));
		assertEquals(new Color(150, 80, 190).getRGB(), bi.getRGB(300, 700));
		assertEquals(new Color(60, 180, 180).getRGB(), bi.getRGB(570, 700));
		// the intro, the last thing drawn, in white
		assertTrue(has(bi, Color.WHITE, 30, 370, 600, 395));

		assertEquals(new Color(40, 90, 200).getRGB(), bi2.getRGB(60, 300));
		assertEquals(new Color(0xE0, 0x56, 0x1B).getRGB(), bi2.getRGB(110, 115));
		// the title in black, in the shipped font, which has its Chinese characters
		assertTrue(has(bi2, Color.BLACK, 205, 135, 400, 165));
		// canDisplayUpTo returns -1 only when the font can draw every character of the name.
		assertEquals(-1, Font.createFont(Font.TRUETYPE_FONT, new File(cover2.fontfile))
				.canDisplayUpTo(comic.getName()));
	}

	/**
	 * Runs ImgMagic synchronously through run() with a fixed 400x600 box, and returns the output
	 * file for assertSize to decode.
	 */
	private File magic(File src, String to, boolean cut) {
		ImgMagic magic = new ImgMagic();
		magic.setFilePath(src.getPath());
		magic.setToPath(new File(dir, to).getPath());
		magic.setWidth(400);
		magic.setHeight(600);
		magic.setIscut(cut);
		magic.run();
		return new File(dir, to);
	}

	static BufferedImage image(int w, int h, Color c) {
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bi.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.dispose();
		return bi;
	}

	private File write(BufferedImage bi, String name) throws Exception {
		return write(bi, new File(dir, name));
	}

	private static File write(BufferedImage bi, File f) throws Exception {
		f.getParentFile().mkdirs();
		// The ImageIO format name is the text after the last dot, so "big.jpg" is written as jpg
		// and "radius.png" as png.
		ImageIO.write(bi, f.getName().substring(f.getName().lastIndexOf('.') + 1), f);
		return f;
	}

	private static void assertSize(int w, int h, Object img) throws Exception {
		// Comparing "WxH" strings makes a failure report both dimensions at once. Any argument
		// other than a File or a BufferedImage fails the cast.
		BufferedImage bi = img instanceof File ? ImageIO.read((File) img) : (BufferedImage) img;
		assertEquals(w + "x" + h, bi.getWidth() + "x" + bi.getHeight());
	}

	/**
	 * Scans the half-open rectangle [x0, x1) × [y0, y1) column by column, and stops at the first
	 * pixel equal to c, alpha included.
	 */
	private static boolean has(BufferedImage bi, Color c, int x0, int y0, int x1, int y1) {
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < y1; y++) {
				if (bi.getRGB(x, y) == c.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}
}
