/*
 * Loads the help page into SettingHelpActivity's WebView while a progress dialog shows, and closes
 * the dialog once the page finishes.
 */
package com.zalvito.videoslideshow.activity;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.videoeditor.videoslideshow.R;

public class LoadHelpPageTask implements Runnable {
	private final SettingHelpActivity activity;

	public LoadHelpPageTask(SettingHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.setting_loading));
		// The client is set before loadUrl so the finish callback cannot be missed; onPageFinished
		// can fire more than once, for example on redirects, and dismiss then runs again.
		activity.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				activity.progressDialog.dismiss();
			}
		});
		activity.webView.loadUrl(activity.helpUrl);
	}
}
