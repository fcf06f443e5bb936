/*
 * Close-button handler: it shows the activity's interstitial if one has loaded, then finishes the
 * activity.
 */
package kms.christmaslwp;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final LWPMain activity;
	
	CloseClickListener(LWPMain activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.showInterstitial();
		activity.finish();
	}

}
