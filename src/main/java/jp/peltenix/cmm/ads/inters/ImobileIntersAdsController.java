/*
 * Shows i-mobile full-screen interstitial ads for a GameActivity. The static IDs from setId are
 * used when init registers the spot, attaches a listener and starts loading, so setId must run
 * before init. The listener sets a readiness flag that show() consumes on the UI thread. Every
 * path out of an ad (closed, failed, or not ready) ends in the activity's
 * onShowAdsInterstitialClose, so the game resumes either way.
 */
package jp.peltenix.cmm.ads.inters;

import android.util.Log;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.peltenix.cmm.GameActivity;

public class ImobileIntersAdsController extends BaseIntersAdsController {

	// ------ [ 変数 ]-----------------------------
	protected static String _pubId = "";
	protected static String _mediaId = "";
	protected static String _spotId = "";
	protected boolean _isReady = false;
	// --------------------------------------------

	// ------------------------------------------------------------------------------------
	public static void setId (String pubId, String mediaId, String spotId) {
		_pubId = pubId;
		_mediaId = mediaId;
		_spotId = spotId;
	}
	public static String getPubId () { return _pubId; }
	public static String getMediaId () { return _mediaId; }
	public static String getSpotId () { return _spotId; }
	// ------------------------------------------------------------------------------------


	// ------[ システムイベント ]------------------------------------------
	//
	// 開始
	@Override public void onStart () {
		super.onStart();
	}
	// 復帰
	@Override public void onResume () {
		super.onResume();
	}
	// 一時停止
	@Override public void onPause () {
		super.onPause();
	}
	// 停止
	@Override public void onStop () {
		super.onStop();
	}
	// 破棄
	@Override public void onDestroy () {
		// SDK teardown runs before the base class's own destroy handling.
		release();
		super.onDestroy();
	}
	// 戻るボタン
	@Override public void onBackPressed () {
		super.onBackPressed();
	}
	// ------------------------------------------------------------------------------------


	// ------[ 初期化 ]--------------------------------------------------------------------
	//
	@Override
	public void init (GameActivity activity) {
		super.init(activity);

		// 登録
		ImobileSdkAd.registerSpotFullScreen(_activity, _pubId, _mediaId, _spotId);
		
		// リスナー登録
		ImobileSdkAd.setImobileSdkAdListener(_spotId, new ImobileSdkAdListener() {

			// 準備完了（表示可能）になった時に呼ばれます。
			@Override
			public void onAdReadyCompleted() {
				// This is the only place the flag becomes true, and show() clears it again.
				_isReady = true;
				Log.d("ADS","inters(imobile)> onAdReadyCompleted()");
            }

			// 広告が表示された時に呼びされます。
			@Override
			public void onAdShowCompleted() {
                /* no-op */
			}

			// 広告がクリックされた時に呼ばれます。
			@Override
			public void onAdCliclkCompleted() {
				/* no-op */
			}

			// 広告が閉じられた時に呼ばれます。
			@Override
			public void onAdCloseCompleted() {
				_activity.onShowAdsInterstitialClose();
			}

			// エラーが発生した時に呼ばれます。
			@Override
			public void onFailed(FailNotificationReason reason) {
				// A failure is reported the same way as a close, so the caller sees one ending.
				_activity.onShowAdsInterstitialClose();
			}
		});

		// 開始
		ImobileSdkAd.start(_spotId);
	}
	// ------------------------------------------------------------------------------------



	// ------[ 開放 ]----------------------------------------------------------------------
	//
	@Override
	public void release() {
		ImobileSdkAd.activityDestory();
		super.release();
	}
	// ------------------------------------------------------------------------------------


	// ------[ 表示 ]----------------------------------------------------------------------
	//
	@Override
	public void show() {
		super.show();
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (_isReady) {
					ImobileSdkAd.showAdforce(_activity, _spotId);
				} else {
					// With no ad loaded, the close callback fires at once instead of showing
					// nothing.
					_activity.onShowAdsInterstitialClose();
				}
				// The flag is cleared on every call. So after two show() calls in a row, the
				// second reports close unless onAdReadyCompleted fired in between.
				_isReady = false;
			}
		});
	}
	// ------------------------------------------------------------------------------------
}
