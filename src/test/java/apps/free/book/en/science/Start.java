/*
 * Drives both screens, then pages through the comments. Each pass prints the rows not yet printed,
 * clicks the footer's load-more button and waits for the loader thread. It repeats until the
 * footer is gone or a toast has been shown.
 */
package apps.free.book.en.science;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apps.free.book.en.science.comments.ViewComments;
import apps.free.book.en.science.commons.ConstStrings;
import apps.free.book.en.science.marketing.common.CommonActivity;

import example.WebServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: Robolectric, the app's host here, launches the launcher
 * CommonActivity, then the comments screen of the book given by -Dbook, with the web service
 * stand-in running, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		WebServiceStandIn.start();
		CommonActivity home = Robolectric.setupActivity(CommonActivity.class);
		// Waits for the launcher's loader threads, such as the popup-ad fetch, and runs what they
		// posted, so the home text and dialog are final before they are printed.
		Host.waitForLoaders();
		ViewGroup content = home.findViewById(android.R.id.content);
		System.out.println("Home: " + ((TextView) content.getChildAt(0)).getText());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getMessage());
		}

		Intent intent = new Intent(home, ViewComments.class)
				.putExtra(ConstStrings.PARAMIDBOOK, System.getProperty("book", "1"));
		ViewComments comments = Robolectric.buildActivity(ViewComments.class, intent).setup().get();
		Host.waitForLoaders();
		System.out.println("Comments of book " + intent.getStringExtra(ConstStrings.PARAMIDBOOK)
				+ (comments.findViewById(R.id.adView).isShown() ? ", under a banner ad:" : ":"));
		ListView list = comments.findViewById(R.id.viewcoment_listview);
		for (int shown = 0;;) {
			ListAdapter rows = list.getAdapter();
			// The shown counter carries over between passes, so each pass prints only the rows the
			// last page appended; the footer row is left out of the count.
			for (; shown < rows.getCount() - list.getFooterViewsCount(); shown++) {
				View row = rows.getView(shown, null, list);
				System.out.println("  " + ((TextView) row.findViewById(android.R.id.text1)).getText()
						+ " (" + ((TextView) row.findViewById(android.R.id.text2)).getText() + ")");
			}
			// A toast means the end was reached or the request failed, as the tests check for
			// both, so there is nothing more to load.
			if (list.getFooterViewsCount() == 0 || ShadowToast.shownToastCount() > 0) {
				break;
			}
			System.out.println("[Load more]");
			list.findViewById(R.id.footer_button_loadMore).performClick();
			Host.waitForLoaders();
		}
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// Stopping frees the server's port; the proxy properties it set stay in place.
		WebServiceStandIn.stop();
	}
}
