package kms.christmaslwp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final LWPMain activity;

	MoreClickListener(LWPMain activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Opens the store's list of the publisher's apps; without a store the click does nothing.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(activity.getString(R.string.more_apps_url))));
		} catch (ActivityNotFoundException e) {
			//Do nothing
		}
	}

}
