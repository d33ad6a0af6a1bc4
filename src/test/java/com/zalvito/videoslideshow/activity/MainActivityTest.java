/*
 * Drives the launcher screen. Setup records the activity as running. The paint-pad button starts
 * PaintPadActivity with a "type" extra saying it came from the main screen, the settings button
 * starts SettingActivity, and destroy records the activity as stopped. Each getNextStartedActivity
 * call uses up one started intent, so the checks must follow click order.
 */
package com.zalvito.videoslideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvito.videoslideshow.tool.SettingPrefs;
import com.videoeditor.videoslideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchOpensPaintPadAndSettings() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		assertEquals("true", SettingPrefs.getMainActivityState(main));
		main.findViewById(R.id.bt_main_paintpad).performClick();
		Intent paint = shadowOf(main).getNextStartedActivity();
		assertEquals(PaintPadActivity.class.getName(), paint.getComponent().getClassName());
		assertEquals("isFromMainActivity", paint.getStringExtra("type"));
		main.findViewById(R.id.bt_main_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		c.destroy();
		assertEquals("false", SettingPrefs.getMainActivityState(main));
	}
}
