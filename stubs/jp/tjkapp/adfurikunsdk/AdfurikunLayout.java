/* Stand-in for Adfurikun's banner layout (SDK not available here): an empty View. */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.view.View;

public class AdfurikunLayout extends View {
	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void setTransitionType(int type) {
	}

	public void setAdfurikunAppKey(String appKey) {
	}

	public void startRotateAd() {
	}

	public void stopRotateAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
	}
}
