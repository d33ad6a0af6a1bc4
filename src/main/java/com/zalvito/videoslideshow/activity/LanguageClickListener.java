/*
 * Opens the settings dialog in list mode 3 through EditorClickListener.
 */
package com.zalvito.videoslideshow.activity;

public class LanguageClickListener extends EditorClickListener {
    public LanguageClickListener(SettingActivity activity) {
        super(activity, 3);
    }
}
