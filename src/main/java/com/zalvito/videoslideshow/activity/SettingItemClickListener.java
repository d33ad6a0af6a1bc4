/*
 * Handles a row tap in the setting list dialog. The static SettingActivity.listMode chooses which
 * setting the row position is written to. After that, the activity's selected index, the adapter's
 * check mark and the dialog are updated. The position is stored as the value itself, so the order
 * of rows must match the meaning each setting gives to it.
 */
package com.zalvito.videoslideshow.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvito.videoslideshow.VideoEditorApplication;
import com.zalvito.videoslideshow.tool.LanguageUtil;
import com.zalvito.videoslideshow.tool.SettingPrefs;

public class SettingItemClickListener implements AdapterView.OnItemClickListener {
    private final SettingActivity activity;

    public SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (SettingActivity.listMode) {
            case 1:
            case 2:
                // Mode 1 stores the position as "export_type" and mode 2 as "output_path_type";
                // for example, the third row in mode 2 stores 2.
                VideoEditorApplication.getPreferences().edit()
                        .putInt(SettingActivity.listMode == 1 ? "export_type" : "output_path_type", position).commit();
                break;
            case 3:
                // The index is stored before applyLanguage, which reads it back from the
                // preferences; the broadcast is sent only after the locale has changed.
                LanguageUtil.setLanguageIndex(activity, position);
                LanguageUtil.applyLanguage(activity);
                activity.sendBroadcast(new Intent("SETTING_LANGUAGE_BROADER"));
                if (position == 0)
                    activity.reportDefaultLanguage();
                break;
            case 4:
                // Row 0 means on and is stored as the string "true"; any other row stores "false".
                SettingPrefs.setPushSetting(activity, position == 0 ? "true" : "false");
                break;
            case 5:
                SettingPrefs.setSquareModeOn(activity, position == 0);
                break;
        }
        // This runs for every mode, including a listMode outside the switch, which saves nothing
        // but still moves the check mark and closes the dialog.
        activity.selectedIndex = position;
        activity.listAdapter.check(position);
        activity.editorDialog.dismiss();
    }
}
