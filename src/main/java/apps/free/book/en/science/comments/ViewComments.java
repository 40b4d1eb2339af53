/*
 * Shows a book's reader comments in a paged list. onCreate reads the book id from the launching
 * intent, adds a load-more footer and calls showparserxml, which opens a progress dialog and runs
 * parserxml on a new thread. parserxml fetches the Start..End range from the comment service,
 * parses it with SAX, builds or extends mylist, then advances the range. The thread reports back
 * through hRefresh, so the adapter, dialog and toasts are only touched on the main thread. A page
 * holding fewer than jump comments removes the footer, which ends the paging.
 */
package apps.free.book.en.science.comments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import apps.free.book.en.science.R;
import apps.free.book.en.science.commons.ConstStrings;
import apps.free.book.en.science.commons.FlurryEvent;
import apps.free.book.en.science.marketing.common.MarketingCommon;
import apps.free.book.en.science.mybooks.ParentActivity;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ViewComments extends ParentActivity {

	private ProgressDialog pd;
	/**
	 * Adapter for the parsed comments: replaced once on the first successful page, then appended
	 * to.
	 */
	private ListComent mylist;
	private ListView mylistview;
	private String idbook = "";
	private String link = ConstStrings.URLGETCOMMENT;

	/**
	 * Request window moved after each successful page: 0–10, then 11–21, then 22–32, because Start
	 * becomes End+1 and End grows by jump+1.
	 */
	private int Start = 0, End = 10, jump = 10;
	private View footer;
	/**
	 * Stays true until the first page parses, and decides between creating mylist and appending to
	 * it.
	 */
	private boolean isfirst = true;
	/**
	 * Size of the most recent page, compared with jump to detect the last page.
	 */
	private int number = 0;

	/**
	 * Message codes the loader thread sends to hRefresh.
	 */
	final private int FINISH = 1;
	final private int ERROR = 2;
	/**
	 * Created while the activity is constructed on the main thread, so its messages run there and
	 * the loader thread never touches views itself.
	 */
	Handler hRefresh = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FINISH:
				updateInterface();
				break;
			case ERROR:
				// If no page has loaded yet, this is the empty list from onCreate, so the screen
				// keeps whatever it showed before.
				mylistview.setAdapter(mylist);
				pd.dismiss();
				Toast.makeText(ViewComments.this, ConstStrings.MESSAGE_CONTENT_NOSERVER,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Points the static MarketingCommon.parent at this activity each time it returns to the
		// foreground.
		MarketingCommon.parent = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewcoment);

		// Must follow setContentView, because loadAd finds the AdView by id.
		loadAd();

		Intent myintent = getIntent();
		// The id is concatenated into every request URL by getUrl.
		idbook = myintent.getStringExtra(ConstStrings.PARAMIDBOOK);
		mylist = new ListComent(this);
		mylistview = findViewById(R.id.viewcoment_listview);
		mylistview.setItemsCanFocus(false);

		footer = getLayoutInflater().inflate(R.layout.footer_view, null);
		// The footer goes in before any adapter is set (the first setAdapter happens in hRefresh),
		// which older ListView versions require.
		mylistview.addFooterView(footer);
		showparserxml();
		Button loadmore = findViewById(R.id.footer_button_loadMore);
		loadmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showparserxml();
			}
		});
	}

	/**
	 * Builds one page's request. For example, start 11 and end 21 give
	 * link?idBook=<id>&from=11&to=21 followed by SECURITY_STRING, which begins with & and so has
	 * to follow the existing query.
	 */
	public URL getUrl(int start, int end) throws MalformedURLException {
		String linksw = link + "?idBook=" + idbook + "&from=" + start + "&to="
				+ end;
		linksw = linksw + ConstStrings.SECURITY_STRING;
		// log the request without the service credentials
		Log.v("Value", linksw.replace(ConstStrings.SECURITY_STRING, ""));
		return new URL(linksw);
	}

	public void showparserxml() {
		// Each call opens a new modal dialog and starts a new thread; hRefresh dismisses the
		// dialog on either outcome.
		pd = ProgressDialog.show(this, "", "Please wait ...", true);
		Thread loadCommentsThread = new Thread() {
			public void run() {
				try {
					parserxml();
					// Start and End are only advanced at the end of a normal parserxml run, so
					// after a failure the next tap requests the same page again.
					hRefresh.sendEmptyMessage(FINISH);
				} catch (ParserConfigurationException
						| SAXException
						| IOException e) {
					hRefresh.sendEmptyMessage(ERROR);
				}
				try {
					this.finalize();
				} catch (Throwable e) {
				}
			}
		};
		loadCommentsThread.start();
	}

	public void updateInterface() {
		mylistview.setAdapter(mylist);
		pd.dismiss();
		// A short page means there is nothing more to load. For example, 7 comments against a jump
		// of 10 removes the footer and shows the end message.
		if (number < jump) {
			mylistview.removeFooterView(footer);
			Toast msg = Toast.makeText(ViewComments.this, ConstStrings.MESSAGESENDCOMMENT,
					Toast.LENGTH_SHORT);
			msg.show();
		}
	}

	// downloads the next page of comments and appends it to the list
	public void parserxml() throws ParserConfigurationException,
			SAXException, MalformedURLException, IOException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		try {
			// do not resolve external entities from the server response
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException | SAXException e) {
		}
		SAXParser sp = spf.newSAXParser();
		ParserXMLViewComent parserhandler = new ParserXMLViewComent();
		// Try-with-resources closes the network stream even when parsing throws.
		try (InputStream myInputStream = getUrl(Start, End).openStream()) {
			// Decodes the body as UTF-8 explicitly rather than relying on the device's default
			// charset.
			Reader reader = new InputStreamReader(myInputStream, "UTF-8");
			InputSource myInputSource = new InputSource(reader);
			myInputSource.setEncoding("UTF-8");
			sp.parse(myInputSource, parserhandler);
		}
		if (isfirst == true) {
			mylist = new ListComent(this, parserhandler.getValueComment(),
					parserhandler.getValueRating(),
					parserhandler.getValueDate());
			isfirst = false;

		} else {
			// The handler's three lists are appended to the adapter the list view already shows.
			mylist.add(parserhandler.getValueComment(),
					parserhandler.getValueRating(),
					parserhandler.getValueDate());
		}
		number = parserhandler.getValueComment().size();
		Start = End + 1;
		End = End + jump + 1;

	}

	public void onDestroy() {
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The session opens here and closes in onStop, so it spans the time the screen is visible.
		FlurryAgent.onStartSession(this, ConstStrings.FLURRY_API_KEY_OF_APP);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void loadAd(){
		final AdView adView = findViewById(R.id.adView);

		// If MarketingCommon.isAdsRemoved is set, the view is hidden with GONE so it takes no
		// layout space.
		if (!MarketingCommon.isAdsRemoved) {
			adView.setEnabled(true);
			adView.setVisibility(View.VISIBLE);
			// Each lifecycle callback logs a matching Flurry event with the default params, then
			// defers to the base listener.
			adView.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					FlurryAgent.logEvent(FlurryEvent.ADMOB_BANNER_LOADED,
							FlurryEvent.defaultParams());
					super.onAdLoaded();

				}

				@Override
				public void onAdClosed() {
					FlurryAgent.logEvent(FlurryEvent.ADMOB_BANNER_CLOSED,
							FlurryEvent.defaultParams());
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					FlurryAgent.logEvent(
							FlurryEvent.ADMOB_BANNER_LOAD_FAILD,
							FlurryEvent.defaultParams());
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLeftApplication() {
					FlurryAgent.logEvent(
							FlurryEvent.ADMOB_BANNER_LEFT_APPLICATION,
							FlurryEvent.defaultParams());
					super.onAdLeftApplication();
				}

				@Override
				public void onAdOpened() {
					FlurryAgent.logEvent(
							FlurryEvent.ADMOB_BANNER_OPENED,
							FlurryEvent.defaultParams());
					super.onAdOpened();
				}
			});
			  AdRequest adRequest = new AdRequest.Builder()
			  .addTestDevice(com.google.ads.AdRequest.TEST_EMULATOR)
			  .build();
			  adView.loadAd(adRequest);

		} else {
			adView.setEnabled(false);
			adView.setVisibility(View.GONE);
		}
	}
}
