package cn.prirorio.api;

import static cn.prirorio.mobilecms.ApiServer.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.ApiServer;
import cn.prirorio.mobilecms.bean.pub.process.PayVipPurchaseRecordsGetProcess;
import cn.prirorio.mobilecms.dao.HibernateUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.junit.Test;

/**
 * The client-side mains against the started server and its stand-ins: what they print to
 * System.out and System.err.
 */
public class ClientMainsTest {

	/** Runs the statements in one transaction. */
	private static void sql(String... statements) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		for (String statement : statements) {
			session.createNativeQuery(statement).executeUpdate();
		}
		tx.commit();
		session.close();
	}

	@Test
	public void theMainsRunAgainstTheStartedServer() throws Throwable {
		ApiServer.start();
		String[] printed = printed(() -> FengHuiApi.main(null));
		assertTrue(printed[0], printed[0].contains("\"title\":\"星之旅人\"") && printed[0].contains("ms_结束"));
		assertEquals("", printed[1]);
		// the activation mail of a user the stand-in does not know is asked for without an error
		printed = printed(() -> WebApiUtil.main(null));
		assertTrue(printed[0], printed[0].contains(System.getProperty("prirorio.api.php") + "?tab=userActive"));
		assertEquals("", printed[1]);
		// TestInter reads the free comic 400 and its chapter 893, made for this run only
		sql("INSERT INTO VComicComics (id, type, name, chargeable) VALUES (400, 0, 'TestInter', FALSE)",
				"INSERT INTO VComicPlus (comicId, publish, \"check\", priceType, freeChapter) VALUES (400, 1, 1, 0, 1)",
				"INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position) VALUES (893, 400, 1, 0, '第1话', 0)",
				"INSERT INTO VComicCreationChapter (chapterId, chargeable, checkStatus, shieldStatus, deleteStatus) VALUES (893, FALSE, 1, 0, 0)",
				"INSERT INTO VComicChapterPlus (chapterId, shotStatus, \"check\") VALUES (893, 1, 1)");
		try {
			printed = printed(() -> TestInter.main(null));
		} finally {
			sql("DELETE FROM VComicComics WHERE id=400",
					"DELETE FROM VComicPlus WHERE comicId=400",
					"DELETE FROM VComicChapter WHERE id=893",
					"DELETE FROM VComicCreationChapter WHERE chapterId=893",
					"DELETE FROM VComicChapterPlus WHERE chapterId=893");
		}
		assertTrue(printed[0], printed[0].contains("\"title\":\"TestInter\"") && printed[0].contains("ms_结束"));
		assertEquals("", printed[1]);
		assertTrue(printed(() -> PayVipPurchaseRecordsGetProcess.main(null))[0].contains("2013"));
	}
}
