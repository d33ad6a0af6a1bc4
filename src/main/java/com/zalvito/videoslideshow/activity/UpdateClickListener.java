/*
 * Whether a tap opens the update URL or reports that the app is current is decided at
 * construction. needUpdate and url are fixed then and never refreshed.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;
import android.widget.Toast;

import com.zalvito.videoslideshow.tool.ToastHelper;
import com.videoeditor.videoslideshow.R;

public class UpdateClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final boolean needUpdate;
    private final String url;

    public UpdateClickListener(SettingActivity activity, boolean needUpdate, String url) {
        this.activity = activity;
        this.needUpdate = needUpdate;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // url is read only when needUpdate is true, so it is unused otherwise.
        if (needUpdate)
            activity.openUrl(url);
        else
            ToastHelper.show(activity.getString(R.string.setting_update_latest), -1, Toast.LENGTH_SHORT);
    }
}
