/* Stand-in for AppLovin MAX's MaxReward (SDK not available here): an empty interface. */
package com.applovin.mediation;

public interface MaxReward {
}
