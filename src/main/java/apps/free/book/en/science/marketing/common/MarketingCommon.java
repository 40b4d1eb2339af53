/*
 * Keeps the app's marketing state in static fields and saves it in the default shared preferences,
 * under keys prefixed with the package name. The saved state covers launch count, first- and
 * second-launch flags, the rating flag and a balance of free books. An instance built around an
 * Activity runs getCommon at startup and shows the reward and rating dialogs on that Activity.
 * Static methods register three broadcast receivers, each with a PendingIntent, and set repeating
 * RTC_WAKEUP alarms for the ten-minute and point-update timers; onDestroy tears them all down.
 * Dialogs, receivers and other activities share the free-book balance through REMAIN_FREE_BOOKS
 * and saveRemainFreeBooks.
 */
package apps.free.book.en.science.marketing.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import apps.free.book.en.science.commons.ConstStrings;
import apps.free.book.en.science.commons.FlurryEvent;
import apps.free.book.en.science.mybooks.ParentActivity;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.UUID;

public class MarketingCommon {
	/**
	 * Optional; the remove-ads receiver calls loadAd on it only when it is non-null.
	 */
	public static ParentActivity parent;
	/**
	 * The Context for preferences, receivers and alarms in the static methods and in
	 * saveUseAppCount, so it must be set before any of them run.
	 */
	public static CommonActivity activityHome;
	public static AlarmManager alarmManager10Minutes;
	public static BroadcastReceiver broadcastReceiver10Minutes;
	public static PendingIntent pendingIntent10Minutes;

	/**
	 * 600,000 ms (60 s × 10 × 1000), the repeat interval of the ten-minute alarm.
	 */
	public static long TEN_MINUTE_MILLIS = 60 * 10 * 1000;

	public static AlarmManager alarmManagerRemoveAds;
	public static BroadcastReceiver broadcastReceiverRemoveAds;
	public static PendingIntent pendingIntentRemoveAds;
	
	public static AlarmManager alarmManagerUpdatePoint;
	public static BroadcastReceiver broadcastReceiverUpdatePoint;
	public static PendingIntent pendingIntentUpdatePoint;
	
	public static final String ID_SERVICE_POINT1 = "60";
	public static final String ID_SERVICE_POINT2 = "1017";
	
	public static String PACKAGE_NAME = "apps.free.book.en.science";
	public static String ALERT_TITLE = "Notice";

	/**
	 * Loaded by getCommon; isSecondTime is true only on the launch after the first.
	 */
	public static boolean isFirstTime = false;
	public static boolean isSecondTime = false;

	public static boolean isRated = false;
	public static boolean isAdsRemoved = false;
	
	/**
	 * getCommon raises isStartApp so that the first ten-minute alarm after startup grants nothing;
	 * isAppOnForeGround gates that reward and is not changed in this class.
	 */
	public static boolean isStartApp = false;
	public static boolean isAppOnForeGround = true;
	
	//Free books
	public static final int AT_LEAST_10_MINUTE_FREE_BOOKS = 1;
	public static final int SHARE_SOCIAL_NETWORK_FREE_BOOKS = 2;
	public static final int RATING_FREE_BOOKS = 4;
	public static final int CLICK_BANNER_FREE_BOOKS = 2;
	public static final int FIRST_USE_FREE_BOOKS = 10;
	public static final int CLICK_BANNER_REMOVE_ADS_MINUTES = 2;
	
	/**
	 * The free-book balance; callers change it in memory and then write it with
	 * saveRemainFreeBooks, and getCommon reloads it on every launch except the first.
	 */
	public static int REMAIN_FREE_BOOKS = 0;
	
	public static int useAppCount = 0;
	
	public static final String GOAL_MAIL_FEEDBACK[] = { "feedback@books.example" };

	public static String DOWNLOAD_APP_LINK = "";
	public static final String PROMOTION_TEXT = "An awesome app! A lot of interesting books. Recommendation for U.";
	public static final String STORE_LINK = "http://play.google.com/store/apps/details?id=";
	
	/**
	 * 60,000 ms, the repeat interval of the point-update alarm.
	 */
	public static long UPDATE_POINT_MINUTE_MILLIS = 60 * 1000;
	
	private static final String ALARM_TOKEN_EXTRA = "alarm_token";
	/**
	 * Generated once per process when the class loads; alarm intents carry it so each receiver can
	 * drop broadcasts on the same action that alarmIntent did not build.
	 */
	private static final String ALARM_TOKEN = UUID.randomUUID().toString();
	
