// Stand-in for the Mobile Ads SDK's interstitial (not served here): no network, a load succeeds at
// once; isLoaded() tells whether an ad is loaded, show() shows it (logged under the tag
// "InterstitialAd") and consumes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			Log.i("InterstitialAd", "shown " + adUnitId);
			loaded = false;
		}
	}
}
