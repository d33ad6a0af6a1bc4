/*
 * Shows the changelog text from resources in a simple alert dialog on the settings screen.
 */
package com.zalvito.videoslideshow.activity;

import android.app.AlertDialog;
import android.view.View;

import com.videoeditor.videoslideshow.R;

public class ChangelogClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public ChangelogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The OK button has no listener of its own; the dialog closes itself when it is pressed.
        new AlertDialog.Builder(activity).setTitle(R.string.setting_changelog)
                .setMessage(R.string.setting_changelog_content).setPositiveButton(android.R.string.ok, null).show();
    }
}
