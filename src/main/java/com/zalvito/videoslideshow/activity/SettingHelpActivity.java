/*
 * Shows a help page in a WebView. initViews builds the page URL from the ads endpoint and the
 * current language, picks the cache mode from the network state, and posts the page load to a
 * Handler. The back key walks back through the WebView history before falling back to the default
 * activity handling.
 */
package com.zalvito.videoslideshow.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zalvito.videoslideshow.VideoEditorApplication;
import com.zalvito.videoslideshow.tool.AppLogger;
import com.zalvito.videoslideshow.util.LocaleHelper;
import com.videoeditor.videoslideshow.R;

import org.xvideo.videoeditor.database.ConfigServer;

@SuppressLint("JavascriptInterface")
public class SettingHelpActivity extends Activity{

	/** The help back button. */
	private Button backButton;
	
	/** The setting title. */
	private TextView titleView;

	
	
	/** The app context. */
	Context context;
	
	WebView webView;
	
	private Button moreButton;
	/**
	 * The progress dialog.
	 */
	ProgressDialog progressDialog = null;  //进度条
	
	String helpUrl;

	/**
	 * Initialize the ui views.
	 */
	public void initViews() {
		// The language parameter is appended to the ads endpoint, so the page follows
		// VideoEditorApplication.currentLanguage as it is when the activity is created.
		helpUrl = ConfigServer.getAdsUrl() + "getSettingHelp&lang="+VideoEditorApplication.currentLanguage;
		HelpBackClickListener backAndTitleListener = new HelpBackClickListener(this);
		backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(backAndTitleListener);
		titleView = (TextView) findViewById(R.id.textViewTitle);
		titleView.setOnClickListener(backAndTitleListener);
		handler = new Handler();
		webView = (WebView)findViewById(R.id.webview);
		// With a network the cache is bypassed and the page is always fetched; offline only cached
		// copies load, so a page never fetched before cannot show.
		if(LocaleHelper.isNetworkAvailable(context))
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		else
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		// The load is posted rather than run inline, so it runs on the main thread after initViews
		// returns.
		handler.post(new LoadHelpPageTask(this));
		moreButton = (Button)findViewById(R.id.bt_help_more);
		moreButton.setOnClickListener(new HelpMoreClickListener(this));
		AppLogger.debug("HelpPage","url="+helpUrl);
	}

	

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_help_layout);
		context = this;
		initViews();

	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed when the WebView has history to step back through; otherwise the
		// default handling decides the result.
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack(); // 后退
				handled = true;
			}
			break;
		}
		if (!handled)
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}


	Handler handler;
}
