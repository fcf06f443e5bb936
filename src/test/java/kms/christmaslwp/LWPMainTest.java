/*
 * Drives LWPMain under Robolectric by clicking its buttons and reading the intents its shadow
 * records. Each test gets a freshly set-up activity. The later half of some tests turns on
 * activity checking, so only intents with a registered handler can start and the fallback paths
 * run.
 */
package kms.christmaslwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LWPMainTest {
	LWPMain activity;

	@Before
	public void open() {
		// setup() takes the activity through create, start, resume and visible, so its views and
		// listeners are in place before any click.
		activity = Robolectric.buildActivity(LWPMain.class).setup().get();
	}

	@Test
	public void bannerShowsOnceItsAdLoads() {
		// AdView.loadAd calls its listener at once, so the visibility the activity sets is already
		// in place when setup returns.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void setWallpaperOpensThePickerOrFallsBackToTheChooser() {
		// With activity checking off, any intent counts as started, so the direct picker intent is
		// the one recorded.
		activity.findViewById(R.id.btnWall).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		assertEquals(new ComponentName("kms.christmaslwp", "kms.christmaslwp.MyWallpaperService"),
				intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

		// From here startActivity throws ActivityNotFoundException unless a ResolveInfo matches
		// the intent, so the picker intent can no longer start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent chooser = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "android";
		info.activityInfo.name = "Chooser";
		// Only the chooser intent gets a handler, so after the picker fails the chooser is the one
		// started activity expected.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(chooser, info);
		activity.findViewById(R.id.btnWall).performClick();
		assertEquals(chooser.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void rateMoreAndPrivacyOpenTheirAddressesOrDoNothing() {
		int[] buttons = { R.id.btnRate, R.id.btnMore, R.id.btnPrivacyPolicy };
		// The rate address is built from the package name, so it carries this app's package; the
		// other two come from string resources.
		String[] addresses = { "market://details?id=kms.christmaslwp",
				activity.getString(R.string.more_apps_url), activity.getString(R.string.privacy_policy_url) };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(Uri.parse(addresses[i]), intent.getData());
		}
		// No intent resolves now. Each listener catches the ActivityNotFoundException, so nothing
		// is recorded and the activity keeps running.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (int button : buttons) {
			activity.findViewById(button).performClick();
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void closeShowsTheInterstitialThenFinishes() {
		// InterstitialAd.show logs one line under this tag only while an ad is loaded, then clears
		// the flag. One entry means exactly one ad was shown before finishing.
		activity.findViewById(R.id.btnClose).performClick();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertTrue(activity.isFinishing());
	}
}
