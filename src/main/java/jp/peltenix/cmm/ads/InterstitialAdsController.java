/*
 * Holds the game activity for an interstitial ad controller; its type enum has only the NONE
 * value.
 */
package jp.peltenix.cmm.ads;

import jp.peltenix.cmm.GameActivity;

public class InterstitialAdsController {
	public enum AdsInterstitialType{ // 広告タイプ
		NONE
	}

	protected InterstitialAdsController _this = this; // 自クラス
	protected GameActivity _targetActivity; // ゲームアクティビティ
	
	
	public InterstitialAdsController(GameActivity activity) {
		_targetActivity = activity;
	}
}
