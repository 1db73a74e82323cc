/* Stand-in for AdMob's CustomEventInterstitial (Google Mobile Ads SDK not available here). */
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {
	void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter,
			MediationAdRequest mediationAdRequest, Bundle customEventExtras);
	void showInterstitial();
	void onResume();
	void onPause();
	void onDestroy();
}
