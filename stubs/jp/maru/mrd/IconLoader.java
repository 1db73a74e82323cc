/* Stand-in for AST (あいうマーケット)'s icon loader (SDK not available here): loads nothing. */
package jp.maru.mrd;

import android.content.Context;

public class IconLoader<T> {
	public IconLoader(String mediaCode, Context context) {
	}

	public void setRefreshInterval(int seconds) {
	}

	public void startLoading() {
	}

	public void stopLoading() {
	}
}
