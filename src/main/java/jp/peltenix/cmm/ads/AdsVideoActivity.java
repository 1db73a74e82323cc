/*
 * Wraps one AppLovin MAX rewarded ad in a cocos2d-x activity and turns its listener callbacks into
 * three protected hooks for subclasses: show, close and result. startAdsVideo creates and loads
 * the ad once, and showAdsVideo plays it only when it is loaded. A hide, a display failure or a
 * load failure reloads the ad, and load failures wait a doubling delay first. _status follows the
 * ad through Init, Ready and Watching.
 */
package jp.peltenix.cmm.ads;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;

/*
 * Video Ads (AppLovin MAX)
 *
 *   onInnerCloseVideoAds / onInnerResultVideoAds / onInnerShowVideoAds をオーバーライドして使う
 */

public abstract class AdsVideoActivity extends Cocos2dxActivity implements MaxRewardedAdListener {
	protected final static String TAG = "AdsVideoActivity"; // ログタグ
	/**
	 * Set in onCreate; the callbacks call the override hooks through this static reference.
	 */
	private static AdsVideoActivity _this = null; // 自クラス
	protected String _adsVideoMaxId = ""; // 動画広告ID

    // 動画広告とリトライ回数
    private MaxRewardedAd _rewardedAd = null;
    /**
     * Counts consecutive load failures and sets the retry delay; onAdLoaded resets it to zero.
     */
    private int _retryAttempt = 0;
    
    private VideoAdsStatus _status = VideoAdsStatus.Init;
    private enum VideoAdsStatus {
    	Init,
    	PreCaching,
    	Ready,
    	Watching
    }
    
    
    // IDセット
    public void setAdsVideoMaxId(String id){
    	// Read only when startVideoAdsMax first creates the ad, so it must be set before
    	// startAdsVideo.
    	_adsVideoMaxId = id;
    }
	
	
	// 起動時
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_this = this;
    }
    
    
    //////////////////////////////////////////////////////////////////////////
    // 動画広告の読み込み開始
    public void startAdsVideo(){
    	startVideoAdsMax();
    }

    // プリキャッシュ
    public void innerPrecacheAdsVideo(){
    	precacheAdsVideoMax();
    }
    
    // 広告が準備済みの場合に表示する.
    public void showAdsVideo(){
    	showAdsVideoMax();
    }

	
    //////////////////////////////////////////////////////////////////////////
    // 実装用メソッド

    // キャッシュ
    protected void precacheAdsVideoMax(){
    }
    
    // 動画広告の読み込み開始
    protected void startVideoAdsMax(){
        try{
            // すでに読み込み中か確認
            if(_rewardedAd != null){
                return;
            }

            // 動画仲介
            _rewardedAd = MaxRewardedAd.getInstance(_adsVideoMaxId, this);
            _rewardedAd.setListener(this);

            // 動画ロード
            _rewardedAd.loadAd();
            
            // ログ
            Log.d(TAG, "■ads(video, max): start");
            
        }catch(RuntimeException e){
            Log.d(TAG, e.getLocalizedMessage());
        }
    }

    // 動画広告表示(オーバーライド用)
    protected void showAdsVideoMax(){
        // If the ad is not loaded yet, nothing is shown and no hook fires.
        if(_rewardedAd.isReady()){
            _rewardedAd.showAd();
            
            // ログ
            Log.d(TAG, "■ads(video, max): show");
        }
    }

    
	
	//////////////////////////////////////////////////////////////////////////
	// AppLovin
	public void onAdClicked(MaxAd ad) { }

    public void onAdLoaded(MaxAd ad){
        _status = VideoAdsStatus.Ready;
        _retryAttempt = 0;
        
        // ログ
        Log.d(TAG, "■ads(video, max): loaded");
    }

    /**
     * A failed load reaches the subclass as a close followed by a false result, and is then
     * retried.
     */
    public void onAdLoadFailed(String adUnitId, MaxError error){
        _this.onInnerCloseVideoAds();
        _this.onInnerResultVideoAds(false);
        _status = VideoAdsStatus.Init;
        
        // 間隔を倍にしながらリトライ (最大64秒)
        _retryAttempt++;
        // The delay is 2 to the power of min(6, attempts) seconds: the first failure waits 2 s,
        // the third 8 s, and the sixth and later 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, _retryAttempt)));
        new Handler().postDelayed(new Runnable(){
			public void run(){
		        _rewardedAd.loadAd();
			}
        }, delayMillis);
        
        // ログ
        Log.d(TAG, "■ads(video, max): load failed");
    }

    public void onAdDisplayFailed(MaxAd ad, MaxError error){
        _this.onInnerCloseVideoAds();
        _this.onInnerResultVideoAds(false);
        _status = VideoAdsStatus.Init;
        // A failed display reloads at once, without the backoff used for load failures.
        _rewardedAd.loadAd();

        // ログ
        Log.d(TAG, "■ads(video, max): display failed");
    }

    public void onAdDisplayed(MaxAd ad){
    	_status = VideoAdsStatus.Watching;
    	_this.onInnerShowVideoAds();
    }

    /**
     * Reloads at once so that the next showAdsVideo can play an ad; the reward arrives separately
     * through onUserRewarded.
     */
    public void onAdHidden(MaxAd ad) {
        _this.onInnerCloseVideoAds();
        _status = VideoAdsStatus.Init;
        _rewardedAd.loadAd();

        // ログ
        Log.d(TAG, "■ads(video, max): close");
    }

	public void onRewardedVideoCompleted(MaxAd ad) { }

	public void onRewardedVideoStarted(MaxAd ad) {  }

    /**
     * The only place that passes true to onInnerResultVideoAds.
     */
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        _this.onInnerResultVideoAds(true);
        
        // 報酬
        Log.d(TAG, "■ads(video, max): rewarded");
    }
    
    // 動画閉じるタイミング (オーバーライド用)
    protected void onInnerCloseVideoAds(){
    }
    
    // 動画見るタイミング (オーバーライド用)
    protected void onInnerShowVideoAds(){
    }
    
    // 結果タイミング (オーバーライド用)
    protected void onInnerResultVideoAds(boolean result){
    }
}
