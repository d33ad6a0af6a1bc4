/*
 * The home screen sends both of its buttons to one click handler and records in SettingPrefs
 * whether it is alive: true in onCreate, false in onDestroy. The paint pad is started with a type
 * extra that names this screen as its caller, and every other click opens settings.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvito.videoslideshow.tool.SettingPrefs;
import com.videoeditor.videoslideshow.R;

/**
 * Main screen: opens the paint pad and the settings. Whether it is open is stored, so that a
 * screen opened from a push knows to start it on back.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	public static boolean useNewDialogLayout = false;
	public static boolean videoExported = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		findViewById(R.id.bt_main_paintpad).setOnClickListener(this);
		findViewById(R.id.bt_main_setting).setOnClickListener(this);
		// Stored as the string true, not as a boolean, so anything reading it must compare
		// strings.
		SettingPrefs.setMainActivityState(this, "true");
	}

	@Override
	protected void onDestroy() {
		SettingPrefs.setMainActivityState(this, "false");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_main_paintpad) {
			startActivity(new Intent(this, PaintPadActivity.class).putExtra("type", "isFromMainActivity"));
		} else {
			startActivity(new Intent(this, SettingActivity.class));
		}
	}
}
