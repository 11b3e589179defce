package cn.prirorio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.ApiServer;
import cn.prirorio.mobilecms.bean.pub.process.PayVipPurchaseRecordsGetProcess;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * The client-side mains against the started server and its stand-ins: what they print to
 * System.out and System.err.
 */
public class ClientMainsTest {

	private static String[] run(ThrowingRunnable main) throws Throwable {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ByteArrayOutputStream e = new ByteArrayOutputStream();
		System.setOut(new PrintStream(o, true, "UTF-8"));
		System.setErr(new PrintStream(e, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return new String[] { o.toString("UTF-8"), e.toString("UTF-8") };
	}

	@Test
	public void theMainsRunAgainstTheStartedServer() throws Throwable {
		ApiServer.start();
		String[] printed = run(() -> FengHuiApi.main(null));
		assertTrue(printed[0], printed[0].contains("\"title\":\"星之旅人\"") && printed[0].contains("ms_结束"));
		assertEquals("", printed[1]);
		// the activation mail of a user the stand-in does not know is asked for without an error
		printed = run(() -> WebApiUtil.main(null));
		assertTrue(printed[0], printed[0].contains(System.getProperty("prirorio.api.php") + "?tab=userActive"));
		assertEquals("", printed[1]);
		// the seed holds no comic 400: both of TestInter's requests are answered empty, and it stops
		// at the missing chapter list
		printed = run(() -> TestInter.main(null));
		assertEquals(printed[0], 2, printed[0].split("ms_返回数据:\\{\\}").length - 1);
		assertTrue(printed[1], printed[1].startsWith("java.lang.NullPointerException"));
		assertTrue(run(() -> PayVipPurchaseRecordsGetProcess.main(null))[0].contains("2013"));
	}
}
