/* Stand-in for i-mobile's ImobileSdkAdListener (SDK not available here). */
package jp.co.imobile.sdkads.android;

public interface ImobileSdkAdListener {
	void onAdReadyCompleted();
	void onAdShowCompleted();
	void onAdCliclkCompleted();
	void onAdCloseCompleted();
	void onFailed(FailNotificationReason reason);
}
