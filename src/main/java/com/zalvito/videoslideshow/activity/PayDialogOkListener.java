/*
 * A tap on the pay dialog's OK button closes the dialog and starts a billing purchase of the
 * master or pro SKU. The static purchase helper is also used by WatermarkClickListener, so both
 * paths show the same long toast on failure.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.photo.billing.iab.BillingHelper;
import com.zalvito.videoslideshow.VideoEditorApplication;
import com.zalvito.videoslideshow.tool.ToastHelper;
import com.videoeditor.videoslideshow.R;

/** Buys the edition of payPara: 2 master, else pro. */
public class PayDialogOkListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final Dialog dialog;
    private final int payPara;

    public PayDialogOkListener(SettingActivity activity, Dialog dialog, int payPara) {
        this.activity = activity;
        this.dialog = dialog;
        this.payPara = payPara;
    }

    /**
     * Only a false return from BillingHelper.purchase leads to the toast; no other outcome is
     * handled here.
     */
    static void purchase(SettingActivity activity, String sku) {
        if (!BillingHelper.getInstance().purchase(activity, sku))
            ToastHelper.show(activity.getString(R.string.setting_purchase_failed), -1, Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is gone even when the purchase call fails and the
        // toast appears.
        dialog.dismiss();
        purchase(activity, payPara == 2 ? VideoEditorApplication.SKU_MASTER : VideoEditorApplication.SKU_PRO);
    }
}
