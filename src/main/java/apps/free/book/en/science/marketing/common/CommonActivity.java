package apps.free.book.en.science.marketing.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The launcher: starts MarketingCommon's bookkeeping, dialogs and alarms, shows the free-book
 * balance, and runs the exit flow on back.
 */
public class CommonActivity extends Activity {

	private TextView balance;
	private MarketingCommon marketingCommon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		balance = new TextView(this);
		setContentView(balance);

		MarketingCommon.activityHome = this;
		marketingCommon = new MarketingCommon(this);
		marketingCommon.getCommon();
		MarketingCommon.setupReading10Minutes();
		MarketingCommon.setupRemoveAds();
		MarketingCommon.setupUpdatePoint();
		AdsPopupCommon.loadPopupAds();

		if (MarketingCommon.isFirstTime) {
			// the first-use dialog promises these books
			MarketingCommon.REMAIN_FREE_BOOKS += MarketingCommon.FIRST_USE_FREE_BOOKS;
			MarketingCommon.saveRemainFreeBooks();
			marketingCommon.showFirstUseAppDialog(true);
		} else if (MarketingCommon.isSecondTime) {
			marketingCommon.showFirstUseAppDialog(false);
		}
		// Runs after the first-use grant, so the first launch already shows the 10 books.
		callUpdatePointTask();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A paused home stops the reading reward, as CommonActivityTest checks.
		MarketingCommon.isAppOnForeGround = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MarketingCommon.isAppOnForeGround = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back never closes directly: unrated users get the rating dialog, others the
			// 10-minute suggestion, and their buttons lead on to onDestroyMarketingCommon.
			if (!MarketingCommon.isRated) {
				marketingCommon.showRatingDialog();
			} else {
				marketingCommon.showSuggest10MinuteDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The end of the exit flow: tears down the popup ad and the alarms once, and closes. */
	public void onDestroyMarketingCommon() {
		// Guards against a second call, such as a dialog button after finish(), tearing down
		// twice.
		if (!isFinishing()) {
			MarketingCommon.onDestroy();
			finish();
		}
	}

	public void tryShowPopupAdsBeforeExit() {
		AdsPopupCommon.showPopupAds(this);
	}

	public void callUpdatePointTask() {
		balance.setText("You have " + MarketingCommon.REMAIN_FREE_BOOKS + " free books");
	}
}
