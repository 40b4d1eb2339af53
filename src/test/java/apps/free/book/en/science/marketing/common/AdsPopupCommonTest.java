/*
 * Runs the exit flow with the rating already given, so back goes straight to the ten-minute
 * suggestion. Declining it leads on to the popup ad, which is checked with and without the
 * app-list service.
 */
package apps.free.book.en.science.marketing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import apps.free.book.en.science.Host;
import apps.free.book.en.science.commons.FlurryEvent;

import example.WebServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsPopupCommonTest {

	@Before
	public void rated() {
		// Marks the app as rated before any home starts, so the back key skips the rating dialog.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("apps.free.book.en.science.rating", true).commit();
	}

	private static AlertDialog exitWithNo() throws InterruptedException {
		CommonActivity home = Robolectric.setupActivity(CommonActivity.class);
		// Lets the popup-ad thread finish before back is pressed, so the popup state is settled.
		Host.waitForLoaders();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog suggestion = ShadowAlertDialog.getLatestAlertDialog();
		Host.click(AlertDialog.BUTTON_NEGATIVE);
		return suggestion;
	}

	@Test
	public void popupNamesAnotherAppAndInstallOpensItsStorePage() throws Exception {
		WebServiceStandIn.start();
		exitWithNo();
		WebServiceStandIn.stop();
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(popup).getMessage().toString().contains("Math Books"));
		// The popup alone does not close the home; only its buttons do.
		assertFalse(MarketingCommon.activityHome.isFinishing());

		Host.click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://play.google.com/store/apps/details?id=example.books.math",
				shadowOf(MarketingCommon.activityHome).getNextStartedActivity().getDataString());
		assertTrue(Host.logged(FlurryEvent.POPUP_ADS_2STORE));
		Host.assertClosed(MarketingCommon.activityHome);
	}

	@Test
	public void withoutTheAdServiceTheHomeClosesWithoutPopup() throws Exception {
		WebServiceStandIn.start();
		// Starting and at once stopping leaves the proxy pointing at a closed port, so the
		// app-list fetch fails.
		WebServiceStandIn.stop();
		AlertDialog suggestion = exitWithNo();
		// No popup is created: the latest dialog is still the suggestion, and the home closes
		// straight after No.
		assertSame(suggestion, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(Host.logged(FlurryEvent.POPUP_ADS_LOAD_FAILD));
		Host.assertClosed(MarketingCommon.activityHome);
	}
}
