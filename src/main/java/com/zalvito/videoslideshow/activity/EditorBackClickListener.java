/*
 * Closes SettingEditorActivity when its back button is tapped; EditorTitleClickListener reuses
 * this for the title.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class EditorBackClickListener implements View.OnClickListener {
	private final SettingEditorActivity activity;

	public EditorBackClickListener(SettingEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
