// Stand-in for the Mobile Ads SDK's AdListener (not served here): onAdLoaded() is called when an ad
// has loaded.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}
}
