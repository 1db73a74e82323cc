/* Stand-in for AST (あいうマーケット)'s icon view (SDK not available here): an empty View. */
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IconCell extends View {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShouldDrawTitle(boolean draw) {
	}

	public void setTitleTextSize(float size) {
	}

	public void setTitleColor(int color) {
	}

	public void addToIconLoader(IconLoader<?> loader) {
	}
}
