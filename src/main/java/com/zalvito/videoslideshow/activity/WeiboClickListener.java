/*
 * Reuses WeixinClickListener's install check and share for the package "com.sina.weibo".
 */
package com.zalvito.videoslideshow.activity;

public class WeiboClickListener extends WeixinClickListener {
	public WeiboClickListener(ShareActivity activity) {
		super(activity, "com.sina.weibo");
	}
}
