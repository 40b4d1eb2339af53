/*
 * Holds the app's shared values: text colours, web service endpoints with their query strings,
 * setting keys, storage paths under APP_PATH, a swipe script and user-facing messages. Most are
 * compile-time constants. LAST_READ_BOOK_ID, MODE2_LAST_READ_BOOK_ID, READING_MODE,
 * STEP_LOAD_MORE, STORE_NAME and APP_NAME are mutable statics that any class can read or reassign,
 * so they act as process-wide state. Several endpoints are built by concatenating CATEGORY and
 * SECURITY_STRING onto fixed service URLs, so a change to either reaches every one of those
 * requests.
 */
package apps.free.book.en.science.commons;

import apps.free.book.en.science.marketing.common.MarketingCommon;

public class ConstStrings {
	/**
	 * Colours are #RRGGBB strings.
	 */
	public static final String DEFAULT_FONT_COLOR = "#404040";
	public static final String DEFAULT_BACKGROUND_COLOR = "#f4eddb";
	/**
	 * Begins with &, so it may only be appended to a URL that already has a query; ViewComments
	 * strips it out again before logging.
	 */
	public static final String SECURITY_STRING = "&user=YOUR_USER&pass=YOUR_PASSWORD";
	public static final String COMMENT_USER = "YOUR_USER";
	public static final String COMMENT_PASSWORD = "YOUR_PASSWORD";
	public static final String URLGETCOMMENT = "http://books.example/Service.asmx/GetCommentList";
	public static final String URLPOSTCOMMENT = "http://books.example/Service.asmx/InsertComment";
	public static final String POST_COMENT_FINISH ="Insert successfully";
	/**
	 * Intent extra key that carries the book id into ViewComments.
	 */
	public static final String PARAMIDBOOK = "PARAMIDBOOK";
	/**
	 * Toast text ViewComments shows when a page comes back shorter than its page size.
	 */
	public static final String MESSAGESENDCOMMENT = "The end";

	/**
	 * Null until assigned, and shared across the process, so every reader must handle null.
	 */
	public static String LAST_READ_BOOK_ID = null;
	public static String MODE2_LAST_READ_BOOK_ID = null;

	public static int READING_MODE = 0;

	public static final String SETTING_VALUE = "Settingdatavalue";
	public static final String KEY_COLORTEXT_NAME = "keycolortextname";
	public static final String KEY_COLORTEXT_VALUE = "keycolortextvalue";
	public static final String KEY_COLORBG_NAME = "keycolorbgname";
	public static final String KEY_COLORBG_VALUE = "keycolorbgvalue";
	public static final String KEY_FONT_VALUE = "keyfontvalue";
	public static final String KEY_DEFAULT_SETTING = "keydefaultsetting";

	public static final String ENGLISH_TEMPLATE = "Ensuring the, availability of business-critical applications and, data is a requirement for successful enterprises. Any strategy to address, these requirements must. include the right solutions. to maximize application and, data availability and to provide, protection against events.";
	public static final String CHINESE_TEMPLATE = "\ufffd?\u884c\u96e8\u7acb\u523b\u660e\u767d\u773c\ufffd?\u8fd9\u4e2a\u4eba\u5c31\u662f\u62a2\u593a\u9f99\u8109\u7684\u4eba\u4e4b\u4e00\uff0c\u800c\u66f4\u4ee4\ufffd?\u884c\u96e8\u60ca\u8bb6\u7684\u662f\u8eab\u8fb9\u521a\u521a\u76f8\u8bc6\u7684\u59d7\u59d7\u7adf\u7136\u4e5f\u662f\u4ed6\u4eec\u4e00\u4f19\u7684\uff0c\u4f46\u662f\u7167\u73b0\u5728\u7684\u60c5\u51b5\ufffd?\ufffd\u770b\uff0c\u59d7\u59d7\u660e\u663e\u6709\u81ea\u5df1\u7684\u7acb\u573a\u3002";
	public static final String VIETNAMESE_TEMPLATE = "";

	public static int STEP_LOAD_MORE = 30;

	/**
	 * Not final. FlurryEvent copies STORE_NAME and APP_NAME into its own constants when that class
	 * initialises, so later reassignments here do not reach it.
	 */
	public static String STORE_NAME = "Google Play";

	public static String APP_NAME = "Science";

	/**
	 * Root of every storage path below; each one adds a fixed suffix, e.g. THUMBNAIL_PATH is
	 * /vBooksFree/Science/MyThumbnails.
	 */
	public static final String APP_PATH = "/vBooksFree/Science";

	public static final String THUMBNAIL_PATH = APP_PATH + "/MyThumbnails";
	public static final String OBJECT_PATH = APP_PATH + "/MyObjects";
	public static final String FILE_PATH = APP_PATH + "/MyFiles";
	public static final String CACHE_PATH = APP_PATH + "/MyCache";

	public static final String CATEGORY_NAME = "Science";
	/**
	 * Fills the idCategory query parameter of the endpoints below.
	 */
	public static final String CATEGORY = "37";

	public static final String BOOKMARK_PATH = APP_PATH + "/MyBookmarks";

	// Your API key of your app in Flurry
	public static final String FLURRY_API_KEY_OF_APP = "YOUR_FLURRY_API_KEY";

	public static final String TEMPURI_NAMESPACE = "http://tempuri.org/";

	public static final String GET_APP = "http://ads.example/WebServices/adSystem.asmx/GetAllApps?user=YOUR_USER&pass=YOUR_PASSWORD&idCategory=57&idConfig=8";

