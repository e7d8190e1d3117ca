// Stand-in for the Google Mobile Ads SDK (not rebuilt): the events of an ad, which do nothing by default.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdListener, this has no onAdOpened or onAdClicked.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
