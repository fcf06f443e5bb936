package kms.christmaslwp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
	final LWPMain activity;

	RateClickListener(LWPMain activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Opens this app's page in the store; without a store the click does nothing.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			//Do nothing
		}
	}

}
