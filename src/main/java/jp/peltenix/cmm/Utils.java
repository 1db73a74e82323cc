/*
 * Scales coordinates from a fixed 320x480 reference layout to the real display, handling each axis
 * separately.
 */
package jp.peltenix.cmm;

import android.app.Activity;
import android.graphics.Point;

/**
 * 画面サイズと座標変換
 */
public class Utils {
	// 基準となる画面の幅と高さ
	public static final int DISPLAY_WIDTH = 320;
	public static final int DISPLAY_HEIGHT = 480;

	// 画面サイズ
	public static Point getDisplaySize(Activity activity) {
		Point ret = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(ret);
		return ret;
	}

	// 基準画面 (320x480) の座標を実画面の座標に変換
	public static Point getConvertPosition(Activity activity, int x, int y) {
		return new Point(getConvertPositionX(activity, x), getConvertPositionY(activity, y));
	}

	public static int getConvertPositionX(Activity activity, int x) {
		// The display size is read again on every call; for example, x=160 on a screen 1080 pixels
		// wide gives floor(1080*0.5)=540, and floor drops any fractional pixel.
		return (int) Math.floor(getDisplaySize(activity).x * ((float) x / (float) DISPLAY_WIDTH));
	}

	public static int getConvertPositionY(Activity activity, int y) {
		return (int) Math.floor(getDisplaySize(activity).y * ((float) y / (float) DISPLAY_HEIGHT));
	}
}
