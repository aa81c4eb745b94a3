// Stand-in for the AppLovin ad SDK's native-ad callbacks; a loaded ad comes as its view.
package com.applovin.mediation.nativeAds;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdListener {
    public void onNativeAdLoaded(View adView, MaxAd ad) { }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) { }
}
