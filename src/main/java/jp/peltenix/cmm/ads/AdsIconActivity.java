/*
 * Builds AST icon ads over a Cocos2dx screen and controls them. startAdsIconAst picks a layout by
 * show type, sizes each icon cell in it, registers the cells with one IconLoader, and adds the
 * layout to the activity hidden. For this to do anything, setAdsIconAstId, and optionally
 * setAdsIconTextColor, must be called before it. After that, showAdsIcon and hideAdsIcon toggle
 * both visibility and loading, and setAdsIconPosition moves the icons. onResume and onPause pause
 * loading only while the view is visible. NEND and NONE requests change nothing.
 */
package jp.peltenix.cmm.ads;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.peltenix.cmm.Utils;
import jp.peltenix.hammers.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdsIconActivity extends Cocos2dxActivity
{
	// Android Log Tag
	protected static final String TAG = "AdsIconActivity";

	// アイコンのテキストカラー
	public enum AdsIconTextColor
	{
		BLACK,
		WHITE,
	}

	// アイコンの表示タイプ
	public enum AdsIconShowType
	{
		LINE,			// 1ライン
		SIDE,			// 2列
		LINE_SMALL,		// 1ライン(小)
		RIGHT2,			// 右側に2列(ステータスバー被り問題なし)
	}

	// アイコターゲットタイプ
	public enum AdsIconType
	{
		NONE,
		AST,	// あいうマーケット
		NEND,	// 素材なし
	}

	// アイコンのテキストカラー
	protected AdsIconTextColor _adsIconTextColor = AdsIconTextColor.BLACK;


	/*
	 * アイコンのテキストカラーを設定します。
	 * 
	 * 初期値は BLACK です。
	 */
	public void setAdsIconTextColor (AdsIconTextColor color)
	{
		_adsIconTextColor = color;
	}


	// ####################################
	// ===========[ SYSTEM EVENT ]===========
	// ####################################
	//
	// レジューム
	@Override
	protected void onResume() {
	    Log.d(TAG, "onResume()");
	    super.onResume();

	    // あいうマーケット
	    if ((_astAdView != null) && (_astAdView.getVisibility() == View.VISIBLE)) {
	    	// Only a visible view resumes loading; a hidden one stays stopped because hideAdsIcon
	    	// already stopped its loader.
	    	_astLoader.startLoading();
	    }
	}

	// ポーズ
	@Override
	protected void onPause() {
	    Log.d(TAG, "onPause()");

	    // あいうマーケット
	    if ((_astAdView != null) && (_astAdView.getVisibility() == View.VISIBLE)) {
	        // Loading is stopped before super.onPause so the loader does not keep refreshing while
	        // the activity is paused.
	        _astLoader.stopLoading();
	    }
	    super.onPause();
	}


	// ####################################
	// ===========[ ADS MANAGEMENT ]===========
	// ####################################
	//
	//___________________
	// アイコンの表示・非表示制御
	//−−−−−−−−−−−−−−−−−−−
	//
	// アイコンの表示
	public void showAdsIcon (AdsIconType type) {
	    // Until startAdsIconAst has run, _astAdView is null and an AST request does nothing.
	    switch (type) {
	    // あいうマーケット
	    case AST:
	        if (_astAdView != null) {
	        	_astAdView.setVisibility(View.VISIBLE);
	            _astLoader.startLoading();
	        }
	        break;
	    // 素材なし
	    case NEND:
	        break;
	    }
	}
	//
	// アイコンの非表示
	public void hideAdsIcon (AdsIconType type) {
	    switch (type) {
	    // あいうマーケット
	    case AST:
	        if (_astAdView != null) {
	        	_astAdView.setVisibility(View.GONE);
	            _astLoader.stopLoading();
	        }
	        break;
	    // 素材なし
	    case NEND:
	        break;
	    }
	}
	//
	//___________________
	// アイコンの表示座標制御
	//−−−−−−−−−−−−−−−−−−−
	//
	// 広告アイコンの表示座標を設定
	public void setAdsIconPosition (AdsIconType type, int x, int y) {
		// The converted point becomes the view's left and top padding, so the icons shift inside
		// the view rather than the view moving; right and bottom padding are reset to 0.
		Point pos = Utils.getConvertPosition(this, x, y);
		switch (type) {
		case AST:
			if (_astAdView != null) {
				_astAdView.setPadding(pos.x, pos.y, 0, 0);
			}
			break;
			// 素材なし
		case NEND:
			break;
		}
	}
	//
	//___________________
	// アイコタッチ時の誘導
	//−−−−−−−−−−−−−−−−−−−
	//
	// 広告アイコンへのユーザの誘導。
	public void setAdsIconPromotion(String promoId) {
		// Sends an ordered broadcast carrying the promotion ID, this app's package name and the
		// current time in milliseconds.
		Intent intent = new Intent("jp.maru.mrd.ACTION_CV");
		intent.putExtra("ast-promotion", promoId);
		intent.putExtra("src-package", getPackageName());
		intent.putExtra("timestamp", System.currentTimeMillis());
		sendOrderedBroadcast(intent, null);
	}


	// ###########################
	// ===========[ あいうマーケット ]===========
	// ###########################
	//
	//___________________
	// 変数宣言
	//−−−−−−−−−−−−−−−−−−−
	//
	// 広告(あいうマーケット)のアイコン表示View
	protected IconLoader<Integer> _astLoader;
	/**
	 * Null until startAdsIconAst inflates a layout; every show, hide and position method checks
	 * for this.
	 */
	protected View _astAdView;
	//
	// アイコンID(あいうマーケット)
	protected String _adAstAdId;


	//___________________
	// IDの設定
	//−−−−−−−−−−−−−−−−−−−
	//
	// 広告アイコンIDを設定します。
	public void setAdsIconAstId (String adId) {
		_adAstAdId = adId;
	}


	//___________________
	// アイコンロード開始
	//−−−−−−−−−−−−−−−−−−−
	public void startAdsIconAst() {
		startAdsIconAst(AdsIconShowType.LINE);
	}
	//
	// アイコンロード開始(表示タイプ指定)
	public void startAdsIconAst(AdsIconShowType showType) {

		// 初期化済みをチェック
		if (_adAstAdId.length() <= 0) return;
		// A second call returns here once the loader exists, so the layout is added only once and
		// a different showType on a later call is ignored.
		if (_astLoader != null) return;

		Point dispSize = Utils.getDisplaySize(this);	// 表示サイズ
		// Title text height is 1.25% of display height, rounded down; for example a 1920 px tall
		// display gives 24.0.
		float titleH = (float)Math.floor(dispSize.y * 0.0125f);	// テキストの高さ

		// アイコンローダ設定
		_astLoader = new IconLoader<Integer>(_adAstAdId, this);
		_astLoader.setRefreshInterval(30); // 更新間隔を設定します。

		// 変数
		int cnt = 4;	// 配置数
		int w = Utils.getConvertPositionY(this, 60);	// 幅(正方形)
		boolean showTitle = true;	// タイトルを表示するか

		// レイアウト.制御
		switch (showType) {

			// 小さい1列
		case LINE_SMALL:
			// Each case sets cnt to the number of icon cells its layout is expected to contain.
			_astAdView = getLayoutInflater().inflate(R.layout.ad_ast_line_small, null);
			cnt = 6;
			w = Utils.getConvertPositionY(this, 50);
			showTitle = false;
			break;

			// 右側に2列(ステータスバー被り問題なし)
		case RIGHT2:
			_astAdView = getLayoutInflater().inflate(R.layout.ad_ast_right2, null);
			cnt = 2;
			w = Utils.getConvertPositionY(this, 48);
			showTitle = false;
			break;

			// 2列
		case SIDE:
			_astAdView = getLayoutInflater().inflate(R.layout.ad_ast_side, null);
			cnt = 2;
			break;

			// 1列
		default:
			_astAdView = getLayoutInflater().inflate(R.layout.ad_ast_line, null);
			break;
		}

		// アイコン動的生成
		IconCell icon;
		// Index i selects R.id.adAst(i+1); cnt is at most 6 for every show type, so the default
		// branch is never reached.
		for (int i = 0; i < cnt; i++) {
            switch (i) {
            case 0:
            	icon = (IconCell)_astAdView.findViewById(R.id.adAst1);
            	break;
            case 1:
            	icon = (IconCell)_astAdView.findViewById(R.id.adAst2);
            	break;
            case 2:
            	icon = (IconCell)_astAdView.findViewById(R.id.adAst3);
            	break;
            case 3:
            	icon = (IconCell)_astAdView.findViewById(R.id.adAst4);
            	break;
            case 4:
            	icon = (IconCell)_astAdView.findViewById(R.id.adAst5);
            	break;
            case 5:
            	icon = (IconCell)_astAdView.findViewById(R.id.adAst6);
            	break;
            default:
            	icon = (IconCell)_astAdView.findViewById(R.id.adAst1);
            	break;
            }

            // アイコンの設定
            icon.setLayoutParams(new LinearLayout.LayoutParams(w, w));
            icon.setShouldDrawTitle(showTitle);
            icon.setTitleTextSize(titleH);
            // Only two colors exist: BLACK maps to black and anything else to white.
            icon.setTitleColor((_adsIconTextColor == AdsIconTextColor.BLACK) ? Color.BLACK : Color.WHITE);
            icon.addToIconLoader(_astLoader);
		}
		addContentView(_astAdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		// The view starts hidden with loading stopped, so showAdsIcon(AST) is needed to display
		// it.
		hideAdsIcon(AdsIconType.AST); // 非表示

		// ログ
		Log.d(TAG, "startAdsIconAst()");
	}

}
