/*
 * Checks the three banner controllers. The MAX one builds a layout with a margin view and its
 * banner, loads, and ties auto refresh to show, hide and the lifecycle. The nend and AdGeneration
 * ones create a view only when an id is set, align it by the chosen layout, and drop it on
 * release. Each test starts from a fresh GameActivity, which already owns a banner of its own.
 */
package jp.peltenix.cmm.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.socdm.d.adgeneration.ADG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.peltenix.cmm.GameActivity;
import jp.peltenix.cmm.TestHelper;
import jp.peltenix.cmm.ads.BaseAdsController;
import jp.peltenix.cmm.ads.banner.BaseBannerAdsController.BannerAdsLayout;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsControllerTest {
	GameActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/**
	 * The banner's parent is a LinearLayout whose gravity encodes the top or bottom placement.
	 */
	static int gravity(View view) {
		return ((LinearLayout) view.getParent()).getGravity();
	}

	@Test
	public void maxBannerBuildsLoadsShowsHidesAndResizes() {
		MaxBannerAdsController.setId("banner");
		MaxBannerAdsController ctr = new MaxBannerAdsController();
		ctr.init(activity, BannerAdsLayout.TOP);
		// The margin view is the layout's first child, and the banner lives in the same layout.
		assertSame(ctr._marginView, ctr._layout.getChildAt(0));
		assertSame(ctr._layout, ctr._view.getParent());
		assertEquals(2, TestHelper.views(activity, MaxAdView.class).size()); // GameActivityのものと
		assertEquals(2, TestHelper.logCount("ADS", "banner(applovin): onAdLoaded"));

		ctr.hide();
		assertEquals(View.GONE, ctr._view.getVisibility());
		assertFalse(ctr._view._autoRefresh);
		ctr.show();
		assertEquals(View.VISIBLE, ctr._view.getVisibility());
		assertTrue(ctr._view._autoRefresh);
		ctr.onPause();
		assertFalse(ctr._view._autoRefresh);
		ctr.onResume();
		assertTrue(ctr._view._autoRefresh);

		// 幅640なら広告の高さは100、残りが余白
		ctr._layout.layout(0, 0, 640, 960);
		// With the layout at 640x960 the ad takes 100 pixels, leaving 960 - 100 = 860 for the
		// margin view across the full 640 width.
		ctr.updateScreenSize();
		ViewGroup.LayoutParams margin = ctr._marginView.getLayoutParams();
		assertEquals(640, margin.width);
		assertEquals(860, margin.height);

		ctr.onDestroy();
		BaseAdsController.onPauseAll(); // 登録から外れている
		// Auto refresh still running proves that the pause broadcast skipped this controller.
		assertTrue(ctr._view._autoRefresh);
	}

	@Test
	public void nendNeedsAnIdAndTakesItsPlace() {
		// An empty key leaves the view null; show and onPause must then do nothing rather than
		// fail.
		NendBannerAdsController.setId(1, "");
		NendBannerAdsController none = new NendBannerAdsController();
		none.init(activity, BannerAdsLayout.BOTTOM);
		none.show();
		none.onPause();
		assertNull(none._view);

		NendBannerAdsController.setId(1, "key");
		NendBannerAdsController ctr = new NendBannerAdsController();
		ctr.init(activity, BannerAdsLayout.BOTTOM);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(ctr._view));
		ctr.hide();
		assertEquals(View.GONE, ctr._view.getVisibility());
		ctr.show();
		assertEquals(View.VISIBLE, ctr._view.getVisibility());
		ctr.release();
		assertNull(ctr._view);
	}

	@Test
	public void adgBuildsItsViewOnceWithItsLocationId() {
		AdgTestBannerAdsController.setId(1, "location");
		AdgTestBannerAdsController ctr = new AdgTestBannerAdsController();
		ctr.init(activity, BannerAdsLayout.TOP);
		// A second init must not add another ADG view, so exactly one is found.
		ctr.init(activity, BannerAdsLayout.TOP);
		assertEquals(1, TestHelper.views(activity, ADG.class).size());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(ctr._view));
		// _loading is true only when start ran with a non-empty location id.
		assertTrue(ctr._view._loading);
		ctr.release();
		assertNull(ctr._view);
	}
}
