/*
 * On a language broadcast, it empties the settings screen's dialog item lists and rebuilds the
 * whole layout, so every label is loaded again from resources.
 */
package com.zalvito.videoslideshow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videoeditor.videoslideshow.R;

/** Builds the settings screen and its dialog rows again, in the language just set. */
public class LanguageChangeReceiver extends BroadcastReceiver {
    private final SettingActivity activity;

    public LanguageChangeReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clearing comes first, so the lists hold nothing in the old language when initViews runs.
        activity.modeItems.clear();
        activity.pathItems.clear();
        activity.languageItems.clear();
        activity.pushItems.clear();
        activity.squareModeItems.clear();
        activity.setContentView(R.layout.setting_activity);
        activity.initViews();
    }
}
