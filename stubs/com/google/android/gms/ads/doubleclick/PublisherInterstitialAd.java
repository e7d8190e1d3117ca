// Stand-in for the Google Mobile Ads SDK (not rebuilt): an Ad Manager interstitial that never fills;
// loadAd answers no fill through onAdFailedToLoad, and nothing is ever loaded or shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public PublisherInterstitialAd(Context context) {
    }

    /**
     * The ID is discarded here, unlike in the SDK, which keeps it and sends it with each request.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
