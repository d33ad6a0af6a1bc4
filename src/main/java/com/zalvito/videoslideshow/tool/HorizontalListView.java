/*
 * A horizontal scroller that builds every item view up front from a BaseAdapter instead of
 * recycling them. When the adapter reports a change, fill empties the inner LinearLayout and asks
 * the adapter for a fresh view per position. Each view gets a long-click handler that forwards its
 * position. The list also holds state its adapter reads back, as ThumbnailAdapter does: the
 * MediaDatabase of clips, the delete-mode flag and the delete listener.
 */
package com.zalvito.videoslideshow.tool;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.xvideo.videoeditor.database.MediaDatabase;

/** A scrolling row with a view from the adapter for each clip of the media database. */
public class HorizontalListView extends HorizontalScrollView {
	public interface OnDeleteListener {
		void onDelete(int position);
	}

	/**
	 * The one child that a HorizontalScrollView allows; every item view goes inside it.
	 */
	private final LinearLayout row;
	private BaseAdapter adapter;
	private MediaDatabase mediaDB;
	private boolean delete;
	private OnDeleteListener deleteListener;
	private AdapterView.OnItemLongClickListener longClickListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// setAdapter builds nothing itself; views appear only after the adapter's first
		// notifyDataSetChanged.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				fill();
			}
		});
	}

	private void fill() {
		row.removeAllViews();
		// Every position gets a view, so the work grows with the clip count.
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View view = adapter.getView(i, null, row);
			view.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// The AdapterView argument is null and the id equals the position; a
					// long-click listener must be set before any long press.
					return longClickListener.onItemLongClick(null, v, position, position);
				}
			});
			row.addView(view);
		}
	}

	public MediaDatabase getMediaDB() {
		return mediaDB;
	}

	public void setMediaDB(MediaDatabase mediaDB) {
		this.mediaDB = mediaDB;
	}

	public boolean isDelete() {
		return delete;
	}

	/** Shows or hides the delete marks. */
	public void setDelete(boolean delete) {
		this.delete = delete;
		// Rebuilds all views so each one reads the new flag; an adapter must already be set.
		adapter.notifyDataSetChanged();
	}

	public OnDeleteListener getDeleteListener() {
		return deleteListener;
	}

	public void setDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		longClickListener = listener;
	}
}
