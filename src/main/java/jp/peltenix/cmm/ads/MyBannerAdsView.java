/*
 * Shows a fixed-ratio HTML banner in a WebView whose content comes from a DownloadTask started in
 * the constructor, with the app's package name and default locale as query parameters. The view
 * stays GONE until a non-empty result arrives, and it then turns visible only if the caller's
 * visibility flag is also true. Tapping any link hands the URL to an ACTION_VIEW activity and then
 * ends the app's own process.
 */
package jp.peltenix.cmm.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import jp.peltenix.cmm.DownloadTask;

/**
 * WebView表示用
 */
public class MyBannerAdsView extends WebView {
	final String MY_BANNER_BASE_URL = "https://www.ads-host.example/app/ads/";
	final String MY_BANNER_URL = "https://www.ads-host.example/app/ads/bn_a.php";
	public Boolean isSuccess = false;
	private MyBannerAdsView _myView = null;

	private Context _context; // コンテキスト
	private Boolean _adsVisible = true; // 表示有無
	protected long startTime = 0L;
	
	
	// コンストラクタ
	public MyBannerAdsView(Context context) {
		super(context);

		// _myView must be set before the setAdsVisible call below, because that method reaches the
		// view through it.
		_myView = this;
		_context = context;
		setAdsVisible(false);

		this.getSettings().setLoadWithOverviewMode(true);
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setJavaScriptEnabled(true);
        this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        
        // Each navigation inside the banner goes out as an ACTION_VIEW intent through the context
        // cast to Activity, so the constructor's context must be an Activity.
        this.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading (WebView view, String url) {
				// URLをIntentに渡し実行（ブラウザ起動）
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				((Activity)_context).startActivity(intent);

				// アプリ終了
				Process.killProcess (Process.myPid());

				return true;
			}
		});
        
        // 端末情報取得
        Locale locale = Locale.getDefault();
        
        // URL設定・読み込み開始
        final DownloadTask task = new DownloadTask(){
           protected void onPostExecute(String result) {
              // An empty result loads nothing, so isSuccess stays false and the view stays GONE.
              if (result.length() > 0){
	        	  	_myView.loadDataWithBaseURL(MY_BANNER_BASE_URL, result, "text/html", "UTF-8", null);  // WebViewに読み込んだHTMLを設定する
	        	  	_myView.isSuccess = true;

	        	  	// Reapplies the stored flag now that isSuccess is true: the view turns VISIBLE
	        	  	// only if a caller has set the flag to true since the constructor cleared it.
	        	  	_myView.setAdsVisible(_myView.getAdsVisible());
	        	  	_myView.setBackgroundColor(Color.TRANSPARENT);  // 透明
              }
	          super.onPostExecute(result);
	       }};
		task.execute(MY_BANNER_URL
				+ "?appid=" + _context.getPackageName()
				+ "&lang=" + locale.toString());
	}


	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is 50/320 of the width, so a width of 640 gives floor(100.0) = 100.
		int height = (int)Math.floor(width * 0.15625f);
		setMeasuredDimension(width, height);
	}
	
	// 表示有無
	public Boolean getAdsVisible(){ return _adsVisible; }
	public void setAdsVisible(Boolean f){
		_adsVisible = f;
		if(_adsVisible){
			if(isSuccess){
				_myView.setVisibility(View.VISIBLE);
			}else{
				_myView.setVisibility(View.GONE);
			}
		}else{
			_myView.setVisibility(View.GONE);
		}
	}
}
