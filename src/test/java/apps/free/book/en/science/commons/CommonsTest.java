/*
 * Checks three helpers: DeviceUtils' device name, screen size and identifier fallback;
 * ForThumbnail's placeholder and space replacement; and LoadImage fetching through
 * WebServiceStandIn.
 */
package apps.free.book.en.science.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import example.WebServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CommonsTest {

	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "large")
	public void deviceUtilsNamesTheDeviceAndFallsBackForItsUuid() {
		// The phone-state permission is granted so that getUUID can reach the device id once
		// ANDROID_ID is cleared.
		shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		DeviceUtils device = new DeviceUtils(context);
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("Galaxy S II");
		// The manufacturer is capitalised and put in front when the model does not already begin
		// with it; with the model samsung-sgh, only the model is returned, capitalised.
		assertEquals("Samsung Galaxy S II", device.getDeviceName());
		ShadowBuild.setModel("samsung-sgh");
		assertEquals("Samsung-sgh", device.getDeviceName());
		assertEquals(DeviceUtils.SCREENLAYOUT_SIZE_LARGE, device.getScreenLayoutSize());

		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The fallback order is ANDROID_ID if set, else the telephony device id, else unknown;
		// each step clears the source preferred before it.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		shadowOf(telephony).setDeviceId("imei");
		assertEquals("android-id", device.getUUID());
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		assertEquals("imei", device.getUUID());
		shadowOf(telephony).setDeviceId(null);
		assertEquals("unknown", device.getUUID());
	}

	@Test
	public void forThumbnailGivesThePlaceholderAndUnderscores() {
		ForThumbnail thumbnail = new ForThumbnail(context);
		assertEquals(48, thumbnail.getDefault_Thumbnails().getWidth());
		assertEquals("A_brief_history", thumbnail.RemoveSpace("A brief history"));
	}

	@Test
	public void loadImageReadsAServedPictureOrGivesNull() throws Exception {
		WebServiceStandIn.start();
		assertNotNull(LoadImage.LoadImageFromWebOperations(ConstStrings.FACEBOOK_SHARE_PICTURE));
		// A path with no matching file is answered with 404, and LoadImageFromWebOperations
		// returns null for it.
		assertNull(LoadImage.LoadImageFromWebOperations("http://media.example/MediaURL/missing.png"));
		WebServiceStandIn.stop();
	}
}
