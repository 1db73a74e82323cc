/*
 * Base Cocos2d-x activity that lays one banner ad from nend, AdMob or Adfurikun over the game
 * view, forwards pause, resume and destroy to the AdMob and Adfurikun views, and offers screen
 * helpers. Callers set the network IDs and the top or bottom position first, then call
 * rotateAdsBanner or a start method. Each start method builds a full-screen LinearLayout whose
 * gravity pins the banner, adds it with addContentView and records the network in _adsBannerType.
 * Once a start succeeds, rotateAdsBanner does nothing and setAdsBannerVisible acts only on that
 * network's view.
 */
package jp.peltenix.cmm.ads;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.util.Locale;

import jp.peltenix.hammers.R;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 広告ベースActivity
 *
 */
public class AdsBannerActivity extends Cocos2dxActivity {

  protected static final String TAG = "AdsBannerActivity";
  // 広告の種類
  protected AdsBannerType _adsBannerType;

  public enum AdsBannerType {
    NONE, // 未使用
    NEND, // nend
    ADMOB, // AdMob
    ADFURIKUN // Adfurikun
  }

  // 広告の表示位置
  protected AdsBannerLayout _adsBannerLayout;

  public enum AdsBannerLayout {
    TOP, // 上
    BOTTOM // 下
  }

  // 基準となる画面の幅
  protected final int DISPLAY_WIDTH = 320;
  // 基準となる画面の高さ
  protected final int DISPLAY_HEIGHT = 480;

  /**
   * Starting at NONE lets rotateAdsBanner pick a network, and TOP is the gravity used unless
   * setAdsBannerLayout changes it before a start method runs.
   */
  public AdsBannerActivity() {
    // 未使用
    _adsBannerType = AdsBannerType.NONE;
    // 上部に表示
    _adsBannerLayout = AdsBannerLayout.TOP;
  }

  /**
   * The ad views are destroyed before super.onDestroy so they are released while the activity
   * still exists.
   */
  @Override
  protected void onDestroy() {
    // AdMobの破棄処理
    if (_admobView != null) {
      _admobView.destroy();
    }

    // Adfurikunの破棄処理
    if (_adfurikunView != null) {
      _adfurikunView.destroy();
    }

    super.onDestroy();
  }

  @Override
  protected void onResume() {
    // super runs first so the activity is resumed before the ad views restart.
    super.onResume();

    // AdMobの再表示処理
    if (_admobView != null) {
      _admobView.resume();
    }

    // Adfurikunの再表示処理
    if (_adfurikunView != null) {
      _adfurikunView.onResume();
    }
  }

  /**
   * The ads pause before super.onPause, the reverse of the order in onResume.
   */
  @Override
  protected void onPause() {
    // AdMobの一時停止処理
    if (_admobView != null) {
      _admobView.pause();
    }

    // Adfurikunの一時停止処理
    if (_adfurikunView != null) {
      _adfurikunView.onPause();
    }

    super.onPause();
  }

  public void setAdsBannerLayout(AdsBannerLayout adsBannerLayout) {
    // Read only when a start method builds its layout, so a change after a banner is shown does
    // not move it.
    _adsBannerLayout = adsBannerLayout;
  }

  /**
   * Any value other than BOTTOM yields top, centered horizontally.
   */
  protected int getAdsBannerLayoutGravity() {
    int rtn = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    switch (_adsBannerLayout) {
    case BOTTOM:
      rtn = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      break;
    default:
      break;
    }
    return rtn;
  }

  protected void rotateAdsBanner(int cnt) {
    // Only a first pick is made, because each successful start sets _adsBannerType away from NONE.
    // If the chosen network has no ID, the type stays NONE and a later call can try again.
    if (_adsBannerType == AdsBannerType.NONE) {
      // cnt 2 picks AdMob, 6 picks nend, and any other value, such as 0 or 3, picks Adfurikun.
      switch (cnt) {
      case 2:
        // AdMobを表示
        startAdmob();
        break;
      case 6:
        // nend広告を表示
        startNend();
        break;
      default:
        // Adfurikunを表示
        startAdfurikun();
        break;
      }
    }
  }

