/*
 * OK in the settings screen's main dialog only dismisses that dialog.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;
import android.view.View;

public class MainDialogOkListener implements View.OnClickListener {
    private final Dialog dialog;

    public MainDialogOkListener(SettingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
