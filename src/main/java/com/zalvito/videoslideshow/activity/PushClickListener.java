/*
 * An EditorClickListener for number 4, the number SettingItemClickListener's switch uses for the
 * push setting.
 */
package com.zalvito.videoslideshow.activity;

public class PushClickListener extends EditorClickListener {
    public PushClickListener(SettingActivity activity) {
        super(activity, 4);
    }
}
