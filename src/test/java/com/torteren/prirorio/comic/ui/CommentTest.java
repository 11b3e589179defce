/*
 * Tests the comments screen opened from the comic detail screen: listing a comic's comments,
 * posting one through the login prompt, the blank-text check and a second sign-in, and retrying
 * after a failed load. comments() presses the detail screen's comment button, builds the comments
 * screen from the intent that press started and settles its loading, so each test sees the list as
 * the server returns it.
 */
package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.Activity.PinglunActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 评论: a comic's comments, and posting one, from the detail screen.
 */
public class CommentTest extends ComicTestBase {

	private PinglunActivity comments(int comicId) {
		ComicAllInfo detail = detail(comicId);
		press(detail, R.id.comic_allinfo_pinglun);
		PinglunActivity comments = Robolectric.buildActivity(PinglunActivity.class,
				opened(detail, PinglunActivity.class)).setup().get();
		settle();
		return comments;
	}

	@Test
	public void commentsAreListedAndPostedWithASignInAgainWhenAsked() throws Exception {
		PinglunActivity comments = comments(2);
		ListView list = (ListView) comments.findViewById(R.id.pinglun_listview);
		assertEquals("雨夜侦探", text(comments, R.id.pinglun_back));
		assertTrue(rows(list, R.id.tv_comment_context).contains("推理精彩"));
		View post = comments.findViewById(R.id.pinglun_fabiao);
		EditText edit = (EditText) comments.findViewById(R.id.ed_context);

		edit.setText("真好看");
		post.performClick();
		// Signed out, posting only opens a dialog asking the user to log in.
		AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("未登录不能发表评论。是否去登录？", shadowOf(login).getTitle().toString());

		// signed in, but this client has no session: the server answers 201, it signs in again
		signIn("reader08", "secret08");
		// Text made only of spaces counts as empty and is refused with a toast.
		edit.setText("  ");
		post.performClick();
		assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
		edit.setText("真好看");
		post.performClick();
		settle();
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		// rows() gives "[a, b, ...]", so substring(1, 4) is the first three characters of the
		// first row: the new comment heads the list.
		assertEquals("真好看", rows(list, R.id.tv_comment_context).substring(1, 4));
		// the server has it
		assertEquals("真好看", rows((ListView) comments(2).findViewById(R.id.pinglun_listview), R.id.tv_comment_context).substring(1, 4));
	}

	@Test
	public void aFailedLoadOffersARetry() throws Exception {
		ComicAllInfo detail = detail(1);
		press(detail, R.id.comic_allinfo_pinglun);
		// The comments screen is built with no intent while the API URL points nowhere, so its
		// first load fails.
		PinglunActivity comments = withoutServer(() -> {
			PinglunActivity failing = Robolectric.buildActivity(PinglunActivity.class).setup().get();
			settle();
			return failing;
		});
		View failed = comments.findViewById(R.id.nothing_layout);
		assertTrue(shown(failed));
		failed.findViewById(R.id.load_again).performClick();
		// The retry runs after withoutServer has put the API URL back, so it succeeds and the
		// failure layout is hidden again.
		settle();
		assertFalse(shown(failed));
		assertTrue(rows((ListView) comments.findViewById(R.id.pinglun_listview), R.id.tv_comment_context).contains("期待更新"));
	}
}
