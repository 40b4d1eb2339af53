/*
 * Checks the launcher against the counters it stores in the default SharedPreferences. It covers
 * the greetings on the first three launches, the reading-reward alarm and the conditions it needs,
 * the balance alarm, both rating buttons, and the books and promotion dialogs.
 */
package apps.free.book.en.science.marketing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.free.book.en.science.Host;
import apps.free.book.en.science.comments.ViewComments;

import example.WebServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	@Before
	public void startService() throws Exception {
		WebServiceStandIn.start();
	}

	@After
	public void stopService() {
		WebServiceStandIn.stop();
	}

	private static String text(CommonActivity home) {
		ViewGroup content = home.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	private static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void back(CommonActivity home) {
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launchesGreetFirstAndSecondTime() {
		// The first launch adds the 10 first-use books, saves them and counts one use; the use
		// count then grows by one per launch (1, 2, 3).
		CommonActivity home = Robolectric.setupActivity(CommonActivity.class);
		assertTrue(dialog().contains("We present you 10 free books"));
		assertEquals("You have 10 free books", text(home));
		assertEquals(10, prefs.getInt("apps.free.book.en.science.remain_free_books", 0));
		assertEquals(1, prefs.getInt("apps.free.book.en.science.useappcount", 0));

		Robolectric.setupActivity(CommonActivity.class);
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog().contains("Now you have 10 free books"));

		Robolectric.setupActivity(CommonActivity.class);
		// A third launch shows no new dialog, so the latest is still the second greeting.
		assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(3, prefs.getInt("apps.free.book.en.science.useappcount", 0));
	}

	@Test
	public void readingRewardNeedsTheAlarmTheScreenAndTheAppInFront() throws Exception {
		ActivityController<CommonActivity> home = Robolectric.buildActivity(CommonActivity.class).setup();
		// The first firing adds nothing; the second adds one book, taking the balance from 10 to
		// 11, which is saved and toasted.
		Host.fireAlarm(MarketingCommon.pendingIntent10Minutes);
		assertEquals(10, MarketingCommon.REMAIN_FREE_BOOKS);

		Host.fireAlarm(MarketingCommon.pendingIntent10Minutes);
		assertEquals(11, MarketingCommon.REMAIN_FREE_BOOKS);
		assertEquals(11, prefs.getInt("apps.free.book.en.science.remain_free_books", 0));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Congratulation!"));

		// Neither a firing with the screen off nor one with the home paused adds a book, so the
		// balance stays at 11.
		PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		shadowOf(power).setIsInteractive(false);
		Host.fireAlarm(MarketingCommon.pendingIntent10Minutes);
		shadowOf(power).setIsInteractive(true);
		home.pause();
		Host.fireAlarm(MarketingCommon.pendingIntent10Minutes);
		assertEquals(11, MarketingCommon.REMAIN_FREE_BOOKS);

		// reading comments counts as using the app; a broadcast without the alarm's token does not
		Robolectric.setupActivity(ViewComments.class);
		Host.waitForLoaders();
		context.sendBroadcast(new Intent("apps.free.book.en.science.ten_minute_intent"));
		// Only this firing pays, taking the balance from 11 to 12, once a ViewComments screen is
		// in front again.
		Host.fireAlarm(MarketingCommon.pendingIntent10Minutes);
		assertEquals(12, MarketingCommon.REMAIN_FREE_BOOKS);
	}

	@Test
	public void updatePointAlarmShowsTheBalance() {
		CommonActivity home = Robolectric.setupActivity(CommonActivity.class);
		// The balance is set directly, so the shown 12 comes from the static, which
		// callUpdatePointTask reads.
		MarketingCommon.REMAIN_FREE_BOOKS = 12;
		Host.fireAlarm(MarketingCommon.pendingIntentUpdatePoint);
		assertEquals("You have 12 free books", text(home));
	}

	@Test
	public void ratingLaterOrOkClosesTheHome() {
		CommonActivity later = Robolectric.setupActivity(CommonActivity.class);
		back(later);
		// With no rating stored, back opens the rating dialog instead of the suggestion.
		assertEquals("If you like this app, rate us!", dialog());
		Host.click(AlertDialog.BUTTON_NEGATIVE);
		// The default of true makes this check fail unless Later actually stored false.
		assertFalse(prefs.getBoolean("apps.free.book.en.science.rating", true));
		Host.assertClosed(later);

		CommonActivity ok = Robolectric.setupActivity(CommonActivity.class);
		back(ok);
		Host.click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=apps.free.book.en.science",
				shadowOf(ok).getNextStartedActivity().getDataString());
		// Rating with OK adds 4 books to the 10 from the first launch, 14 in all, and stores the
		// rating as given.
		assertEquals(14, prefs.getInt("apps.free.book.en.science.remain_free_books", 0));
		assertTrue(prefs.getBoolean("apps.free.book.en.science.rating", false));
		Host.assertClosed(ok);
	}

	@Test
	public void yourBooksAndPromotionDialogsShowTheWays() {
		CommonActivity home = Robolectric.setupActivity(CommonActivity.class);
		// A second MarketingCommon on the same home can show these dialogs directly; each message
		// is read from the latest alert.
		MarketingCommon marketing = new MarketingCommon(home);
		marketing.showYourBooksDialog();
		// The 10 books are this launch's first-use gift.
		assertEquals("Now you have 10 books", dialog());
		marketing.showPromotionDialog();
		assertTrue(dialog().contains("2 books for each sharing"));
	}
}
