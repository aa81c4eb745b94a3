// Stand-in for the AppLovin ad SDK's interstitial. There is no ad network: every load fails
// through the listener, and no ad is ever ready.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoadFailed(adUnitId, new MaxError("no ad network"));
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
        listener = null;
    }

    public void showAd() {
        listener.onAdDisplayFailed(null, new MaxError("no ad loaded"));
    }
}
