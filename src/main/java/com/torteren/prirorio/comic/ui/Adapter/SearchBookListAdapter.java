/*
 * Feeds search-result comics into a list, one row per comic with a cover, a title and either a
 * finished marker or the latest chapter title. Rows are ViewHolder frames that getView reuses, and
 * covers load through the ImageLoader the caller passes in.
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

/**
 * 搜索列表适配器
 */
public class SearchBookListAdapter extends BaseAdapter{

	private Context context;
	private List<Comic> comics;
	private ImageLoader imageLoader;
	
	/**
	 * With this constructor comics stays null, so the list reports no rows.
	 */
	public SearchBookListAdapter(){
		super();
	}
	
	public SearchBookListAdapter(Context context,List<Comic> comics,ImageLoader imageLoader){
		this.context = context;
		this.comics = comics;
		this.imageLoader = imageLoader;
	}
	
	@Override
	public int getCount() {
		return comics == null?0:comics.size();
	}

	@Override
	public Object getItem(int position) {
		return comics==null?null:comics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled convertView is the ViewHolder itself, so it is cast back rather than read
		// from a tag.
		if(convertView == null){
			viewHolder = new ViewHolder(context);
		}else{
			viewHolder = (ViewHolder)convertView;
		}
		final Comic comic = comics.get(position);
		viewHolder.tv_title.setText(comic.getTitle());
		
		// getIsOver is null-checked before the comparison with 1 so a null is never unboxed. Null
		// or any other value takes the ongoing branch; for example, 0 shows 更新至： followed by the
		// last chapter title.
		if(comic.getIsOver()!=null && comic.getIsOver()==1 ){
			viewHolder.tv_last_chapter.setText("已完结");
		}else{
			viewHolder.tv_last_chapter.setText("更新至："+comic.getTitleLastChapter());
			viewHolder.tv_last_chapter.setCompoundDrawables(null,null,null,null);
		}
		// The placeholder is set first so a reused row does not keep the previous comic's cover
		// while the new one loads.
		viewHolder.image.setImageResource(R.drawable.chapter_loading);
		imageLoader.DisplayImage(comic.getCover(), viewHolder.image, true);
		
		return viewHolder;
	}
	
	static class ViewHolder extends FrameLayout{
		public ImageView image;
		public TextView tv_title,tv_last_chapter;
		public ViewHolder(Context context) {
			super(context);
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutInflater.inflate(R.layout.search_book_list_layout, this);
			image = (ImageView)findViewById(R.id.search_image);
			tv_title = (TextView)findViewById(R.id.search_tv_title);
			tv_last_chapter = (TextView)findViewById(R.id.search_tv_last_chapter);
		}
	}
}
