/*
 * Shows an ADG banner ad inside a full-screen LinearLayout that is added over the activity's
 * content. The static ids must be set through setId before init, because init reads _adId when it
 * first builds the view. release stops the view, detaches it and clears the field, and onDestroy
 * runs it before the base teardown.
 */
package jp.peltenix.cmm.ads.banner;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.socdm.d.adgeneration.ADG;

import jp.peltenix.cmm.GameActivity;

public class AdgTestBannerAdsController extends BaseBannerAdsController {

    /**
     * Static, so one setId call is shared by every instance.
     */
    protected static String _adId;
    protected static int _spotId;
    protected ADG _view;

    public static void setId(int spotId, String adId){
        _spotId = spotId;
        _adId = adId;
    }

    public void onStart() {
        super.onStart();
    }
    public void onResume() {
        super.onResume();
    }
    public void onPause() {
        super.onPause();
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

        // The guard stops repeated init calls from stacking a second layout and ad view.
        if( _view == null ) {
            LinearLayout activityLayout = new LinearLayout(_activity);
            activityLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The gravity from the base class places the banner within the full-screen layout.
            activityLayout.setGravity(getAdsBannerLayoutGravity());

            _view = new ADG(_activity);
            _view.setLocationId(_adId);
            _view.setAdFrameSize(ADG.AdFrameSize.SP);
            // Neither visibility changes nor empty fills start a new ad load.
            _view.setReloadWithVisibilityChanged(false);
            _view.setFillerRetry(false);
            activityLayout.addView(_view);
            _activity.addContentView(activityLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            _view.start();
            Log.d("ADS", "startNend()");
        }
    }

    public void release(){
        if( _view != null ) {
            _view.stop();
            ((ViewGroup) _view.getParent()).removeView(_view);
        }
        // Clearing the field lets a later init build a fresh view.
        _view = null;
        super.release();
    }
    public void show(){
        super.show();
    }
    public void hide(){
    }
}
