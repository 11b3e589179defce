/*
 * Runs the command-line and static helpers directly and checks what they write to disk or print.
 * The cases are QR images decoded back with ZXing, HTML filtering, week boundaries, ffmpeg audio
 * conversion, XML bean round trips, an ApnsSend call that fails at the certificate, and receipt
 * checks against loopback servers. Tests that capture output go through ApiServer.printed. Tests
 * that repoint apple.verify.url or System.in restore them in finally blocks.
 */
package cn.prirorio.mobilecms.util;

import static cn.prirorio.mobilecms.ApiServer.printed;
import static cn.prirorio.mobilecms.ApiServer.restore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.prirorio.api.Xulie;
import cn.prirorio.ext.obj.ExtComic;
import cn.prirorio.mobilecms.bean.Message;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpServer;

import standin.AppStoreStandIn;

/**
 * The standalone tools on input made here; what they write goes to target/tools.
 */
public class ToolsTest {
	final File dir = new File("target/tools").getAbsoluteFile();

	@Test
	public void d2CreaterWritesQrCodesOfTheUrl() throws Exception {
		dir.mkdirs();
		// Removing the second image first means a file left by an earlier run cannot satisfy the
		// decode loop.
		new File(dir, "1.png").delete();
		// The arguments give the output folder, 200, a count of 2, the URL prefix and the format.
		// File i.png must decode to the prefix plus i.
		D2Creater.main(new String[] { dir.getPath(), "200", "2", "http://localhost/c?id=", "png" });
		for (int i = 0; i < 2; i++) {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(
					ImageIO.read(new File(dir, i + ".png")))));
			assertEquals("http://localhost/c?id=" + i, new MultiFormatReader().decode(bitmap).getText());
		}
	}

	@Test
	public void htmlFilterTakesOutTags() {
		String html = "<![CDATA[<p class=\"a\">文字<IMG src=\"x.jpg\" /><script>f()</script></p><pre>b</pre>]]>";
		// "p" also takes <pre>; the CDATA wrapper goes
		assertEquals("文字<IMG src=\"x.jpg\" /><script>f()</script>b", HtmlFilter.htmlTagFilter("p", html));
		assertEquals("文字f()b", HtmlFilter.filterDescription(html));
		// the tags of the setting filtertag
		assertEquals("<b>t</b>x", HtmlFilter.filterSpiderTitle("<b>t</b><script>x</script><iframe src=\"u\"></iframe>"));
		assertEquals("a 1 &lt; 2", HtmlFilter.filterName("<b>a</b> 1 < 2"));
		assertEquals(Arrays.asList("<IMG src=\"x.jpg\" />"), HtmlFilter.getFilter(HtmlFilter.regxpForImgTag, html));
		assertEquals(Arrays.asList("src=\"x.jpg\""), HtmlFilter.getFilter(HtmlFilter.regxpForImaTagSrcAttrib, html));
		assertTrue(HtmlFilter.getFilter(HtmlFilter.regxpForPTag, null).isEmpty());
	}

	@Test
	public void dateUtilGivesThisAndLastWeek() {
		Date first = DateUtil.getThisWeekFirstDay();
		Calendar c = Calendar.getInstance();
		c.setTime(first);
		// The week must start on Sunday at midnight, whatever day the test runs.
		assertEquals(Calendar.SUNDAY, c.get(Calendar.DAY_OF_WEEK));
		assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND)
				+ c.get(Calendar.MILLISECOND));
		// Worked case, with first at Sunday 00:00: last week ends 1 ms before first and starts 7
		// days before it. This week ends 1 ms before the next Sunday, which is reached by adding
		// 14 days to the calendar already moved back 7.
		assertEquals(first.getTime() - 1, DateUtil.getPrevWeekLastDay().getTime());
		c.add(Calendar.DAY_OF_MONTH, -7);
		assertEquals(c.getTime(), DateUtil.getPrevWeekFirstDay());
		c.add(Calendar.DAY_OF_MONTH, 14);
		assertEquals(c.getTimeInMillis() - 1, DateUtil.getThisWeekLastDay().getTime());
	}

	@Test
	public void ffmpegMakesAMonoWav() throws Exception {
		// a tenth of a second of stereo at 44100 Hz
		File in = new File(dir, "in.wav");
		dir.mkdirs();
		// Each 16-bit stereo frame takes 2 × 2 = 4 bytes, so 4410 frames of silence are 17640
		// bytes.
		byte[] pcm = new byte[4410 * 4];
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(44100, 16, 2, true, false),
				4410), AudioFileFormat.Type.WAVE, in);
		File wav = new File(dir, "out.wav");
		File wav8 = new File(dir, "out8.wav");
		wav.delete();
		wav8.delete();
		// With no rate given, the output is expected at 16000 Hz; both runs must produce mono.
		FFMpeg.mp3ToWav(in, wav, null);
		FFMpeg.mp3ToWav(in, wav8, 8000);
		AudioFormat format = AudioSystem.getAudioFileFormat(wav).getFormat();
		assertEquals(16000f, format.getSampleRate(), 0);
		assertEquals(1, format.getChannels());
		assertEquals(8000f, AudioSystem.getAudioFileFormat(wav8).getFormat().getSampleRate(), 0);
	}

	@Test
	public void xmlWriterAndXulieWriteAndReadTheBeans() throws Throwable {
		String out = printed(() -> XMLWriter.main(null))[2];
		assertTrue(out, out.contains("<id>12</id>") && out.contains("<value>awfeawef</value>"));

		out = printed(() -> Xulie.main(null))[2];
		// Cuts the printed text after the closing extComic tag so that xml2Bean gets only the
		// document. The whole output must still end with the comic intro text.
		String xml = out.substring(0, out.indexOf("</extComic>") + "</extComic>".length());
		assertTrue(out, xml.contains("<name>火影</name>") && out.trim().endsWith("漫画介绍"));
		ExtComic comic = (ExtComic) Xulie.xml2Bean(ExtComic.class, xml);
		assertEquals(2, comic.getChapters().size());
		assertEquals("第一话", comic.getChapters().get(1).getNameNumber());
		assertEquals("http://x.jpg", comic.getChapters().get(1).getPages().get(1).getUrl());
		assertEquals("火影", ((ExtComic) new XMLWriter().parseXml(xml, ExtComic.class)).getName());
		// Both a non-XML string and an unclosed root element must give null instead of throwing.
		assertNull(Xulie.xml2Bean(ExtComic.class, "null"));
		assertNull(Xulie.xml2Bean(ExtComic.class, "<extComic>"));
	}

	@Test
	public void apnsSendStopsAtTheCertificate() throws Throwable {
		Message message = new Message();
		message.setId(5);
		message.setType(Message.TYPE_COMIC_UPDATE);
		message.setComicId(3);
		message.setDesc("desc");
		String cert = new File(dir, "none.p12").getPath();
		String out = printed(() -> ApnsSend.sendIOS("ab cd", message, cert, "pw"))[2];
		assertEquals("token error length", out.trim());
		// A 64-character token passes the length check, so the send goes on to the keystore file,
		// which was never created. That must fail before any success line is printed.
		char[] token = new char[64];
		Arrays.fill(token, 'a');
		out = printed(() -> ApnsSend.sendIOS(new String(token), message, cert, "pw"))[2];
		assertTrue(out, out.contains("InvalidKeystoreReferenceException"));
		assertFalse(out, out.contains("successful:"));
	}

	@Test
	public void validateAppstorePostsTheReceipt() throws Throwable {
		// Binding to port 0 lets the system pick a free port, which is read back through
		// getAddress.
		HttpServer server = AppStoreStandIn.start("http://127.0.0.1:0/verifyReceipt");
		String url = System.getProperty("apple.verify.url");
		try {
			System.setProperty("apple.verify.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/verifyReceipt");
			String out = printed(() -> assertNull(ValidateAppstore.receipt("dGVzdA==")))[2];
			// it prints the request in Base64
			assertEquals("{\"receipt-data\":\"dGVzdA==\"}", new String(java.util.Base64.getDecoder().decode(out.trim())));
			// Stopping the server before the second call makes the connection fail, and that
			// failure must reach the test as an IOException.
			server.stop(0);
			try {
				printed(() -> ValidateAppstore.receipt("dGVzdA=="));
				fail("nothing listens");
			} catch (IOException e) {
			}
		} finally {
			server.stop(0);
			restore("apple.verify.url", url);
		}
	}

	@Test
	public void validateAppstoreSocketSendsWhatIsTyped() throws Throwable {
		// Port 0 with a backlog of 1 on loopback gives one free local port that holds a single
		// pending connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Serves exactly one client: it reads one line and answers it with the prefix "ok:", so
		// the output must show the typed hello coming back.
		new Thread(() -> {
			try (Socket s = server.accept()) {
				String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				s.getOutputStream().write(("ok:" + line + "\n").getBytes());
			} catch (IOException e) {
			}
		}).start();
		String url = System.getProperty("apple.verify.url");
		InputStream in = System.in;
		// one line typed, then the console fails
		System.setIn(new InputStream() {
			byte[] typed = "hello\n".getBytes();
			int i;

			public int read() throws IOException {
				if (i < typed.length) {
					return typed[i++];
				}
				// The closing-message check relies on this failure ending the console loop after
				// the single typed line.
				throw new IOException("console closed");
			}
		});
		try {
			System.setProperty("apple.verify.url", "http://127.0.0.1:" + server.getLocalPort() + "/verifyReceipt");
			String out = printed(() -> ValidateAppstoreSocket.main(null))[2];
			assertTrue(out, out.contains("服务端说：ok:hello") && out.contains("现在将关闭这个程序"));
			// With the socket closed, a second run must fail to connect and print the
			// could-not-connect message.
			server.close();
			assertTrue(printed(() -> ValidateAppstoreSocket.main(null))[2].contains("未能连接到服务器"));
		} finally {
			System.setIn(in);
			server.close();
			restore("apple.verify.url", url);
		}
	}
}
