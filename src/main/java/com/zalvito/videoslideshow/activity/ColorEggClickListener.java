/*
 * Shows the activity's channel string and the version name in a long toast, using
 * AboutClickListener.version for the lookup.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;
import android.widget.Toast;

import com.zalvito.videoslideshow.tool.ToastHelper;

public class ColorEggClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public ColorEggClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If channel is null, string concatenation makes the toast start with the word null.
        ToastHelper.show(activity.channel + " " + AboutClickListener.version(activity), -1, Toast.LENGTH_LONG);
    }
}
