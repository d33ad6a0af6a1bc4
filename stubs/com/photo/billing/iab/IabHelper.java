// Stand-in for the in-app billing service's helper (Google Play billing): no purchase flow ever starts.
package com.photo.billing.iab;

import android.content.Intent;

public class IabHelper {
	/** No purchase flow is ever started, so no result is ours to handle. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
