/*
 * Acts as a Google Mobile Ads custom-event interstitial backed by an i-mobile full-screen spot.
 * The first request registers the spot using IDs from ImobileIntersAdsController, installs one SDK
 * listener that forwards every event to the static _listener, and starts the spot. Later requests
 * only report a load when an ad is already flagged ready. _isInit, _isLoaded and _listener are
 * static and shared by all instances, so SDK callbacks always reach the most recent requester.
 * showInterstitial shows the ad on the UI thread and clears the ready flag.
 */
package jp.peltenix.cmm.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.peltenix.cmm.ads.inters.ImobileIntersAdsController;

public class ImobileIntersMediation implements CustomEventInterstitial {

	// ------ [ 変数 ]-----------------------------
	protected static boolean _isInit = false;	// 初期化済みフラグ
	/**
	 * Set when the SDK reports ready and cleared after a show; a failure does not clear it.
	 */
	protected static boolean _isLoaded = false;	// ロード成功フラグ
	/**
	 * Per-instance, unlike the other state, so showInterstitial depends on requestInterstitialAd
	 * having run on the same instance.
	 */
	protected Activity _activity = null;		// リクエスト時のアクティビティ
	protected static CustomEventInterstitialListener _listener = null; // メディエーションのリスナー（最新のリクエストのもの）
	// --------------------------------------------


	// ------[ システムイベント ]------------------------------------------
	//
	// 復帰
	@Override public void onResume () {}
	// 一時停止
	@Override public void onPause () {}
	// 破棄
	@Override public void onDestroy () {}
	// ------------------------------------------------------------------------------------


	// ------[ 初期化 ]--------------------------------------------------------------------
	//
	@Override
	public void requestInterstitialAd(Context context,
			CustomEventInterstitialListener listener, String serverParameter,
			MediationAdRequest mediationAdRequest,
			Bundle customEventExtras)
	{
		// The context must be an Activity, because both this cast and the later runOnUiThread call
		// depend on it.
		_activity = (Activity)context;
		// Overwriting the shared listener makes the SDK listener, which is registered only once,
		// report to this request.
		_listener = listener;
		
		// ------------------------------------------------
		// **** 初回 (SDKを登録して開始する)	****
		// ------------------------------------------------
		if (_isInit == false) {
			
			// 登録
			ImobileSdkAd.registerSpotFullScreen(_activity, ImobileIntersAdsController.getPubId(), ImobileIntersAdsController.getMediaId(), ImobileIntersAdsController.getSpotId());

			// リスナー登録
			ImobileSdkAd.setImobileSdkAdListener(ImobileIntersAdsController.getSpotId(), new ImobileSdkAdListener() {

				// 準備完了（表示可能）になった時に呼ばれます。---------------------------------------------------------------
				@Override
				public void onAdReadyCompleted() {
					_listener.onAdLoaded();
					_isLoaded = true;
					Log.d("ADS","inters(imobile)> onAdReadyCompleted()");
	            }

				// 広告が表示された時に呼びされます。-------------------------------------------------------------------------
				@Override
				public void onAdShowCompleted() {
					_listener.onAdOpened();
				}

				// 広告がクリックされた時に呼ばれます。-------------------------------------------------
				@Override
				public void onAdCliclkCompleted() {
					// A click is reported both as a click and as leaving the application.
					_listener.onAdClicked();
					_listener.onAdLeftApplication();
				}

				// 広告が閉じられた時に呼ばれます。-----------------------------------------------------
				@Override
				public void onAdCloseCompleted() {
					_listener.onAdClosed();
				}

				// エラーが発生した時に呼ばれます。---------------------------------------------------
				@Override
				public void onFailed(FailNotificationReason reason) {
					Log.d("ADS","inters(imobile)> onFailed(" + reason.toString() + ")");
					// Network states map to NETWORK_ERROR, the states with no ad available map to
					// NO_FILL, RESPONSE maps to INVALID_REQUEST, and everything else maps to
					// INTERNAL_ERROR.
					switch (reason) {
					case AUTHORITY:				_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR); break;
					case RESPONSE:				_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST); break;
					case NETWORK_NOT_READY:		_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR); break;
					case NETWORK:				_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR); break;
					case AD_NOT_READY:			_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); break;
					case NOT_DELIVERY_AD:		_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); break;
					case SHOW_TIMEOUT:			_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); break;
					case PERMISSION:			_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR); break;
					default:					_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR); break;
					}
				}
			});

			// 開始
			ImobileSdkAd.start(ImobileIntersAdsController.getSpotId());
			
			// フラグオン
			_isInit = true;
		}
		// ------------------------------------------------
		// **** 初回以外 (ロードリクエスト時に広告の準備ができていたら onAdLoaded() を呼ぶ)		****
		// ------------------------------------------------
		else {
			// When no ad is ready, nothing is reported now; onAdLoaded comes later from the SDK's
			// onAdReadyCompleted through the updated _listener.
			if (_isLoaded == true) {
				_listener.onAdLoaded();
			}
		}
	}
	// ------------------------------------------------------------------------------------

	// ------[ 表示 ]----------------------------------------------------------------------
	//
	@Override
	public void showInterstitial() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImobileSdkAd.showAdforce(_activity, ImobileIntersAdsController.getSpotId());
				// Cleared after showing, so the next request waits for the SDK to signal ready
				// again before it reports a load.
				_isLoaded = false;
			}
		});
	}
	// ------------------------------------------------------------------------------------
}
