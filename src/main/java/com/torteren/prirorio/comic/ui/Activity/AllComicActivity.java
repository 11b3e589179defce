/*
 * Runs the app's main screen: four tabs above a ViewPager whose pages are four fragments, with tab
 * taps and swipes kept in step. A tab tap goes through selFragment to refreshPage with pager
 * movement on, while a swipe reaches refreshPage from the page listener with it off; both recolor
 * the tabs and record the shown index in curSelViewNum. The fragments array is shared by the
 * activity and its pager adapter, and the adapter rewrites slots and fields when the manager
 * supplies other instances. Startup may offer to uninstall an incompatible older package, and back
 * press asks before saving download state and ending the process.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ComicChapterDownLoad;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class AllComicActivity extends FragmentActivity {

    private TextView bookshelf, bookshop;
    private ImageView imgSearch, imgSetting;
    private LinearLayout search, setting;
    /**
     * Tab views in page order; each view's tag holds its index, 0 through 3, which the shared
     * click listener passes to selFragment.
     */
    private View[] tabs;
    private ShuChengFragment shuchengFragment;
    private WodeFragment wodeFragment;
    private SearchFragment searchFragment;
    private SettingFragment settingFragment;
    /**
     * One fragment per page, in the same order as tabs; the adapter reads slots in getItem and
     * overwrites them in instantiateItem.
     */
    private Fragment[] fagments;
    private FragmentManager fm;
    /**
     * Index of the highlighted tab; it starts at 0 and is set only in refreshPage, which lets
     * selFragment ignore taps on the tab already shown.
     */
    private int curSelViewNum;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private OnClickListener onClickListener;

    /**
     * Builds the tabs, fragments and pager, then selects index 1 so the screen opens on the
     * bookshop tab's page instead of the pager's default page 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comic);
        // The scan runs while the "unstall" flag is true, its default when unset; the
        // permanent-ignore button in the dialog writes false, so later launches skip it. Any
        // exception from the scan is printed and startup continues.
        SharedPreferences sp = getSharedPreferences("unstall", MODE_PRIVATE);
        boolean bl2 = sp.getBoolean("unstall", true);
        if (bl2) {
            try {
                checkIsInstallV2Package();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UmengUpdateAgent.update(AllComicActivity.this);
        bookshelf = (TextView) findViewById(R.id.wode);
        // Tags must match the positions in tabs and fagments, since the click listener turns the
        // tag straight into a page index.
        bookshelf.setTag(0);
        bookshop = (TextView) findViewById(R.id.shucheng);
        bookshop.setTag(1);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        search = (LinearLayout) findViewById(R.id.chazhao);
        search.setTag(2);
        imgSetting = (ImageView) findViewById(R.id.img_setting);
        setting = (LinearLayout) findViewById(R.id.shezhi);
        setting.setTag(3);
        tabs = new View[]{ bookshelf, bookshop, search, setting};

        onClickListener = new OnClickListener() {

            @Override
            public void onClick(View view) {
                int index = (Integer) view.getTag();
                selFragment(index);
            }
        };
        for (int i = 0; i < 4; i++) {
            tabs[i].setOnClickListener(onClickListener);
        }

        shuchengFragment = new ShuChengFragment();
        searchFragment = new SearchFragment();
        wodeFragment = new WodeFragment();
        settingFragment = new SettingFragment();
        fagments = new Fragment[]{wodeFragment, shuchengFragment,
                searchFragment, settingFragment};
        fm = getSupportFragmentManager();

        viewPager = (ViewPager) findViewById(R.id.all_comic_linearlayout);
        // With only four pages, a limit of 5 keeps every page's fragment alive once created, so
        // switching tabs does not tear pages down.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new MyPagerAdapter(fm);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swipes arrive here; passing false stops refreshPage from calling setCurrentItem
            // again for a page the pager has already selected.
            @Override
            public void onPageSelected(int position) {
                refreshPage(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 4; i++) {
            Fragment fm = fagments[i];
        }
        ft.commit();
        // Example: curSelViewNum starts at 0, so selFragment(1) passes its check, refreshPage(1,
        // true) highlights tab 1 and moves the pager to page 1, which fires onPageSelected(1) and
        // repeats the recolor with false.
        selFragment(1);
    }

    /**
     * Ignores a tap on the current tab and any index outside 0 to 3; otherwise refreshes with
     * pager movement on.
     */
    private void selFragment(int index) {
        if (curSelViewNum != index) {
            if (index >= 0 && index <= 3) {
                FragmentTransaction ft = fm.beginTransaction();
                refreshPage(index, true);
                ft.commit();
            }
        }
    }

    /**
     * Walks all four tabs: the one at index gets the white background and active look and becomes
     * curSelViewNum, the rest get the normal background and the white-text or white-icon variants.
     */
    private void refreshPage(int index, boolean setPagerItem) {
        for (int i = 0; i <= 3; i++) {
            if (index == i) {
                tabs[i].setBackgroundResource(R.color.white);
                curSelViewNum = index;
                // Only slots 0 and 1 hold TextViews; slots 2 and 3 are layouts, so their look
                // changes through the separate search and setting image views.
                if (i < 2) {
                    ((TextView) tabs[i]).setTextColor(Color.rgb(246, 72, 71));
                } else if (i == 2) {
                    imgSearch.setImageResource(R.drawable.search_btn);
                } else if (i == 3) {
                    imgSetting.setImageResource(R.drawable.setting_btn);
                }

                // A null slot skips pager movement and the setting refresh, though the tab has
                // already been recolored.
                if (fagments[i] == null) {
                    continue;
                } else {
                    if(setPagerItem){
                    viewPager.setCurrentItem(i);
                    }
                    if (i == 0) {

                    } else if (i == 3) {
                        // The setting page is told to update its state each time its tab becomes
                        // the selected one.
                        settingFragment.notifyState();
                    }
                }
            }
            else {
                tabs[i].setBackgroundResource(R.color.big_title_normal_bg);
                if (i < 2) {
                    ((TextView) tabs[i]).setTextColor(Color.WHITE);
                } else if (i == 2) {
                    imgSearch.setImageResource(R.drawable.search_btn_w);
                } else if (i == 3) {
                    imgSetting.setImageResource(R.drawable.setting_btn_w);
                }

                if (fagments[i] == null) {
                    continue;
                }
                else {
                    // Whenever the search page is not the selected one, its keyboard is hidden
                    // through the edit field's window token; the null check covers a field not yet
                    // set.
                    if (fagments[i]== searchFragment && searchFragment.editText!=null) {
                        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.hideSoftInputFromWindow(searchFragment.editText.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving; the negative button only dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.logo)
                .setTitle("是否退出锋绘漫画")
                .setNegativeButton("再看看吧",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        })
                .setPositiveButton("稍后再来",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Before exit, every listed chapter download whose status is not 0
                                // has its comic details updated and its chapter stored with its
                                // progress, so the database keeps that state after the process
                                // ends.
                                DBManager dbManager = ((ComicAppliaction) getApplication())
                                        .getDBManager();
                                ComicChapterDownLoad ccdl;
                                List<ComicChapterDownLoad> list;
                                for (int i = 0; i < GlobleData.downLoadUtils.size(); i++) {
                                    list = GlobleData.downLoadUtils.valueAt(i);
                                    for (int m = 0; m < list.size(); m++) {
                                        ccdl = list.get(m);
                                        if (ccdl.status != 0) {
                                            dbManager.updateComicDetails(ccdl.comicChapter.getComicDetails());
                                            dbManager.insertDownLoadChapter(ccdl.comicChapter, ccdl.progress);
                                        }
                                    }

                                }
                                // Cancels the active download, if one is set, before the process
                                // is killed below.
                                if (GlobleData.downLoadUtil != null){
                                    GlobleData.downLoadUtil.cancel();
                                }
                                AllComicActivity.this.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                                // 强制结束进程 所有线程都会停止

                            }
                        }).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d("Dream", "ddddd");
        bookshelf = null;
        bookshop = null;
        search = null;
        setting = null;
        tabs = null;
        shuchengFragment = null;
        searchFragment = null;
        fagments = null;
        fm = null;
        onClickListener = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Serves the shared fagments array as the pager's pages, so page count and order follow that
     * array.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fagments[arg0];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may hand back a restored fragment instead of the one from getItem, so
            // the slots and fields are pointed at whichever instance the pager actually shows.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fagments[position] = f;
            if (f instanceof WodeFragment) {
                wodeFragment = (WodeFragment) f;
            } else if (f instanceof ShuChengFragment) {
                shuchengFragment = (ShuChengFragment) f;
            } else if (f instanceof SearchFragment) {
                searchFragment = (SearchFragment) f;
            } else if (f instanceof SettingFragment) {
                settingFragment = (SettingFragment) f;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Four pages with the array built in onCreate.
            return fagments.length;
        }

    }

    /**
     * 检测是否安装了不兼容的旧版本（com.itotem.vista）
     */
    private void checkIsInstallV2Package() {
        // Scans installed apps and, for the first one with the listed package name, shows a dialog
        // and stops scanning; the negative button opens the uninstall screen, the positive one
        // clears the "unstall" flag for good, and the neutral one only closes the dialog, so the
        // check runs again next launch.
        List<ApplicationInfo> infos = getPackageManager()
                .getInstalledApplications(0);
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).packageName.equals("com.itotem.vista")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.logo)
                        .setTitle("提示")
                        .setMessage("您安装了一个不兼容的旧版本（v2.0.5），是否将其卸载？")
                        .setNegativeButton("卸载",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        uninstallApk("com.itotem.vista");
                                    }
                                })
                        .setPositiveButton("永久忽略",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //保存状态到sharedpreference中
                                        SharedPreferences sp = getSharedPreferences("unstall", MODE_PRIVATE);
                                        SharedPreferences.Editor ed = sp.edit();
                                        ed.putBoolean("unstall", false);
                                        ed.commit();
                                    }
                                }).setNeutralButton("本次忽略", null);
                builder.show();
                break;
            }
        }
    }

    /**
     * 调起安装程序卸载
     */
    private void uninstallApk(String packageName) {
        // A "package:" URI with ACTION_DELETE asks the system to show its uninstall prompt for
        // that package; the user still has to confirm it.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        startActivity(uninstallIntent);
    }
}
