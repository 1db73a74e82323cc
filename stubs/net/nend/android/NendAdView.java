/* Stand-in for nend's banner view (SDK not available here): an empty View. */
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdView extends View {
	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
	}

	/**
	 * Does nothing here; nend's view requests an ad.
	 */
	public void loadAd() {
	}

	public void resume() {
	}

	public void pause() {
	}
}
