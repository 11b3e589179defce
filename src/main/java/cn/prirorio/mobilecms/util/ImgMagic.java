/*
 * Makes thumbnails through JMagick, either called directly or as a Runnable configured through its
 * setters. createThumbnail runs createThumbnailProcess, then checkImg tests the bottom-right
 * pixel. If that pixel is exactly (128,128,128), the whole process runs once more. Each pass
 * scales the image and, when cutting, crops it to width x height from the top-left and redraws GIF
 * output through ImagePainter.cutimg. On non-Windows systems it then recompresses the file with
 * the external convert command at quality 80. Each step rewrites the file at toPath in place.
 */
package cn.prirorio.mobilecms.util;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import magick.ImageInfo;
import magick.MagickException;
import magick.MagickImage;

public class ImgMagic implements Runnable {   
    
  
	static {   
        // Runs once when the class loads, before this class creates any ImageInfo or MagickImage.
        System.setProperty("jmagick.systemclassloader", "no");   
    } 
    public ImgMagic() {
    	System.out.println("创建image-magic线程");
	}
    public static void main(String[] args){
            try {
				createThumbnail(
						"E:/z/x/c.jpg",
                     "E:/z/x/c_2.jpg", 400, 600, false);
            } catch (Exception e) {
            	e.printStackTrace();
            }
    }
    /**
     * The second pass runs at most once, whatever the check finds afterwards.
     */
    private static  void createThumbnail( 
             String filePath, 
             String toPath, Integer width, Integer height,boolean iscut ) 
    throws IOException ,MagickException{   
	         createThumbnailProcess(filePath,
	         		toPath,  width,  height, iscut );
	         // checkImg returns false when the last pixel is gray
	         if(!checkImg(toPath)){
	        	 System.out.println("检查到有灰色图片,重新压缩");
		         createThumbnailProcess(filePath,
	             		toPath,  width,  height, iscut );
	         }else{
	        	 System.out.println("检查灰色图片-ok");
	         }
    }
    private static  void createThumbnailProcess( 
             String filePath, 
             String toPath, Integer width, Integer height,boolean iscut ) 
    throws IOException ,MagickException{   
    	File top = new File(toPath);
    	// Creates missing parent directories so writeImage can create toPath.
    	if(!top.getParentFile().exists()){
    		top.getParentFile().mkdirs();
    	}
        ImageInfo info = null;
        MagickImage image = null;
        MagickImage scaled = null;
        try { 
            info = new ImageInfo( filePath );  
            info.setQuality(80);
            info.setColorspace(1);
            info.setDepth(8);
            image = new MagickImage(info);  
            image.profileImage("*",null);
            Dimension imageDim = image.getDimension();
            float bili_width = (float)imageDim.getWidth()/width.intValue();
            float bili_height = (float)imageDim.getHeight()/height.intValue();
            float bili;
            // With iscut the smaller ratio makes the image cover the box before cropping;
            // otherwise the larger ratio makes it fit inside. E.g. 1000x600 into 400x600 gives
            // ratios 2.5 and 1: cut uses 1 (1000x600, then cropped to 400x600), fit uses 2.5
            // (400x240).
            if(iscut){
            	bili = bili_width>bili_height?bili_height:bili_width; 
            }else{
            	bili = bili_width<bili_height?bili_height:bili_width; 
            }
            float widthnew = 0 ;
            float heightnew = 0 ;
            // A ratio below 1 would enlarge the image, so it keeps its size instead; e.g. 200x100
            // into 400x600 without cut gives bili 0.5 and stays 200x100.
            if(bili<1)
            {
                widthnew = (float)imageDim.getWidth();
                heightnew = (float)imageDim.getHeight();
            }else{
                widthnew = (float)imageDim.getWidth()/bili;
                heightnew = (float)imageDim.getHeight()/bili;
            }
            // The casts truncate, so 333.3 becomes 333.
            scaled = image.scaleImage((int)widthnew, (int)heightnew);
            scaled.setFileName(toPath);
            scaled.writeImage(info);
            //keep square
            if(iscut){
                File thumbfile = new File(toPath); 
                // Crops from the top-left corner and overwrites the scaled file in place.
                cutImg(thumbfile.getAbsolutePath(),thumbfile.getAbsolutePath(), width.intValue(), height.intValue(),0,0);
                // GIF output is read back, redrawn by ImagePainter.cutimg into a width x height
                // RGB image and written as GIF; failures here are only printed.
                if(thumbfile.getAbsolutePath().endsWith(".gif")){
                	BufferedImage bi = null;
                	try {
						bi = ImageIO.read(thumbfile);
						bi = ImagePainter.cutimg(ImageIO.read(thumbfile), width,height);
						ImageIO.write(bi,"gif", thumbfile);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (bi != null) {
							bi.flush();
						}
					}
                }
            } 
            System.out.println("图片压缩");
	        // The convert recompression step is skipped on Windows.
	        boolean w= isWindows();
	        if (!w) {
		        try { 
		            String shstr ="convert -quality 80 "+toPath+" "+toPath;
		            System.out.println(shstr);
		            // pass the path as its own argument, not through a shell
		            String [] cmd = { "convert", "-quality", "80", toPath, toPath};
		            // The read loop blocks until convert closes its output, normally when it
		            // exits, and only then is the process destroyed.
		            Process ps = Runtime.getRuntime().exec(cmd);
			        InputStream is = ps.getInputStream();
			        InputStreamReader isr = new InputStreamReader(is);
			        BufferedReader br = new BufferedReader(isr);
			        StringBuffer sb = new StringBuffer();
			        String line;
			        while ((line = br.readLine()) != null)
			            sb.append(line).append("\n");
			        String result = sb.toString();
			        System.out.println(result);
			        isr.close();
			        is.close();
			        br.close();
			        ps.destroy();
		        } catch (Exception ex) { 
		            ex.printStackTrace();
		        }
	        }
        } catch ( Exception e ) {
            // Errors anywhere in a pass are printed rather than thrown, so createThumbnail still
            // runs its gray check on whatever file exists.
            e.printStackTrace(); 
        }  finally {
        	// JMagick images hold native memory, so both are released explicitly, even on failure.
        	if(scaled!=null){
        		scaled.destroyImages(); 
        	}
            if(image!=null){
            	image.destroyImages();
            }
        } 
    }   
    /**
     * Returns false only when the bottom-right pixel reads exactly 128 in red, green and blue. A
     * MagickException returns true, so no retry follows.
     */
    private static boolean checkImg(String filePath) {  
        ImageInfo info = null;
        MagickImage image = null;
        try { 
            info = new ImageInfo( filePath );  
            image = new MagickImage(info);  
            Dimension imageDim = image.getDimension();
            int x = (int)imageDim.getWidth()-1;
            int y = (int)imageDim.getHeight()-1;
            if(image.getOnePixel(x,y).getRed() == 128
            		&& image.getOnePixel(x,y).getGreen() == 128){
            	if(image.getOnePixel(x,y).getBlue() == 128){
            		return false;
            	}
            }
			return true;
        } catch ( MagickException e ) {
			e.printStackTrace();
		}  finally {
            if(image!=null){
            	image.destroyImages();
            }
        } 
        
        return true;
    }  
	/**
	 * Crops a w x h rectangle starting at (x,y) and writes it to toPath with the source's
	 * ImageInfo; imgPath and toPath may name the same file. Exceptions propagate after both native
	 * images are released.
	 */
	public static void cutImg(String imgPath,String toPath,int w,int h,int x,int y) throws MagickException{
		MagickImage cropped = null;
		MagickImage image = null;
		
		try{
			final ImageInfo infoS = new ImageInfo(imgPath);
			image = new MagickImage(infoS);
			Rectangle rect = new Rectangle(x,y,w,h);
	        cropped = image.cropImage(rect);
	        
			cropped.setFileName(toPath);
			cropped.writeImage(infoS);
		}finally{
			if(cropped!=null){
				cropped.destroyImages();
			}
			if(image!=null){
				image.destroyImages();
			}
		}
	}
	/**
	 * Uses the fields set through the setters. width and height must be non-null because scaling
	 * divides by their int values, and checked exceptions are only printed.
	 */
	@Override
	public void run() {
		System.out.println("运行image-magic线程");
		try {
			createThumbnail(filePath,  toPath, width, height, iscut);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MagickException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Job parameters for run; they must be set before the thread starts.
	 */
	String filePath;
	String toPath;
	Integer width;
	Integer height;
	boolean iscut;
	

	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getToPath() {
		return toPath;
	}
	public void setToPath(String toPath) {
		this.toPath = toPath;
	}
	public Integer getWidth() {
		return width;
	}
	public void setWidth(Integer width) {
		this.width = width;
	}
	public Integer getHeight() {
		return height;
	}
	public void setHeight(Integer height) {
		this.height = height;
	}
	public boolean isIscut() {
		return iscut;
	}
	public void setIscut(boolean iscut) {
		this.iscut = iscut;
	}
	/**
	 * Case-insensitive test of the os.name property for "WINDOWS".
	 */
	public static boolean isWindows(){
        boolean flag=false;
        if(System.getProperties().getProperty("os.name").toUpperCase().indexOf("WINDOWS")!=-1){
            flag=true;
        }
        return flag;
	}
}
