/*
 * Shows the size of the image cache on a button and clears it after the user confirms. onResume
 * asks SettingManager for the cache size and stores it, in whole megabytes, in mCacheSize, which
 * the button label and the clear dialog both read. A tap either shows a toast when mCacheSize is
 * zero or opens a confirmation dialog whose positive button calls doClearCache. Cache callbacks
 * may come back off the main thread, so they post their UI updates with runOnUiThread and return
 * early once the fragment is no longer attached.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.torteren.prirorio.comic.ui.Listener.GetCacheInfoListener;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.SettingManager;

public class ReadSettingFragment extends Fragment implements OnClickListener {

	private Button btnSettingLight,btnClearCache;
	private AlertDialog mLightDialog,mCacheDialog;
	/**
	 * Cache size in whole megabytes; zero means the clear action only shows a toast.
	 */
	private long mCacheSize=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View containerView = inflater.inflate(R.layout.read_setting_fragment, container, false);
		btnSettingLight = (Button) containerView.findViewById(R.id.btn_setting_light);
		btnClearCache = (Button) containerView.findViewById(R.id.btn_cache);
		btnSettingLight.setOnClickListener(this);
		btnClearCache.setOnClickListener(this);

		return containerView;
	}

	@Override
	public void onResume() {
		// Refreshed on every resume so the label reflects cache changes made while the fragment
		// was away.
		getCacheSize();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		Context context = getActivity();
		// 亮度按钮不做处理，只处理清除缓存
		if (v != btnSettingLight && v == btnClearCache) {
			showClearCacheDialog(context);
		} 
	}

	private void showSetLightDialog(Context context) {
		if (mLightDialog != null) {
			mLightDialog.show();
		} else {
			View lightView = LayoutInflater.from(context).inflate(R.layout.seekbar, null);
			final SeekBar seekbar = (SeekBar) lightView.findViewById(R.id.seek_bar);
			seekbar.setMax(255);

			int normal = Settings.System.getInt(context.getContentResolver(),  
					Settings.System.SCREEN_BRIGHTNESS, 255);
			seekbar.setProgress(normal);
			
			seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					int tmpInt = seekBar.getProgress();
					if (tmpInt < 80) {
						tmpInt = 80;
					}
					Settings.System.putInt(context.getContentResolver(), 
							Settings.System.SCREEN_BRIGHTNESS, tmpInt);
					tmpInt = Settings.System.getInt(context.getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS, -1);

					WindowManager.LayoutParams wl = ((Activity) context).getWindow().getAttributes();
					float tmpFloat = (float) tmpInt / 255;
					if (tmpFloat > 0 && tmpFloat <= 1) {
						wl.screenBrightness = tmpFloat;
						((Activity) context).getWindow().setAttributes(wl);
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
				}
			});
			mLightDialog = new AlertDialog.Builder(context)
					.setTitle("调节亮度")
					.setView(lightView)
					.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.show();
			
			  Window mWindow =mLightDialog.getWindow();  
	            WindowManager.LayoutParams lp = mWindow.getAttributes();  
	            lp.dimAmount = 0.0f;  
	            mWindow.setAttributes(lp); 
		}
	}

	private void showClearCacheDialog(Context context) {
		// Because the size is truncated to megabytes, a cache under 1 MB also counts as empty
		// here.
		if (mCacheSize == 0) {
			Toast.makeText(context, "没有要清除的缓存！",
					Toast.LENGTH_LONG).show();
		} else {
			// The dialog is built once and reused on later taps.
			if (mCacheDialog != null) {
				mCacheDialog.show();
			} else {
				mCacheDialog = new AlertDialog.Builder(context)
						.setTitle("温馨提示")
						.setMessage("您正在清除缓存，是否继续？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								doClearCache(context);
							}
						})
						.show();
			}
		}
	}
	
	private void doClearCache(final Context context) {
		// Placeholder label while clearing; both callbacks replace it.
		btnClearCache.setText("处理中...");
		SettingManager.getInstance(context).clearImageCache(
				new GetCacheInfoListener() {
					@Override
					public void getSuccess(long cacheSize) {
						Activity activity = getActivity();
						// The callback can arrive after the fragment is detached, when
						// getActivity() returns null and there is no UI to update.
						if (activity == null) {
							return;
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, "清除成功！",
										Toast.LENGTH_LONG).show();
								// Zeroing the size makes the next tap show the toast instead of
								// the dialog.
								mCacheSize = 0;
								btnClearCache.setText("0M");
							}
						});
					}
					@Override
					public void getFailed() {
						Activity activity = getActivity();
						if (activity == null) {
							return;
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, "清除失败，请检查SD卡是否正常！",
										Toast.LENGTH_LONG).show();
								// Restores the label from the size known before the clear attempt.
								btnClearCache.setText(mCacheSize+"M");
							}
						});
						
					}
				}, context);
	}
	
	private void getCacheSize() {
		SettingManager.getInstance(
				getActivity()).getImageCacheInfo(
				new GetCacheInfoListener() {
					@Override
					public void getSuccess(
							final long cacheSize) {
						Activity activity = getActivity();
						if (activity == null) {
							return;
						}
						activity
								.runOnUiThread(
										new Runnable() {

											@Override
											public void run() {
												// Bytes converted with integer division; for
												// example, 5,767,168 bytes gives 5 and the label
												// "5M".
												mCacheSize= cacheSize/1024/1024;
												btnClearCache.setText(mCacheSize+ "M");
											}
										});
					}

					@Override
					public void getFailed() {
					}
				});
	}
}
