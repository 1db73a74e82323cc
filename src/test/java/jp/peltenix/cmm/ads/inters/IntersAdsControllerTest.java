/*
 * Checks the interstitial controllers through their log lines under the ADS tag. MAX loads on
 * init, shows when ready and reloads after closing. It retries a failed load after two seconds and
 * closes without showing when not ready. i-mobile readies its spot on init, shows once, and closes
 * when not ready or when its ids are empty.
 */
package jp.peltenix.cmm.ads.inters;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import jp.peltenix.cmm.GameActivity;
import jp.peltenix.cmm.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class IntersAdsControllerTest {
	GameActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	static int count(String msg) {
		return TestHelper.logCount("ADS", msg);
	}

	@Test
	public void maxShowsWhenReadyThenClosesAndReloads() {
		MaxIntersAdsController.setId("inters");
		MaxIntersAdsController ctr = new MaxIntersAdsController();
		ctr.init(activity);
		// The ad is displayed and hidden at once, so one show call yields the show log, the close,
		// and a reload.
		ctr.show();
		assertEquals(1, count("inters(applovin): show"));
		assertEquals(1, count("inters: close"));
		assertEquals(3, count("inters(applovin): onAdLoaded")); // GameActivityの分、初回、閉じた後
	}

	@Test
	public void maxLoadFailureRetriesAfterTwoSecondsAndNotReadyCloses() {
		MaxIntersAdsController.setId("");
		MaxIntersAdsController ctr = new MaxIntersAdsController();
		ctr.init(activity);
		assertEquals(1, count("inters(applovin): onAdLoadFailed"));
		// No second failure appears until the full two seconds have passed, and then exactly one
		// retry runs.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1900));
		assertEquals(1, count("inters(applovin): onAdLoadFailed"));
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
		assertEquals(2, count("inters(applovin): onAdLoadFailed"));

		// When not ready, nothing is shown, close is still reported, and a new load is attempted.
		ctr.show();
		assertEquals(0, count("inters(applovin): show"));
		assertEquals(1, count("inters: close"));
		assertEquals(3, count("inters(applovin): onAdLoadFailed")); // 読み込み直し
	}

	@Test
	public void imobileShowsWhenReadyElseCloses() {
		ImobileIntersAdsController.setId("pub", "media", "spot");
		ImobileIntersAdsController ctr = new ImobileIntersAdsController();
		ctr.init(activity);
		assertEquals(1, count("inters(imobile)> onAdReadyCompleted()"));
		ctr.show(); // 表示して閉じる
		assertEquals(1, count("inters: close"));
		// The first show used up the ready spot, so this one fails with AD_NOT_READY and is
		// reported as a close.
		ctr.show(); // 準備できていない
		assertEquals(2, count("inters: close"));
		ctr.release();
	}

	@Test
	public void imobileFailureCloses() {
		// Empty ids make the spot fail at start, which reports close without the spot ever
		// becoming ready.
		ImobileIntersAdsController.setId("", "", "");
		new ImobileIntersAdsController().init(activity);
		assertEquals(0, count("inters(imobile)> onAdReadyCompleted()"));
		assertEquals(1, count("inters: close"));
	}
}
