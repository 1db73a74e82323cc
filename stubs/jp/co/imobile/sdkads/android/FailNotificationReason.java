/* Stand-in for i-mobile's FailNotificationReason (SDK not available here). */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	AUTHORITY,
	RESPONSE,
	NETWORK_NOT_READY,
	NETWORK,
	AD_NOT_READY,
	NOT_DELIVERY_AD,
	SHOW_TIMEOUT,
	PERMISSION
}
