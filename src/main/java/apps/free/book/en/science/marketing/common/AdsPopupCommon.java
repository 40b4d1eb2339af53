/*
 * Picks another app to promote and shows it in a dialog at the end of the exit flow. loadPopupAds
 * fetches an app list on its own thread and keeps, in static fields, the first entry whose package
 * differs from MarketingCommon.PACKAGE_NAME. showPopupAds later reads those fields on the main
 * thread, and onDestroyShowPopupAds clears them.
 */
package apps.free.book.en.science.marketing.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import apps.free.book.en.science.commons.ConstStrings;
import apps.free.book.en.science.commons.FlurryEvent;

import com.flurry.android.FlurryAgent;

import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The popup ad before exit: promotes another of the maker's apps from ConstStrings.GET_APP.
 */
public class AdsPopupCommon {

	private static String appName;
	private static String appPackageName;
	private static AlertDialog popupDialog;

	/** Keeps, on a background thread, the first listed app other than this one. */
	public static void loadPopupAds() {
		// Cleared first so that, until the thread finds an app, showPopupAds treats the ad as not
		// loaded and closes the home at once.
		appPackageName = null;
		new Thread() {
			public void run() {
				// Any failure lands in the catch and then logs the failed event: no network, bad
				// XML, or an App without a PackageName or Name.
				try {
					NodeList apps = DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new URL(ConstStrings.GET_APP).openStream())
							.getElementsByTagName("App");
					for (int i = 0; i < apps.getLength(); i++) {
						Element app = (Element) apps.item(i);
						String packageName = app.getElementsByTagName("PackageName").item(0).getTextContent();
						if (!packageName.equals(MarketingCommon.PACKAGE_NAME)) {
							appName = app.getElementsByTagName("Name").item(0).getTextContent();
							appPackageName = packageName;
							FlurryAgent.logEvent(FlurryEvent.POPUP_ADS_LOADED, FlurryEvent.defaultParams());
							// Returning here skips the failure event below. That event otherwise
							// runs after an exception, and also when no listed app differs from
							// this one, including an empty list.
							return;
						}
					}
				} catch (Exception e) {
					Log.d("popup", "Exc=" + e);
				}
				FlurryAgent.logEvent(FlurryEvent.POPUP_ADS_LOAD_FAILD, FlurryEvent.defaultParams());
			}
		}.start();
	}

	/** Shows the loaded app; either button, or no app loaded, ends the exit flow. */
	public static void showPopupAds(final CommonActivity home) {
		if (appPackageName == null) {
			home.onDestroyMarketingCommon();
			return;
		}
		FlurryAgent.logEvent(FlurryEvent.POPUP_ADS_SHOW, FlurryEvent.defaultParams());
		AlertDialog.Builder builder = new AlertDialog.Builder(home);
		builder.setTitle(MarketingCommon.ALERT_TITLE);
		builder.setMessage("Try our app " + appName);
		builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				FlurryAgent.logEvent(FlurryEvent.POPUP_ADS_2STORE, FlurryEvent.defaultParams());
				home.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(MarketingCommon.STORE_LINK + appPackageName)));
				home.onDestroyMarketingCommon();
			}
		});
		builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				FlurryAgent.logEvent(FlurryEvent.POPUP_ADS_CLOSED, FlurryEvent.defaultParams());
				home.onDestroyMarketingCommon();
			}
		});
		popupDialog = builder.create();
		popupDialog.show();
	}

	public static void onDestroyShowPopupAds() {
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		// Clearing the statics means a later showPopupAds, without a new loadPopupAds, closes the
		// home without a popup.
		popupDialog = null;
		appName = null;
		appPackageName = null;
	}
}
