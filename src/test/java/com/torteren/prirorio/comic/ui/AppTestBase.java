package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torteren.prirorio.comic.ui.Activity.AllComicActivity;
import com.torteren.prirorio.comic.ui.Activity.LoginActivity;
import com.torteren.prirorio.comic.ui.db.DBManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's screens under Robolectric, against the API server on localhost. The screens' AsyncTasks
 * wait in a queue until settle() runs them.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

	protected PausedExecutorService tasks = new PausedExecutorService();

	@Before
	public void freshApp() {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		// the app keeps its open database in a static field; each test has a new database
		ReflectionHelpers.setStaticField(DBManager.class, "db", null);
	}

	/** Runs the queued AsyncTasks, and what they hand back to the UI thread, until none is left. */
	protected void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (tasks.runAll() > 0);
	}

	/** Waits for what other threads of the app hand to the UI thread. */
	protected void waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the screens against no server at all. */
	protected static <T> T withoutServer(Callable<T> run) throws Exception {
		String api = System.getProperty("fenghui.interface.url");
		System.setProperty("fenghui.interface.url", "http://127.0.0.1:1/mobilecms/interface.action");
		try {
			return run.call();
		} finally {
			System.setProperty("fenghui.interface.url", api);
		}
	}

	/** The main screen, as the splash screen opens it. */
	protected AllComicActivity main() {
		AllComicActivity main = Robolectric.buildActivity(AllComicActivity.class).setup().get();
		settle();
		return main;
	}

	/** Signs in through the login screen (user.login.fh), as a screen that needs a login opens it. */
	protected LoginActivity signIn(String userName, String passWord) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_user_name, userName);
		type(login, R.id.et_pass_word, passWord);
		login.findViewById(R.id.btn_login).performClick();
		settle();
		return login;
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Presses the button, runs what that starts and gives the toast shown last. */
	protected String press(Activity screen, int id) {
		screen.findViewById(id).performClick();
		settle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of a view in the list's rows on screen (a footer has none), as [a, b]. */
	protected static String rows(ViewGroup list, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(textId);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts.toString();
	}

	protected void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		settle();
	}

	/** The screen the activity started last, checked to be the one named, with its extras. */
	protected static Intent opened(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}
}
