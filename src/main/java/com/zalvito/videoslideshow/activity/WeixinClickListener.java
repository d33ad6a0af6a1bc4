/*
 * Looks up a share target for one fixed package and shares to it. When no target is found, it
 * falls back to notInstalled. Subclasses override notInstalled to change what happens when the
 * package is absent.
 */
package com.zalvito.videoslideshow.activity;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

import com.zalvito.videoslideshow.tool.ToastHelper;
import com.videoeditor.videoslideshow.R;

/** Shares to the app when it is installed; else says it is not. */
public class WeixinClickListener implements View.OnClickListener {
	/**
	 * Package-private so that subclasses such as YoutubeClickListener can reach the activity in
	 * notInstalled.
	 */
	final ShareActivity activity;
	private final String packageName;

	public WeixinClickListener(ShareActivity activity) {
		this(activity, "com.tencent.mm");
	}

	WeixinClickListener(ShareActivity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public void onClick(View v) {
		// A null result is taken to mean that the package cannot receive the share.
		ResolveInfo info = activity.findShareTarget(activity, packageName);
		if (info != null)
			activity.shareToTarget(info);
		else
			notInstalled();
	}

	void notInstalled() {
		ToastHelper.show(activity.getString(R.string.share_not_installed), -1, Toast.LENGTH_SHORT);
	}
}
