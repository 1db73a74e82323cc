/* Stand-in for AppLovin MAX's MaxAd (SDK not available here): an empty interface. */
package com.applovin.mediation;

public interface MaxAd {
}
