/*
 * Opens the settings screen's pay dialog for the purchase state the activity holds in payState,
 * read at the moment of the tap.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class BuyProBetaClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public BuyProBetaClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPayDialog(activity.payState);
    }
}
