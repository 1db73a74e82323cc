/*
 * Game screen that sets up and starts the banner, interstitial and video ads when it is created,
 * then passes each lifecycle event on to the ad controllers. Each lifecycle override calls super
 * first and then the matching static broadcast on BaseAdsController. onCreate sets each unit id
 * just before that controller's init, with super.onCreate running first so the activity is ready
 * before ads attach to it.
 */
package jp.peltenix.cmm;

import android.os.Bundle;
import android.util.Log;

import jp.peltenix.cmm.ads.AdsVideoActivity;
import jp.peltenix.cmm.ads.BaseAdsController;
import jp.peltenix.cmm.ads.banner.BaseBannerAdsController.BannerAdsLayout;
import jp.peltenix.cmm.ads.banner.MaxBannerAdsController;
import jp.peltenix.cmm.ads.inters.MaxIntersAdsController;

/**
 * ゲームのActivity (起動時に広告を始動する)
 */
public class GameActivity extends AdsVideoActivity {
	// 広告ユニットID (AppLovinのダッシュボードで発行したものに置き換える)
	protected static final String MAX_BANNER_ID = "YOUR_MAX_BANNER_ID";
	protected static final String MAX_INTERS_ID = "YOUR_MAX_INTERS_ID";
	protected static final String MAX_VIDEO_ID = "YOUR_MAX_VIDEO_ID";

	// ゲームから show() / hide() を呼ぶ
	protected MaxBannerAdsController _banner = new MaxBannerAdsController();
	protected MaxIntersAdsController _inters = new MaxIntersAdsController();


	// 起動時
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setId is static, so the id belongs to the controller class as a whole, not only to the
		// _banner instance.
		MaxBannerAdsController.setId(MAX_BANNER_ID);
		_banner.init(this, BannerAdsLayout.BOTTOM);

		MaxIntersAdsController.setId(MAX_INTERS_ID);
		_inters.init(this);

		// Video ads have no controller field: they use helpers inherited from AdsVideoActivity,
		// with the id set first and then the start call.
		setAdsVideoMaxId(MAX_VIDEO_ID);
		startAdsVideo();
	}

	@Override
	protected void onStart() {
		super.onStart();
		BaseAdsController.onStartAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseAdsController.onResumeAll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BaseAdsController.onPauseAll();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BaseAdsController.onStopAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseAdsController.onDestroyAll();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BaseAdsController.onBackPressedAll();
	}

	// インタースティシャルが閉じた (表示できなかった) ときにゲームを続ける
	public void onShowAdsInterstitialClose() {
		Log.d("ADS", "inters: close");
	}
}
