/*
 * Checks ImobileIntersMediation through AdMob's custom interstitial interface by recording
 * listener callbacks as strings. Its static _isInit and _isLoaded flags outlive each instance, so
 * launch resets them before every test. recorder prefixes each event with a tag so events from
 * different listeners can be told apart.
 */
package jp.peltenix.cmm.ads.mediation;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jp.peltenix.cmm.GameActivity;
import jp.peltenix.cmm.ads.inters.ImobileIntersAdsController;

@RunWith(RobolectricTestRunner.class)
public class ImobileIntersMediationTest {
	GameActivity activity;
	ImobileIntersMediation mediation = new ImobileIntersMediation();
	List<String> events = new ArrayList<String>();
	CustomEventInterstitialListener listener = recorder("");

	CustomEventInterstitialListener recorder(final String tag) {
		return new CustomEventInterstitialListener() {
			public void onAdLoaded() { events.add(tag + "loaded"); }
			public void onAdOpened() { events.add(tag + "opened"); }
			public void onAdClicked() { events.add(tag + "clicked"); }
			public void onAdLeftApplication() { events.add(tag + "left"); }
			public void onAdClosed() { events.add(tag + "closed"); }
			public void onAdFailedToLoad(int errorCode) { events.add(tag + "failed " + errorCode); }
		};
	}

	@Before
	public void launch() {
		ImobileIntersMediation._isInit = false;
		ImobileIntersMediation._isLoaded = false;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	void request() {
		// The server parameter is empty and no request or extras are passed; the i-mobile ids come
		// from ImobileIntersAdsController.setId.
		mediation.requestInterstitialAd(activity, listener, "", null, null);
	}

	@Test
	public void firstRequestStartsTheSpotAndLaterOnesLoadOnlyWhileReady() {
		ImobileIntersAdsController.setId("pub", "media", "spot");
		request();
		request();
		// The first request starts the spot and reports loaded; the second, made while the spot is
		// still ready, reports loaded again.
		assertEquals(List.of("loaded", "loaded"), events);
		mediation.showInterstitial();
		request();
		// After the show the spot is no longer ready, so the third request adds no event.
		assertEquals(List.of("loaded", "loaded", "opened", "closed"), events);
	}

	@Test
	public void aLaterRequestGetsTheCallbacks() {
		ImobileIntersAdsController.setId("pub", "media", "spot");
		new ImobileIntersMediation().requestInterstitialAd(activity, recorder("old "), "", null, null);
		request();
		mediation.showInterstitial();
		// The older listener saw only its own load; open and close go to the listener of the
		// latest request.
		assertEquals(List.of("old loaded", "loaded", "opened", "closed"), events);
	}

	@Test
	public void failuresMapToAdMobErrorCodes() {
		ImobileIntersAdsController.setId("", "", "");
		request(); // AUTHORITY
		mediation.showInterstitial(); // AD_NOT_READY
		// AUTHORITY arrives as code 0 and AD_NOT_READY as code 3, the values AdRequest names
		// internal error and no fill.
		assertEquals(List.of("failed 0", "failed 3"), events);
	}
}
