// Stand-in for the AppLovin ad SDK's native-ad callbacks; a loaded ad comes as its view.
package com.applovin.mediation.nativeAds;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public abstract void onNativeAdLoaded(View adView, MaxAd ad);

    public abstract void onNativeAdLoadFailed(String adUnitId, MaxError error);
}
