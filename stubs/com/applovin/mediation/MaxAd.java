// Stand-in for the AppLovin ad SDK's loaded ad; with no ad network none is ever made.
package com.applovin.mediation;

public interface MaxAd {
}
