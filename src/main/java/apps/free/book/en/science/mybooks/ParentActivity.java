package apps.free.book.en.science.mybooks;

import android.app.Activity;

import apps.free.book.en.science.marketing.common.MarketingCommon;

/**
 * The base of the app's screens that show a banner; the remove-ads alarm reloads the current
 * screen's banner through loadAd(). A screen in front counts as using the app.
 */
public abstract class ParentActivity extends Activity {

	public abstract void loadAd();

	@Override
	protected void onResume() {
		super.onResume();
		// Screens and the home share one flag. Moving between them keeps it true, since the new
		// activity's onResume runs after the old one's onPause.
		MarketingCommon.isAppOnForeGround = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MarketingCommon.isAppOnForeGround = false;
	}
}
