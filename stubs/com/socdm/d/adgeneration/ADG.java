/*
 * Stand-in for AdGeneration's banner view (SDK not available here): an empty View.
 * start loads only when a location id is set; stop ends the loading.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.view.View;

public class ADG extends View {
	public enum AdFrameSize {
		SP
	}

	private String _locationId;
	public boolean _loading = false;

	public ADG(Context context) {
		super(context);
	}

	public void setLocationId(String locationId) {
		_locationId = locationId;
	}

	public void setAdFrameSize(AdFrameSize size) {
	}

	public void setReloadWithVisibilityChanged(boolean reload) {
	}

	public void setFillerRetry(boolean retry) {
	}

	public void start() {
		_loading = _locationId != null && _locationId.length() > 0;
	}

	public void stop() {
		_loading = false;
	}
}
