package kms.christmaslwp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
	final LWPMain activity;

	PrivacyPolicyClickListener(LWPMain activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Opens the privacy policy page; without a browser the click does nothing.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(activity.getString(R.string.privacy_policy_url))));
		} catch (ActivityNotFoundException e) {
			//Do nothing
		}
	}

}
