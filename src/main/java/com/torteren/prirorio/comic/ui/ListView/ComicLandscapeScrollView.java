/*
 * Shows comic pages in landscape as one continuous vertical strip, using five stacked frames that
 * are reused while the user scrolls across pages and chapter boundaries. setData stores the
 * chapter list and the per-chapter page details, then FirstLoadChapterDetail either fetches the
 * current chapter through GetComicDetails or sizes the frames from its first page and calls
 * beginLoadImage to fill all five. Frames are placed by absolute Y around a large offset. When
 * scrolling crosses one frame height, onScrollChanged drives checkItemShouldChangePos, which moves
 * the far frame to the other end, loads its page and rotates items and whichImages together so
 * index 2 is the page in view. Chapters not yet cached are fetched asynchronously,
 * loadCompleteUpdateImageView then fills every frame waiting on them, and page changes reach the
 * LandOnPageChanged callback with a 1-based page number.
 */
package com.torteren.prirorio.comic.ui.ListView;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 安卓漫画全屏显示视图综合类，除了显示图片外还对页面的变化能够计算，以及提供了横屏时的view和一些属性的设置，横屏时使用
 * 主要内容还是有计算的变化
 */
public class ComicLandscapeScrollView extends ScrollView {
    /**
     * 一个小工具类用来，标记图片对应的chapter以及他的page
     */
    private class WhichImage {
        /**
         * Index into the chapter list; -1 marks a slot with no page before the first or after the
         * last chapter, and the slot-walking code checks for it before indexing.
         */
        public int chapter;
        /**
         * Zero-based page within that chapter; the callback and the frame labels add 1 before
         * showing it.
         */
        public int page;
    }

    /**
     * 自带显示layout中的holder
     */
    private class ViewHolder {
        /**
         * Stored as each frame's tag in onFinishInflate, so later code reaches the image and label
         * of a frame without findViewById.
         */
        public ViewHolder(ImageView imageView, TextView textView) {
            this.textView = textView;
            this.imageView = imageView;
        }
        public TextView textView;
        public ImageView imageView;
    }

    /**
     * Every constructor calls init, so the image loader is taken from the application whichever
     * way the view is created.
     */
    public ComicLandscapeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ComicLandscapeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ComicLandscapeScrollView(Context context) {
        super(context);
        init();
    }

    /**
     * Taken from the application in init and used for every page image shown in the frames.
     */
    private ImageLoader imageLoader;

    private boolean hasInit = false;

    /**
     * 手势的监听器，现在没用
     */
    private GestureDetector.OnGestureListener onGestureListener;

    private GestureDetector gestureDetector;


    /**
     * Pixel height of one frame, set in setImageViewWH; every frame position and scroll threshold
     * is a multiple of it, and it stays 0 until the first chapter's details are laid out.
     */
    private int height;

    //A B C D E
    //2 1 0 1 2
    private FrameLayout[] items;
    /**
     * Parallel to items: whichImages[k] names the chapter and page shown in items[k], both arrays
     * are rotated together so the pairing holds, and index 2 is the page in view.
     */
    private WhichImage[] whichImages = new WhichImage[]{
            new WhichImage(), new WhichImage(), new WhichImage(),
            new WhichImage(), new WhichImage()
    };

    //漫画的id
    private int ComicId;
    //章节列表
    private ArrayList<ComicChapter> chapter;
    //当前的章节与页
    private int curChapterNumber, curPage;
    // 回调
    private LandOnPageChanged onPageChanged;
    //每章对应的详细信息
    private SparseArray<List<ComicDetail>> comicDetails;

    /**
     * Makes the frame sizing and the full five-frame fill happen once, either in
     * FirstLoadChapterDetail or in the first successful GetComicDetails result.
     */
    boolean isFirstLoad = true;

