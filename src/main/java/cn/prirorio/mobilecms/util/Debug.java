/*
 * Prints the milliseconds elapsed between successive calls using one shared static timestamp; the
 * first call prints about 0ms and starts the clock.
 */
package cn.prirorio.mobilecms.util;

import java.util.Date;

public class Debug {
	
	
	private static Long d;
	
	
	
	public static void ms(Integer str){
		ms(""+str);
	}
	public static void ms(String str){
		if(d==null){
			d = new Date().getTime();
			System.out.println("ms_"+str+": " + (new Date().getTime()-d+"ms"));
		}else{
			System.out.println("ms_"+str+": " + (new Date().getTime()-d+"ms"));
			d=new Date().getTime();
		}
	}
}
