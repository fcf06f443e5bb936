/*
 * Launcher activity that wires five buttons to click listeners, each given this activity, then
 * starts loading a banner ad and an interstitial. The banner is revealed by AdVisibilityListener
 * once it loads. CloseClickListener calls showInterstitial before finishing, so that close path
 * depends on onCreate having created the interstitial first.
 */
package kms.christmaslwp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LWPMain extends Activity {
	private InterstitialAd interstitial;
	AdView adView;
	
	Button wallpaperButton;
	Button rateButton;
	Button moreButton;
	Button closeButton;
	
    /**
     * Shows the interstitial only if it has already loaded, and otherwise does nothing; unlike
     * Prefs, no further request is made after showing.
     */
    final void showInterstitial() {
 	   if (interstitial.isLoaded()) {
 		  interstitial.show();
       }
     }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);

        wallpaperButton = findViewById(R.id.btnWall);
        
        rateButton = findViewById(R.id.btnRate);
        
        moreButton = findViewById(R.id.btnMore);
        
        closeButton = findViewById(R.id.btnClose);
        
        wallpaperButton.setOnClickListener(new WallpaperChooserListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        
        Button b = findViewById(R.id.btnPrivacyPolicy);
        b.setOnClickListener(new PrivacyPolicyClickListener(this));
        
        adView = findViewById(R.id.adView);
        // AdVisibilityListener shows the banner from its onAdLoaded() callback.
        adView.setAdListener(new AdVisibilityListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // Create the interstitial.
		interstitial = new InterstitialAd(this);
		// The ad unit id comes from a string resource, and loading starts here so the ad may be
		// ready by the time the close button asks for it.
		interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstitial));

      // Create ad request.
      AdRequest interstitialRequest = new AdRequest.Builder().build();

      // Begin loading your interstitial.
      interstitial.loadAd(interstitialRequest);
    }
    
}
