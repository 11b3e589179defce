/*
 * Draws a base image, a cover, a price image and title and author text onto a 640x920 canvas, and
 * streams the result as PNG. The two constructors set the image paths and the text. createImg
 * decides whether to load the cover from a URL or from a file by looking for "://" in articleimg.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.VComicComics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppStoreCover2 {
	public String baseimg;
	public String priceimg;
	public String fontfile;
	public String textauthor;
	public String articleimg;
	public String texttime;
	public String texttitle;
	
	public static void main(String[] args) {
	}
	
	public AppStoreCover2(Article article,HttpServletRequest request){

		String realpath = Config.getMessage("base.path");

		baseimg=realpath+"/WEB-INF/appstore/base2.png";
		 priceimg = realpath+"/WEB-INF/appstore/price2.png";
		 fontfile = realpath+"/WEB-INF/appstore/msyh.ttf";
		 
		 textauthor = "";
	
	    DateFormat df = new SimpleDateFormat("MM月dd日  发行");
	    DateFormat df_comic = new SimpleDateFormat("最后更新于 yyyy年MM月dd日");
		
		articleimg = realpath+ Config.getMessage("img.path.article") + article.getThumb();
		// Article text follows the same rules as AppStoreCover: a zero-padded issue number for
		// articles, and date, title and author for comics.
		if(article.getMenuId()==Menu.MENU_ARTICLE){
			if(article.getReleaseTime()!=null){
				texttime = df.format(article.getReleaseTime());
			}
			texttitle = "《墨彩》 "+ (article.getNumber()<10?("0" + article.getNumber()):article.getNumber())  +" 期";
		}
		if(article.getMenuId()==Menu.MENU_COMIC){
			texttime=  df_comic.format(article.getCreatetime());
			texttitle = article.getTitle();
			textauthor = article.getAuthor();

		}
	}
	/**
	 * This constructor sets only the cover path and the title, so texttime stays null and
	 * textauthor stays empty.
	 */
	public AppStoreCover2(VComicComics vcomic,HttpServletRequest request){

		String realpath = Config.getMessage("base.path");

		baseimg=realpath+"/WEB-INF/appstore/base2.png";
		 priceimg = realpath+"/WEB-INF/appstore/price2.png";
		 fontfile = realpath+"/WEB-INF/appstore/msyh.ttf";
		 
		 textauthor = "";
	
	    DateFormat df = new SimpleDateFormat("MM月dd日  发行");
	    DateFormat df_comic = new SimpleDateFormat("最后更新于 yyyy年MM月dd日");
		
		articleimg = Config.getMessage("contextpath.interface") +"/t2/article/src/" + vcomic.getCover();
		texttitle = vcomic.getName();
	}
	
	/**
	 * Renders the image, then writes it as PNG to the response; an IOException is only printed.
	 */
	public void getToResponse(HttpServletResponse response){
		
		BufferedImage bi = createImg();
		try{
			response.setContentType("image/png");
			ImageIO.write(bi, "png", response.getOutputStream());
			
		}catch(IOException e){
			e.printStackTrace();
		}
		
	}
	
	public BufferedImage createImg(){
		BufferedImage bi = new BufferedImage(640,920,BufferedImage.TYPE_INT_RGB);
		
		try{
			
			Graphics2D gp2 = bi.createGraphics();
			BufferedImage temp = ImageIO.read(new File(baseimg));
			
			gp2.drawImage(temp, 0,0, null);
			
			// A "://" found after index 0 marks a URL, for example a value starting with https has
			// it at index 5. Anything else is read as a local file.
			temp = articleimg.indexOf("://") > 0 ? ImageIO.read(new URL(articleimg)) : ImageIO.read(new File(articleimg));
			// The cover is scaled to 155x216 at 26,110.
			gp2.drawImage(temp, 26,110, 155, 216,null);
			
			temp = ImageIO.read(new File(priceimg));
			// The price image is drawn at its own size at 100,106, on top of the cover.
			gp2.drawImage(temp,100, 106, null);
			 
			// Text here is black, with the title at 26 pt and the author at 22 pt.
			gp2.setColor(Color.BLACK);
			 Font font1 = Font.createFont(Font.TRUETYPE_FONT, new File(fontfile)).deriveFont(26f);
			 gp2.setFont(font1);
			 gp2.drawString(texttitle, 205, 160);
			 
			 font1 = font1.deriveFont(22f);
			 gp2.setFont(font1);
			 font1 = font1.deriveFont(22f);
			 gp2.setFont(font1);
			 // textauthor is empty after the comic constructor, so nothing visible is drawn there.
			 gp2.drawString(textauthor, 212, 320);
			 
		}catch(Exception e){
			e.printStackTrace();
		}
		return bi;
	}

}
