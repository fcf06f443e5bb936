/*
 * Wallpaper-button handler that tries three launch intents in turn, moving to the next only when
 * the previous one throws ActivityNotFoundException.
 */
package kms.christmaslwp;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class WallpaperChooserListener implements View.OnClickListener {
	final LWPMain activity;

	WallpaperChooserListener(LWPMain activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		try {
			// The component is the package name plus .MyWallpaperService, so the service class
			// must keep that name in the package root to be preselected in the picker.
			ComponentName cn = new ComponentName(activity.getPackageName(),
				activity.getPackageName()+".MyWallpaperService");
			Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", cn);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			try {
				// Fallback opens the generic live wallpaper list, with nothing preselected.
				Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e1) {
				try {
	            	Intent intent = new Intent();
	            	// Last fallback uses a device-specific action; if that also fails, the click
	            	// does nothing.
	            	intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
	            	activity.startActivity(intent);
	            } catch (ActivityNotFoundException e2) {
	            	//Do nothing
	            }
			}
		}
	}

}