  // nend広告関連
  protected String _adNendAdId;
  protected int _adNendSpotId;
  protected NendAdView _nendAdView;

  public void setNendId(int spotId, String adId) {
    _adNendSpotId = spotId;
    _adNendAdId = adId;
  }

  public void startNend() {
    // A second call after a view exists, or one with an empty ID, does nothing.
    if ((_nendAdView == null) && (_adNendAdId.length() > 0)) {
      LinearLayout layout = new LinearLayout(this);
      layout.setLayoutParams(new LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      layout.setGravity(getAdsBannerLayoutGravity());

      _nendAdView = new NendAdView(getApplicationContext(), _adNendSpotId, _adNendAdId);
      layout.addView(_nendAdView);

      // The full-screen wrapper goes over the existing content, and its gravity places the banner
      // at the top or bottom.
      this.addContentView(layout, new LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      _nendAdView.loadAd();

      // 表示物確定
      _adsBannerType = AdsBannerType.NEND;
      Log.d(TAG, "startNend()");
    }
  }

  // AdMob関連
  protected AdView _admobView;
  protected String _adAdmobAdId;

  public void setAdmobId(String adAdmobAdId) {
    _adAdmobAdId = adAdmobAdId;
  }

  public void startAdmob() {
    // Same guard as startNend: one AdView at most, and only with a non-empty unit ID.
    if ((_admobView == null) && (_adAdmobAdId.length() > 0)) {
      LinearLayout layout = new LinearLayout(this);
      layout.setLayoutParams(new LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      layout.setGravity(getAdsBannerLayoutGravity());

      _admobView = new AdView(this);
      _admobView.setAdUnitId(_adAdmobAdId);
      // SMART_BANNER lets the SDK size the banner to the screen width.
      _admobView.setAdSize(AdSize.SMART_BANNER);
      layout.addView(_admobView);

      this.addContentView(layout, new LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      AdRequest adRequest = new AdRequest.Builder().build();
      _admobView.loadAd(adRequest);

      // 表示物確定
      _adsBannerType = AdsBannerType.ADMOB;
      Log.d(TAG, "startAdmob()");
    }
  }

  // Adfurikun関連
  protected AdfurikunLayout _adfurikunView;
  protected String _adAdfurikunId;

  public void setAdsBannerAdfurikunId(String appKey) {
    _adAdfurikunId = appKey;
  }

  public void startAdfurikun() {
    if (_adfurikunView == null) {
      if (_adAdfurikunId.length() > 0) {
        LinearLayout.LayoutParams mainLayout = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(mainLayout);
        layout.setGravity(getAdsBannerLayoutGravity());

        // 広告高さ取得
        int ad_height = this.getResources().getDimensionPixelSize(R.dimen.ad_height);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, ad_height);

        _adfurikunView = new AdfurikunLayout(this);
        layout.addView(_adfurikunView, lp);

        // 表示切替の種類
        final int TRANSITION_ROTATION = 4;
        // The transition value is passed to the SDK as it stands.
        _adfurikunView.setTransitionType(TRANSITION_ROTATION);

        this.addContentView(layout, new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        _adfurikunView.setAdfurikunAppKey(_adAdfurikunId);
        // The key is set before rotation starts, and onResume is called directly because the view
        // was created after the activity's own onResume.
        _adfurikunView.startRotateAd();
        _adfurikunView.onResume();

        // 表示物確定
        _adsBannerType = AdsBannerType.ADFURIKUN;
        Log.d(TAG, "startAdfurikun()");
      } else {
        Log.d(TAG, "AdfurikunのappIdが設定されていません。");
      }
    }
  }

  /**
   * With no network started (NONE) nothing changes. GONE also removes the banner's space, and each
   * view is paused or stopped before hiding and resumed before showing.
   */
  public void setAdsBannerVisible(boolean visible) {
    if (_adsBannerType == AdsBannerType.NEND) {
      if (visible) {
        _nendAdView.resume();
        _nendAdView.setVisibility(View.VISIBLE);
      } else {
        _nendAdView.pause();
        _nendAdView.setVisibility(View.GONE);
      }
    } else if (_adsBannerType == AdsBannerType.ADMOB) {
      if (visible) {
        _admobView.resume();
        _admobView.setVisibility(View.VISIBLE);
      } else {
        _admobView.pause();
        _admobView.setVisibility(View.GONE);
      }
    } else if (_adsBannerType == AdsBannerType.ADFURIKUN) {
      if (visible) {
        _adfurikunView.startRotateAd();
        _adfurikunView.setVisibility(View.VISIBLE);
      } else {
        _adfurikunView.stopRotateAd();
        _adfurikunView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The deprecation suppression covers the fallback calls in the catch block.
   */
  @SuppressWarnings("deprecation")
  protected Point getDisplaySize() {
    Display display = this.getWindowManager().getDefaultDisplay();
    Point ret = new Point();
    try {
      Class<?> pointClass = Class.forName("android.graphics.Point");
      // Display.getSize(Point) is looked up by reflection. If the lookup or call throws, the
      // deprecated width and height getters fill the point instead.
      Method newGetSize = Display.class.getMethod("getSize", new Class[]{ pointClass });
      newGetSize.invoke(display, ret);
    } catch (Exception ignored) {
      ret.x = display.getWidth();
      ret.y = display.getHeight();
    }
    return ret;
  }

  public Point getConvertPosition(int x, int y) {
    return new Point(getConvertPositionX(x), getConvertPositionY(y));
  }

  /**
   * Scales an x given for a 320-wide screen: on a 720-pixel-wide display, x = 160 gives 160 / 320
   * = 0.5, then floor(720 × 0.5) = 360.
   */
  public int getConvertPositionX(int x) {
    Point disp_size = getDisplaySize();
    float parm = (float) x / (float) DISPLAY_WIDTH;
    int rtn = (int) Math.floor(disp_size.x * parm);
    return rtn;
  }

  /**
   * Same scaling against the 480-pixel reference height: y = 240 on an 1280-high display gives
   * floor(1280 × 0.5) = 640.
   */
  public int getConvertPositionY(int y) {
    Point disp_size = getDisplaySize();
    float parm = (float) y / (float) DISPLAY_HEIGHT;
    int rtn = (int) Math.floor(disp_size.y * parm);
    return rtn;
  }

  public boolean isJapan() {
    boolean rtn = false;
    Locale locale = Locale.getDefault();
    // Locale.JAPAN is ja_JP, so both language and country must match, and a plain "ja" locale
    // returns false.
    rtn = locale.equals(Locale.JAPAN);
    return rtn;
  }

  protected boolean isTablet() {
    boolean rtn = false;
    try {
      DisplayMetrics metrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int widthPx = metrics.widthPixels;
      int heightPx = metrics.heightPixels;
      float xdpi = metrics.xdpi;
      float ydpi = metrics.ydpi;
      // Pixels divided by the dots per inch on each axis give inches. For 1280 × 800 at 213 dpi,
      // that is about 6.01 by 3.76, a diagonal of about 7.09, which counts as a tablet.
      float widthIn = widthPx / xdpi;
      float heightIn = heightPx / ydpi;
      double in = Math.sqrt(widthIn * widthIn + heightIn * heightIn);
      Log.d(TAG, String.valueOf(in));
      if (6.0 < in) {
        rtn = true;
      }
    } catch (Exception e) {
      // Any failure in reading the metrics leaves the result false.
      e.printStackTrace();
    }
    return rtn;
  }
}
