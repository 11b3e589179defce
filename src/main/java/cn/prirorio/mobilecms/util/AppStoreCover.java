/*
 * Renders a 640x920 PNG promotional cover, either for an Article or for a comic together with its
 * pages. Each constructor fills the public path and text fields from configuration and from the
 * source object. createImg then draws a base image, the cover, an optional strip of page images
 * and text onto a new canvas. getToResponse streams the result as image/png. A non-null comic
 * switches the cover to loading from a URL and adds the author, update-date and intro lines.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicPages;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppStoreCover {
	public String baseimg;
	public String priceimg;
	public String fontfile;
	public String textauthor;
	public String articleimg;
	public String texttime;
	public String texttitle;
	/**
	 * Set only by the comic constructor; createImg uses it to pick URL loading and to draw the
	 * comic details.
	 */
	public VComicComics comic;
	/**
	 * Page pictures rewritten to absolute URLs; createImg reads entries 0, 1 and 2.
	 */
	public List<VComicPages> listPage;

	public static void main(String[] args) {
	}

	public AppStoreCover(Article article, HttpServletRequest request) {

		// All asset paths are built from the configured base.path, so the images and font must
		// exist under that directory.
		String realpath = Config.getMessage("base.path");
		baseimg = realpath + "/WEB-INF/appstore/base2.png";
		priceimg = realpath + "/WEB-INF/appstore/price2.png";
		fontfile = realpath + "/WEB-INF/appstore/msyh.ttf";

		textauthor = "";

		DateFormat df = new SimpleDateFormat("MM月dd日  发行");
		DateFormat df_comic = new SimpleDateFormat("最后更新于 yyyy年MM月dd日");

		// A local file path, which createImg reads from disk because comic stays null in this
		// constructor.
		articleimg = realpath + Config.getMessage("img.path.article") + article.getThumb();

		// The menu id picks the text. Articles get a release date and an issue title zero-padded
		// below 10, so number 5 gives 05. Comics get the creation date, title and author.
		if (article.getMenuId() == Menu.MENU_ARTICLE) {
			if (article.getReleaseTime() != null) {
				texttime = df.format(article.getReleaseTime());
			}
			texttitle = "《墨彩》 " + (article.getNumber() < 10 ? ("0" + article.getNumber()) : article.getNumber()) + " 期";
		}
		if (article.getMenuId() == Menu.MENU_COMIC) {
			texttime = df_comic.format(article.getCreatetime());
			texttitle = article.getTitle();
			textauthor = article.getAuthor();

		}
	}

	public AppStoreCover(VComicComics vcomic, List<VComicPages> listPage, HttpServletRequest request) {

		String realpath = Config.getMessage("base.path");
		baseimg = realpath + "/WEB-INF/appstorev2/base.png";

		priceimg = realpath + "/WEB-INF/appstorev2/star.png";
		fontfile = realpath + "/WEB-INF/appstorev2/msyh.ttf";

		textauthor = "";
		DateFormat df = new SimpleDateFormat("MM月dd日  发行");
		DateFormat df_comic = new SimpleDateFormat("最后更新于 yyyy年MM月dd日");
		this.comic = vcomic;
		// The cover and each page picture become URLs under img.interface. The pages are changed
		// in place on the objects in the caller's list.
		articleimg = Config.getMessage("img.interface") + "/article/s/" + vcomic.getCover();
		for (VComicPages page : listPage) {
			page.setPicture(Config.getMessage("img.interface") + "/detail/s/" + page.getPicture());
		}
		this.listPage = listPage;
		texttitle = vcomic.getName();

	}

	/**
	 * Renders the image first, then writes its PNG bytes to the response stream; a write failure
	 * is only printed.
	 */
	public void getToResponse(HttpServletResponse response) {
		BufferedImage bi = createImg();
		try {
			response.setContentType("image/png");
			ImageIO.write(bi, "png", response.getOutputStream());
			bi.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Layers are drawn in a fixed order so that later ones cover earlier ones: base, then the
	 * cover at 30,136 scaled to 158x214, then the page strip, then text. Any failure is printed,
	 * and the partly drawn image is still returned.
	 */
	public BufferedImage createImg() {
		BufferedImage bi = new BufferedImage(640, 920, BufferedImage.TYPE_INT_RGB);

		try {

			Graphics2D gp2 = bi.createGraphics();
			BufferedImage temp = ImageIO.read(new File(baseimg));
			gp2.drawImage(temp, 0, 0, null);

			temp = comic != null ? ImageIO.read(new URL(articleimg)) : ImageIO.read(new File(articleimg));
			gp2.drawImage(temp, 30, 136, 158, 214, null);

			temp = ImageIO.read(new File(priceimg));

			// A 96x311 canvas crops the first page. Drawing it 205 wide at x -106 leaves scaled
			// columns 106 to 201 visible, and the crop is then placed at 14,573.
			BufferedImage temp2 = new BufferedImage(96, 311, BufferedImage.TYPE_INT_RGB);
			if (listPage != null) {
			temp = ImageIO.read(new URL(listPage.get(0).getPicture()));
			Graphics2D gp3 = temp2.createGraphics();
			
			gp3.drawImage(temp, -106, 0, 205 ,311,null);
			
			gp2.drawImage(temp2, 14, 573, 96, 311, null);

			temp = ImageIO.read(new URL(listPage.get(1).getPicture()));
			// The second page is drawn at 205x308 in the middle, at x 207.
			gp2.drawImage(temp, 207, 573 , 205 ,308,null);
			
			temp = ImageIO.read(new URL(listPage.get(2).getPicture()));
			// The third page passes through ImagePainter.cutimg at 96x311 before being placed at x
			// 525.
			temp = ImagePainter.cutimg(temp, 96, 311);
			gp2.drawImage(temp, 525, 573 , 96 ,311,null);
			}
			
			gp2.setColor(Color.WHITE);
			// The font is loaded from the TTF file on every call; the title uses 26 pt and the
			// later lines use 20 pt derived sizes.
			Font font1 = Font.createFont(Font.TRUETYPE_FONT, new File(fontfile)).deriveFont(26f);
			gp2.setFont(font1);
			gp2.drawString(texttitle, 205, 160);

			gp2.setColor(Color.WHITE);
			font1 = font1.deriveFont(20f);
			gp2.setFont(font1);
			if (comic != null) {
			// The author is taken from the creation's user nickname when a creation exists,
			// otherwise a fixed default name is drawn.
			if (comic.getCreation() != null) {
				gp2.drawString("作者:" + comic.getCreation().getUser().getNickName(), 216, 204);
			} else {
				gp2.drawString("作者:墨彩", 216, 204);
			}

			gp2.setColor(Color.WHITE);
			font1 = font1.deriveFont(20f);
			gp2.setFont(font1);
			DateFormat vdf = new SimpleDateFormat("yyyy/MM/dd");
			gp2.drawString("更新时间:" + vdf.format(comic.getUpdatetime()), 216, 244);

			font1 = font1.deriveFont(22f);
			gp2.setFont(font1);
			font1 = font1.deriveFont(20f);
		
		
			gp2.setFont(font1);
			// An intro longer than 29 characters is cut to its first 28. A 40-character intro
			// draws 28 characters, while a 29-character intro is drawn whole.
			gp2.drawString(comic.getIntro().length() > 29 ? comic.getIntro().substring(0, 28) : comic.getIntro(), 30, 390);
			}

			temp2.flush();
			temp.flush();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bi;
	}
}
