/* Stand-in for AdGeneration's banner view (SDK not available here): an empty View. */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.view.View;

public class ADG extends View {
	public enum AdFrameSize {
		SP
	}

	public ADG(Context context) {
		super(context);
	}

	public void setAdFrameSize(AdFrameSize size) {
	}

	public void setReloadWithVisibilityChanged(boolean reload) {
	}

	public void setFillerRetry(boolean retry) {
	}

	public void start() {
	}
}
