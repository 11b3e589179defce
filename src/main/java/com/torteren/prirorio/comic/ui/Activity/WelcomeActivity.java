/*
 * Shows a splash screen, then opens AllComicActivity, with an optional ad image in between.
 * onCreate records the screen size, starts a cache size check, and launches two independent
 * background jobs. VistaTask fetches the first loading ad and saves its image into the ad
 * directory. A timed runnable waits 3 seconds, decodes the first file it finds in that directory,
 * and posts message 1 to the handler. The handler either shows that bitmap for 3 more seconds
 * (message 1) or moves straight on (message 2). The bitmap and adUrl fields are written on worker
 * threads and read on the main thread.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NavUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.AdsLoadingGet;
import cn.prirorio.mobilecms.bean.pub.obj.AdLoading;
import cn.prirorio.mobilecms.bean.pub.response.AdsLoadingGetResponse;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.FileCache;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.FileUtil;
import com.torteren.prirorio.comic.ui.util.ImageDownLoadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class WelcomeActivity extends Activity {

    private ComicAppliaction appliaction;
    private ImageView flashImage;
    private DBManager db;

    @Override public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen size is stored in static GlobleData fields that other screens can read.
        GlobleData.screenWidth = dm.widthPixels;
        GlobleData.screenHeight = dm.heightPixels;


        appliaction= (ComicAppliaction) getApplicationContext();
        flashImage= (ImageView) findViewById(R.id.flash_image);
        db=appliaction.getDBManager();

        // The same Animation object is started again on the ad image in message 1.
        final Animation animation=AnimationUtils.loadAnimation(this, R.anim.scale_in);
        flashImage.startAnimation(animation);

        new Thread(){
            @Override
            public void run() {
                super.run();
                // The cache size check runs on its own thread, so the splash is not blocked by
                // file work.
                FileCache cache = new FileCache(getApplicationContext());
                cache.checkCacheSize();
            }
        }.start();


        // The handler is built with no Looper on the main thread, so handleMessage runs there.
        // Message 1 means the ad load attempt is done, and message 2 means leave for the comic
        // list.
        handler=new Handler(){
            @Override public void handleMessage(Message msg) {
                // Once the splash is paused it is finished, and its timed messages open nothing.
                if (isFinishing()) {
                    return;
                }
                switch (msg.what){

                    case 1:
                        // If no ad image was decoded, the handler goes straight on to message 2,
                        // so the splash lasts only the first 3-second wait.
                        if(bitmap==null){
                            handler.sendEmptyMessage(2);
                            return;
                        }
                        flashImage.setBackgroundDrawable(null);
                        flashImage.setImageBitmap(bitmap);
                        flashImage.startAnimation(animation);

                        // A tap opens adUrl in the stock browser component, or, if that activity is
                        // missing, in whatever the system picks for the URL.
                        flashImage.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent it = new Intent("android.intent.action.VIEW",
                                            Uri.parse(adUrl));
                                    it.setClassName("com.android.browser",
                                            "com.android.browser.BrowserActivity");
                                    try {
                                        startActivity(it);
                                    } catch (ActivityNotFoundException e) {
                                        it.setComponent(null);
                                        startActivity(it);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                        // With an ad shown, the total splash time is about 3 + 3 = 6 seconds
                        // before message 2 arrives.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                handler.sendEmptyMessage(2);
                            }
                        }).start();



                        break;

                    case 2:

                        // finish() runs right after starting the next screen, so Back does not
                        // return to the splash. The slide transition is then applied to that
                        // switch.
                        startActivity(new Intent(WelcomeActivity.this,AllComicActivity.class));
                        WelcomeActivity.this.finish();
                        WelcomeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                        break;

                }
            }
        };


        // Message 1 is sent even when decoding throws, because the catch block falls through to
        // sendEmptyMessage. This keeps navigation going.
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                        // Each getAdPath() call rescans the directory. A null or empty result
                        // leaves bitmap null, which message 1 treats as "no ad".
                        if(getAdPath()==null ||getAdPath().size()<=0){
                        }else{

                            // Only the first path is used. Its order is whatever File.listFiles
                            // returns, so with several files the choice is not fixed.
                            path=getAdPath().get(0);
                            bitmap=BitmapFactory.decodeFile(path);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                handler.sendEmptyMessage(1);

            }
        };

        Thread thread=new Thread(runnable);
        thread.start();

        VistaTask vistaTask=new WelcomeActivity.VistaTask();
        vistaTask.execute();
    }

    /**
     * Decoded on the timed worker thread, shown by the handler, and recycled in onDestroy.
     */
    private Bitmap bitmap;

    private String path;
    /**
     * Set by VistaTask on its worker thread and read when the ad image is tapped.
     */
    private String adUrl;
    /**
     * Holds the result of the last successful directory scan in getAdPath.
     */
    private ArrayList<String> list;
    private Handler handler;

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onResume() {
        super.onResume();
    }


    /**
     * Fetches the first loading ad, remembers its link in adUrl, and stores its image as a single
     * JPEG in the ad directory.
     */
    class VistaTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... voids) {

            Bitmap temp = null;
            OutputStream outStream = null;
            try {
                // Only the id, title, url and img fields are requested for each ad.
                FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
                AdsLoadingGet comicget = new AdsLoadingGet();


                comicget.setFields("id,title,url,img");


                AdsLoadingGetResponse  resp = (AdsLoadingGetResponse) fenghui.getResp(comicget);
                // Ads after the first are ignored.
                if (resp != null && resp.getAds() != null && resp.getAds().size() != 0) {

                    adUrl = ((AdLoading) resp.getAds().get(0)).getUrl();
                    temp = ImageDownLoadUtil.getBitmap(((AdLoading) resp.getAds().get(0)).getImg());

                    if (temp != null) {
                        // FileUtil.deleMir is called on the ad directory before the new file is
                        // written, and the directory is recreated below if it is absent.
                        FileUtil.deleMir(FileUtil.getAdPath());
                        // 创建目录
                        String path = FileUtil.getAdPath();
                        if (!path.endsWith("/")) {
                            path += "/";
                        }
                        // 创建文件
                        String fileName = ((AdLoading) resp.getAds().get(0)).getUrl().hashCode()
                                + ".jpg";
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        File file = new File(dir, fileName);

                        outStream = new FileOutputStream(file);
                        // JPEG quality 100 is the maximum that Bitmap.compress accepts.
                        temp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                    // The downloaded bitmap is recycled in finally, so the Bitmap this task
                    // returns is either null or already recycled.
                    if (temp != null && !temp.isRecycled()) {
                        // 回收
                        temp.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return temp;
        }
    }



    /**
     * Returns the absolute paths of the regular files in the ad directory. If the directory is
     * missing or cannot be listed, it returns the list field unchanged, which is null before the
     * first successful scan.
     */
    private ArrayList<String> getAdPath() {
        String path = FileUtil.getAdPath();

        File dir=new File(path);
        if(dir==null || !dir.exists()){
            return list;
        }
        File[] files=dir.listFiles();

        if(files==null){
            return list;
        }
        // A new list is built on every successful scan, so paths from an earlier call do not pile
        // up.
        list = new ArrayList<String>();
        for (File file : files) {
            if(file.exists() && file.isFile()){
                list.add(file.getAbsolutePath());
            }
        }

        return list;
    }

    @Override protected void onPause() {
        // Finishing on pause means any interruption, such as the Home button, ends the splash. The
        // isFinishing check in the handler then drops the pending messages.
        finish();
        super.onPause();
    }

    private void initJpush() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The displayed ad bitmap is released here. The check keeps it from being recycled twice,
        // and skips the case where no ad was decoded.
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
        list=null;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_welcome, menu);
        return true;
    }

    /**
     * The Home/Up item goes to the parent activity. All other items use the default handling.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home/Up button: navigate up one level in the application structure.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
