/*
 * Reads and writes the system screen brightness mode and level through Settings.System, and sets
 * the brightness of a single activity window. Every settings method catches and logs any
 * exception, so a failed read returns a fallback and a failed write does nothing visible. The
 * window method works on layout params and leaves system settings alone.
 */
package com.torteren.prirorio.comic.ui.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

/**
 * 
 * @说明 屏幕亮度的读取与设置
 * 
 */
public class BrightnessSettings {
    private static final String TAG = BrightnessSettings.class.getSimpleName();
    /** 屏幕亮度的最小值 */
    public static final int MIN_BRIGHTNESS = 30;
    /** 屏幕亮度的最大值 */
    public static final int MAX_BRIGHTNESS = 255;
    
    Context context;
    
    public BrightnessSettings(Context context) {
            this.context = context;
    }
    
    /**
     * 获得系统亮度模式
     */
    public int getBrightnessMode() {
            // Falls back to 0 when the read fails, which is the value of
            // SCREEN_BRIGHTNESS_MODE_MANUAL.
            int brightnessMode = 0;
            try {
                    brightnessMode = Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (Exception e) {
                    Log.e(TAG, "获得当前屏幕的亮度模式失败：", e);
            }
            return brightnessMode;
    }

    /**
     * 更改当前的系统亮度模式
     */
    public void setBrightnessMode(int brightnessMode) {
            try {
                    Settings.System.putInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
            } catch (Exception e) {
                    Log.e(TAG, "设置当前屏幕的亮度模式失败：", e);
            }
    }
 
    /**
     * 获得当前系统的亮度值
     */
    public int getSysScreenBrightness() {
            // Falls back to full brightness, 255, when the setting cannot be read.
            int screenBrightness = MAX_BRIGHTNESS;
            try {
                    screenBrightness = Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
                    Log.e(TAG, "获得当前系统的亮度值失败：", e);
            }
            return screenBrightness;
    }

    /**
     * 设置当前系统的亮度值
     */
    public void setSysScreenBrightness(int brightness) {
            try {
                    ContentResolver resolver = context.getContentResolver();
                    Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
                    Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
                    // Notifies observers of the brightness URI so listeners see the new value
                    // straight away.
                    resolver.notifyChange(uri, null);
            } catch (Exception e) {
                    Log.e(TAG, "设置当前系统的亮度值失败：", e);
            }
    }

    /**
     * 设置app界面的屏幕亮度
     */
    public void setActScreenBrightness(Activity act, int brightness) {
            WindowManager.LayoutParams lp = act.getWindow().getAttributes();
            // Scales 0–255 to the window's 0.0–1.0 range; for example, 128 gives about 0.502.
            // Negative values make the window follow the system level.
            lp.screenBrightness = brightness / 255.0f;
            act.getWindow().setAttributes(lp);
    }

    /**
     * 恢复亮度模式与系统亮度，并让界面亮度跟随系统
     */
    private void recoverBrightnessSetting(Activity act, int brightnessMode,int brightness) {
            setBrightnessMode(brightnessMode);
            setSysScreenBrightness(brightness);
            // -255 / 255.0f is -1.0f, which is BRIGHTNESS_OVERRIDE_NONE, so the window goes back
            // to following the system brightness.
            setActScreenBrightness(act, -BrightnessSettings.MAX_BRIGHTNESS);
    }
}
