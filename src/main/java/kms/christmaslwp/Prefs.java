/*
 * Preference screen over the shared preferences file named myPrefs, the same file WallpaperEngine
 * reads. It starts loading an interstitial on creation and registers itself for changes, so that
 * each changed setting tries to show the ad. It unregisters in onDestroy.
 */
package kms.christmaslwp;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Prefs extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private InterstitialAd interstitial;
	/**
	 * A new ad is requested only after one has been shown, so until the first load completes no
	 * further ads are ever queued.
	 */
	private void showInterstitial() {
		  // Show the ad (if available) and load the next one.
		 if (interstitial.isLoaded()) {
			   interstitial.show();
			   // A new request is loaded only after show() is called.
			   AdRequest adRequest = new AdRequest.Builder().build();
			   interstitial.loadAd(adRequest);
		 }
		}
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 interstitial = new InterstitialAd(this);
		 interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstitial));
		 AdRequest adRequest = new AdRequest.Builder().build();
         interstitial.loadAd(adRequest);
	        // Must come before addPreferencesFromResource so the inflated preferences read and
	        // write myPrefs rather than the default file.
	        getPreferenceManager().setSharedPreferencesName("myPrefs");
		 addPreferencesFromResource(R.xml.prefs);
		 findViewById(android.R.id.list).setBackgroundColor(Color.BLACK);
		 SharedPreferences p = getPreferenceManager().getSharedPreferences();
		 p.registerOnSharedPreferenceChangeListener(this);
	 }

	 @Override
	 protected void onResume() {
	 	super.onResume();
    }
	 
	 @Override
	 protected void onDestroy() {
		 SharedPreferences p = getPreferenceManager().getSharedPreferences();
		 p.unregisterOnSharedPreferenceChangeListener(this);
	 	super.onDestroy();
	 }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Any key triggers this; if no ad has loaded yet, nothing is shown and nothing is
		// re-requested.
		showInterstitial();
	}
}
