package apps.free.book.en.science;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The host's part that the start command and the tests share. */
public class Host {

	/** Waits for the app's loader threads, then runs what they posted to the main thread. */
	public static void waitForLoaders() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith("apps.free.book")) {
				thread.join();
			}
		}
		// Then runs what the loaders posted to the main looper, such as adapter updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fires the scheduled alarms whose operation is this one, as their time comes. */
	public static void fireAlarm(PendingIntent operation) {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (alarm.operation.equals(operation)) {
				alarms.fireAlarm(alarm);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a button of the latest alert dialog and runs what that posts. */
	public static void click(int whichButton) {
		// Takes the latest dialog, so the dialog to click must be the last one created.
		ShadowAlertDialog.getLatestAlertDialog().getButton(whichButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The end of the exit flow: the home is closing, its alarms cancelled, its receivers gone. */
	public static void assertClosed(Activity home) {
		assertTrue(home.isFinishing());
		AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		// Empty only if every alarm was cancelled and every receiver unregistered during the exit.
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	/** Whether the analytics stand-in logged this event. */
	public static boolean logged(String event) {
		// Matches the start of the message, so an event whose name is a prefix of another also
		// matches.
		return ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(log -> log.msg.startsWith(event));
	}
}
