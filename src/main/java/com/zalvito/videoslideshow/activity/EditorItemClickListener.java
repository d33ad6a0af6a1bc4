/*
 * Saves the tapped row's position as the export type in the user preferences, then updates the
 * activity's selected index and checks that row in its adapter.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvito.videoslideshow.VideoEditorApplication;

public class EditorItemClickListener implements AdapterView.OnItemClickListener {
	private final SettingEditorActivity activity;

	public EditorItemClickListener(SettingEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// commit writes synchronously, so the raw list position is stored before the list changes.
		VideoEditorApplication.getPreferences().edit().putInt("export_type", position).commit();
		activity.selectedIndex = position;
		activity.listAdapter.check(position);
	}
}
