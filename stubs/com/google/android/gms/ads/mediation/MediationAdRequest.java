/* Stand-in for AdMob's MediationAdRequest (Google Mobile Ads SDK not available here). */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
