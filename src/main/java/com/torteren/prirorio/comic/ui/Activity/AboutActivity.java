package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;

/**
 * 关于 (issue 11 writes this screen).
 */
public class AboutActivity extends Activity {
}
