/*
 * Lists free, non-magazine comics, newest id first, loading them from the API 10 at a time as the
 * user scrolls. GetXianMianTask fetches page pageNum. The first page uses a full-screen loading
 * view and a retry view; later pages use a footer row with a spinner and status text. A successful
 * non-empty page is appended to allComics and advances pageNum. An empty page sets hasLoadingAll,
 * which stops further automatic loads. Tapping a comic opens ComicAllInfo with its id and title.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;

import com.torteren.prirorio.comic.ui.Adapter.BookListAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.R;

import java.util.ArrayList;
import java.util.List;

public class XianmianFragment extends Fragment {

    private View view;

    private ListView listView;
    private BookListAdapter adapter;

    private LinearLayout slideLoadLayout;
    private LinearLayout loadingLayout;
    private FrameLayout nothingLayout;
    private Button loadAgainBtn;

    private LinearLayout footerLayout;
    private TextView slideTV;
    private ProgressBar slidePB;

    /**
     * The next page to request, starting at 1. It advances only after a non-empty result, so a
     * failed page is requested again on retry.
     */
    private int pageNum = 1;
    /**
     * Set once a page comes back empty. After that, reaching the bottom no longer starts a load.
     */
    private boolean hasLoadingAll=false;

    private List<Comic> allComics = new ArrayList<Comic>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jingpingxianmian, container, false);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);

        nothingLayout = (FrameLayout) view.findViewById(R.id.nothing_layout);

        loadAgainBtn = (Button) nothingLayout.findViewById(R.id.load_again);
        loadAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This retries the current page, which is still 1 if no page has loaded yet.
                new GetXianMianTask().execute();
            }
        });

        slideLoadLayout = (LinearLayout) inflater.inflate(R.layout.slide_load_layout, null);
        slideLoadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer acts as a retry button only while it shows the failure text set in
                // onPostExecute.
                if (slideTV.getText().toString().equals("加载失败，点击重新加载")) {
                    new GetXianMianTask().execute();
                }
            }
        });
        slidePB = (ProgressBar) slideLoadLayout.findViewById(R.id.slide_pogressbar);
        slideTV = (TextView) slideLoadLayout.findViewById(R.id.slide_textview);

        listView = (ListView) view.findViewById(R.id.xianmian_listview);
        // The footer is added before setAdapter, which older Android versions require for header
        // and footer views.
        listView.addFooterView(slideLoadLayout);
        footerLayout = (LinearLayout) slideLoadLayout
                .findViewById(R.id.slide_load_linerlayout);
        // The footer stays hidden until a later page is being loaded.
        footerLayout.setVisibility(View.GONE);

        ComicAppliaction ca = (ComicAppliaction) getActivity()
                .getApplication();

        adapter = new BookListAdapter(getActivity(), allComics,
                ca.getImageLoader());
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case SCROLL_STATE_IDLE:
                        // getCount includes the footer. With 10 comics loaded, the count is 11 and
                        // the bottom is reached when the last visible position is 10. The
                        // visibility checks stop a second load from starting while one is shown as
                        // running or has failed.
                        if (listView.getLastVisiblePosition() == listView
                                .getCount() - 1
                                && (!hasLoadingAll)
                                && footerLayout.getVisibility() == View.GONE
                                && loadingLayout.getVisibility() == View.GONE
                                && nothingLayout.getVisibility() == View.GONE) {// 判断滚动到底部
                            new GetXianMianTask().execute();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                Comic sc = allComics.get(i);

                Intent intent = new Intent(getActivity(),
                        ComicAllInfo.class);
                intent.putExtra("comicid", sc.getId());
                intent.putExtra("comictitle", sc.getTitle());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
        new GetXianMianTask().execute();


        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }
    /**
     * Loads one page of comics. onPreExecute and onPostExecute pick which loading and error views
     * to show based on pageNum.
     */
    private class GetXianMianTask extends AsyncTask<Integer, Integer, List<Comic>> {

        @Override
        protected void onPreExecute() {
            // Page 1 uses the full-screen loading view and hides the retry view, while later pages
            // show the footer spinner.
            if (pageNum == 1) {
                loadingLayout.setVisibility(View.VISIBLE);
                nothingLayout.setVisibility(View.GONE);
            } else {
                footerLayout.setVisibility(View.VISIBLE);
                slidePB.setVisibility(View.VISIBLE);
                slideTV.setText("正在加载中...");
            }
            super.onPreExecute();
        }

        @Override
        protected List<Comic> doInBackground(Integer... integers) {
            List<Comic> temp = null;
            try {
                FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
                ComicsGet comicget = new ComicsGet();

                comicget.setFields("id,title,cover,title_last_chapter,is_over,shot_intro,desc");

                comicget.setOrder_by("id:desc");
                // Requests only free comics (is_free 1) that are not magazines (is_mag 0), 10 per
                // page, ordered by id descending.
                comicget.setIs_free(1);
                comicget.setPage_no(pageNum);
                comicget.setPage_size(10);

                comicget.setIs_mag(0);

                ComicsGetResponse resp = (ComicsGetResponse) fenghui.getResp(comicget);
                // A null response or an ApiException leaves temp null, which onPostExecute treats
                // as a failure.
                if (resp != null) {
                    temp = resp.getComics();
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
            return temp;
        }

        @Override
        protected void onPostExecute(List<Comic> scs) {
            super.onPostExecute(scs);
            loadingLayout.setVisibility(View.GONE);
            // On failure, page 1 shows the retry view. Later pages leave the footer visible with
            // the failure text, so a tap on it can retry.
            if (scs == null) {
                if (pageNum == 1) {
                    nothingLayout.setVisibility(View.VISIBLE);
                } else {
                    slidePB.setVisibility(View.GONE);
                    slideTV.setText("加载失败，点击重新加载");
                }
            } else {
                // An empty page marks the end of the list. Otherwise the comics are appended and
                // pageNum moves on: after a first page of 10, the next request is page 2.
                if (scs.size() == 0) {
                    hasLoadingAll = true;
                } else {
                    allComics.addAll(scs);
                    adapter.notifyDataSetChanged();
                    pageNum++;

                }
                // Hiding the footer lets the next scroll to the bottom start another load.
                footerLayout.setVisibility(View.GONE);
            }
        }
    }
}
