/*
 * Makes the activity's banner ad view visible once an ad has finished loading, then passes the
 * callback on to the base listener.
 */
package kms.christmaslwp;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener{
	final LWPMain activity;
	AdVisibilityListener(LWPMain activity) {
		super();
		this.activity = activity;

	}
	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
