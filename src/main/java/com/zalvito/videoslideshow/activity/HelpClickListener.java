/*
 * Opens the help screen, SettingHelpActivity, from the settings screen with an explicit intent
 * that carries no extras.
 */
package com.zalvito.videoslideshow.activity;

import android.content.Intent;
import android.view.View;

public class HelpClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public HelpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingHelpActivity.class));
    }
}
