/*
 * Checks AdsIconActivity's AST icon ads. For each show type it checks the icon count and width,
 * and that the icon container starts hidden and follows showAdsIcon and hideAdsIcon. It also
 * checks that an empty id creates nothing, that setAdsIconPosition turns into padding, and that
 * setAdsIconPromotion sends a broadcast.
 */
package jp.peltenix.cmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.maru.mrd.IconCell;
import jp.peltenix.cmm.TestHelper;
import jp.peltenix.cmm.ads.AdsIconActivity.AdsIconShowType;
import jp.peltenix.cmm.ads.AdsIconActivity.AdsIconType;

@RunWith(RobolectricTestRunner.class)
public class AdsIconActivityTest {
	static AdsIconActivity build(String id) {
		AdsIconActivity activity = Robolectric.buildActivity(AdsIconActivity.class).setup().get();
		activity.setAdsIconAstId(id);
		return activity;
	}

	@Test
	public void eachShowTypeAddsItsIconsHiddenUntilShown() {
		// Each row holds a show type, the expected number of icons and the base width that is
		// scaled to the screen.
		Object[][] cases = { // 表示タイプ, アイコン数, 基準の幅
			{ AdsIconShowType.LINE, 4, 60 }, { AdsIconShowType.LINE_SMALL, 6, 50 },
			{ AdsIconShowType.SIDE, 2, 60 }, { AdsIconShowType.RIGHT2, 2, 48 } };
		for (Object[] c : cases) {
			AdsIconActivity activity = build("ast");
			activity.startAdsIconAst((AdsIconShowType) c[0]);
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			// The expected width scales the base width by screen height over 480 and rounds down;
			// on an 800-pixel-high screen a base of 60 gives floor(100.0) = 100.
			int w = (int) Math.floor(metrics.heightPixels * (Integer) c[2] / 480f);
			// Every IconCell under the content view is found, so the count covers all icons the
			// show type added.
			List<IconCell> icons = TestHelper.views(activity, IconCell.class);
			assertEquals(c[1], icons.size());
			for (IconCell icon : icons) {
				assertEquals(w, icon.getLayoutParams().width);
			}
			assertEquals(View.GONE, activity._astAdView.getVisibility());
			activity.showAdsIcon(AdsIconType.AST);
			assertEquals(View.VISIBLE, activity._astAdView.getVisibility());
			activity.hideAdsIcon(AdsIconType.AST);
			assertEquals(View.GONE, activity._astAdView.getVisibility());
		}
	}

	@Test
	public void emptyIdStartsNothing() {
		// With an empty id no icon view is created at all, so _astAdView stays null.
		AdsIconActivity activity = build("");
		activity.startAdsIconAst();
		assertNull(activity._astAdView);
	}

	@Test
	public void positionPadsTheIcons() {
		AdsIconActivity activity = build("ast");
		activity.startAdsIconAst();
		// As for banners, (160, 120) on the 320x480 base becomes left padding of half the screen
		// width and top padding of a quarter of its height.
		activity.setAdsIconPosition(AdsIconType.AST, 160, 120);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels / 2, activity._astAdView.getPaddingLeft());
		assertEquals(metrics.heightPixels / 4, activity._astAdView.getPaddingTop());
	}

	@Test
	public void promotionSendsTheBroadcast() {
		AdsIconActivity activity = build("ast");
		activity.setAdsIconPromotion("promo");
		// The first broadcast the shadow recorded is the one the promotion call sent; its extras
		// carry the promotion id and the app's package.
		Intent intent = shadowOf(activity).getBroadcastIntents().get(0);
		assertEquals("jp.maru.mrd.ACTION_CV", intent.getAction());
		assertEquals("promo", intent.getStringExtra("ast-promotion"));
		assertEquals("jp.peltenix.hammers", intent.getStringExtra("src-package"));
	}
}
