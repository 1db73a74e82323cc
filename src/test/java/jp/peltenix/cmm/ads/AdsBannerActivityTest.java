/*
 * Checks AdsBannerActivity's banner rotation, its placement and visibility, and its screen and
 * locale helpers. Each test builds a fresh activity through build, which gives every network an
 * id. A case can blank one id to see that network's choice produce no banner.
 */
package jp.peltenix.cmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import jp.peltenix.cmm.ads.AdsBannerActivity.AdsBannerLayout;
import jp.peltenix.cmm.ads.AdsBannerActivity.AdsBannerType;

@RunWith(RobolectricTestRunner.class)
public class AdsBannerActivityTest {
	/**
	 * The ids are set after setup, so the rotation calls that follow see every network configured.
	 */
	static AdsBannerActivity build() {
		AdsBannerActivity activity = Robolectric.buildActivity(AdsBannerActivity.class).setup().get();
		activity.setNendId(1, "nend");
		activity.setAdmobId("admob");
		activity.setAdsBannerAdfurikunId("furi");
		return activity;
	}

	@Test
	public void rotationStartsOneBannerWhileNoneIsShown() {
		AdsBannerActivity admob = build();
		// Two rotations run on one activity. The second number alone picks NEND, but the asserts
		// show ADMOB kept and no nend view created, because a banner is already up.
		admob.rotateAdsBanner(2);
		admob.rotateAdsBanner(6);
		assertEquals(AdsBannerType.ADMOB, admob._adsBannerType);
		assertNull(admob._nendAdView);

		AdsBannerActivity nend = build();
		nend.rotateAdsBanner(6);
		assertEquals(AdsBannerType.NEND, nend._adsBannerType);

		AdsBannerActivity furi = build();
		furi.rotateAdsBanner(3);
		assertEquals(AdsBannerType.ADFURIKUN, furi._adsBannerType);
		assertEquals(50, furi._adfurikunView.getLayoutParams().height); // ad_height 50dp (mdpi)

		AdsBannerActivity none = build();
		// With the id blanked, the same rotation choice yields type NONE and no view.
		none.setAdsBannerAdfurikunId("");
		none.rotateAdsBanner(3);
		assertEquals(AdsBannerType.NONE, none._adsBannerType);
		assertNull(none._adfurikunView);
	}

	@Test
	public void bannerTakesItsPlaceAndHides() {
		AdsBannerActivity activity = build();
		activity.setAdsBannerLayout(AdsBannerLayout.BOTTOM);
		activity.rotateAdsBanner(6);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((LinearLayout) activity._nendAdView.getParent()).getGravity());
		activity.setAdsBannerVisible(false);
		assertEquals(View.GONE, activity._nendAdView.getVisibility());
		activity.setAdsBannerVisible(true);
		assertEquals(View.VISIBLE, activity._nendAdView.getVisibility());
	}

	@Test
	public void positionsScaleFromThe320x480BaseAndTheDeviceIsRead() {
		AdsBannerActivity activity = build();
		Point size = activity.getDisplaySize();
		// (160, 120) on the 320x480 base is half the base width and a quarter of the base height,
		// so it maps to (size.x / 2, size.y / 4) on the device.
		assertEquals(new Point(size.x / 2, size.y / 4), activity.getConvertPosition(160, 120));
		assertFalse(activity.isTablet());

		Locale locale = Locale.getDefault();
		// The default locale is swapped to Japan and then restored, so later tests run with the
		// original locale.
		Locale.setDefault(Locale.JAPAN);
		assertTrue(activity.isJapan());
		Locale.setDefault(locale);
	}

	/**
	 * This qualifier gives an 800dp by 1280dp screen, for which isTablet is true, unlike the
	 * default configuration used in the previous test.
	 */
	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void tabletIsOverSixInches() {
		assertTrue(build().isTablet());
	}
}
