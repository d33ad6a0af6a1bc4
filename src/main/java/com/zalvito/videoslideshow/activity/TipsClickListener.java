/*
 * A GuideClickListener that adds no behaviour of its own.
 */
package com.zalvito.videoslideshow.activity;

public class TipsClickListener extends GuideClickListener {
    public TipsClickListener(SettingActivity activity) {
        super(activity);
    }
}