    /**
     * The caller's SparseArray is kept by reference, so chapters fetched later are added to the
     * map the caller holds and can be read back through getComicDetails; a null map is replaced by
     * an empty one. The frames from onFinishInflate must exist first, because a cached current
     * chapter is laid out at once.
     */
    public void setData(int id , int curChapterNumber, int curPage, ArrayList<ComicChapter> chapter,
                        LandOnPageChanged onPageChanged, SparseArray<List<ComicDetail>> comicDetails) {
        this.ComicId = id;
        this.curChapterNumber = curChapterNumber;
        this.chapter = chapter;
        this.onPageChanged = onPageChanged;
        this.curPage = curPage;
        this.comicDetails = comicDetails;
        if (this.comicDetails == null) {
            this.comicDetails = new SparseArray<List<ComicDetail>>();
        }
        FirstLoadChapterDetail();
    }

    private boolean isLocked = false;


    /**
     * When the current chapter's details are missing it starts a fetch whose onPostExecute does
     * the layout; otherwise it lays out directly, and isFirstLoad makes a repeat call do nothing.
     */
    public void FirstLoadChapterDetail() {
        if (comicDetails == null || comicDetails.get(curChapterNumber) == null) {
            new GetComicDetails().execute("" + curChapterNumber);
        } else {
            if (isFirstLoad) {
                // Frame size comes from page 0 of the current chapter only, so every frame takes
                // that page's aspect ratio.
                int w = comicDetails.get(curChapterNumber).get(0).getImgW();
                int h = comicDetails.get(curChapterNumber).get(0).getImgH();
                setImageViewWH(w, h);
                beginLoadImage();
                isFirstLoad = false;
            }
        }
    }

