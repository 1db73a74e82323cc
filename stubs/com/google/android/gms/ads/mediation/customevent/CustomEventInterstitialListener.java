/* Stand-in for AdMob's CustomEventInterstitialListener (Google Mobile Ads SDK not available here). */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
	void onAdLoaded();
	void onAdOpened();
	void onAdClicked();
	void onAdLeftApplication();
	void onAdClosed();
	void onAdFailedToLoad(int errorCode);
}
