/*
 * Shows AppLovin MAX interstitial ads for a GameActivity. init creates one MaxInterstitialAd from
 * the static id set by setId, registers this object as listener and starts a load, while later
 * init calls only reload. When show finds no ad ready, display fails or the ad is hidden, the
 * activity is told the ad closed and _ctr.init is called.
 */
package jp.peltenix.cmm.ads.inters;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import jp.peltenix.cmm.GameActivity;

public class MaxIntersAdsController extends BaseIntersAdsController implements MaxAdListener{
    protected static String _appId;
    private MaxInterstitialAd _interstitialAd;
    private int _retryAttempt;
    public static void setId(String appId) {
        _appId = appId;
    }

    public void onStart(){ super.onStart(); }
    public void onResume(){ super.onResume(); }
    public void onPause(){ super.onPause(); }
    public void onStop(){ super.onStop(); }
    public void onDestroy(){ release(); super.onDestroy(); }

    @Override
    public void init(GameActivity act) {
        // An existing ad object is only reloaded, so super.init runs once per ad object.
        if(_interstitialAd != null) {
            _interstitialAd.loadAd();
            return;
        }
        super.init(act);

        _interstitialAd = new MaxInterstitialAd(_appId, act);
        _interstitialAd.setListener(this);

        _interstitialAd.loadAd();
        Log.d("ADS", "inters(applovin): start");
    }

    @Override
    public void release() {
        if(_interstitialAd != null) _interstitialAd.destroy();
        // Nulling the field makes the next init build a new ad object instead of reloading a
        // destroyed one.
        _interstitialAd = null;
        super.release();
    }

    @Override
    public void show() {
        super.show();

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With nothing loaded, the game is told at once that the interstitial closed, so
                // it never waits for an ad.
                if(_interstitialAd.isReady()){
                    _interstitialAd.showAd();
                    Log.d("ADS", "inters(applovin): show");
                } else {
                    _activity.onShowAdsInterstitialClose();
                    _ctr.init(_activity);
                }
            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Resets the backoff so the next failure waits 2 seconds again.
        _retryAttempt = 0;
        Log.d("ADS", "inters(applovin): onAdLoaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        _retryAttempt++;
        // exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min( 6, _retryAttempt )));
        new Handler().postDelayed(new Runnable() { @Override public void run() { _ctr.init(_activity); } }, delayMillis );
        Log.d("ADS", "inters(applovin): onAdLoadFailed");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        _activity.onShowAdsInterstitialClose();
        _ctr.init(_activity);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The activity resumes and _ctr.init is called so another ad can load.
        _activity.onShowAdsInterstitialClose();
        _ctr.init(_activity);
    }
}
