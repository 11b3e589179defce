/*
 * Holds two image tasks. The static cutimg scales a source so it covers the requested box, keeping
 * its aspect ratio, and crops the excess from the right or bottom; transferImg writes that result
 * to a stream as JPEG at quality 0.8. The instance side composites layers: each draw paints an
 * image at the origin onto one 80x80 ARGB canvas, mask replaces the canvas alpha with a mask
 * image's alpha, and output saves it as PNG. radius runs that sequence over files in a configured
 * directory and overwrites the input image with the result.
 */
package cn.prirorio.mobilecms.util;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;

/**
 * Composites 80x80 ARGB layers. draw() paints into this instance's own image.
 */
public class ImagePainter {
	

	/**
	 * Canvas and mask size: larger layers are clipped at 80x80, and smaller ones leave the rest of
	 * the canvas as it was.
	 */
	static int srcwidth = 80;
	static int srcheight = 80;
	File f;
	ImagePainter ip;
	
	/**
	 * Canvas that draw accumulates into and mask rewrites; a new ARGB image starts fully
	 * transparent.
	 */
	BufferedImage imagesrc = null;
	BufferedImage imagemask = null;
	Graphics2D gpmask = null;
	
	public ImagePainter() {
		imagesrc = new BufferedImage(srcwidth, srcheight,
				BufferedImage.TYPE_INT_ARGB);
	}
	
	
	public static void main(String[] args) {
		try {
			 BufferedImage bi = ImageIO.read(new File("e:/resize/yjx.jpg"));
			 FileOutputStream fo = new FileOutputStream(new File("e:/resize/yjx_java_200.jpg")); 
			
			transferImg(bi, fo, 200, 150);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Square variant: a null height becomes the width inside the three-argument method.
	 */
	private static  BufferedImage cutimg(BufferedImage img,Integer width) {
		return cutimg(img, width, null);
	}

	/**
	 * Returns a new RGB image, so any source alpha is lost. The branch depends on whether the
	 * source is smaller than the box in both dimensions.
	 */
	public static  BufferedImage cutimg(BufferedImage img, Integer width,
			Integer height) {
		float bili_width = 0;
		float bili_height = 0;
		float bili = 0;
		float widthnew = 0;
		float heightnew = 0;
		if(height==null){
			height=width;
		}

		BufferedImage bi = null;
		// Both sides smaller: the image is not enlarged, only cropped to a square of its shorter
		// side, e.g. 60x40 gives a 40x40 top-left piece. If only one side is smaller, the else
		// branch scales the image up.
		if (img.getWidth() < width && img.getHeight() < height) {
			int maxwidth;
			if (img.getWidth() > img.getHeight()) {
				maxwidth = img.getHeight();
			} else {
				maxwidth = img.getWidth();
			}
			bi = new BufferedImage(maxwidth, maxwidth,
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			g.drawImage(img, 0, 0, img.getWidth(), img.getHeight(), null);
		} else {
			int maxwidth;
			if (img.getWidth() > img.getHeight()) {
				maxwidth = img.getHeight();
			} else {
				maxwidth = img.getWidth();
			}
			bili_width = (float) img.getWidth() / (float) width;
			bili_height = (float) img.getHeight() / (float) height;
			// The smaller ratio makes both sides reach at least the box; e.g. 400x300 into 200x100
			// gives ratios 2 and 3, so bili is 2, the drawing is 200x150, and its bottom 50 rows
			// fall outside the canvas.
			bili = bili_width > bili_height ? bili_height : bili_width;
			float ratioWidth = (float)img.getWidth()/(float)(maxwidth)*width;
			float ratioHeight = (float)img.getHeight()/(float)(maxwidth)*height;
			widthnew = (float)img.getWidth()/bili;
			heightnew = (float)img.getHeight()/bili;
			bi = new BufferedImage(width, height,
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			g.drawImage(img, 0, 0, (int) widthnew, (int) heightnew, null);
		}
		return bi;
	}
	/**
	 * Encodes the cut image into outfile and returns null on every path. Any exception is printed
	 * rather than thrown.
	 */
	public static OutputStream transferImg(BufferedImage bi, OutputStream outfile,
			 Integer width,Integer height) {

		try {
			// A null width becomes 32, and a null height then becomes the width inside cutimg,
			// giving a 32x32 square.
			if (width==null) {
				width=32;
			}
			BufferedImage image=null;
			if(width==height){
				image = cutimg(bi, width);
			}else{
				image = cutimg(bi, width, height);				
			}
			ImageWriter writer = null;
			Iterator<ImageWriter> iter = ImageIO.getImageWriters(
					ImageTypeSpecifier.createFromRenderedImage(image), "jpg");
			// Only the first JPEG writer that can encode this image type is used; if there is
			// none, nothing is written.
			if (iter.hasNext()) {
				writer = (ImageWriter) iter.next();
			}
			if (writer == null) {
				return null;
			}
			IIOImage iioImage = new IIOImage(image, null, null);
			ImageWriteParam param = writer.getDefaultWriteParam();
			// Explicit mode must be set before setCompressionQuality takes effect.
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			param.setCompressionQuality((float) 0.8);
			ImageOutputStream ios = ImageIO.createImageOutputStream(outfile);
			try {
				writer.setOutput(ios);
				writer.write(null, iioImage, param);
			} finally {
				ios.close();
			}
			writer.dispose();
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * Layers in order: base.png if present, the image at imgpath, then 1.png, 2.png and so on up
	 * to the first missing number. mask.png's alpha is applied next, and the 80x80 PNG overwrites
	 * imgpath. basepath is joined directly to file names, so it must end with a separator.
	 */
	public static void radius(String imgpath ) {
		String basepath=Config.getMessage("radius.path");
		ImagePainter ip = null;
		ip = new ImagePainter();
		
		try {
			
			if(new File(basepath+"base.png").exists()){
				ip.draw(ImageIO.read(new File(basepath+"base.png")));
			}
			
			ip.draw(ImageIO.read(new File(imgpath)));
			int i=1;
			File f = new File(basepath+""+i+".png");
			// Stops at the first gap, so with 1.png and 3.png present only 1.png is drawn.
			while(f.exists()){
				ip.draw(ImageIO.read(f));
				f = new File(basepath+""+(++i)+".png");
			}

			ip.mask(basepath+"mask.png");
			
			ip.output(new File(imgpath));
			

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Paints at the origin at the image's own size over the current canvas, so later layers cover
	 * earlier ones wherever they are opaque.
	 */
	public void draw(java.awt.Image img) {
		Graphics2D g = imagesrc.createGraphics();
		g.drawImage(img, 0, 0, null);
		g.dispose();
	}

	public void draw(String imgpath) {
		draw(new ImageIcon(imgpath).getImage());
	}

	/**
	 * ImageIcon loads the file fully before the image is handed on for drawing.
	 */
	public void mask(String maskimg) {
		mask(new ImageIcon(maskimg).getImage());
	}

	public void mask(java.awt.Image img) {
		
		imagemask = new BufferedImage(srcwidth,
				srcheight, BufferedImage.TYPE_INT_ARGB);
		gpmask = imagemask.createGraphics();
		gpmask.drawImage(img, 0, 0, null);
		int width = imagemask.getWidth(), height = imagemask.getHeight();
		
		for (int i = 0; i < width; i++) {
			
			for (int j = 0; j < height; j++) {
				int color;
				color = imagemask.getRGB(i, j);
				
				// The shift is arithmetic, so alpha above 127 comes out negative; e.g. mask alpha
				// 0xFF gives -1, and shifting back with the 0xFF000000 mask restores 0xFF000000.
				int alpha = (color & 0xFF000000) >> 24;// 获取alpha
				
				int srccolor = imagesrc.getRGB(i, j);
				// Keeps the canvas RGB and takes only the mask's alpha, so the canvas becomes
				// transparent wherever the mask is transparent.
				imagesrc.setRGB(i, j, ((alpha << 24) & 0xFF000000)
						| ((srccolor) & 0x00FFFFFF));
				
			}
		}
	}

	/**
	 * PNG keeps the alpha channel produced by mask; IO errors are only printed.
	 */
	public void output(File output) {
		try {
			ImageIO.write(imagesrc, "png", output);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * After this, draw, mask and output have no canvas to work on.
	 */
	public void destroy() {

		imagesrc = null;
		imagemask = null;
		gpmask = null;
	}
}
