/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd (SDK not available here).
 * loadAd: a non-empty ad unit id gets an ad (ready, onAdLoaded), an empty one onAdLoadFailed.
 * showAd: a ready ad is displayed and hidden at once, then no longer ready; else onAdDisplayFailed.
 * destroy drops the listener.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
	protected final String _adUnitId;
	protected MaxAdListener _listener;
	private boolean _ready = false;

	public MaxInterstitialAd(String adUnitId, Activity activity) {
		_adUnitId = adUnitId;
	}

	public void setListener(MaxAdListener listener) {
		_listener = listener;
	}

	/**
	 * This stub calls back before returning; AppLovin's SDK calls back later, asynchronously.
	 */
	public void loadAd() {
		_ready = _adUnitId != null && _adUnitId.length() > 0;
		if (_ready) {
			_listener.onAdLoaded(null);
		} else {
			_listener.onAdLoadFailed(_adUnitId, null);
		}
	}

	public void destroy() {
		_listener = null;
	}

	public boolean isReady() {
		return _ready;
	}

	public void showAd() {
		if (!_ready) {
			_listener.onAdDisplayFailed(null, null);
			return;
		}
		_ready = false;
		_listener.onAdDisplayed(null);
		onWatched();
		_listener.onAdHidden(null);
	}

	// the ad was watched to its end
	protected void onWatched() {
	}
}
