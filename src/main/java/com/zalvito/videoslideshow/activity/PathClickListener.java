/*
 * Opens the settings dialog in list mode 2 through EditorClickListener.
 */
package com.zalvito.videoslideshow.activity;

public class PathClickListener extends EditorClickListener {
    public PathClickListener(SettingActivity activity) {
        super(activity, 2);
    }
}
