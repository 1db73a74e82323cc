/*
 * Checks BaseAdsController's static registry of controllers. init registers a controller only
 * once, and each onXxxAll call reaches every registered controller. onDestroyAll leaves the
 * registry empty.
 */
package jp.peltenix.cmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.peltenix.cmm.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseAdsControllerTest {
	// 呼ばれたメソッドを記録する
	static class Recorder extends BaseAdsController {
		/**
		 * Each overridden callback appends its name, so the order of calls reads as one string.
		 */
		String calls = "";
		@Override public void onStart() { calls += "start "; }
		@Override public void onResume() { calls += "resume "; }
		@Override public void onPause() { calls += "pause "; }
		@Override public void onStop() { calls += "stop "; }
		@Override public void onBackPressed() { calls += "back "; }
	}

	@Test
	public void lifecycleReachesEveryRegisteredControllerAndDestroyUnregisters() {
		// The registry is static and survives between tests, so it is cleared before the activity
		// adds its own controllers.
		BaseAdsController._ctrList.clear();
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Recorder a = new Recorder();
		Recorder b = new Recorder();
		a.init(activity);
		a.init(activity); // 登録は一度だけ
		b.init(activity);
		assertEquals(4, BaseAdsController._ctrList.size()); // GameActivityのバナーとインタースティシャルも

		BaseAdsController.onStartAll();
		BaseAdsController.onResumeAll();
		BaseAdsController.onPauseAll();
		BaseAdsController.onStopAll();
		BaseAdsController.onBackPressedAll();
		assertEquals("start resume pause stop back ", a.calls);
		assertEquals(a.calls, b.calls);

		BaseAdsController.onDestroyAll();
		assertTrue(BaseAdsController._ctrList.isEmpty());
	}
}
