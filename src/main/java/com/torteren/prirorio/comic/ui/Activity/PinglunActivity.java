/*
 * Shows the comment list for the comic held in GlobleData.curComic and lets a logged-in user post
 * a new comment. GetCommentData fetches comments in pages of 50 and appends them to the shared
 * comments list, which MyBaseAdapter renders. A load starts when the screen is created, when the
 * list stops scrolling at its end, when the footer is tapped after a failed later page, or when
 * the retry button is tapped after a failed first page. The fields pageNum, isLoading, hasLoadAll
 * and canClickFooterview coordinate these triggers. ReportCommentTask posts the typed text; on
 * error code "201" it logs in again with stored credentials and resubmits, and on success it puts
 * the new comment at the top of the list.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicCommentAdd;
import cn.prirorio.mobilecms.bean.pub.method.ComicCommentsGet;
import cn.prirorio.mobilecms.bean.pub.method.UserLoginFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comment;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;

import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PinglunActivity extends Activity {
	private List<Comment> comments = new ArrayList<Comment>();// 评论数据列表
	private TextView backTv;// 顶部返回按钮，用以关闭当前Activity
	private LinearLayout loadingLayout;// 正在加载布局
	private FrameLayout nothingLayout;// 加载失败布局
	private EditText editText;// 编辑输入框
	private ImageButton tijiaoBtn;// 提交按钮
	private ListView listView;// 评论数据列表
	private ProgressBar tijiaopb;// 提交评论是显示正在提交的圆圈
	/**
	 * Starts at 1 and advances only after a page comes back non-empty, so a failed page is
	 * requested again with the same number. The value 1 also decides whether progress shows on the
	 * full-screen loading layout or in the footer.
	 */
	private int pageNum = 1;// 评论数据分页加载时的页数
	private MyBaseAdapter adapter = new MyBaseAdapter();
	private View footerview;// 评论数据列表的footer提示
	/**
	 * Becomes true only when a page after the first fails, so taps on the footer are ignored while
	 * it shows normal loading.
	 */
	private boolean canClickFooterview = false;// 当前是否可以点击footerview
	/**
	 * Only the scroll listener reads this flag. GetCommentData sets it in onPreExecute and clears
	 * it after every outcome.
	 */
	private boolean isLoading = false;// 当前是否正在加载数据
	/**
	 * Set once a page returns fewer than pagesize items or none. After that, scrolling to the end
	 * starts no more requests.
	 */
	private boolean hasLoadAll = false;// 是否加载全部数据。true--全部加载完；false--还有数据未加载
	private Button loadAgain;// 加载失败时的再次加载按钮
	private SharedPreferences sp;// SharedPreferences节点，用来存储或读取用户信息
	/**
	 * Set by the submit click before ReportCommentTask starts. The task reads it in doInBackground
	 * for the request and in onPostExecute for the local copy it displays.
	 */
	private String comment;// 用户输入的评论内容
	private LinearLayout loadNothingLayout;
	/**
	 * Sent as the page size and also used as the end-of-data threshold. A page of 50 means more
	 * may follow; a page of 12 marks the list as complete.
	 */
	private static final int pagesize = 50;// 分页加载时，每页显示的评论数目
	/**
	 * Two-digit year, with the time to the second. The adapter uses it on the UI thread for each
	 * row.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss",
			Locale.CHINA);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this must
		// come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinglun);
		// The "USER" preferences supply userName, passWord and nickName, and receive a new session
		// value after a re-login.
		this.sp = getSharedPreferences("USER", Context.MODE_PRIVATE);// 初始化SharedPreferences节点
		this.initView();// 初始化各控件
		this.setListener();// 设置各个控件的监听器
	}

	@Override
	protected void onStart() {
		super.onStart();
		MobclickAgent.onEvent(this, "Android_Comment_View_Count");// 打开评论界面计数
	}

	/**
	 * 初始化各个控件
	 */
	private void initView() {
		this.getIntent();// 获取打开本Activity时的Intent
		this.listView = (ListView) this.findViewById(R.id.pinglun_listview);// 评论列表
		// 初始化footerview
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The whole inflated view is added as the list footer. Only its inner layout is hidden or
		// shown, so the footer row always stays in the list.
		View view = inflater.inflate(R.layout.header_footer, null);
		this.footerview = view.findViewById(R.id.header_footer_linearlayout);
		this.footerview.setVisibility(View.GONE);
		// 添加footerview，将footerview设为不可见
		this.listView.addFooterView(view);
		this.listView.setAdapter(this.adapter);
		this.listView.setClickable(false);
		this.backTv = (TextView) findViewById(R.id.pinglun_back);// 顶部返回按钮
		// GlobleData.curComic must be set before this screen opens. Both the title here and the
		// comic id used in every request come from it.
		this.backTv.setText(GlobleData.curComic.getTitle());// 设置当前评论的作品名称
		this.loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		this.nothingLayout = (FrameLayout) findViewById(R.id.nothing_layout);
		this.nothingLayout.setVisibility(View.GONE);
		this.loadNothingLayout = (LinearLayout) findViewById(R.id.load_nothing_layout);
		this.loadNothingLayout.setVisibility(View.VISIBLE);
		this.loadAgain = (Button) this.nothingLayout.findViewById(R.id.load_again);// 加载失败时的再次加载按钮
		this.editText = (EditText) this.findViewById(R.id.ed_context);// 输入框
		// 设置EditText的键盘布局
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.tijiaoBtn = (ImageButton) this.findViewById(R.id.pinglun_fabiao);// 提交按钮
		// Measuring with 0 specs (UNSPECIFIED) gives the button's natural size before layout runs.
		// The progress bar takes that size, so it can stand in the button's place during a submit
		// without shifting the layout.
		this.tijiaoBtn.measure(0, 0);
		int w = this.tijiaoBtn.getMeasuredWidth();// 提交评论按钮中的图片宽度
		int h = this.tijiaoBtn.getMeasuredHeight();// 提交评论按钮中的图片高度
		this.tijiaopb = (ProgressBar) this.findViewById(R.id.pinglun_fabiaopb);
		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) this.tijiaopb
				.getLayoutParams();
		flp.width = w;
		flp.height = h;
		// The bar appears only while a comment is being posted. The initial fetch that follows
		// runs with pageNum 1, so it uses the full-screen loading layout.
		this.tijiaopb.setVisibility(View.GONE);
		// 从服务器获取评论数据
		new GetCommentData().execute(GlobleData.curComic.getId(), this.pageNum,
				this.pagesize);
	}

	/**
	 * 给屏幕上各个控件设置监听器
	 */
	private void setListener() {
		this.backTv.setOnClickListener(new OnClickListener() {// 给返回按钮设置监听器

					@Override
					public void onClick(View v) {
						PinglunActivity.this.onBackPressed();
					}
				});
		this.footerview.setOnClickListener(new OnClickListener() {// 给评论列表的footerview设置监听器

					@Override
					public void onClick(View view) {
						// The flag is true only after a later page fails, so this tap retries that
						// page with the unchanged pageNum.
						if (PinglunActivity.this.canClickFooterview) {// 当可以点击时
							// 加载数据
							new PinglunActivity.GetCommentData().execute(
									GlobleData.curComic.getId(),
									PinglunActivity.this.pageNum,
									PinglunActivity.this.pagesize);
						}
					}
				});
		// The retry button sits in nothingLayout, which appears only when the first page fails, so
		// pageNum is still 1 here.
		this.loadAgain.setOnClickListener(new OnClickListener() {// 给加载失败时的再次加载按钮设置监听器

					@Override
					public void onClick(View view) {
						// 加载数据
						new PinglunActivity.GetCommentData()
								.execute(GlobleData.curComic.getId(),
										PinglunActivity.this.pageNum,
										PinglunActivity.this.pagesize);
					}
				});
		this.listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 滑动过程中
			}

			// State 0 is SCROLL_STATE_IDLE. getCount() includes the footer row, so with 50
			// comments the count is 51, and a last visible index of 50 means the user has scrolled
			// to the very end.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当滑动停止时
				if ((!PinglunActivity.this.isLoading)
						&& (!PinglunActivity.this.hasLoadAll)
						&& (scrollState == 0)
						&& (PinglunActivity.this.listView
								.getLastVisiblePosition() == PinglunActivity.this.listView
								.getCount() - 1))
					new PinglunActivity.GetCommentData().execute(
							GlobleData.curComic.getId(),
							PinglunActivity.this.pageNum,
							PinglunActivity.this.pagesize);
			}
		});
		this.editText.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;// 监听前的文本
			private boolean isEdit = true;
			private int selectionStart;// 光标开始位置
			private int selectionEnd;// 光标结束位置

			public void afterTextChanged(Editable s) {
				this.selectionStart = PinglunActivity.this.editText
						.getSelectionStart();
				this.selectionEnd = PinglunActivity.this.editText
						.getSelectionEnd();
				// Once the text is longer than 100 characters, the character just before the
				// cursor is removed. For example, typing a 101st character at the end gives start
				// = end = 101, and the range 100 to 101 is deleted.
				if (this.temp.length() > 100) {
					Toast.makeText(PinglunActivity.this, "最多只能输入256个字！",
							Toast.LENGTH_SHORT).show();
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					// Setting the text moves the cursor, so the position saved before the deletion
					// is restored afterwards.
					PinglunActivity.this.editText.setText(s);
					PinglunActivity.this.editText.setSelection(tempSelection);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				this.temp = s;
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		this.tijiaoBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				PinglunActivity.this.comment = PinglunActivity.this.editText
						.getText().toString().trim();
				// Login is checked first. A logged-out user gets the dialog even when the text is
				// empty, and the empty-text toast appears only for logged-in users.
				if (!UserUtil.isLogin(PinglunActivity.this)) {
					AlertDialog.Builder buidler = new AlertDialog.Builder(
							PinglunActivity.this);
					buidler.setTitle("未登录不能发表评论。是否去登录？");
					buidler.setPositiveButton("登录",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											PinglunActivity.this,
											LoginActivity.class);
									PinglunActivity.this
											.startActivity(intent);
									PinglunActivity.this
											.overridePendingTransition(
													R.anim.push_left_in,
													R.anim.push_left_out);
								}
							})
							.setNegativeButton("取消", null);
					buidler.show();
				} else if (PinglunActivity.this.comment.equals("")) {
					Toast.makeText(PinglunActivity.this, "评论内容不能为空！",
							Toast.LENGTH_SHORT).show();
				} else {
					// Only the comic id is passed; the text reaches the task through the comment
					// field set above.
					new PinglunActivity.ReportCommentTask().execute(
							new Integer[] { GlobleData.curComic.getId() });
				}
				// The keyboard is hidden on every tap, whichever branch ran.
				InputMethodManager imm = (InputMethodManager) PinglunActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(PinglunActivity.this.editText
						.getWindowToken(), 0);
			}
		});
	}

	public void onResume() {
		super.onResume();
		// Paired with onPause so the analytics agent can time the visit to this screen.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onBackPressed() {
		super.onBackPressed();
		// Plays the mirror of the push_left animation used when opening the login screen.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	class GetCommentData extends AsyncTask<Integer, Void, List<Comment>> {
		GetCommentData() {
		}

		/**
		 * On page 1 it hides the retry layout and shows the full-screen loader. On later pages it
		 * shows a spinner and text in the footer and blocks footer taps until the result arrives.
		 */
		protected void onPreExecute() {
			PinglunActivity.this.isLoading = true;
			if (PinglunActivity.this.pageNum == 1) {
				PinglunActivity.this.nothingLayout.setVisibility(View.GONE);
				PinglunActivity.this.loadingLayout.setVisibility(View.VISIBLE);
			} else {
				TextView tv = (TextView) PinglunActivity.this.footerview
						.findViewById(R.id.header_footer_textview);
				ProgressBar progressBar = (ProgressBar) PinglunActivity.this.footerview
						.findViewById(R.id.header_footer_progressbar);
				progressBar.setVisibility(View.VISIBLE);
				tv.setText("正在加载中...");
				PinglunActivity.this.canClickFooterview = false;
				PinglunActivity.this.footerview.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}

		/**
		 * Params are, in order, the comic id, page number and page size. The result is null when
		 * the call throws ApiException or gives no response, while an empty list means no more
		 * comments.
		 */
		protected List<Comment> doInBackground(Integer[] params) {
			List<Comment> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
			ComicCommentsGet get = new ComicCommentsGet();
			// Requests only these fields; the adapter shows desc, nick and createtime.
			get.setFields("id,createtime,desc,username,nick");
			get.setComic_id(params[0]);
			get.setPage_no(params[1]);
			get.setPage_size(params[2]);
			try {
				ComicCommentsGetResponse response = (ComicCommentsGetResponse) fenghui
						.getResp(get);
				if (response != null) {
					result = response.getComments();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * There are three outcomes: null shows a failure state chosen by page number, an empty
		 * list ends paging, and a non-empty list is appended and advances pageNum.
		 */
		protected void onPostExecute(List<Comment> result) {
			if (result != null) {
				if (PinglunActivity.this.pageNum == 1) {
					PinglunActivity.this.loadingLayout.setVisibility(View.GONE);
				} else {
					PinglunActivity.this.footerview.setVisibility(View.GONE);
				}
				if (result.size() != 0) {
					PinglunActivity.this.comments.addAll(result);
					PinglunActivity.this.adapter
							.notifyDataSetChanged();
					PinglunActivity.this.pageNum += 1;
					if (result.size() < PinglunActivity.pagesize) {
						PinglunActivity.this.hasLoadAll = true;
					}
				} else {
					// The toast appears only when nothing has been loaded at all, meaning the
					// comic has no comments.
					if (PinglunActivity.this.comments.size() == 0) {
						Toast.makeText(PinglunActivity.this, "该作品无评论，快来抢沙发。",
								Toast.LENGTH_SHORT).show();
					}
					PinglunActivity.this.hasLoadAll = true;
				}
			} else if (PinglunActivity.this.pageNum == 1) {
				// A first-page failure swaps the loader for the layout with the retry button.
				PinglunActivity.this.nothingLayout.setVisibility(View.VISIBLE);
				PinglunActivity.this.loadingLayout.setVisibility(View.GONE);
			} else {
				TextView tv = (TextView) PinglunActivity.this.footerview
						.findViewById(R.id.header_footer_textview);
				ProgressBar progressBar = (ProgressBar) PinglunActivity.this.footerview
						.findViewById(R.id.header_footer_progressbar);
				// 4 is View.INVISIBLE, so the spinner disappears but the footer keeps its layout
				// space.
				progressBar.setVisibility(4);
				tv.setText("加载失败，点击重新加载");
				PinglunActivity.this.canClickFooterview = true;
			}
			// Cleared after every outcome so the next idle scroll at the end can start a load.
			PinglunActivity.this.isLoading = false;
			super.onPostExecute(result);
		}
	}

	/**
	 * Holds a row's three views and is stored as the row's tag, so recycled rows skip repeated
	 * findViewById lookups.
	 */
	private class ViewHolder {
		public TextView usernameTv;
		public TextView timeTv;
		public TextView contentTv;

		public ViewHolder(TextView usernameTv, TextView timeTv,
				TextView contentTv) {
			this.usernameTv = usernameTv;
			this.timeTv = timeTv;
			this.contentTv = contentTv;
		}
	}

	private class MyBaseAdapter extends BaseAdapter {
		private MyBaseAdapter() {
		}

		public int getCount() {
			return PinglunActivity.this.comments.size();
		}

		public Object getItem(int position) {
			return PinglunActivity.this.comments.get(position);
		}

		/**
		 * The position serves as the id, so ids shift by one for every row when a new comment is
		 * inserted at index 0.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A row is inflated only when no recycled view is given. Otherwise the holder comes from
		 * the view's tag, and the texts are rebound from comments at this position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder viewHolder;
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) PinglunActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.comment_item, null);
				TextView contentTv = (TextView) view
						.findViewById(R.id.tv_comment_context);
				TextView usrnameTv = (TextView) view
						.findViewById(R.id.tv_comment_user);
				TextView timeTv = (TextView) view
						.findViewById(R.id.tv_comment_time);
				viewHolder = new PinglunActivity.ViewHolder(usrnameTv, timeTv,
						contentTv);
				view.setTag(viewHolder);
			} else {
				viewHolder = (PinglunActivity.ViewHolder) view.getTag();
			}
			Comment comment = (Comment) PinglunActivity.this.comments
					.get(position);
			viewHolder.contentTv.setText(comment.getDesc());
			// The row shows the nickname, not the username, even though both fields are requested.
			viewHolder.usernameTv.setText(comment.getNick());
			String date = PinglunActivity.this.sdf.format(comment
					.getCreatetime());
			viewHolder.timeTv.setText(date);
			return view;
		}
	}

	class ReportCommentTask extends AsyncTask<Integer, Void, Comment> {
		ReportCommentTask() {
		}

		protected void onPreExecute() {
			PinglunActivity.this.tijiaoBtn.setVisibility(View.GONE);
			PinglunActivity.this.tijiaopb.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		/**
		 * params[0] is the comic id. The returned Comment carries only the server id and creation
		 * time; the text and nickname are filled in later on the UI thread.
		 */
		protected Comment doInBackground(Integer[] params) {
			Comment result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
			ComicCommentAdd add = new ComicCommentAdd();
			add.setComic_id(params[0]);
			add.setDesc(PinglunActivity.this.comment);
			try {
				ComicCommentAddResponse response = (ComicCommentAddResponse) fenghui
						.getResp(add);
				// A comment id above 0 is treated as a successful post; any other value leaves the
				// result null, which is reported as a failure.
				if (response.getCommentId().intValue() > 0) {
					result = new Comment();
					result.setCreatetime(response.getCreatetime());
					result.setId(response.getCommentId());
				}
			} catch (ApiException e) {
				// 会话失效时重新登录后再次提交
				if (e.getCode().equals("201")) {
					// On code "201" it logs in with the stored userName and passWord, saves the
					// returned session under "session", applies it to the same client and resends
					// the same request once. Any other error code, or a second failure, leaves the
					// result null.
					UserLoginFh ulf = new UserLoginFh();
					ulf.setUsername(PinglunActivity.this.sp.getString(
							"userName", null));
					ulf.setPassword(PinglunActivity.this.sp.getString(
							"passWord", null));
					try {
						UserLoginFhResponse userLoginFhResponse = (UserLoginFhResponse) fenghui
								.getResp(ulf);
						Editor editor = PinglunActivity.this.sp.edit();
						editor.putString("session", userLoginFhResponse
								.getSessionid());
						// commit() writes synchronously, which is allowed here because this code
						// runs off the UI thread.
						editor.commit();

						fenghui.setSessionId(userLoginFhResponse.getSessionid());
						ComicCommentAddResponse response = (ComicCommentAddResponse) fenghui
								.getResp(add);
						if (response.getCommentId().intValue() > 0) {
							result = new Comment();
							result.setCreatetime(response.getCreatetime());
							result.setId(response.getCommentId());
						}
					} catch (ApiException e1) {
						e1.printStackTrace();
					}
				}
			}
			return result;
		}

		/**
		 * The submit button comes back and the spinner hides whether the post succeeded or not.
		 */
		protected void onPostExecute(Comment result) {
			PinglunActivity.this.tijiaoBtn.setVisibility(View.VISIBLE);
			PinglunActivity.this.tijiaopb.setVisibility(View.GONE);
			if (result != null) {
				Toast.makeText(PinglunActivity.this, "评论成功！",
						Toast.LENGTH_SHORT).show();
				result.setDesc(PinglunActivity.this.comment);
				// Uses the stored nickname, or the built-in default when none is saved, so the new
				// row has a name without reloading.
				result.setNick(PinglunActivity.this.sp.getString("nickName",
						"峰绘爱好者"));
				if (PinglunActivity.this.comments == null) {
					PinglunActivity.this.comments = new ArrayList<Comment>();
				}
				// The new comment goes to the top of the list, and the list scrolls there so the
				// user sees it; pageNum is left unchanged.
				PinglunActivity.this.comments.add(0, result);
				PinglunActivity.this.adapter
						.notifyDataSetChanged();
				PinglunActivity.this.listView.setSelection(0);
			} else {
				Toast.makeText(PinglunActivity.this, "评论失败",
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
}
