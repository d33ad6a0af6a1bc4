/*
 * Shows the app name and the installed version name in a long toast when the about row in settings
 * is tapped. The version lookup is shared with ColorEggClickListener.
 */
package com.zalvito.videoslideshow.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.zalvito.videoslideshow.tool.ToastHelper;
import com.videoeditor.videoslideshow.R;

public class AboutClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public AboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads versionName of this app's own package; if the package manager cannot find it, it
     * returns an empty string, and the toast then shows only the name and a space.
     */
    static String version(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        ToastHelper.show(activity.getString(R.string.app_name) + " " + version(activity), -1, Toast.LENGTH_LONG);
    }
}
