/*
 * Covers the stand-alone export-mode screen and the help page. The help page loads the ads server
 * URL with the action getSettingHelp and the current language, and shows a progress dialog until
 * the page finishes. The back key steps back through web history, and the more button opens the
 * same URL outside the app.
 */
package com.zalvito.videoslideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.videoeditor.videoslideshow.R;
import com.zalvito.videoslideshow.VideoEditorApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.xvideo.videoeditor.database.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SettingEditorHelpTest {
	@Test
	public void exportModeScreenStoresChoiceAndLeaves() {
		SettingEditorActivity a = Robolectric.buildActivity(SettingEditorActivity.class).setup().get();
		ListView list = a.findViewById(R.id.st_editor_listview);
		list.performItemClick(null, 1, 1);
		assertEquals(1, VideoEditorApplication.getPreferences().getInt("export_type", 0));
		// Only row 1, the stored choice, carries the check mark.
		for (int i = 0; i < 3; i++)
			assertEquals(i == 1, list.getAdapter().getView(i, null, list)
					.findViewById(R.id.iv_setting_check).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.textView2).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void helpPageLoadsLanguageUrlWalksBackAndOpensMore() {
		// The language is fixed so the expected URL ends in lang=en.
		VideoEditorApplication.currentLanguage = "en";
		SettingHelpActivity a = Robolectric.buildActivity(SettingHelpActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		String url = ConfigServer.getAdsUrl() + "getSettingHelp&lang=en";
		ShadowWebView web = shadowOf(a.webView);
		assertEquals(url, web.getLastLoadedUrl());
		assertTrue(a.progressDialog.isShowing());
		web.getWebViewClient().onPageFinished(a.webView, url);
		assertFalse(a.progressDialog.isShowing());
		web.pushEntryToHistory(url);
		web.pushEntryToHistory("http://localhost/page2");
		// With two history entries the back key is consumed and goes back once instead of leaving
		// the screen.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web.getGoBackInvocations());
		a.findViewById(R.id.bt_help_more).performClick();
		Intent more = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(url, more.getDataString());
		a.findViewById(R.id.bt_back).performClick();
		assertTrue(a.isFinishing());
	}
}