    /**
     * Fills the five slots around curPage: slot 2 is the current page, slots 1 and 0 the one and
     * two pages before it, slots 3 and 4 the one and two after, stepping into neighbouring
     * chapters at the edges. A slot whose chapter is not cached gets its chapter and page recorded
     * and a fetch started, and loadCompleteUpdateImageView draws it later. The current chapter's
     * details must already be cached.
     */
    public void beginLoadImage() {
        ViewHolder vh2 = (ViewHolder) items[2].getTag();
        imageLoader.DisplayImage(comicDetails.get(curChapterNumber).get(curPage).getImg(),
                vh2.imageView);
        whichImages[2].chapter = curChapterNumber;
        whichImages[2].page = curPage;
        // Both earlier pages lie in the current chapter; curPage 5 gives slot 0 page 3 and slot 1
        // page 4.
        if (curPage >= 2) {
            ViewHolder vh0 = (ViewHolder) items[0].getTag();
            imageLoader.DisplayImage(comicDetails.get(curChapterNumber).get(curPage - 2).getImg(),
                    vh0.imageView);
            whichImages[0].chapter = curChapterNumber;
            whichImages[0].page = curPage - 2;
            ViewHolder vh1 = (ViewHolder) items[1].getTag();
            imageLoader.DisplayImage(comicDetails.get(curChapterNumber).get(curPage - 1).getImg(),
                    vh1.imageView);
            whichImages[1].chapter = curChapterNumber;
            whichImages[1].page = curPage - 1;
        } else if (curPage >= 1) {
            ViewHolder vh1 = (ViewHolder) items[1].getTag();
            imageLoader.DisplayImage(comicDetails.get(curChapterNumber).get(curPage - 1).getImg(),
                    vh1.imageView);
            whichImages[1].chapter = curChapterNumber;
            whichImages[1].page = curPage - 1;
            if (curChapterNumber >= 1) {
                if (chapter.get(curChapterNumber - 1).getPageTotal() >= 1) {
                    whichImages[0].chapter = curChapterNumber - 1;
                    whichImages[0].page = chapter.get(curChapterNumber - 1).getPageTotal() - 1;
                    if (comicDetails.get(curChapterNumber - 1) == null) {
                        new GetComicDetails().execute("" + (curChapterNumber - 1));
                    } else {
                        ViewHolder vh0 = (ViewHolder) items[0].getTag();
                        imageLoader.DisplayImage(comicDetails.get(whichImages[0].chapter).get(whichImages[0].page).getImg(),
                                vh0.imageView);
                    }
                }
            } else {
                // -1 marks slot 0 as empty so checkItemShouldChangePos stops loading when it
                // reaches it; the frame shows a text notice instead of an image.
                whichImages[0].chapter = -1;
                ViewHolder vh0 = (ViewHolder) items[0].getTag();
                vh0.textView.setText("前面已经木有了，往后看吧");

            }
        } else {
            // curPage is 0, so both earlier slots come from before this chapter; a previous
            // chapter of 12 pages gives slot 1 its page 11 and slot 0 its page 10.
            if (curChapterNumber >= 1) {
                if (chapter.get(curChapterNumber - 1).getPageTotal() >= 2) {
                    whichImages[1].chapter = curChapterNumber - 1;
                    whichImages[1].page = chapter.get(curChapterNumber - 1).getPageTotal() - 1;
                    whichImages[0].chapter = curChapterNumber - 1;
                    whichImages[0].page = chapter.get(curChapterNumber - 1).getPageTotal() - 2;
                    if (comicDetails.get(curChapterNumber - 1) == null) {
                        new GetComicDetails().execute("" + (curChapterNumber - 1));
                    } else {
                        ViewHolder vh0 = (ViewHolder) items[0].getTag();
                        imageLoader.DisplayImage(comicDetails.get(whichImages[0].chapter).get(whichImages[0].page).getImg(),
                                vh0.imageView);
                        ViewHolder vh1 = (ViewHolder) items[1].getTag();
                        imageLoader.DisplayImage(comicDetails.get(whichImages[1].chapter).get(whichImages[1].page).getImg(),
                                vh1.imageView);
                    }
                } else if (chapter.get(curChapterNumber - 1).getPageTotal() >= 1) {
                    // The previous chapter has exactly one page, so slot 1 takes it and slot 0
                    // reaches back one more chapter to that chapter's last page.
                    whichImages[1].chapter = curChapterNumber - 1;
                    whichImages[1].page = chapter.get(curChapterNumber - 1).getPageTotal() - 1;
                    if (comicDetails.get(curChapterNumber - 1) == null) {
                        new GetComicDetails().execute("" + (curChapterNumber - 1));
                    } else {
                        ViewHolder vh1 = (ViewHolder) items[1].getTag();
                        imageLoader.DisplayImage(comicDetails.get(whichImages[1].chapter).get(whichImages[1].page).getImg(),
                                vh1.imageView);
                    }
                    if (curChapterNumber >= 2) {
                        whichImages[0].chapter = curChapterNumber - 2;
                        whichImages[0].page = chapter.get(curChapterNumber - 2).getPageTotal() - 1;
                        if (comicDetails.get(curChapterNumber - 2) == null) {
                            new GetComicDetails().execute("" + (curChapterNumber - 2));
                        } else {
                            ViewHolder vh0 = (ViewHolder) items[0].getTag();
                            imageLoader.DisplayImage(comicDetails.get(whichImages[0].chapter).get(whichImages[0].page).getImg(),
                                    vh0.imageView);
                        }
                    } else {
                        whichImages[0].chapter = -1;
                        ViewHolder vh0 = (ViewHolder) items[0].getTag();
                        vh0.textView.setText("前面已经木有了，往后看吧");
                    }
                }
            } else {
                // At page 0 of chapter 0 there is nothing earlier, so both upper slots are marked
                // -1 and show the notice.
                whichImages[1].chapter = -1;
                whichImages[0].chapter = -1;
                ViewHolder vh0 = (ViewHolder) items[0].getTag();
                vh0.textView.setText("前面已经木有了，往后看吧");
                ViewHolder vh1 = (ViewHolder) items[1].getTag();
                vh1.textView.setText("前面已经木有了，往后看吧");
            }
        }
        // pageTotal - curPage counts the current page and those after it. With 10 pages, curPage 7
        // gives 3, so pages 8 and 9 fill slots 3 and 4; curPage 8 gives 2, so slot 3 is page 9 and
        // slot 4 is page 0 of the next chapter; curPage 9 gives 1 and both come from the next
        // chapter.
        if (chapter.get(curChapterNumber).getPageTotal() - curPage > 2) {
            ViewHolder vh3 = (ViewHolder) items[3].getTag();
            imageLoader.DisplayImage(comicDetails.get(curChapterNumber).get(curPage + 1).getImg(),
                    vh3.imageView);
            whichImages[3].chapter = curChapterNumber;
            whichImages[3].page = curPage + 1;
            ViewHolder vh4 = (ViewHolder) items[4].getTag();
            imageLoader.DisplayImage(comicDetails.get(curChapterNumber).get(curPage + 2).getImg(),
                    vh4.imageView);
            whichImages[4].chapter = curChapterNumber;
            whichImages[4].page = curPage + 2;
        } else if (chapter.get(curChapterNumber).getPageTotal() - curPage > 1) {
            ViewHolder vh3 = (ViewHolder) items[3].getTag();
            imageLoader.DisplayImage(comicDetails.get(curChapterNumber).get(curPage + 1).getImg(),
                    vh3.imageView);
            whichImages[3].chapter = curChapterNumber;
            whichImages[3].page = curPage + 1;
            if (curChapterNumber + 1 < chapter.size()) {
                if (chapter.get(curChapterNumber + 1).getPageTotal() >= 1) {
                    whichImages[4].chapter = curChapterNumber + 1;
                    whichImages[4].page = 0;
                    if (comicDetails.get(curChapterNumber + 1) == null) {
                        new GetComicDetails().execute("" + (curChapterNumber + 1));
                    } else {
                        ViewHolder vh4 = (ViewHolder) items[4].getTag();
                        imageLoader.DisplayImage(comicDetails.get(whichImages[4].chapter).get(whichImages[4].page).getImg(),
                                vh4.imageView);
                    }
                }
            } else {
                whichImages[4].chapter = -1;
                ViewHolder vh4 = (ViewHolder) items[4].getTag();
                vh4.textView.setText("后面已经木有了，往前面看吧");
            }
        } else if (curChapterNumber + 1 < chapter.size()) {
            // The current page is the chapter's last, so the next chapter supplies pages 0 and 1;
            // if it has a single page, slot 4 moves on to page 0 of the chapter after it.
            if (chapter.get(curChapterNumber + 1).getPageTotal() >= 2) {
                whichImages[3].chapter = curChapterNumber + 1;
                whichImages[3].page = 0;
                whichImages[4].chapter = curChapterNumber + 1;
                whichImages[4].page = 1;
                if (comicDetails.get(curChapterNumber + 1) == null) {
                    new GetComicDetails().execute("" + (curChapterNumber + 1));
                } else {
                    ViewHolder vh3 = (ViewHolder) items[3].getTag();
                    imageLoader.DisplayImage(comicDetails.get(whichImages[3].chapter).get(whichImages[3].page).getImg(),
                            vh3.imageView);
                    ViewHolder vh4 = (ViewHolder) items[4].getTag();
                    imageLoader.DisplayImage(comicDetails.get(whichImages[4].chapter).get(whichImages[4].page).getImg(),
                            vh4.imageView);
                }
            } else if (chapter.get(curChapterNumber + 1).getPageTotal() >= 1) {
                whichImages[3].chapter = curChapterNumber + 1;
                whichImages[3].page = 0;
                if (comicDetails.get(curChapterNumber + 1) == null) {
                    new GetComicDetails().execute("" + (curChapterNumber + 1));
                } else {
                    ViewHolder vh3 = (ViewHolder) items[3].getTag();
                    imageLoader.DisplayImage(comicDetails.get(whichImages[3].chapter).get(whichImages[3].page).getImg(),
                            vh3.imageView);
                }
                if (curChapterNumber + 2 < chapter.size()) {

                    whichImages[4].chapter = curChapterNumber + 2;
                    whichImages[4].page = 0;
                    if (comicDetails.get(curChapterNumber + 2) == null) {
                        new GetComicDetails().execute("" + (curChapterNumber + 2));
                    } else {
                        ViewHolder vh4 = (ViewHolder) items[4].getTag();
                        imageLoader.DisplayImage(comicDetails.get(whichImages[4].chapter).get(whichImages[4].page).getImg(),
                                vh4.imageView);
                    }
                } else {
                    whichImages[4].chapter = -1;
                    ViewHolder vh4 = (ViewHolder) items[4].getTag();
                    vh4.textView.setText("后面已经木有了，往前看吧");
                }
            }
        } else {
            // Last page of the last chapter: both lower slots are marked -1 and show a text
            // notice.
            whichImages[3].chapter = -1;
            whichImages[4].chapter = -1;
            ViewHolder vh3 = (ViewHolder) items[3].getTag();
            vh3.textView.setText("前面已经木有了，往后看吧");
            ViewHolder vh4 = (ViewHolder) items[4].getTag();
            vh4.textView.setText("前面已经木有了，往后看吧");
        }
        // Reports the title and page count of the chapter in slot 2 and its page 1-based, so page
        // index 0 is sent as 1.
        onPageChanged.pageChanged(chapter.get(whichImages[2].chapter).getTitle(),
                chapter.get(whichImages[2].chapter).getPageTotal(), whichImages[2].page + 1);

    }


