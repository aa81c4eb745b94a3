package ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

/**
 * Shows a loaded native ad in the given container, in place of whatever it held.
 */
public class NativeAdListener extends MaxNativeAdListener {
    private final FrameLayout container;

    public NativeAdListener(Context context, FrameLayout container) {
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(View adView, MaxAd ad) {
        container.removeAllViews();
        container.addView(adView);
    }
}
