/*
 * Reads the store link from the activity once, at construction, so a later change to
 * youtubeMarketUrl does not reach an existing listener.
 */
package com.zalvito.videoslideshow.activity;

/** Shares to the app when it is installed; else offers its store link through the copy dialog. */
public class YoutubeClickListener extends WeixinClickListener {
	private final String marketUrl;

	public YoutubeClickListener(ShareActivity activity) {
		this(activity, "com.google.android.youtube", activity.youtubeMarketUrl);
	}

	YoutubeClickListener(ShareActivity activity, String packageName, String marketUrl) {
		super(activity, packageName);
		this.marketUrl = marketUrl;
	}

	@Override
	void notInstalled() {
		activity.showCopyDialog(marketUrl);
	}
}
