/*
 * Checks GameActivity's ad wiring. Setup loads a banner, an interstitial and a rewarded video,
 * pause and resume switch the banner's auto refresh, and destroy empties the controller registry.
 * The Recorder subclasses capture the onInner video hooks in a list so each test can compare
 * callback sequences.
 */
package jp.peltenix.cmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.applovin.mediation.ads.MaxAdView;

import jp.peltenix.cmm.GameActivity;
import jp.peltenix.cmm.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Log tag under which the video load and show messages are counted.
	 */
	static final String VIDEO = "AdsVideoActivity";

	// 動画広告のタイミングを記録するゲーム
	public static class Recorder extends GameActivity {
		List<String> results = new ArrayList<String>();
		@Override protected void onInnerShowVideoAds() { results.add("show"); }
		@Override protected void onInnerCloseVideoAds() { results.add("close"); }
		@Override protected void onInnerResultVideoAds(boolean result) { results.add("result " + result); }
	}

	// 動画IDが空のゲーム
	public static class NoVideoIdActivity extends Recorder {
		/**
		 * Ignores the id the activity passes and forwards an empty one, so every video load fails.
		 */
		@Override public void setAdsVideoMaxId(String id) { super.setAdsVideoMaxId(""); }
	}

	@Before
	public void clearControllers() {
		// The controller registry is static, so each test starts with it empty.
		BaseAdsController._ctrList.clear();
	}

	@Test
	public void startLoadsTheAdsAndForwardsTheLifecycle() {
		ActivityController<GameActivity> ctrl = Robolectric.buildActivity(GameActivity.class).setup();
		MaxAdView banner = TestHelper.views(ctrl.get(), MaxAdView.class).get(0);
		assertTrue(banner.isShown());
		assertEquals(1, TestHelper.logCount("ADS", "banner(applovin): onAdLoaded"));
		assertEquals(1, TestHelper.logCount("ADS", "inters(applovin): onAdLoaded"));
		assertEquals(1, TestHelper.logCount(VIDEO, "■ads(video, max): loaded"));
		// _autoRefresh shows whether the banner's automatic refresh is running.
		assertTrue(banner._autoRefresh);

		ctrl.pause();
		assertFalse(banner._autoRefresh);
		ctrl.resume();
		assertTrue(banner._autoRefresh);

		ctrl.pause().stop().destroy();
		assertTrue(BaseAdsController._ctrList.isEmpty());
	}

	@Test
	public void rewardedVideoRewardsAndReloads() {
		Recorder activity = Robolectric.buildActivity(Recorder.class).setup().get();
		activity.showAdsVideo();
		// A rewarded show reports show, then the reward as result true, then close; the reload
		// after closing gives the second loaded log.
		assertEquals(List.of("show", "result true", "close"), activity.results);
		assertEquals(2, TestHelper.logCount(VIDEO, "■ads(video, max): loaded"));
	}

	@Test
	public void videoWithoutIdFailsRetriesAndDoesNotShow() {
		NoVideoIdActivity activity = Robolectric.buildActivity(NoVideoIdActivity.class).setup().get();
		// With an empty id the failed load during setup reports close, then result false.
		assertEquals(List.of("close", "result false"), activity.results);

		ShadowLooper shadow = ShadowLooper.shadowMainLooper();
		// The retry waits two seconds. At 1900 ms nothing new has arrived, and at 2000 ms the
		// reload fails again and adds two more entries.
		shadow.idleFor(Duration.ofMillis(1900));
		assertEquals(2, activity.results.size());
		shadow.idleFor(Duration.ofMillis(100));
		assertEquals(4, activity.results.size()); // 2秒後に再読み込み

		// Showing with no video loaded adds no callbacks and logs no show.
		activity.showAdsVideo();
		assertEquals(4, activity.results.size());
		assertEquals(0, TestHelper.logCount(VIDEO, "■ads(video, max): show"));
	}
}
