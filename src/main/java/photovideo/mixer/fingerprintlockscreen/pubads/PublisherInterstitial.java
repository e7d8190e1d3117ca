/*
 * Wraps an Ad Manager interstitial and passes its loaded, failed and closed events to one
 * replaceable callback. Callers set a listener, call loadAd, and check isLoaded before show.
 */
package photovideo.mixer.fingerprintlockscreen.pubads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import photovideo.mixer.fingerprintlockscreen.R;

public class PublisherInterstitial {

    private PublisherInterstitialAd interstitialAd;
    /**
     * A do-nothing default, so events that arrive before setListener are dropped.
     */
    private InterstitialCallback callback = new InterstitialCallback();

    public PublisherInterstitial(Context context) {
        interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.pub_inter));
        // The listener reads the callback field when each event fires, so a later setListener
        // covers every event after it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Error code 3, for example, reaches the callback as "error code 3".
                callback.onAdFailed("error code " + errorCode);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }
        });
    }

    public void setListener(InterstitialCallback callback) {
        this.callback = callback;
    }

    public void loadAd() {
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    public void show() {
        interstitialAd.show();
    }

    /**
     * Every method is empty, so a listener overrides only the events it needs.
     */
    public static class InterstitialCallback {
        public void onAdLoaded() {
        }

        public void onAdFailed(String error) {
        }

        public void onAdClosed() {
        }
    }
}
