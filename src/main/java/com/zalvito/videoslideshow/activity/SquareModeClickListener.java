/*
 * An EditorClickListener for number 5, the number SettingItemClickListener's switch uses for
 * square mode.
 */
package com.zalvito.videoslideshow.activity;

public class SquareModeClickListener extends EditorClickListener {
    public SquareModeClickListener(SettingActivity activity) {
        super(activity, 5);
    }
}
