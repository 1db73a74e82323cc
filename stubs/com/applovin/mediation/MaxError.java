/* Stand-in for AppLovin MAX's MaxError (SDK not available here): an empty interface. */
package com.applovin.mediation;

public interface MaxError {
}
