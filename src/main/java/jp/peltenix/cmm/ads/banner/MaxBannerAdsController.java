/*
 * Puts an AppLovin MAX banner at the bottom of the screen. It adds a full-screen vertical
 * LinearLayout over the activity content, holding a spacer view above the ad view, and sizes the
 * spacer to the height left after a 320x50 banner scaled to full width. setId must be called
 * before init, since init builds the MaxAdView from the stored unit ID. init in turn must run
 * before the lifecycle, show, hide and release methods, which all use _view. show and onResume
 * start auto-refresh, hide and onPause stop it, and the listener callbacks only log or do nothing.
 */
package jp.peltenix.cmm.ads.banner;

import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import jp.peltenix.cmm.GameActivity;

public class MaxBannerAdsController extends BaseBannerAdsController implements MaxAdViewAdListener {
	// 広告ユニットIDはこのクラスで記録
	protected static String _appId = null;

	// 必要なクラスとID
	protected MaxAdView _view = null;
	
	// レイアウト (余白調整用)
	//   レイアウトと余白viewを組み合わせて、その幅や高さで広告の位置を調整する
	protected LinearLayout _layout = null;
	protected View _marginView = null;


	//////////////////////////////////////////////////////////////////////////
	// バナー広告
	
	// 必要な情報のキー登録
	public static void setId(String id){
		_appId = id;
	}
	
	
	
	//////////////////////////////////////////////////////////////////////////
	// various method
	@Override
	public void onStart(){
		super.onStart();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		_view.startAutoRefresh();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		_view.stopAutoRefresh();
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	
	@Override
	public void onDestroy(){
		_view.destroy();
	        
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	

	/**
	 * 画面サイズに合わせたコンテナサイズ調整
	 */
	// コンテナ指定
	public void updateScreenSize(){
		// Before init both are null, so the call does nothing.
		if(_layout == null || _marginView == null){ return; }
		
		Point contSize = new Point(_layout.getWidth(), _layout.getHeight());
		Point adUnitSize = new Point(320, 50);
		float resizeRatio = (float)contSize.x / (float)adUnitSize.x;
		// The banner keeps its 320x50 ratio at full container width and the spacer takes the
		// remaining height: a 1080x1920 container gives a ratio of 3.375, a banner height of
		// ceil(168.75) = 169 and a 1080x1751 spacer.
		Point size = new Point(contSize.x, (int)Math.ceil((float)adUnitSize.y * resizeRatio));
		_marginView.setLayoutParams(new LinearLayout.LayoutParams(size.x, contSize.y - size.y));
	}


	
	//////////////////////////////////////////////////////////////////////////
	// interface
	@Override
	public void init(GameActivity activity, BannerAdsLayout layout){
		super.init(activity, layout);
	     
		// ロード済み通過
		if(_view != null){ return; }
		
		// 広告作成
		_view = new MaxAdView(_appId, activity);
		_view.setListener(this);
   	 
		// レイアウト作成
        _layout = new LinearLayout(_activity);
        LinearLayout.LayoutParams pMaster = new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.FILL_PARENT,
	        		LinearLayout.LayoutParams.FILL_PARENT);
        _layout.setLayoutParams(pMaster);
        _layout.setOrientation(LinearLayout.VERTICAL);
       
        // レイアウトに余白view追加
        _marginView = new View(_activity);
        // Starts at 0x0, so the banner sits at the top until updateScreenSize resizes the spacer.
        _marginView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        _layout.addView(_marginView);
        
        // レイアウトに広告view追加
        _layout.addView(_view);
        
        // レイアウトセット
        _activity.addContentView(_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		// 読み込みスタート
		_view.loadAd();
		
		// 0.05秒後にサイズ調整
		new Handler().postDelayed(new Runnable(){
			public void run(){
				updateScreenSize();
		    	Log.d("ADS", "banner(applovin): delay");
			}
		}, 50L);
		
      	// ログ
      	Log.d("ADS", "banner(applovin): start");
	}
	
	
	// 後処理
	@Override
	public void release(){
		// Destroys the ad view before the base release runs; _view is not cleared, so a later init
		// returns early.
		_view.destroy();
		super.release();
	}
	
	// 表示
	@Override
	public void show(){
		super.show();
		_view.startAutoRefresh();
		_view.setVisibility(View.VISIBLE);
	}
	
	// 非表示
	@Override
	public void hide(){
		_view.stopAutoRefresh();
		_view.setVisibility(View.GONE);
	}
	
	
	//////////////////////////////////////////////////////////////////////////
	// max listener
	
	@Override
    public void onAdExpanded(MaxAd ad) { }

    @Override
    public void onAdCollapsed(MaxAd ad) { }

    @Override
    public void onAdLoaded(MaxAd ad) {
    	Log.d("ADS", "banner(applovin): onAdLoaded");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    	Log.d("ADS", "banner(applovin): onAdDisplayed");
    }
	
	/**
	 * Load failures are ignored: the view keeps whatever it showed before, and auto-refresh stays
	 * as it was.
	 */
	@Override
	public void onAdLoadFailed(final String adUnitId, final MaxError error) { }

	@Override
	public void onAdClicked(final MaxAd ad) { }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }

    @Override
    public void onAdHidden(final MaxAd ad) { }
	
}