	/**
	 * The base URL ends in idCategory=, so CATEGORY supplies that value and SECURITY_STRING adds
	 * further parameters; from=0&to=10000 asks for the whole range in one request.
	 */
	public static final String GET_AUTHOR = "http://books.example/Service.asmx/GetListOfAuthors?from=0&to=10000&idCategory="
			+ CATEGORY + SECURITY_STRING;
	public static final String GET_BOOKS_BY_AUTHOR = "http://books.example/Service.asmx/GetListOfBooksByAuthor?from=0&to=10000&idCategory="
			+ CATEGORY + SECURITY_STRING;

	/**
	 * These three endpoints take only the category and SECURITY_STRING, with no from/to range.
	 */
	public static final String GET_RECENTS = "http://books.example/Service.asmx/GetTopReleased?idCategory="
			+ CATEGORY + SECURITY_STRING;
	public static final String GET_FEATURED = "http://books.example/Service.asmx/GetFeatured?idCategory="
			+ CATEGORY + SECURITY_STRING;
	public static final String GET_TOPRATED = "http://books.example/Service.asmx/GetTopRated?idCategory="
			+ CATEGORY + SECURITY_STRING;
	public static final String GET_BOOKS_BY_SEARCHING ="http://books.example/Service.asmx/Search?from=0&to=10000&idCategory="
			+ CATEGORY + SECURITY_STRING;

	/**
	 * Loads jQuery from the app's assets. It has to be placed before JS_FOR_SLIDING, which calls
	 * jQuery.noConflict.
	 */
	public static final String JQUERY_PATH = "<script type='text/javascript' src='file:///android_asset/jquery-142.js'></script>";

	/**
	 * Handles swipes on pages inside #slider. The x position is recorded on mousedown or
	 * touchstart, updated on mouseup or touchmove, and do_work compares the two. A move of more
	 * than 50 pixels to the left, e.g. down at 300 and up at 200, calls slide_right; more than 50
	 * to the right calls slide_left; smaller moves do nothing. On load the script reports page 1
	 * through accessor.setCurrentPage and writes the count from #id_hidden into #page_number as 'N
	 * pages'.
	 */
	public static final String JS_FOR_SLIDING = "<script type=\"text/javascript\">"
			+ " var $j = jQuery.noConflict(); "
			+ "var down_x = null; "
			+ "var up_x = null; "
			+ "var totalPage; "
			+ "var currPage=1; "

			+ "$j().ready(function() {"
			+ "accessor.setCurrentPage(currPage);"
			+ "totalPage = document.getElementById('id_hidden').innerHTML;"
			+ "document.getElementById('page_number').innerHTML = totalPage + ' pages'; "
			+"$j(\"#slider > div\").mousedown(function(e) {"
			+"e.preventDefault();"
			+"down_x = e.pageX;"
			+"});"
			+"$j(\"#slider > div\").mouseup(function(e) {"
			+"up_x = e.pageX;"
			+"do_work();"
			+"});"
			+"$j(\"#slider > div\").bind('touchstart', function(e) {"
			+"down_x = e.originalEvent.touches[0].pageX;"
			+"});"
			+"$j(\"#slider > div\").bind('touchmove', function(e) {"
			+"e.preventDefault();"
			+"up_x = e.originalEvent.touches[0].pageX;"
			+"});"
			+"$j(\"#slider > div\").bind('touchend', function(e) {"
			+"do_work();"
			+"});"
			+"});"

			+ "function do_work() {"
			+"if ((down_x - up_x) > 50) {"
			+"slide_right();"
			+"}"
			+"if ((up_x - down_x) > 50) {"
			+"slide_left();"
			+"}"
			+"}"

			+ "function show_footer(total_page){" + "totalPage=total_page;"
			+ "}";

	/* For Facebook sharing! */
	// Name of your app on Facebook
	public static final String FACEBOOK_SHARE_NAME = "Science Books";

	// Caption of your app for sharing on Facebook
	public static final String FACEBOOK_SHARE_CAPTION = "Read many Science Books";

	public static final String FACEBOOK_SHARE_DESCRIPTION = "An absolutely FREE for people wanting to read Science Books";
	public static final String FACEBOOK_SHARE_PICTURE = "http://media.example/MediaURL/SocialShare/Books/Science_Books_Icon_144.png";
	/**
	 * Joins MarketingCommon's store link and package name.
	 */
	public static final String FACEBOOK_SHARE_LINK = MarketingCommon.STORE_LINK
			+ MarketingCommon.PACKAGE_NAME;

	public static final String MESSAGE_TITLE_INFO = "Information";
	public static final String MESSAGE_TITLE_ERROR = "Error";
	public static final String MESSAGE_CONTENT_NOBOOK = "";
	public static final String MESSAGE_CONTENT_DOWNLOADED = "";
	public static final String MESSAGE_CONTENT_DOWNLOADING = "";
	/**
	 * Toast text ViewComments shows when a comment page fails to load.
	 */
	public static final String MESSAGE_CONTENT_NOSERVER = "Server does not response, check your device connection please.";
	public static final String MESSAGE_CONTENT_NOSDCARD = "No space left on your device, maybe your SDCard is full or not ready.";
	public static final String MESSAGE_CONTENT_NONETWORK = "Cannot connect to the internet, check your device connection please.";
	public static final String MESSAGE_CONTENT_NOPAYPAL = "Server Pay Pal does not response, check your device connection please.";
	public static final String MESSAGE_TITLE_BUY = "";
	public static final String MESSAGE_CONTENT_BUY = "";
}