	private Activity activity = null;
	
	public MarketingCommon(Activity ac)
	{
		this.activity = ac;
	}

	
	/**
	 * Must run once per launch, after activityHome is set, because saveUseAppCount writes through
	 * activityHome. Example: the first launch reads firsttime as true, sets the balance to 0 and
	 * stores firsttime false; the second launch reads secondtime as true and stores it false; from
	 * the third launch on, both flags are false.
	 */
	public void getCommon() {
		isStartApp = true;
		ALERT_TITLE = "Notice";
		PACKAGE_NAME = this.activity.getApplicationContext().getPackageName();
		// An HTML anchor whose target and visible text are both the store URL for this package.
		DOWNLOAD_APP_LINK = "<a href= \"" + STORE_LINK
				+ PACKAGE_NAME
				+ "\">" + STORE_LINK
				+ PACKAGE_NAME + "</a>";
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this.activity);
		isFirstTime = prefs.getBoolean(PACKAGE_NAME + ".firsttime", true); // first
																	// time
																	// opening
																	// app
		isRated = prefs.getBoolean(PACKAGE_NAME + ".rating", false); // rating
																		// app

		useAppCount = prefs.getInt(PACKAGE_NAME + ".useappcount", 0); // using
																		// count
																		
		// save using count
		useAppCount++;
		// The count is incremented before saving, so the stored value includes the current launch:
		// a stored 0 becomes 1.
		saveUseAppCount();

