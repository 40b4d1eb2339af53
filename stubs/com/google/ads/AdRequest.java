/* Stand-in for the test-device name of Google's older ads SDK, which no registry here serves. */
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";
}
