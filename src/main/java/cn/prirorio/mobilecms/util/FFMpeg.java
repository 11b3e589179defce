/*
 * Converts an MP3 to a mono WAV by building an ffmpeg command line and running it through the
 * system shell. mp3ToWav quotes both absolute paths and defaults the sample rate. runExec picks
 * cmd or /bin/sh from the path separator and reads the merged output until the process ends.
 */
package cn.prirorio.mobilecms.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class FFMpeg {
	
	public static void mp3ToWav(File mp3,File wav,Integer ar){
		// A null rate becomes -ar 16000; -ac 1 gives one channel and -vn drops any video stream.
		if (ar==null) ar=16000;
		final StringBuffer buffer = new StringBuffer();
		buffer.append("ffmpeg");
		buffer.append(" -i ");
		buffer.append("\"" + mp3.getAbsolutePath() + "\"");
		buffer.append(" -ac 1");
		buffer.append(" -ar " + ar);
		buffer.append(" -vn ");
		buffer.append("\"" + wav.getAbsolutePath() + "\"");
		System.out.println(buffer.toString());
		// The command output that runExec returns is discarded here.
		new FFMpeg().runExec(buffer.toString());
	}
	
	 /**
	  * Runs the command through cmd or /bin/sh, with the switch taken from the "param" setting.
	  * Returns stdout merged with stderr, or null on IOException.
	  */
	 private  String runExec(String exec) {

			try {

				String cm = "cmd";

				if (isLinux()) {
					cm = "/bin/sh";
				}
				if (isLinux()) {
				}
				String[] cmd = new String[] { cm, Config.getMessage("param"), exec };

				Process ps = new ProcessBuilder(cmd).redirectErrorStream(true).start();
				BufferedReader br = new BufferedReader(new InputStreamReader(ps.getInputStream()));
				try {
					StringBuffer sb = new StringBuffer();
					String line;
					// Reading to the end of the stream waits until the process closes its output.
					while ((line = br.readLine()) != null) {
						sb.append(line).append("\n");
					}
					return sb.toString();
				} finally {
					br.close();
					ps.destroy();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

	  public static boolean isLinux()
	  {
	    boolean isLinux = true;
	    // A backslash separator is taken as Windows; any other separator counts as Linux.
	    if ("\\".equals(File.separator))isLinux = false; else if ("/".equals(File.separator)) isLinux = true;
	    return isLinux;
	  }

}
