/*
 * Supports the Robolectric tests. logCount counts captured log lines whose tag and message match
 * exactly. views walks the activity's content view tree depth-first, parent before children, and
 * collects every view of the requested type.
 */
package jp.peltenix.cmm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

// テスト用: ログの出現回数と、画面にある指定クラスのview
public class TestHelper {
	public static int logCount(String tag, String msg) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) n++;
		}
		return n;
	}

	public static <T extends View> List<T> views(Activity activity, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(activity.findViewById(android.R.id.content), type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		// The node itself is checked before its children, so a matching ViewGroup is listed ahead
		// of any matching views inside it.
		if (type.isInstance(view)) found.add(type.cast(view));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
