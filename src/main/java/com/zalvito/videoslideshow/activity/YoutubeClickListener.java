package com.zalvito.videoslideshow.activity;

import android.content.pm.ResolveInfo;
import android.view.View;

/** Shares to the app when it is installed; else offers its store link through the copy dialog. */
public class YoutubeClickListener implements View.OnClickListener {
	private final ShareActivity activity;
	private final String packageName;
	private final String marketUrl;

	public YoutubeClickListener(ShareActivity activity) {
		this(activity, "com.google.android.youtube", activity.youtubeMarketUrl);
	}

	YoutubeClickListener(ShareActivity activity, String packageName, String marketUrl) {
		this.activity = activity;
		this.packageName = packageName;
		this.marketUrl = marketUrl;
	}

	@Override
	public void onClick(View v) {
		ResolveInfo info = activity.findShareTarget(activity, packageName);
		if (info != null)
			activity.shareToTarget(info);
		else
			activity.showCopyDialog(marketUrl);
	}
}
