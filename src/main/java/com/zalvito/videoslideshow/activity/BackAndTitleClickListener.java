/*
 * Lets the settings title bar act as back: it runs the activity's own back-key handling and then
 * closes the screen.
 */
package com.zalvito.videoslideshow.activity;

import android.view.KeyEvent;
import android.view.View;

/** Leaves the screen the way the back key does. */
public class BackAndTitleClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public BackAndTitleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passing a made-up back-key down event to onKeyDown gives the activity's back-key logic
        // its chance to run before finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.finish();
    }
}
