/*
 * Checks that when an interstitial request gets no ad, the failure reaches the callback and the ad
 * never reports itself as loaded.
 */
package photovideo.mixer.fingerprintlockscreen.pubads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublisherInterstitialTest {

    @Test
    public void failedLoadReachesCallbackAndStaysNotLoaded() {
        // A one-element array lets the anonymous callback record the error, since it can only
        // capture final locals.
        final String[] failure = new String[1];
        PublisherInterstitial interstitial = new PublisherInterstitial(RuntimeEnvironment.getApplication());
        interstitial.setListener(new PublisherInterstitial.InterstitialCallback() {
            @Override
            public void onAdFailed(String error) {
                failure[0] = error;
            }
        });
        interstitial.loadAd();
        // No looper is idled, so the failure must arrive during loadAd itself.
        assertNotNull(failure[0]);
        assertFalse(interstitial.isLoaded());
    }
}
