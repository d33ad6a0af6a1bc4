/*
 * Tells whether a launch intent was marked as coming from a push; the context argument is unused,
 * and a missing extra counts as not from a push.
 */
package com.zalvito.videoslideshow.umengpush;

import android.content.Context;
import android.content.Intent;

public class PushLaunchHelper {
	/** Boolean extra a push notification puts on the intent it starts. */
	public static final String EXTRA_FROM_PUSH = "from_push";

	public static boolean isFromPush(Context ctx, Intent intent) {
		return intent.getBooleanExtra(EXTRA_FROM_PUSH, false);
	}
}
