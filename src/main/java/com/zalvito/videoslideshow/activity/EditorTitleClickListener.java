/*
 * Tapping the title closes the editor settings screen, just as back does.
 */
package com.zalvito.videoslideshow.activity;

public class EditorTitleClickListener extends EditorBackClickListener {
	public EditorTitleClickListener(SettingEditorActivity activity) {
		super(activity);
	}
}
