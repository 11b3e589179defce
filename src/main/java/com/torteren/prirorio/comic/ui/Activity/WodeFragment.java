/*
 * Shows a three-tab "mine" screen: a row of titles with underlines above a ViewPager holding three
 * fixed fragments. Title taps and page swipes both go through changeLinePos. That method
 * highlights the chosen title and underline, and tracks the current page in curSelPage. Selecting
 * the third page also asks its fragment to refresh. notifyState lets the host forward a state
 * change to the first page.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.ViewPagerUtil;

import java.util.ArrayList;
import java.util.List;

public class WodeFragment extends Fragment {
    private View view;
    private ViewPager viewPager;

    private TextView[] titleViews;
    private View[] lineViews;

    /**
     * The list lives as long as the fragment, and init fills it only when empty, so recreating the
     * view reuses the same three page fragments.
     */
    private List<Fragment> allFragment = new ArrayList<Fragment>();
    /**
     * -1 means nothing is highlighted yet, so the first changeLinePos(0) always paints the tab
     * row.
     */
    private int curSelPage = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wode_fragment, container, false);
        init();


        return view;
    }

    private void init() {
        viewPager = (ViewPager) this.view.findViewById(R.id.wode_viewpager);

        lineViews = new View[] {
                this.view.findViewById(R.id.underline1),
                this.view.findViewById(R.id.underline2),
                this.view.findViewById(R.id.underline3), };

        titleViews = new TextView[] {
                (TextView) this.view.findViewById(R.id.yuedujilu),
                (TextView) this.view.findViewById(R.id.bendishujia),
                (TextView) this.view.findViewById(R.id.wangluoshujia), };

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int id = arg0.getId();
                changeLinePos(id);
                viewPager.setCurrentItem(id);
            }
        };

        // Title ids are set to their page index
        for (int i = 0; i < titleViews.length; i++) {
            // Each title's view id is replaced by its index, so onClick can use getId() directly
            // as a page number. Tapping the second title gives id 1 and then page 1.
            titleViews[i].setId(i);
            titleViews[i].setOnClickListener(clickListener);
        }

        if (allFragment.isEmpty()) {
            allFragment.add(new LishiFragment());
            allFragment.add(new localshelfFragment());
            allFragment.add(new netshelfFragment());
        }
        FragmentManager fm = getFragmentManager();

        WodeFragmentPageAdapter adapter = new WodeFragmentPageAdapter(fm);

        // A limit of 3 is above the largest distance between any two of the three pages, so no
        // page fragment is torn down while the pager is swiped.
        viewPager.setOffscreenPageLimit(3);
        ViewPagerUtil.setAdapterLater(viewPager, adapter);

        // This is reset because init runs again on every view recreation, and the new title and
        // underline views must be repainted even if page 0 was already current.
        curSelPage = -1;
        changeLinePos(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // The third page reloads its data each time it becomes the selected page.
                if(arg0==2){
                    ((netshelfFragment)allFragment.get(2)).refreshData();
                }
                changeLinePos(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Does nothing before the page list is filled. Otherwise it forwards the call to the first
     * page.
     */
    public void notifyState() {
        if (allFragment == null || allFragment.size()<=0) {
            return;
        }
        ((LishiFragment) allFragment.get(0)).notifyState();

    }


    private void changeLinePos(int pos) {
        // This skips repainting when the page has not changed. For example, a tap on the current
        // tab calls it with the same index.
        if (curSelPage==pos) {
            return;
        }

        for (int i = 0; i < lineViews.length; i++) {
            if (i != pos) {
                lineViews[i].setVisibility(View.INVISIBLE);
                // Unselected tabs get grey text and a hidden underline, and the selected one gets
                // red text and a visible underline. Views stay INVISIBLE rather than GONE, so the
                // layout does not shift.
                titleViews[i].setTextColor(Color.rgb(158, 158, 158));
            } else {
                lineViews[i].setVisibility(View.VISIBLE);
                titleViews[i].setTextColor(Color.rgb(246, 72, 71));
            }
        }
        curSelPage=pos;
    }

    /**
     * Serves pages straight from allFragment, so the page order is the order they were added in
     * init.
     */
    private class WodeFragmentPageAdapter extends FragmentPagerAdapter {

        public WodeFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return allFragment.get(arg0);
        }

        @Override
        public int getCount() {
            return allFragment.size();
        }

    }
}
