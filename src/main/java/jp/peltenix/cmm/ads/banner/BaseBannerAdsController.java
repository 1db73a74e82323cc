/*
 * Base banner controller that stores whether the banner goes at the top or the bottom and turns
 * that choice into a Gravity that is centred horizontally. Its hide method does nothing.
 */
package jp.peltenix.cmm.ads.banner;

import android.view.Gravity;

import jp.peltenix.cmm.GameActivity;
import jp.peltenix.cmm.ads.BaseAdsController;

public class BaseBannerAdsController extends BaseAdsController {
	// 広告の表示位置
	public enum BannerAdsLayout {
		TOP, // 上
		BOTTOM // 下
	}
	protected BannerAdsLayout _place = BannerAdsLayout.TOP;


	// 始動 (表示位置つき)
	public void init(GameActivity activity, BannerAdsLayout place){
		// _place is stored before super.init runs, so anything init triggers already sees the
		// chosen position.
		_place = place;
		super.init(activity);
	}

	// 表示位置のGravity (上か下、左右中央)
	protected int getAdsBannerLayoutGravity(){
		return (_place == BannerAdsLayout.BOTTOM ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
	}

	// 非表示(override用)
	public void hide(){}
}
