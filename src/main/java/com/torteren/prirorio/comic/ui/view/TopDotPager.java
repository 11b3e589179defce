/*
 * Shows a paged banner of Special items with a dot indicator that auto-advances every five
 * seconds. updateViews attaches the adapter once and starts a Timer whose task computes the next
 * page and sends it to handler, which changes the page on the handler's thread. Touch listeners
 * clear mCanChange while a finger is down, so ticks arriving mid-touch are dropped. Detaching
 * cancels the timer and queued messages, and attaching restarts it. Tapping a page opens
 * ZhuanTiActivity with the list and the tapped index.
 */
package com.torteren.prirorio.comic.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.prirorio.mobilecms.bean.pub.obj.Special;

import com.torteren.prirorio.comic.ui.Activity.ZhuanTiActivity;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TopDotPager  extends RelativeLayout implements Serializable, ViewPager.OnPageChangeListener{
	
	private static final long serialVersionUID = 1L;

	private ViewPager mPager;
	private ImageView mDotBottom;
	private MyPagerAdapter mAdapter;
	
	/**
	 * Non-null only while auto-scrolling is scheduled; updateViews checks it so a second timer is
	 * never started.
	 */
	private Timer mTimer;
	
	public TopDotPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public TopDotPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TopDotPager(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews (Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_top_gallery, this, true);
		mPager = (ViewPager) findViewById(R.id.id_viewpager);
		mDotBottom = (ImageView) findViewById(R.id.id_img_dot);
		// Height is width divided by 3.54, e.g. a 1080 px screen gives 305.08, truncated to 305 by
		// the cast.
		LayoutParams lp = new LayoutParams(GlobleData.screenWidth, (int)(GlobleData.screenWidth/3.54)) ;
		mPager.setLayoutParams(lp);
		mPager.setOnPageChangeListener(this);
		// Pause auto-scrolling while the user is touching the pager
		mPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mCanChange = false;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP :
					mCanChange = true;
					break;

				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the ViewPager still receives it
				// and swiping keeps working.
				return false;
			}
		});
	}
	
	/**
	 * A tick delivered while this is false is discarded, not queued.
	 */
	private boolean mCanChange = true;
	
	/**
	 * 根据已有结果绘制界面
	 */
	public void updateViews (List<Special> beans) {
		// Only the first call builds the adapter; later calls keep the first list and only start
		// the timer if needed.
		if (mAdapter == null) {
			mAdapter = new MyPagerAdapter(getContext(), beans);
			mPager.setAdapter(mAdapter);
		}
		// Needs a non-empty list and no running timer; the first tick comes 5000 ms after this
		// call, then every 5000 ms.
		if (mTimer == null && beans != null && beans.size() > 0) {
			mDotBottom.setVisibility(View.VISIBLE);
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					int position = mPager.getCurrentItem();
					// Wraps after the last page, e.g. with 3 pages a current item of 2 gives 2+1
					// >= 3, so 0.
					if (position+1 >= mAdapter.getCount()) {
						position = 0;
					} else {
						position++;
					}
					// The target page rides in Message.what; the page change itself happens in
					// handleMessage.
					handler.sendEmptyMessage(position);
				}
			}, 5000, 5000);
		}
		
	}
	

	private int[] mDotRes = {
			R.drawable.focus_one,
			R.drawable.focus_tow,
			R.drawable.focus_three,
			R.drawable.focus_four,
			R.drawable.focus_five
	};
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Only five dot drawables exist; from the sixth page on, the indicator keeps its last
		// image.
		if (position < mDotRes.length) {
			mDotBottom.setImageResource(mDotRes[position]);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAdapter != null) {
			// The adapter exists here, so this only restarts the timer cancelled on detach.
			updateViews(mAdapter.getList());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		// Drops page changes queued before the cancel.
		handler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * @Description: TopDotPager的适配器
	 * @see	TopDotPager
	 * @extends		PagerAdapter
	 */
	class MyPagerAdapter extends PagerAdapter {

		private Context mContext;
		private List<Special> mBeans;
		private ImageLoader mImageLoader;
		public MyPagerAdapter (Context context, List<Special> beans) {
			mContext = context;
			mBeans = beans;
			// The loader comes from the Application reached through the outer view's context, cast
			// to Activity.
			ComicAppliaction ca = (ComicAppliaction) (((Activity)getContext())).getApplication();
			mImageLoader = ca.getImageLoader();
		}

		@Override
		public int getCount() {
			return mBeans.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Special bean = mBeans.get(position);
			ImageView image = new ImageView(mContext);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
			image.setLayoutParams(lp);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// The placeholder shows until the loader sets the image; an empty img2 leaves only the
			// placeholder.
			image.setBackgroundResource(R.drawable.gallery_ad_loading);
			if (!TextUtils.isEmpty(bean.getImg2())) {
				mImageLoader.DisplayImage(bean.getImg2(), image, true);
			}
			image.setTag(bean);
			image.setOnClickListener(onClickListener);
			image.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mCanChange = false;
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP :
						mCanChange = true;
						break;

					default:
						break;
					}
					return false;
				}
			});
			container.addView(image);
			return image;
		}
		
		View.OnClickListener onClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Special bean = (Special) v.getTag();
				if (bean != null) {
					// indexOf matches by equals, so with equal beans listed twice the first index
					// is sent.
					int position = mBeans.indexOf(bean);
					Intent intent = new Intent();
					intent.putExtra("position", position);
					// The cast requires the list given to updateViews to be an ArrayList.
					intent.putExtra("specials", (ArrayList) mAdapter.getList());
					intent.setClass(getContext(), ZhuanTiActivity.class);
					getContext().startActivity(intent);
					((Activity) getContext()).overridePendingTransition(
							R.anim.push_left_in,R.anim.push_left_out);
					
				}
			}

			
		};
		
		

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public List<Special> getList() {
			return mBeans;
		}

	}
	
	
	private Handler handler = new Handler () {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Skips this tick during a touch; the next tick recomputes from the current item.
			if (mCanChange) {
				mPager.setCurrentItem(msg.what, true);
			}
		}
	};

}
