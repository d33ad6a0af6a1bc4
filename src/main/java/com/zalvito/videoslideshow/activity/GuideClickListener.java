/*
 * A tap on the guide row in settings shows the activity's main dialog through showMainDialog.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class GuideClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public GuideClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMainDialog();
    }
}
