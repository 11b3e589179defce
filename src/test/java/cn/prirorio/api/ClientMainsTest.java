package cn.prirorio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.ApiServer;
import cn.prirorio.mobilecms.bean.pub.process.PayVipPurchaseRecordsGetProcess;
import cn.prirorio.mobilecms.dao.HibernateUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.hibernate.Session;
import org.hibernate.Transaction;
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

	/** Runs "INSERT INTO row" for each row, or deletes the rows with the first column's value. */
	private static void sql(String[] rows, String verb) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		for (String row : rows) {
			String table = row.substring(0, row.indexOf(' '));
			String column = row.substring(row.indexOf('(') + 1, row.indexOf(','));
			String value = row.substring(row.indexOf("VALUES (") + 8).split(",")[0];
			session.createNativeQuery(verb.startsWith("INSERT") ? verb + row
					: verb + table + " WHERE " + column + "=" + value).executeUpdate();
		}
		tx.commit();
		session.close();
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
		// TestInter reads the free comic 400 and its chapter 893, made for this run only
		String[] rows = { "VComicComics (id, type, name, chargeable) VALUES (400, 0, 'TestInter', FALSE)",
				"VComicPlus (comicId, publish, \"check\", priceType, freeChapter) VALUES (400, 1, 1, 0, 1)",
				"VComicChapter (id, comicId, volumeId, type, name, position) VALUES (893, 400, 1, 0, '第1话', 0)",
				"VComicCreationChapter (chapterId, chargeable, checkStatus, shieldStatus, deleteStatus) VALUES (893, FALSE, 1, 0, 0)",
				"VComicChapterPlus (chapterId, shotStatus, \"check\") VALUES (893, 1, 1)" };
		sql(rows, "INSERT INTO ");
		try {
			printed = run(() -> TestInter.main(null));
		} finally {
			sql(rows, "DELETE FROM ");
		}
		assertTrue(printed[0], printed[0].contains("\"title\":\"TestInter\"") && printed[0].contains("ms_结束"));
		assertEquals("", printed[1]);
		assertTrue(run(() -> PayVipPurchaseRecordsGetProcess.main(null))[0].contains("2013"));
	}
}
