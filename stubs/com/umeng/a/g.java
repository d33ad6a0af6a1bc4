// Stand-in for the Umeng analytics service (its obfuscated event entry): events go to the log only.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class g {
	public static void a(Context ctx, String eventId) {
		MobclickAgent.onEvent(ctx, eventId);
	}
}
