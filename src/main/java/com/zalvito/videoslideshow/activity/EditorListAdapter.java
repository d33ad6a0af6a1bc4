/*
 * Adapter for the editor settings list; it adds nothing to SettingListAdapter.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Activity;
import android.content.Context;

public class EditorListAdapter extends SettingListAdapter {
	public EditorListAdapter(Activity activity, Context context) {
		super(activity, context);
	}
}
