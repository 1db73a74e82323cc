/*
 * Empty hooks to set up, show and release ads.
 */
package jp.peltenix.cmm.ads;

/**
 * 広告ベースコントローラ
 *
 */
public class AdsBaseController {

  public void initAds() {
  }

  public void showAds() {
  }

  public void releaseAds() {
  }
}
