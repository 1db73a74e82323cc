/* Stand-in for AppLovin MAX's banner view (SDK not available here): an empty View that loads as MaxInterstitialAd does. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
	private final String _adUnitId;
	private MaxAdViewAdListener _listener;
	public boolean _autoRefresh = false;

	public MaxAdView(String adUnitId, Activity activity) {
		super(activity);
		_adUnitId = adUnitId;
	}

	public void setListener(MaxAdViewAdListener listener) {
		_listener = listener;
	}

	public void loadAd() {
		if (_adUnitId != null && _adUnitId.length() > 0) {
			_listener.onAdLoaded(null);
		} else {
			_listener.onAdLoadFailed(_adUnitId, null);
		}
	}

	public void startAutoRefresh() {
		_autoRefresh = true;
	}

	public void stopAutoRefresh() {
		_autoRefresh = false;
	}

	public void destroy() {
	}
}
