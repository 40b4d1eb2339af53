/*
 * Stand-in for the banner of Google's ads SDK, which no registry here serves: a plain coloured
 * bar that tells its listener it has loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always reports a load at once; Google's AdView loads over the network and may report a
	 * failure.
	 */
	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}
}
