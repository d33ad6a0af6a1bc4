/*
 * Starts buying the watermark-removal SKU through PayDialogOkListener.purchase, which also shows
 * the failure toast, with no confirmation dialog first.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

import com.zalvito.videoslideshow.VideoEditorApplication;

public class WatermarkClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public WatermarkClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayDialogOkListener.purchase(activity, VideoEditorApplication.SKU_WIPEOFF_WATERMARK);
    }
}