		if (isFirstTime) {
			// Nothing is saved here, so later launches read the default 0 until something calls
			// saveRemainFreeBooks.
			REMAIN_FREE_BOOKS = 0;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(PACKAGE_NAME + ".firsttime", false);
			editor.commit();
			isSecondTime = false;
		} else {
			REMAIN_FREE_BOOKS = prefs.getInt(PACKAGE_NAME + ".remain_free_books", 0);
			// Defaults to true while the key is missing, which happens only on the second launch;
			// it is then stored as false.
			isSecondTime = prefs.getBoolean(PACKAGE_NAME + ".secondtime", true);
			if (isSecondTime) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(PACKAGE_NAME + ".secondtime", false);
				editor.commit();
			}
		}
	}

	/**
	 * Static so that receivers and other activities can save the shared balance; it writes through
	 * activityHome, not through an instance Activity.
	 */
	public static void saveRemainFreeBooks() {
		Log.d("remain_free_books", REMAIN_FREE_BOOKS + "");

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activityHome);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PACKAGE_NAME + ".remain_free_books", REMAIN_FREE_BOOKS); //remain free books
		editor.commit();
	}
	
	public void saveUseAppCount() {
		Log.d("useappcount", useAppCount + "");

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activityHome);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PACKAGE_NAME + ".useappcount", useAppCount); //using count
		editor.commit();
	}

	/**
	 * The preference is written before the field is updated, so both agree once the call returns.
	 */
	public void saveRating(boolean result) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this.activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PACKAGE_NAME + ".rating", result); //rating
		editor.commit();
		isRated = result;
	}

	public void showFirstUseAppDialog(boolean isFirstUse) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(ALERT_TITLE);
		String msg = "";
	
		// Chooses between announcing FIRST_USE_FREE_BOOKS and announcing the current balance.
		if (isFirstUse) {
			// The dialog itself does not credit any books.
			msg = "Thank you for choosing us. We present you "+ FIRST_USE_FREE_BOOKS +" free books. You can unlock any book that you like";
		} else {
			msg = "Thank you for choosing us. Now you have " + REMAIN_FREE_BOOKS + " free books. You can unlock any book that you like";
		}

		builder.setMessage(msg);
		builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void showRatingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(ALERT_TITLE);
		String msg = "If you like this app, rate us!";
		builder.setMessage(msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d("flurry", "PopRatingOK");
				HashMap<String, String> paras = new HashMap<String, String>();
				paras.put(FlurryEvent.KEY_APPNAME, ConstStrings.APP_NAME);
				FlurryAgent.onEvent("PopRatingOK", paras);

				// Tries the market: scheme first and falls back to the web store URL when no
				// installed app handles it.
				try {
					// Rate
					// Link vào trang google play store ở đây
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + PACKAGE_NAME)));
				} catch (ActivityNotFoundException anfe) {
					// Link vào trang ggplay store ở đây
					activity.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(STORE_LINK
									+ PACKAGE_NAME)));
				}

				// The reward is credited when OK is tapped, whether or not the store opened; for
				// example, a balance of 3 becomes 7.
				REMAIN_FREE_BOOKS += RATING_FREE_BOOKS;
				saveRemainFreeBooks();
				
				saveRating(true);
				
				// Both buttons save the rating choice before handing control back to activityHome.
				activityHome.onDestroyMarketingCommon();
			}
		});

		builder.setNegativeButton("Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						saveRating(false);
						dialog.cancel();
						activityHome.onDestroyMarketingCommon();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void showSuggest10MinuteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(ALERT_TITLE);
		String msg = "Use this app at least 10 minutes each day, so you will get "+AT_LEAST_10_MINUTE_FREE_BOOKS+" free books for each 10'";
		builder.setMessage(msg);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Declining the suggestion continues into the exit path of activityHome.
						activityHome.tryShowPopupAdsBeforeExit();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public void showYourBooksDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(ALERT_TITLE);
		String msg = "Now you have "+REMAIN_FREE_BOOKS+" books";
		builder.setMessage(msg);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public void showPromotionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		builder.setTitle(ALERT_TITLE);
		String msg = "To unlock books, you can:";
		
		// Lines are joined with CRLF and a bullet-tab prefix, and the counts come from the reward
		// constants.
		msg += "\r\n" + "•\t" + "Share this app to unlock books. You can get "+SHARE_SOCIAL_NETWORK_FREE_BOOKS+" books for each sharing";
		msg += "\r\n" + "•\t" + "Use this app at least 10 minutes each day. You will unlock "+AT_LEAST_10_MINUTE_FREE_BOOKS+" books. The more you use this app, the more books you can unlock";
		
		builder.setMessage(msg);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * setPackage limits delivery to this app, and the token extra lets isAlarmIntent recognise the
	 * intent.
	 */
	private static Intent alarmIntent(String action) {
		Intent intent = new Intent(action);
		intent.setPackage(activityHome.getPackageName());
		intent.putExtra(ALARM_TOKEN_EXTRA, ALARM_TOKEN);
		return intent;
	}

	private static boolean isAlarmIntent(Intent intent) {
		// False for a null intent and for any intent without the matching token.
		return intent != null && ALARM_TOKEN.equals(intent.getStringExtra(ALARM_TOKEN_EXTRA));
	}

	/**
	 * Requires activityHome. The first alarm fires 10 s after setup and then every 600,000 ms.
	 * When getCommon has raised isStartApp, the first firing only clears the flag, so the first
	 * book arrives about 10 min 10 s after setup. Each later firing with the screen on and the app
	 * in the foreground adds one book and saves it.
	 */
	public static void setupReading10Minutes()
	{
		
		broadcastReceiver10Minutes = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (!isAlarmIntent(intent))
					return;
				PowerManager powerManager = (PowerManager) activityHome.getSystemService(Context.POWER_SERVICE);
				// With the screen off, the firing passes and no book is added.
				if (!powerManager.isScreenOn()) {
	                Log.d("status", "ACTION_SCREEN_OFF");
	            } else {
	                Log.d("status", "ACTION_SCREEN_ON");
	                	if (isAppOnForeGround)
						{
	                		if (isStartApp)
		                	{
	                			Log.d("status", "isStartApp = true");
	                			isStartApp = false;
		                	}
		                	else
		                	{
		                		REMAIN_FREE_BOOKS += AT_LEAST_10_MINUTE_FREE_BOOKS;
		                    	saveRemainFreeBooks();
		                    	
		                    	Toast.makeText(context, "Congratulation! You have got 1 books for 10 using minutes", Toast.LENGTH_LONG).show();
		                    	
		                    	Log.d("status", "OK! 10 minutes, "+REMAIN_FREE_BOOKS+" books");
		                	}
		                	
						}
	                
	            }
			
			}
		};
		
		
		
		activityHome.registerReceiver(broadcastReceiver10Minutes, new IntentFilter(PACKAGE_NAME + ".ten_minute_intent"));
		// All three timers use request code 0, but their actions differ, so the PendingIntents
		// stay distinct and FLAG_UPDATE_CURRENT only refreshes the extras of this one.
		pendingIntent10Minutes = PendingIntent.getBroadcast(activityHome, 0, alarmIntent(PACKAGE_NAME + ".ten_minute_intent"), PendingIntent.FLAG_UPDATE_CURRENT);
		
		alarmManager10Minutes = (AlarmManager) activityHome.getSystemService(Context.ALARM_SERVICE);
		
		alarmManager10Minutes.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, TEN_MINUTE_MILLIS, pendingIntent10Minutes);
	}

	/**
	 * Must follow setupReading10Minutes, because the fields are used without null checks and
	 * unregisterReceiver throws for a receiver that is not registered; the fields are cleared
	 * afterwards.
	 */
	public static void onDestroyReading10Minutes()
	{
		alarmManager10Minutes.cancel(pendingIntent10Minutes);

		activityHome.unregisterReceiver(broadcastReceiver10Minutes);
		
		pendingIntent10Minutes = null;
		alarmManager10Minutes = null;
		
		broadcastReceiver10Minutes = null;
	}

	/**
	 * Registers the receiver and keeps the PendingIntent and AlarmManager in static fields, where
	 * onDestroyRemoveAds and any scheduling code find them.
	 */
	public static void setupRemoveAds() {
		
		broadcastReceiverRemoveAds = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				
				if (!isAlarmIntent(intent))
					return;
				
				// Each accepted broadcast clears the ads-removed flag and, if parent is set,
				// reloads its ad.
				if (isAdsRemoved) 
				{
					isAdsRemoved = false;
				}
	
				if (parent != null)
					parent.loadAd();
				
			}
		};
		
		
		activityHome.registerReceiver(broadcastReceiverRemoveAds, new IntentFilter(PACKAGE_NAME + ".remove_ads_intent"));
		pendingIntentRemoveAds = PendingIntent.getBroadcast(activityHome, 0, alarmIntent(PACKAGE_NAME + ".remove_ads_intent"), PendingIntent.FLAG_UPDATE_CURRENT);
		
		alarmManagerRemoveAds = (AlarmManager) activityHome.getSystemService(Context.ALARM_SERVICE);
		
	}

	public static void onDestroyRemoveAds()
	{
		alarmManagerRemoveAds.cancel(pendingIntentRemoveAds);

		activityHome.unregisterReceiver(broadcastReceiverRemoveAds);
		
		pendingIntentRemoveAds = null;
		alarmManagerRemoveAds = null;
		
		broadcastReceiverRemoveAds = null;
	}

	/**
	 * The first alarm fires 15 s after setup and then every 60,000 ms; each accepted firing hands
	 * the work to activityHome.callUpdatePointTask.
	 */
	public static void setupUpdatePoint()
	{

		broadcastReceiverUpdatePoint = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				
				if (!isAlarmIntent(intent))
					return;
				
				activityHome.callUpdatePointTask();
				
			}
		};
		
		
		activityHome.registerReceiver(broadcastReceiverUpdatePoint, new IntentFilter(PACKAGE_NAME + ".update_point"));
		pendingIntentUpdatePoint = PendingIntent.getBroadcast(activityHome, 0, alarmIntent(PACKAGE_NAME + ".update_point"), PendingIntent.FLAG_UPDATE_CURRENT);
		
		alarmManagerUpdatePoint = (AlarmManager) activityHome.getSystemService(Context.ALARM_SERVICE);
		
		alarmManagerUpdatePoint.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 15 * 1000, UPDATE_POINT_MINUTE_MILLIS, pendingIntentUpdatePoint);
		
	}

	/**
	 * Like the other teardowns, this needs its setup to have run, because the fields are used
	 * without null checks.
	 */
	public static void onDestroyUpdatePoint()
	{
		alarmManagerUpdatePoint.cancel(pendingIntentUpdatePoint);

		activityHome.unregisterReceiver(broadcastReceiverUpdatePoint);
		
		pendingIntentUpdatePoint = null;
		alarmManagerUpdatePoint = null;
		
		broadcastReceiverUpdatePoint = null;
	}

	/**
	 * Stops the popup ads first and then the three timers; if any setup has not run in this
	 * process, its teardown meets null fields or an unregistered receiver and throws, which skips
	 * the teardowns after it.
	 */
	public static void onDestroy()
	{
		AdsPopupCommon.onDestroyShowPopupAds();
		
		onDestroyReading10Minutes();
		onDestroyRemoveAds();
		onDestroyUpdatePoint();

	}
}
