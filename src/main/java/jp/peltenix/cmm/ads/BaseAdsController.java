/*
 * Keeps a static list of ad controllers so that activity lifecycle events can be passed to all of
 * them from one place. init adds a controller to the list once, and each onXxxAll method loops
 * over the list and calls the matching hook. The default onDestroy takes the controller off the
 * list.
 */
package jp.peltenix.cmm.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.peltenix.cmm.GameActivity;

public class BaseAdsController {
	/**
	 * Shared by every controller and kept in registration order, which is the order the broadcasts
	 * follow.
	 */
	protected static List<BaseAdsController> _ctrList = new ArrayList<BaseAdsController>();
	protected BaseAdsController _ctr = null;
	protected GameActivity _activity = null;
	/**
	 * Stops a repeated init from adding the same controller twice; removeList does not reset it.
	 */
	boolean _isInit = false;
	
	
	// すべての初期化済みコントローラに伝達
	public static void onStartAll(){
		for(int i=0; i < _ctrList.size(); i++){
			_ctrList.get(i).onStart();
		}
	}
	public static void onResumeAll(){
		for(int i=0; i < _ctrList.size(); i++){
			_ctrList.get(i).onResume();
		}
	}
	public static void onPauseAll(){
		for(int i=0; i < _ctrList.size(); i++){
			_ctrList.get(i).onPause();
		}
	}
	public static void onStopAll(){
		for(int i=0; i < _ctrList.size(); i++){
			_ctrList.get(i).onStop();
		}
	}
	public static void onDestroyAll(){
		// onDestroyでリストから外れるためコピーを回す
		for(BaseAdsController ctr : new ArrayList<BaseAdsController>(_ctrList)){
			ctr.onDestroy();
		}
	}
	public static void onBackPressedAll(){
		for(int i=0; i < _ctrList.size(); i++){
			_ctrList.get(i).onBackPressed();
		}
	}
	
	
	/***************
	 * リストから除外
	 */
	protected void removeList(){
		_ctrList.remove(this);
	}

	
	
	
	
	/***************************************************************
	 * 各主要メソッド (override用)
	 */
	// start
	public void onStart(){}
	
	// stop
	public void onStop(){}
	
	// destroy
	public void onDestroy(){
		// Subclasses that override onDestroy must call super to leave the broadcast list.
		removeList();
	}
	
	// 表示開始に対応(override用)
	public void onResume(){}
	
	// 停止に対応
	public void onPause(){}
	
	// 戻るボタンに対応するとき(override用)
	public void onBackPressed(){}
	
	// 表示(override中に呼び出し)
	public void show(){}
	
	// 解放
	public void release(){}
	
	// 始動
	public void init(GameActivity activity){
		_ctr = this;
		_activity = activity;
		if(!_isInit){
			_ctrList.add(this);
			_isInit = true;
		}
		
		Log.d("ADS", "AdsCount: " + _ctrList.size());
	}
	
	
	
}
