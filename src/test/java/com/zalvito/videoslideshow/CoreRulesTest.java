/*
 * Checks small shared rules: the locale tag format, the file extension and path helpers, and which
 * paid features an owned SKU turns on. Global state a test changes, the default locale and the
 * owned SKU, is restored in finally blocks so later tests start clean.
 */
package com.zalvito.videoslideshow;

import static com.zalvito.videoslideshow.VideoEditorApplication.*;
import static org.junit.Assert.*;

import android.net.Uri;
import com.photo.billing.iab.BillingHelper;
import com.zalvito.videoslideshow.util.*;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
	@Test
	public void languageTagJoinsLanguageAndCountry() {
		Locale old = Locale.getDefault();
		try {
			Locale.setDefault(Locale.CHINA);
			assertEquals("zh-CN", LocaleHelper.getLanguageTag(RuntimeEnvironment.getApplication()));
			Locale.setDefault(Locale.US);
			assertEquals("en-US", LocaleHelper.getLanguageTag(RuntimeEnvironment.getApplication()));
		} finally {
			Locale.setDefault(old);
		}
	}

	@Test
	public void extensionAndPathRules() {
		// The dot in the folder name a.b is ignored; only the file name's extension counts. No
		// extension, or null, gives "".
		assertEquals("jpg", FileExtensionUtil.getExtension("/sdcard/a.b/photo.jpg"));
		assertEquals("", FileExtensionUtil.getExtension("/sdcard/a.b/photo"));
		assertEquals("", FileExtensionUtil.getExtension(null));
		assertEquals("/sdcard/photo.png", FileUtil.getPath(Uri.parse("file:///sdcard/photo.png")));
		// Only file URIs map to a path; a content URI gives null.
		assertNull(FileUtil.getPath(Uri.parse("content://media/external/images/media/7")));
	}

	@Test
	public void purchaseChecksNeedAnOwnedSku() {
		assertFalse(isProVersion() || isProBetaVersion() || isMasterVersion() || isNoWatermarkVersion());
		try {
			// Owning SKU_MASTER must turn on the master check and no other.
			BillingHelper.getInstance().markOwned(SKU_MASTER);
			assertTrue(isMasterVersion());
			assertFalse(isProVersion() || isProBetaVersion() || isNoWatermarkVersion());
		} finally {
			// Passing null clears ownership for the tests that follow.
			BillingHelper.getInstance().markOwned(null);
		}
	}
}
