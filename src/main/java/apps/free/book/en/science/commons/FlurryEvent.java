/*
 * Names the analytics events the app logs and builds the parameters sent with them. The string
 * values, not the constant names, are what get logged, so changing a value such as
 * banner_LoadFaild or interstital_Loaded logs under a new event name. defaultParams pairs the app
 * and store names under fixed keys.
 */
package apps.free.book.en.science.commons;

import java.util.HashMap;
import java.util.Map;

public class FlurryEvent {
	
	/**
	 * Every other member is static, so no instance is needed to use this class.
	 */
	public FlurryEvent(){
		
	}
	
	public static final String LAUNCH 						= "Launch";
	public static final String QUIZ 						= "Quiz";
	public static final String STUDY 						= "Study";
	public static final String PRACTICE 					= "Practice";
	
	public static final String SHOW_RATE 					= "showRate";
	public static final String MAKE_RATE 					= "makeRate";
	public static final String FULL_VERSION					= "fullVersion";
	public static final String SHARE_FACEBOOK				= "shareFacebook";
	
	/*
	 * flurry events of admob banner
	 * */
	public static final String ADMOB_BANNER_LOADED 			= "banner_Loaded";
	public static final String ADMOB_BANNER_CLOSED 			= "banner_Closed";
	public static final String ADMOB_BANNER_LOAD_FAILD 		= "banner_LoadFaild";
	public static final String ADMOB_BANNER_LEFT_APPLICATION = "banner_LeftApplication";
	public static final String ADMOB_BANNER_OPENED 			= "banner_Opened";
	
	/*
	 * flurry events of admob interstitial
	 * */
	public static final String ADMOB_INTERSTITIAL_LOADED 			= "interstital_Loaded";
	public static final String ADMOB_INTERSTITIAL_CLOSED 			= "interstital_Closed";
	public static final String ADMOB_INTERSTITIAL_LOAD_FAILD 		= "interstital_LoadFail";
	public static final String ADMOB_INTERSTITIAL_LEFT_APPLICATION 	= "interstital_LeftApplication";
	public static final String ADMOB_INTERSTITIAL_OPENED 			= "interstital_Opened";
	
	public static final String POPUP_ADS_LOADED 					= "popup_Loaded";
	public static final String POPUP_ADS_CLOSED 					= "popup_Closed";
	public static final String POPUP_ADS_SHOW 						= "popup_Show";
	public static final String POPUP_ADS_LOAD_FAILD 				= "popup_LoadFaild";
	public static final String POPUP_ADS_2STORE 					= "popup_2Store";
	
	//flurry params
    public static final String KEY_APPNAME = "AppName";
    public static final String KEY_STORE = "Store";
    
    /**
     * Copied from ConstStrings' non-final fields when this class initialises, so later
     * reassignments there are not seen here.
     */
    public static final String PARAM_APPNAME = ConstStrings.APP_NAME;
    public static final String PARAM_STORE = ConstStrings.STORE_NAME;
    
    /**
     * Returns a new HashMap on each call, so a caller can add its own entries without affecting
     * other callers. With the current values it yields {AppName=Science, Store=Google Play}.
     */
    public static Map<String, String> defaultParams(){
    	Map<String, String> map = new HashMap<String, String>();
    	map.put(KEY_APPNAME, PARAM_APPNAME);
    	map.put(KEY_STORE, PARAM_STORE);
    	
    	return map;
    }
}
