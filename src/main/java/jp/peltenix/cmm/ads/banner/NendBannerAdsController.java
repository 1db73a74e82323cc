/*
 * Places a Nend banner view over the game activity and ties its loading, pausing and visibility to
 * the activity lifecycle callbacks. setId must run before init, because init reads the static ad
 * id. init builds a full-screen LinearLayout aligned by the base class gravity, adds the view to
 * it and starts loading. show and hide resume or pause the view as they change its visibility.
 * release drops the view reference, so a later init can build a new view.
 */
package jp.peltenix.cmm.ads.banner;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import jp.peltenix.cmm.GameActivity;

import net.nend.android.NendAdView;

public class NendBannerAdsController extends BaseBannerAdsController {

    /**
     * Static, so the ids stored by setId are shared by every controller instance.
     */
    protected static String _adId;
    protected static int _spotId;
    protected NendAdView _view;

    public static void setId(int spotId, String adId){
        _spotId = spotId;
        _adId = adId;
    }

    public void onStart() {
        super.onStart();
    }
    public void onResume() {
        super.onResume();
        if( _view != null ) {
            _view.resume();
        }
    }
    public void onPause() {
        super.onPause();
        if( _view != null ) {
            _view.pause();
        }
    }
    public void onStop() {
        super.onStop();
    }
    public void onDestroy() {
        release();
        super.onDestroy();
    }
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void init(final GameActivity activity, final BannerAdsLayout place){
        super.init(activity, place);

        // no banner view is created when the ad id is empty
        if( _view == null && _adId.length() > 0 ) {
            LinearLayout activityLayout = new LinearLayout(_activity);
            activityLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            activityLayout.setGravity(getAdsBannerLayoutGravity());

            _view = new NendAdView(_activity, _spotId, _adId);
            activityLayout.addView(_view);
            _activity.addContentView(activityLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            _view.loadAd();
            Log.d("ADS", "startNend()");
        }
    }

    public void release(){
        _view = null;
        super.release();
    }
    public void show(){
        super.show();
        if( _view != null ) {
            // Resumed as the view becomes visible, mirroring hide, which pauses the view as it
            // sets it to GONE.
            _view.resume();
            _view.setVisibility(View.VISIBLE);
        }
    }
    public void hide(){
        if( _view != null ) {
            _view.pause();
            _view.setVisibility(View.GONE);
        }
    }
}
