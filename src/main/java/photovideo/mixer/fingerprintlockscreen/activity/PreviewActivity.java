/*
 * Lets the user try the fingerprint-style unlock inside the app, using the lock overlay's layout
 * as this activity's normal content view. onCreate starts a Facebook interstitial that shows
 * itself once loaded, registers the publisher ad callback, applies the background saved by
 * BackgroungActivity and wires the touch listener. Holding the fingerprint image starts the scan
 * and spin animations and a one-second vibration. Release converts the hold to whole seconds and
 * compares that text with StartActivity.repeatCount. A match, the back image and the back key all
 * go through onBackPressed, which finishes and then requests the publisher ad.
 */
package photovideo.mixer.fingerprintlockscreen.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import photovideo.mixer.fingerprintlockscreen.R;
import photovideo.mixer.fingerprintlockscreen.pubads.PublisherInterstitial;

public class PreviewActivity extends AppCompatActivity implements
        InterstitialAdListener {
    private ImageView scanLine;
    private ImageView rotationImage;
    private ImageView backButton;
    private ImageView rotationImage1;
    private LinearLayout bgLayout;
    private TranslateAnimation scanAnimation;
    private String pressDurationText;
    private InterstitialAd interstitialAd;
    private ImageView fingerprintImage;
    private PublisherInterstitial publisherInterstitial;
    /**
     * pressStart is set on ACTION_DOWN and read on ACTION_UP to get pressDuration in whole
     * seconds.
     */
    private long pressStart, pressDuration;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        loadFacebookAd();
        initPublisherAd();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing or empty "bg" falls back to "0", so the first background is used before
        // anything has been picked.
        BackgroungActivity.backgroundId = prefs.getString("bg", "");
        if (BackgroungActivity.backgroundId.equalsIgnoreCase("")) {
            BackgroungActivity.backgroundId="0";

        }
        // The back image goes through onBackPressed, so it gets the same finish-then-ad behaviour
        // as the back key.
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        bgLayout = findViewById(R.id.linearBg);
        Log.e("tag", "asd" + BackgroungActivity.backgroundId);
        // Same mapping as the lock overlay, "0" to bg1 through "7" to bg8. Other strings keep the
        // layout's own background.
        if (BackgroungActivity.backgroundId != null) {
            if (BackgroungActivity.backgroundId.equals("0")) {
                bgLayout.setBackgroundResource(R.drawable.bg1);
            } else if (BackgroungActivity. backgroundId.equals("1")) {
                bgLayout.setBackgroundResource(R.drawable.bg2);
            } else if (BackgroungActivity. backgroundId.equals("2")) {
                bgLayout.setBackgroundResource(R.drawable.bg3);
            } else if (BackgroungActivity. backgroundId.equals("3")) {
                bgLayout.setBackgroundResource(R.drawable.bg4);
            } else if (BackgroungActivity.backgroundId.equals("4")) {
                bgLayout.setBackgroundResource(R.drawable.bg5);
            } else if (BackgroungActivity.backgroundId.equals("5")) {
                bgLayout.setBackgroundResource(R.drawable.bg6);
            } else if (BackgroungActivity.backgroundId.equals("6")) {
                bgLayout.setBackgroundResource(R.drawable.bg7);
            } else if (BackgroungActivity.backgroundId.equals("7")) {
                bgLayout.setBackgroundResource(R.drawable.bg8);
            }
        }

        scanLine = findViewById(R.id.line);
        rotationImage = findViewById(R.id.imgRotation);
        rotationImage1 = findViewById(R.id.imgRotation1);
        fingerprintImage = findViewById(R.id.fingerprintImg);
        scanLine.setVisibility(View.GONE);
        fingerprintImage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        fingerprintImage.setImageResource(R.drawable.fingerprint_area);
                        pressStart = System.currentTimeMillis();
                        Log.e("tag", "s" + pressStart);
                        scanLine.setVisibility(View.VISIBLE);
                        // The line travels from the top of its parent to the bottom in 1000 ms,
                        // reverses, and repeats until release clears it.
                        scanAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
                        scanAnimation.setDuration(1000);
                        scanAnimation.setRepeatCount(Animation.INFINITE);
                        scanAnimation.setRepeatMode(Animation.REVERSE);
                        scanAnimation.setInterpolator(new LinearInterpolator());
                        scanLine.setAnimation(scanAnimation);
                        scanLine.startAnimation(scanAnimation);
                        // Vibrates for one second on each press, however long the finger stays
                        // down.
                        Vibrator vibrator = (Vibrator) PreviewActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);
                        // Spins the ring about its centre once every 500 ms until ACTION_UP clears
                        // it.
                        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rotationImage.startAnimation(rotateAnimation);
                        // Consuming ACTION_DOWN makes the matching ACTION_UP come to this
                        // listener; other actions return false.
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Whole seconds, rounded down. A 3400 ms hold gives "3", which unlocks
                        // only if StartActivity.repeatCount is exactly the text "3".
                        pressDuration = (System.currentTimeMillis() - pressStart) / 1000;
                        pressDurationText = Long.toString(pressDuration);
                        scanLine.clearAnimation();
                        rotationImage.clearAnimation();
                        scanLine.setVisibility(View.GONE);
                        if (pressDurationText.equals(StartActivity.repeatCount)) {
                            Toast.makeText(PreviewActivity.this, "Your Smart Phone Is Unlocked", Toast.LENGTH_SHORT).show();
                            // Success leaves through onBackPressed, so it also triggers the
                            // publisher ad request.
                            onBackPressed();
                        } else {
                            // On a mismatch the screen stays open and shows the denied image until
                            // the next press restores the scan-area image.
                            fingerprintImage.setImageResource(R.drawable.fingerprint_acces_denied);
                            Toast.makeText(PreviewActivity.this, "Access Denied...", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    //FaceBook AdLoad
    private void loadFacebookAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
    @Override
    public void onError(Ad ad, AdError error) {
    }
    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook interstitial whenever loading finishes, even in the middle of a
        // press.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    public void onAdClicked(Ad ad) {
    }
    @Override
    public void onLoggingImpression(Ad ad) {
    }
    //Publisher AdLoad
    private void initPublisherAd() {
        publisherInterstitial = new PublisherInterstitial(this);
        publisherInterstitial.setListener(new PublisherInterstitial.InterstitialCallback() {
            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                Log.e("error"," "+error);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("adload finish"," ");
                // The publisher ad displays itself the moment its load completes; loading only
                // starts in loadPublisherAd.
                publisherInterstitial.show();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }
    private void loadPublisherAd() {
        // No new request is made while isLoaded reports true.
        if (publisherInterstitial != null && !publisherInterstitial.isLoaded()) {
            Log.e("adload start"," ");
            publisherInterstitial.loadAd();
        }
    }
    @Override
    public void onBackPressed() {
        // The activity finishes before the ad request, so the ad's show call comes from its
        // callback after this screen is already finishing.
        finish();
        loadPublisherAd();
    }
    @Override
    protected void onDestroy() {
        // Frees the Facebook ad with the activity; the publisher ad is not destroyed here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
