/*
 * Uses WeixinClickListener's flow with the package "com.youku.phone".
 */
package com.zalvito.videoslideshow.activity;

public class YoukuClickListener extends WeixinClickListener {
	public YoukuClickListener(ShareActivity activity) {
		super(activity, "com.youku.phone");
	}
}
