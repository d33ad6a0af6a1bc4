// Stand-in for the in-app billing service (Google Play billing). It always answers unpaid: no SKU is
// owned and a purchase never goes through. Only a test's own markOwned call may mark a SKU owned.
package com.photo.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
	private static final String TAG = "BillingHelper";
	private static BillingHelper instance;

	private final Set<String> ownedSkus = new HashSet<String>();
	private final IabHelper iabHelper = new IabHelper();

	public static synchronized BillingHelper getInstance() {
		if (instance == null) {
			instance = new BillingHelper();
		}
		return instance;
	}

	public static boolean isSupported() {
		return true;
	}

	/** The SKU when it is owned, else "" (never null). */
	public String queryPurchasedSku(Context ctx, String sku) {
		return ownedSkus.contains(sku) ? sku : "";
	}

	public void setup(Activity activity, Handler handler, int what) {
		Log.i(TAG, "setup: no billing service, nothing is owned");
	}

	public IabHelper getIabHelper() {
		return iabHelper;
	}

	/** Never goes through: false. */
	public boolean purchase(Activity activity, String sku) {
		Log.i(TAG, "purchase of " + sku + " not made: no billing service");
		return false;
	}

	/** Tests only: marks sku owned; null clears every mark. */
	public void markOwned(String sku) {
		if (sku == null) {
			ownedSkus.clear();
		} else {
			ownedSkus.add(sku);
		}
	}
}
