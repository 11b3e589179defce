/*
 * Drives the comic detail screen against the API server: what it shows, opening chapters, sharing,
 * the 催更 mail, favouriting, recommending, scoring and buying. Each test builds the screen with
 * detail(), acts through clicks or menu items, then calls settle() so the queued AsyncTasks and
 * their UI-thread callbacks finish before toasts, texts or started intents are read. Signing in
 * first, through signIn(), changes what the same buttons do, so the order of steps inside a test
 * matters. The mail check points the app's SMTP properties first at a port that makes sending
 * fail, then at a GreenMail server on a free port.
 */
package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.Activity.ComicReaderActivity;
import com.torteren.prirorio.comic.ui.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 漫画详情: the comic and its chapters, and what its buttons and menu do.
 */
public class ComicDetailTest extends ComicTestBase {

	@Test
	public void theComicItsChaptersAndWhatNeedsNoLogin() throws Exception {
		// Comic 2 as the server serves it has two chapters, the second one paid, which the chapter
		// clicks below rely on.
		ComicAllInfo detail = detail(2);
		assertEquals("雨夜侦探", text(detail, R.id.comic_allinfo_titletv));
		assertEquals("作者：青木", text(detail, R.id.comic_allinfo_auther));
		assertEquals("共2话  已完结", text(detail, R.id.comic_allinfo_totalchapter));
		assertEquals("收费", text(detail, R.id.comic_allinfo_price));
		assertEquals("开始阅读", text(detail, R.id.comic_allinfo_read));
		// the paid chapter 2 is not bought; chapter 1 opens the reader
		chapter(detail, 2).performClick();
		assertEquals("付费章节请先购买后再看。", ShadowToast.getTextOfLatestToast());
		chapter(detail, 1).performClick();
		// chapter() counts from 1, but the reader's "chapter" extra is the list index, so chapter
		// 1 must carry 0; the default -1 would show the extra was missing.
		assertEquals(0, opened(detail, ComicReaderActivity.class).getIntExtra("chapter", -1));

		press(detail, R.id.comic_allinfo_share);
		// The started intent wraps the share intent in its EXTRA_INTENT extra, so the text is read
		// from that inner intent.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我在看漫画《雨夜侦探》", share.getStringExtra(Intent.EXTRA_TEXT));

		// 催更 is mailed (to a local mail server); without one the request fails
		System.setProperty("mail.smtp.host", "127.0.0.1");
		// System properties stay set for the rest of the test JVM, so these SMTP settings also
		// reach the later presses until they are changed again.
		System.setProperty("mail.smtp.port", "1");
		press(detail, R.id.comic_allinfo_cuigeng);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("催更失败"));
		// Port 0 with dynamicPort() lets GreenMail take a free port, which is read back from
		// getSmtp() and written into mail.smtp.port before the second press.
		GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		mail.start();
		try {
			System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
			press(detail, R.id.comic_allinfo_cuigeng);
			assertEquals("已催更，作者会收到您的催促", ShadowToast.getTextOfLatestToast());
			// The first press never reached a mail server, so the first received message is the
			// one from the second press.
			assertEquals("[催更新]雨夜侦探", mail.getReceivedMessages()[0].getSubject());
		} finally {
			// Stopping in finally frees the port even when an assertion above fails.
			mail.stop();
		}

		// favourites and buying need a login
		press(detail, R.id.comic_allinfo_like);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// opened() takes the next started activity off Robolectric's record, so each press is
		// matched to its own login redirect in order.
		opened(detail, LoginActivity.class);
		press(detail, R.id.comic_allinfo_buy);
		opened(detail, LoginActivity.class);
		assertFalse(tasks.hasQueuedTasks());
	}

	/** How many scored the comic, as the score dialog says: 评分8（2人） */
	private static int scored(AlertDialog dialog) {
		// For a title such as 评分8（2人） the match passes and the replaceAll keeps only the digits
		// before 人, giving 2; any other shape fails with the title as the message.
		String title = shadowOf(dialog).getTitle().toString();
		assertTrue(title, title.matches("评分\\d+（\\d+人）"));
		return Integer.parseInt(title.replaceAll(".*（(\\d+)人）", "$1"));
	}

	@Test
	public void signedInItFavouritesRecommendsAndScores() throws Exception {
		signIn("reader07", "secret07");
		ComicAllInfo detail = detail(1);
		assertEquals("收藏", text(detail, R.id.comic_allinfo_like));
		press(detail, R.id.comic_allinfo_like);
		assertEquals("已收藏", text(detail, R.id.comic_allinfo_like));
		// getBroadcastIntents keeps every broadcast sent through the application, so after
		// favouriting and unfavouriting exactly two are expected below.
		assertEquals("changeNetBookAction", shadowOf(detail.getApplication()).getBroadcastIntents().get(0).getAction());
		// the server keeps it: the screen opens favourited
		assertEquals("已收藏", text(detail(1), R.id.comic_allinfo_like));
		// Pressing again on the first screen undoes the favourite, so this test leaves the server
		// as it found it.
		press(detail, R.id.comic_allinfo_like);
		assertEquals("收藏", text(detail, R.id.comic_allinfo_like));
		assertEquals(2, shadowOf(detail.getApplication()).getBroadcastIntents().size());

		// A second recommendation of the same comic by the same user is turned down, so the second
		// toast differs from the first.
		shadowOf(detail).clickMenuItem(1);
		settle();
		assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
		shadowOf(detail).clickMenuItem(1);
		settle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("推荐失败"));

		shadowOf(detail).clickMenuItem(2);
		settle();
		AlertDialog score = (AlertDialog) ShadowDialog.getLatestDialog();
		// The count is taken before scoring, so the check below needs exactly one more scorer: it
		// relies on this user not having scored comic 1 before.
		int scored = scored(score);
		shadowOf(score).clickOnItem(0);
		settle();
		assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
		shadowOf(detail).clickMenuItem(2);
		settle();
		assertEquals(scored + 1, scored((AlertDialog) ShadowDialog.getLatestDialog()));
	}

	@Test
	public void paidChaptersAreBoughtAsFarAsTheBillingAllows() throws Exception {
		// payer403 has bought nothing of comic 2
		signIn("payer403", "secret403");
		ComicAllInfo detail = detail(2);
		press(detail, R.id.comic_allinfo_buy);
		// The buy button switches the grid into buying mode and shows the confirm button, which
		// this checks.
		assertTrue(shown(detail.findViewById(R.id.comic_allinfo_surebuy)));
		// the buying grid: chapter 2 costs 200 (fen), chapter 1 is free
		View flag = (View) chapter(detail, 2).getTag();
		assertEquals("200", ((TextView) flag).getText().toString());
		assertFalse(chapter(detail, 1).isEnabled());
		press(detail, R.id.comic_allinfo_surebuy);
		// Confirming with nothing chosen is refused with a toast.
		assertEquals("请选择要购买的章节", ShadowToast.getTextOfLatestToast());
		chapter(detail, 2).performClick();
		press(detail, R.id.comic_allinfo_surebuy);
		// The toast is passed as the message so a failing run shows the actual text; for this
		// account the purchase of chapter 2 is turned down.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("购买失败"));
		// back to reading: chapter 2 is still locked
		press(detail, R.id.comic_allinfo_buy);
		chapter(detail, 2).performClick();
		assertEquals("付费章节请先购买后再看。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheServerNothingIsShown() throws Exception {
		// withoutServer changes the API URL only while detail(1) and its settle() run, so the load
		// fails inside that window and its toast stays readable afterwards.
		withoutServer(() -> detail(1));
		assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
