/*
 * Stand-in for i-mobile's ImobileSdkAd (SDK not available here).
 * start: a spot registered with non-empty publisher, media and spot ids becomes ready, else onFailed(AUTHORITY).
 * showAdforce: a ready spot is shown and closed at once, else onFailed(AD_NOT_READY).
 * activityDestory forgets every spot.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ImobileSdkAd {
	private static class Spot {
		boolean registered;
		boolean ready;
		ImobileSdkAdListener listener;
	}

	private static final Map<String, Spot> _spots = new HashMap<String, Spot>();

	private static Spot spot(String spotId) {
		Spot spot = _spots.get(spotId);
		if (spot == null) {
			spot = new Spot();
			_spots.put(spotId, spot);
		}
		return spot;
	}

	public static void registerSpotFullScreen(Activity activity, String pubId, String mediaId, String spotId) {
		spot(spotId).registered = pubId.length() > 0 && mediaId.length() > 0 && spotId.length() > 0;
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		spot(spotId).listener = listener;
	}

	public static void start(String spotId) {
		Spot spot = spot(spotId);
		spot.ready = spot.registered;
		if (spot.ready) {
			spot.listener.onAdReadyCompleted();
		} else {
			spot.listener.onFailed(FailNotificationReason.AUTHORITY);
		}
	}

	public static void showAdforce(Activity activity, String spotId) {
		Spot spot = spot(spotId);
		if (!spot.ready) {
			spot.listener.onFailed(FailNotificationReason.AD_NOT_READY);
			return;
		}
		spot.ready = false;
		spot.listener.onAdShowCompleted();
		spot.listener.onAdCloseCompleted();
	}

	public static void activityDestory() {
		_spots.clear();
	}
}
