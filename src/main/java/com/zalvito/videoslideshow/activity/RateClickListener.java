/*
 * A tap opens the application's default download URL through the setting screen's openUrl, with no
 * check or fallback here.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

import com.zalvito.videoslideshow.VideoEditorApplication;

public class RateClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public RateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUrl(VideoEditorApplication.defaultDownloadUrl);
    }
}