    /**
     * Number of frame heights the view has moved since layout, positive downward; frame k sits at
     * beginPos + height * (page + k - 2).
     */
    private int page = 0;
    /**
     * Origin for frame positions; it starts far down so frames placed above it during upward
     * scrolling keep positive Y, and setImageViewWH moves it down two heights so the centre frame
     * starts in view.
     */
    private int beginPos = 3000000;

    /**
     * A B C D E
     * 0 1 2 3 4
     * 五个item循环复用：滚动越过一个item的高度后，把一端的item挪到另一端，
     * 并加载它对应的章节与页，然后轮换items和whichImages
     *
     * @param flag 1：scrollY增大，0：scrollY减小
     */
    private void checkItemShouldChangePos(int flag) {
        // Triggers once scrollY reaches the top of the frame below the centre. With height 1000,
        // beginPos 3002000 and page 0, scrollY 3003000 moves the top frame to 3005000, just under
        // the bottom frame at 3004000, and page becomes 1.
        if (flag == 1
                && getScrollY() >= (beginPos + height * (page + 1))
                ) {
            items[0].setY(beginPos + height * (page + 3));
            page++;
            ViewHolder vh = (ViewHolder) items[0].getTag();
            // Clearing the bitmap means the previous page is not left in the frame on the paths
            // that request no new image, such as -1 or a chapter still being fetched.
            vh.imageView.setImageBitmap(null);
            TextView tv = vh.textView;
            if(whichImages[4].chapter==-1){
                Log.v("12","xiaocai:"+page);
            }else {
                // The recycled frame takes the page after slot 4: the next page of the same
                // chapter, else page 0 of the next chapter, else it is marked -1; the label shows
                // the page 1-based.
                if (whichImages[4].page < chapter.get(whichImages[4].chapter).getPageTotal() - 1) {
                    if (comicDetails.get(whichImages[4].chapter) != null) {
                        imageLoader.DisplayImage(comicDetails.get(whichImages[4].chapter).get(whichImages[4].page + 1).getImg(), vh.imageView);
                    }
                    whichImages[0].chapter = whichImages[4].chapter;
                    whichImages[0].page = whichImages[4].page + 1;
                    tv.setText((whichImages[0].page + 1) + "");
                } else if (whichImages[4].chapter < chapter.size() - 1) {
                    // The chapter is not cached, so only the target is recorded here and
                    // loadCompleteUpdateImageView draws it when the fetch ends.
                    if (comicDetails.get(whichImages[4].chapter + 1) == null) {
                        new GetComicDetails().execute("" + (whichImages[4].chapter + 1));
                    } else {
                        imageLoader.DisplayImage(comicDetails.get(whichImages[4].chapter + 1).get(0).getImg(), vh.imageView);
                    }
                    whichImages[0].chapter = whichImages[4].chapter + 1;
                    whichImages[0].page = 0;
                    tv.setText((whichImages[0].page + 1) + "");
                } else if (whichImages[4].chapter == chapter.size() - 1) {
                    whichImages[0].chapter = -1;
                    tv.setText("后面没有了，往前看吧！");
                }
                //往下滚动的时候，需要判断
                onPageChanged.pageChanged(chapter.get(whichImages[3].chapter).getTitle(), chapter.get(whichImages[3].chapter).getPageTotal(), whichImages[3].page + 1);
            }
            // Rotating left makes the moved frame and its WhichImage both index 4, keeping
            // items[k] paired with whichImages[k].
            FrameLayout tmp = items[0];
            items[0] = items[1];
            items[1] = items[2];
            items[2] = items[3];
            items[3] = items[4];
            items[4] = tmp;

            WhichImage tmp1 = whichImages[0];
            whichImages[0] = whichImages[1];
            whichImages[1] = whichImages[2];
            whichImages[2] = whichImages[3];
            whichImages[3] = whichImages[4];
            whichImages[4] = tmp1;

        } else if (flag == 0
                && getScrollY() <= (beginPos + height * (page - 1))) {
            // Mirror of the downward case: when scrollY falls to the top of the frame above the
            // centre, the bottom frame moves one height above the top frame and page drops by one.
            // With height 1000, beginPos 3002000 and page 0, scrollY 3001000 moves the bottom
            // frame to 2999000, above the top frame at 3000000.
            items[4].setY(beginPos + height * (page - 3));
            page--;
            ViewHolder vh = (ViewHolder) items[4].getTag();
            vh.imageView.setImageBitmap(null);
            TextView tv = vh.textView;
            // When slot 0 is -1 nothing is loaded or reported, but the frames still rotate below.
            if (whichImages[0].chapter != -1) {
                if (whichImages[0].page >= 1) {
                    if (comicDetails.get(whichImages[0].chapter) != null) {
                        imageLoader.DisplayImage(comicDetails.get(whichImages[0].chapter).get(whichImages[0].page - 1).getImg(), vh.imageView);
                    }
                    whichImages[4].chapter = whichImages[0].chapter;
                    whichImages[4].page = whichImages[0].page - 1;
                    tv.setText((whichImages[4].page + 1) + "");
                } else if (whichImages[0].chapter >= 1) {
                    // Slot 0 is its chapter's first page, so the new frame takes the previous
                    // chapter's last page, e.g. page 7 when that chapter has 8 pages.
                    whichImages[4].chapter = whichImages[0].chapter - 1;
                    whichImages[4].page = chapter.get(whichImages[0].chapter - 1).getPageTotal() - 1;
                    tv.setText((whichImages[4].page + 1) + "");
                    if (comicDetails.get(whichImages[0].chapter - 1) == null) {
                        new GetComicDetails().execute("" + (whichImages[0].chapter - 1));
                    } else {
                        imageLoader.DisplayImage(comicDetails.get(whichImages[4].chapter).get(whichImages[4].page).getImg(), vh.imageView);
                    }
                } else if (whichImages[0].chapter == 0) {
                    whichImages[4].chapter = -1;
                    tv.setText("前面没有了，往后看吧！");
                }
                //往上滚动的时候，需要判断
                onPageChanged.pageChanged(chapter.get(whichImages[1].chapter).getTitle(), chapter.get(whichImages[1].chapter).getPageTotal(), whichImages[1].page + 1);
            }

            // Rotating right puts the moved frame and its WhichImage at index 0, keeping the two
            // arrays paired.
            FrameLayout tmp = items[4];
            items[4] = items[3];
            items[3] = items[2];
            items[2] = items[1];
            items[1] = items[0];
            items[0] = tmp;

            WhichImage tmp1 = whichImages[4];
            whichImages[4] = whichImages[3];
            whichImages[3] = whichImages[2];
            whichImages[2] = whichImages[1];
            whichImages[1] = whichImages[0];
            whichImages[0] = tmp1;
        }
    }

