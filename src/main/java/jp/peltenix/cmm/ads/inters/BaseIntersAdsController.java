/*
 * Empty base for interstitial controllers that adds nothing to BaseAdsController.
 */
package jp.peltenix.cmm.ads.inters;

import jp.peltenix.cmm.ads.BaseAdsController;

public class BaseIntersAdsController extends BaseAdsController {
}
