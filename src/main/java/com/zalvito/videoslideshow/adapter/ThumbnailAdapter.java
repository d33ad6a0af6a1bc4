/*
 * An adapter for HorizontalListView that reads its clips straight from the list's MediaDatabase on
 * every call, so count and items follow the database without a copy. Each view decodes the clip's
 * image file and wires its delete mark to the list's OnDeleteListener with the row position.
 */
package com.zalvito.videoslideshow.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.videoeditor.videoslideshow.R;
import com.zalvito.videoslideshow.tool.HorizontalListView;

import org.xvideo.videoeditor.database.MediaClip;

/** A thumbnail for each clip of the list's media database, with a delete mark in delete mode. */
public class ThumbnailAdapter extends BaseAdapter {
	private final Context context;
	private final HorizontalListView list;

	/**
	 * The type argument is ignored.
	 */
	public ThumbnailAdapter(Context context, int type, HorizontalListView list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Needs setMediaDB to have been called on the list first; there is no null check.
		return list.getMediaDB().getClipArray().size();
	}

	@Override
	public MediaClip getItem(int position) {
		return list.getMediaDB().getClipArray().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Always inflates a new row and ignores the recycled view; HorizontalListView.fill passes
		// null anyway.
		view = LayoutInflater.from(context).inflate(R.layout.paintpad_thumbnail_item, parent, false);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Decodes at a quarter of each side: a 4000x3000 photo becomes 1000x750, sixteen times
		// fewer pixels.
		opts.inSampleSize = 4;
		((ImageView) view.findViewById(R.id.iv_paintpad_thumb)).setImageBitmap(BitmapFactory.decodeFile(getItem(position).path, opts));
		View mark = view.findViewById(R.id.iv_paintpad_thumb_delete);
		// Read only when the view is built, so HorizontalListView.setDelete must rebuild the views
		// through notifyDataSetChanged for the marks to change.
		mark.setVisibility(list.isDelete() ? View.VISIBLE : View.GONE);
		mark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is captured at build time, so it stays right only while the views
				// are rebuilt after each change to the clip order.
				list.getDeleteListener().onDelete(position);
			}
		});
		return view;
	}
}