    /**
     * Takes the image loader from the application object, whose cast requires the application to
     * be a ComicAppliaction, and builds a GestureDetector from the listener below.
     */
    public void init() {
        if (!hasInit) {
            hasInit = true;
        }
        {
            ComicAppliaction app = (ComicAppliaction) getContext().getApplicationContext();
            imageLoader = app.getImageLoader();
        }
        {
            onGestureListener = new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            };

            gestureDetector = new GestureDetector(getContext(), onGestureListener);
        }

    }


    /**
     * The five frames are built here because they are added to getChildAt(0), which the cast
     * requires to be a ViewGroup declared as this ScrollView's child in XML.
     */
    @Override
    protected void onFinishInflate() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        items = new FrameLayout[]{
                (FrameLayout) inflater.inflate(R.layout.comic_scroll_view_land_item_layout, null),
                (FrameLayout) inflater.inflate(R.layout.comic_scroll_view_land_item_layout, null),
                (FrameLayout) inflater.inflate(R.layout.comic_scroll_view_land_item_layout, null),
                (FrameLayout) inflater.inflate(R.layout.comic_scroll_view_land_item_layout, null),
                (FrameLayout) inflater.inflate(R.layout.comic_scroll_view_land_item_layout, null)
        };
        for (int i = 0; i < items.length; ++i) {
            ImageView iv = (ImageView) items[i].findViewById(R.id.comic_scrollview_imageview);
            TextView tv = (TextView) items[i].findViewById(R.id.comic_scrollview_textview);
            ViewHolder vh = new ViewHolder(iv, tv);
            items[i].setTag(vh);
            // The one child of this ScrollView holds the items, placed by setY.
            ((ViewGroup) getChildAt(0)).addView(items[i], LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        super.onFinishInflate();
    }

    /**
     * Touch handling, including the scrolling that leads to onScrollChanged, is left to
     * ScrollView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.onTouchEvent(ev);
    }

    /**
     * 加载完成后更新对应的imageview
     */
    private void loadCompleteUpdateImageView(int number) {
        // Called after a chapter's details arrive: each slot waiting on that chapter index gets
        // its recorded page drawn, and slots set to -1 never match a real index.
        for (int i = 0; i < items.length; i++) {
            if (whichImages[i].chapter == number) {
                ViewHolder vh = (ViewHolder) items[i].getTag();
                imageLoader.DisplayImage(comicDetails.get(number).get(whichImages[i].page).getImg(), vh.imageView);
            }
        }
    }


    /**
     * Fetches every page entry of one chapter; the parameter is the chapter index as a string, and
     * the id sent to the API is read from the chapter list at that index.
     */
    class GetComicDetails extends AsyncTask<String, Void, List<ComicDetail>> {
        private int number;

        @Override
        protected List<ComicDetail> doInBackground(String... strings) {
            // The index is kept on the task so onPostExecute knows which chapter its result
            // belongs to.
            number = Integer.parseInt(strings[0]);
            List<ComicDetail> comicDetails = null;

            FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
            fenghui.setToken(UserUtil.getToken(getContext()));
            ComicDetailsGet get = new ComicDetailsGet();
            get.setComic_chapter_ids("" + chapter.get(number).getId());
            get.setFields("id,img,thumb,img_w,img_h");
            get.setPage_no(1);
            // Page 1 with a size of 9999 asks for up to 9999 page entries in a single response.
            get.setPage_size(9999);
            try {
                ComicDetailsGetResponse response = (ComicDetailsGetResponse) fenghui.getResp(get);
                // A null response, a null list and an ApiException all end in null, which
                // onPostExecute ignores, so the chapter stays uncached and a later null check
                // fetches it again.
                if (response != null && response.getComicDetails() != null) {
                    comicDetails = response.getComicDetails();

                }
            } catch (ApiException e) {
                comicDetails = null;
                e.printStackTrace();
            }
            return comicDetails;
        }

        @Override
        protected void onPostExecute(List<ComicDetail> comicDetails) {
            // Runs on the UI thread, so the shared map and the views are changed there; an empty
            // list is dropped like null. The first stored result sizes and fills the frames, and
            // later ones only update waiting slots.
            if (comicDetails != null && comicDetails.size() > 0) {
                ComicLandscapeScrollView.this.comicDetails.put(number, comicDetails);
                if (isFirstLoad) {
                    int w = ComicLandscapeScrollView.this.comicDetails.get(number).get(0).getImgW();
                    int h = ComicLandscapeScrollView.this.comicDetails.get(number).get(0).getImgH();
                    setImageViewWH(w, h);
                    beginLoadImage();
                    isFirstLoad = false;
                } else {
                    loadCompleteUpdateImageView(number);
                }
            }
            super.onPostExecute(comicDetails);
        }
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * Current chapter and page come from the centre slot, which follows scrolling, not from the
     * values given to setData.
     */
    public int getCurChapter() {
        return whichImages[2].chapter;
    }

    public int getCurPage() {
        return whichImages[2].page;
    }

    /**
     * Returns the map given to setData, or created there, now holding any chapters fetched since.
     */
    public SparseArray<List<ComicDetail>> getComicDetails() {
        return comicDetails;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Equal positions count as upward; each call moves at most one frame, however far the
        // scroll jumped.
        checkItemShouldChangePos(t > oldt ? 1 : 0);//t是现在的位置，old是原来的位置

        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * pageChanged receives the chapter title, its page count and a 1-based page number.
     */
    public interface LandOnPageChanged {

        void pageChanged(String chapterName, int totalPage, int pageCount);//发送chapter名字、总页数和当前页数

        void pageOver();//翻页时回调
    }

    /**
     * 设定图片大小，以及初始化显示
     */
    private void setImageViewWH(int picwidth, int picheight) {
        // Every image view takes GlobleData.screenHeight as its width and a height that keeps the
        // page's aspect ratio, and each frame is stacked one height below the previous from
        // beginPos.
        for (int i = 0; i < items.length; ++i) {
            ViewHolder tag = (ViewHolder) items[i].getTag();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tag.imageView.getLayoutParams();
            lp.width = (GlobleData.screenHeight);
            // Example: screenHeight 1080 and an 800x1200 page give 1080 / 800 * 1200 = 1620.
            lp.height = (int) ((lp.width * 1f / picwidth * picheight));
            height = lp.height;
            //初始化所有item的位置
            items[i].setY(beginPos + height * i);
        }
        // Moving the origin two heights down lands it on frame 2, so scrolling there shows the
        // current page and page 0 counts from it.
        beginPos += height * 2;
        scrollTo(0, beginPos);
    }

    private int minPage = 0, maxPage = 0;

    /**
     * maxPage of 0 means no limit is known and the check returns false.
     */
    private boolean bottomCheck() {
        if (maxPage == 0) return false;
        // True once scrollY is within screenWidth pixels of the point (maxPage - 2) heights past
        // beginPos; beginPos 3002000, height 1000, maxPage 5 and screenWidth 1920 give a threshold
        // of 3003080.
        return getScrollY() >= beginPos + (maxPage - 2) * height - GlobleData.screenWidth;
    }


}
