package apps.free.book.en.science.commons;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * A class programming for device
 */
public class DeviceUtils {

	/**
	 * Codes returned by getScreenLayoutSize, with 0 for an unknown size. They are public and not
	 * final, so reassigning them changes what callers receive.
	 */
	public static int SCREENLAYOUT_SIZE_SMALL     = 1;
	
	public static int SCREENLAYOUT_SIZE_NORMAL    = 2;

	public static int SCREENLAYOUT_SIZE_LARGE     = 3;

	public static int SCREENLAYOUT_SIZE_XLARGE    = 4;

	public static int SCREENLAYOUT_UNDEFINED      = 0;
	
	/**
	 * Context of your application
	 */
	private Context context;
	
	/**
	 * Constructor with a param. context
	 * @param context context of your application
	 */
	public DeviceUtils(Context context){
		this.context = context;
	}
	
	/**
	 * Get name of your android device<br />
	 * Based on manufacturer and model properties from the operating system<br />
	 * Normally name should be formatted such as: <br />
	 * - Motorola Charm<br />
	 * - Samsung Galaxy S II<br />
	 * - ...
	 * @return name of your android device
	 */
	public String getDeviceName()
	{
		String manufacturer = Build.MANUFACTURER;
		String model		= Build.MODEL;
		String name 		= "";
		
		// The manufacturer is not repeated when the model already starts with it. The check is
		// case-sensitive. For example, "motorola" and "XT1" give "Motorola XT1".
		if (model.startsWith(manufacturer)) {
			name = capitalize(model);
		} else {
			name = capitalize(manufacturer) + " " + model;
		}
		
		return name;
	}
	
	/**
	 * Make the first character upper case
	 * @param string input string
	 * @return string with the first character upper case
	 */
	private String capitalize(String string) {
	  // Null or empty input gives "".
	  if (string == null || string.length() == 0) {
	    return "";
	  }
	  char first = string.charAt(0);
	  if (Character.isUpperCase(first)) {
	    return string;
	  } else {
	    return Character.toUpperCase(first) + string.substring(1);
	  }
	}
	
	/**
	 * Get International Mobile Equipment Identity (IMEI) of device
	 * @return IMEI of device or blank if error occur
	 */
	public String getIMEI(){
		// getDeviceId requires the READ_PHONE_STATE permission. Only a null result is turned into
		// "".
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		if (imei == null) {
			imei = "";
		}
		return imei;
	}
	
	/**
	 * Get International Mobile Subscriber Identity (IMSI) of sim card device
	 * @return IMSI of sim card device or blank if error occur
	 */
	public String getIMSI(){
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		if (imsi == null) {
			imsi = "";
		}
		return imsi;
	}
	
	/**
	 * Get Android ID
	 * @return Android ID or blank if error occur
	 */
	public String getAndroidID(){
		String androidID = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		if (androidID == null) {
			androidID = "";
		}
		return androidID;
	}
	
	/**
	 * Get Serial Number
	 * @return serial number or blank if error occur
	 */
	public String getSerialNumber(){
		String serialNum = "";
		try {
	        // SystemProperties is a hidden platform class, so it is reached by reflection. Any
	        // failure leaves "". The receiver passed to invoke is ignored because get is static.
	        Class<?> c = Class.forName("android.os.SystemProperties");
	        Method get = c.getMethod("get", String.class, String.class );
	        serialNum = (String)(get.invoke(c, "ro.serialno", "" ));
	    } catch (Exception e) {}
	    return serialNum;
	}
	
	/**
	 *  Get a UUID for your device<br />
	 *  If can't get Android ID, use IMEI instead
	 * @return UUID of device or unknown if error occur
	 */
	public String getUUID(){
		// The fallback order is Android ID, then IMEI, then "unknown", so the result is never
		// empty.
		String uuid = getAndroidID();
		if("".equals(uuid)){
			uuid = getIMEI();
			if("".equals(uuid)){
				uuid = "unknown";
			}
		}
		return uuid;
	}
	
	public int getScreenLayoutSize(){
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		int size = 0;
		// The mask keeps only the size bits. Any value outside the four known sizes maps to
		// SCREENLAYOUT_UNDEFINED.
		switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
    		case Configuration.SCREENLAYOUT_SIZE_SMALL:
    			size = DeviceUtils.SCREENLAYOUT_SIZE_SMALL;
    			break;
    		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
    			size = DeviceUtils.SCREENLAYOUT_SIZE_NORMAL;
    			break;
    		case Configuration.SCREENLAYOUT_SIZE_LARGE:
    			size = DeviceUtils.SCREENLAYOUT_SIZE_LARGE;
    			break;
    		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
    			size = DeviceUtils.SCREENLAYOUT_SIZE_XLARGE;
    			break;
    		default:
    			size = DeviceUtils.SCREENLAYOUT_UNDEFINED;
		}
		
		return size;
	}
}
