/*
 * Each switch change is stored under the "useRenderScript" preference. The constructor ignores its
 * activity, so the listener keeps no state.
 */
package com.zalvito.videoslideshow.activity;

import com.zalvito.videoslideshow.VideoEditorApplication;
import com.zalvito.videoslideshow.tool.MySwichView;

public class RenderScriptSwitchListener implements MySwichView.OnValueChangedListener {
    public RenderScriptSwitchListener(SettingActivity activity) {
    }

    @Override
    public void onValueChanged(boolean value) {
        // commit writes synchronously, so the value is stored before onValueChanged returns.
        VideoEditorApplication.getPreferences().edit().putBoolean("useRenderScript", value).commit();
    }
}
