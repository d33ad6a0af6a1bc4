/*
 * Sets the static SettingActivity.listMode before it shows the settings dialog, and each subclass
 * passes its own mode. The public constructor uses 1, PathClickListener uses 2 and
 * LanguageClickListener uses 3.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class EditorClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final int listMode;

    public EditorClickListener(SettingActivity activity) {
        this(activity, 1);
    }

    EditorClickListener(SettingActivity activity, int listMode) {
        this.activity = activity;
        this.listMode = listMode;
    }

    @Override
    public void onClick(View v) {
        // The field is static and shared, so the mode of the last row tapped stays set after the
        // dialog closes.
        SettingActivity.listMode = listMode;
        activity.showEditorDialog();
    }
}
