/*
 * Binds Comic objects to rows showing the cover, the title, either completion or the latest
 * chapter, and review plus description text, with optional rank images on the first three rows.
 * Each row is a ViewHolder, a FrameLayout that inflates the item layout into itself, so the
 * recycled convertView is the holder and needs no tag. The list is held by reference, so callers
 * change it and then call notifyDataSetChanged.
 */
package com.torteren.prirorio.comic.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;

import java.util.List;

public class BookListAdapter extends BaseAdapter {
    private Context context;
    private List<Comic> comics;
    private ImageLoader imageLoader;
    /**
     * Only the four-argument constructor sets this. Otherwise it stays false and the rank image is
     * never touched.
     */
    private boolean isPaiHang;

    /**
     * Leaves the list null, which getCount reports as zero rows.
     */
    public BookListAdapter() {
        super();
    }

    public BookListAdapter(Context context, List<Comic> chapters, ImageLoader imageLoader, boolean isPaiHang) {
        this.context = context;
        this.comics = chapters;
        this.imageLoader = imageLoader;
        this.isPaiHang = isPaiHang;
    }

    public BookListAdapter(Context context, List<Comic> chapters, ImageLoader imageLoader) {
        this.context = context;
        this.comics = chapters;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return comics == null ? 0 : comics.size();
    }

    @Override
    public Object getItem(int position) {
        return comics == null ? null : comics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(context);
        } else {
            // The cast holds because every row this adapter returns is a ViewHolder.
            viewHolder = (ViewHolder) convertView;
        }
        Comic c = comics.get(position);
        viewHolder.tv_title.setText(c.getTitle());

        // A null isOver is treated as not finished.
        if ((c.getIsOver() != null) && c.getIsOver() == 1) {
            viewHolder.tv_last_chapter.setText("已完结");
        } else {
            viewHolder.tv_last_chapter.setText("更新至：" + c.getTitleLastChapter());
            viewHolder.tv_last_chapter.setCompoundDrawables(null, null, null, null);
        }
        // With a non-empty short intro, the text is "点评：" and the intro, then twelve ideographic
        // spaces, a newline, "简介：" and the trimmed description. Without one, the text is the
        // untrimmed description alone.
        if (c.getShotIntro() != null && !c.getShotIntro().equals("")) {
            viewHolder.tv_shot_intro.setText("点评：" + c.getShotIntro()
                    + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\n简介：\n"
                    + c.getDesc().trim());
        } else {
            viewHolder.tv_shot_intro.setText(c.getDesc());
        }

        // 解析图片
        viewHolder.image.setImageResource(R.drawable.chapter_loading);
        // The placeholder set just above makes a recycled row drop the previous comic's cover
        // while this one loads.
        imageLoader.DisplayImage(c.getCover(), viewHolder.image, true);

        // Positions 0, 1 and 2 get the first, second and third rank images. Later rows hide the
        // image, so a recycled top-three row does not carry its medal down the list.
        if (isPaiHang) {
            if (position == 0) {
                viewHolder.rank.setVisibility(View.VISIBLE);
                viewHolder.rank.setImageResource(R.drawable.rank1);
            } else if (position == 1) {
                viewHolder.rank.setVisibility(View.VISIBLE);
                viewHolder.rank.setImageResource(R.drawable.rank2);
            } else if (position == 2) {
                viewHolder.rank.setVisibility(View.VISIBLE);
                viewHolder.rank.setImageResource(R.drawable.rank3);
            } else {
                viewHolder.rank.setVisibility(View.GONE);
            }
        }

        return viewHolder;
    }

    /**
     * 漫画列表的ViewHolder
     */
    static class ViewHolder extends FrameLayout {
        public ImageView image;
        public ImageView rank;
        public TextView tv_title;
        public TextView tv_last_chapter;
        public TextView tv_shot_intro;

        public ViewHolder(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.book_item_list, this);
            image = (ImageView) this.findViewById(R.id.image);
            rank = (ImageView) this.findViewById(R.id.img_rank);
            tv_title = (TextView) this.findViewById(R.id.tv_title);
            tv_shot_intro = (TextView) this.findViewById(R.id.tv_shot_intro);
            tv_last_chapter = (TextView) this.findViewById(R.id.tv_last_chapter);
        }
    }


}
