/* Stand-in for AppLovin MAX's MaxRewardedAd (SDK not available here): an interstitial that rewards the user once watched. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxInterstitialAd {
	private MaxRewardedAd(String adUnitId, Activity activity) {
		super(adUnitId, activity);
	}

	public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
		return new MaxRewardedAd(adUnitId, activity);
	}

	@Override
	protected void onWatched() {
		((MaxRewardedAdListener) _listener).onUserRewarded(null, null);
	}
}
