/*
 * Shares to the Instagram package through YoutubeClickListener, giving it Instagram's package name
 * and store address.
 */
package com.zalvito.videoslideshow.activity;

public class InstagramClickListener extends YoutubeClickListener {
	public InstagramClickListener(ShareActivity activity) {
		super(activity, "com.instagram.android", activity.instagramMarketUrl);
	}
}
