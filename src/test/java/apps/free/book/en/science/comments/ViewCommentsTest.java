/*
 * Opens ViewComments on WebServiceStandIn's data and checks paging, the end and error toasts, the
 * banner under isAdsRemoved, the remove-ads alarm and the back key.
 */
package apps.free.book.en.science.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import apps.free.book.en.science.Host;
import apps.free.book.en.science.R;
import apps.free.book.en.science.commons.ConstStrings;
import apps.free.book.en.science.commons.FlurryEvent;
import apps.free.book.en.science.marketing.common.CommonActivity;
import apps.free.book.en.science.marketing.common.MarketingCommon;

import example.WebServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewCommentsTest {

	@Before
	public void startService() throws Exception {
		WebServiceStandIn.start();
		// isAdsRemoved is a static that tests set, so each test starts with ads on.
		MarketingCommon.isAdsRemoved = false;
	}

	@After
	public void stopService() {
		WebServiceStandIn.stop();
	}

	private ActivityController<ViewComments> open(String idBook) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewComments.class)
				.putExtra(ConstStrings.PARAMIDBOOK, idBook);
		// setup() takes the screen through create, start and resume; waitForLoaders then lets the
		// first page's request finish and reach the list before the test looks.
		ActivityController<ViewComments> screen = Robolectric.buildActivity(ViewComments.class, intent).setup();
		Host.waitForLoaders();
		return screen;
	}

	private static int rows(ListView list) {
		// The load-more footer counts as an adapter item, so it is subtracted to leave only
		// comment rows.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void loadsPagesUntilTheEnd() throws Exception {
		ListView list = open("1").get().findViewById(R.id.viewcoment_listview);
		assertEquals(11, rows(list));
		assertEquals(1, list.getFooterViewsCount());
		assertEquals(0, ShadowToast.shownToastCount());

		list.findViewById(R.id.footer_button_loadMore).performClick();
		Host.waitForLoaders();
		assertEquals(15, rows(list));
		// Items 10 and 11 sit either side of the page boundary, which shows the second page was
		// appended after the first rather than replacing it.
		assertEquals("Nice examples", list.getAdapter().getItem(10));
		assertEquals("Boring middle", list.getAdapter().getItem(11));
		assertEquals(0, list.getFooterViewsCount());
		assertEquals("The end", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownBookEndsEmptyAndNoServiceShowsTheError() throws Exception {
		ListView unknown = open("999").get().findViewById(R.id.viewcoment_listview);
		assertEquals(0, rows(unknown));
		assertEquals(0, unknown.getFooterViewsCount());
		assertEquals("The end", ShadowToast.getTextOfLatestToast());

		// The proxy properties still point at the closed port, so the request fails. The list
		// stays empty but keeps its footer, unlike the empty reply above, and shows the no-server
		// message.
		WebServiceStandIn.stop();
		ListView offline = open("1").get().findViewById(R.id.viewcoment_listview);
		assertEquals(0, rows(offline));
		assertEquals(1, offline.getFooterViewsCount());
		assertEquals(ConstStrings.MESSAGE_CONTENT_NOSERVER, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerShowsUnlessAdsAreRemoved() throws Exception {
		View banner = open("1").get().findViewById(R.id.adView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The log holds the banner-loaded event because the AdView used here calls onAdLoaded
		// inside loadAd.
		assertTrue(Host.logged(FlurryEvent.ADMOB_BANNER_LOADED));

		MarketingCommon.isAdsRemoved = true;
		assertEquals(View.GONE, open("1").get().findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void removeAdsAlarmBringsTheBannerBack() throws Exception {
		// The home is set up first so that MarketingCommon's remove-ads alarm manager and pending
		// intent exist before they are used below.
		Robolectric.setupActivity(CommonActivity.class);
		MarketingCommon.isAdsRemoved = true;
		View banner = open("1").get().findViewById(R.id.adView);
		assertEquals(View.GONE, banner.getVisibility());

		// Setting the alarm lets Host.fireAlarm find it by its operation. The same banner view is
		// checked afterwards, so the screen in front must be updated in place.
		MarketingCommon.alarmManagerRemoveAds.set(AlarmManager.RTC, System.currentTimeMillis(),
				MarketingCommon.pendingIntentRemoveAds);
		Host.fireAlarm(MarketingCommon.pendingIntentRemoveAds);
		assertFalse(MarketingCommon.isAdsRemoved);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void backClosesAndEndsTheSession() throws Exception {
		ActivityController<ViewComments> screen = open("1");
		// onStartSession appears under the FlurryAgent log tag once the screen starts;
		// onEndSession is expected only after pause and stop, not on the back key itself.
		assertTrue(Host.logged("onStartSession"));
		screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.get().isFinishing());
		screen.pause().stop();
		assertTrue(Host.logged("onEndSession"));
	}
}
