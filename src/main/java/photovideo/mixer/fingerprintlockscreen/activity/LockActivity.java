/*
 * Covers the screen with a window-manager overlay that imitates a fingerprint scanner and closes
 * when the fingerprint image is held for the stored number of seconds. onCreate builds the overlay
 * layout params, inflates activity_preview into a RelativeLayout added straight to the
 * WindowManager, applies the background chosen in BackgroungActivity, and wires the touch
 * listener. A press starts the scan and spin animations. Release turns the held time into whole
 * seconds and compares that text with the "count" preference. A match finishes the activity, and
 * onDestroy removes the overlay, which is not part of the activity's own window.
 */
package photovideo.mixer.fingerprintlockscreen.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import photovideo.mixer.fingerprintlockscreen.R;

public class LockActivity extends AppCompatActivity {
    /**
     * The unlocking hold time in whole seconds, kept as text from the "count" preference, or "2"
     * when nothing is saved.
     */
    private String storedCode;
    ImageView scanLine;
    ImageView rotationImage;
    ImageView rotationImage1;
    private LinearLayout topLayout;
    private LinearLayout bgLayout;
    static int attemptCount = 0;
    ImageView fingerprintImage;
    WindowManager windowManager;
    RelativeLayout overlayLayout;
    private String pressDurationText;
    private TranslateAnimation scanAnimation;
    private long pressStart, pressDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From Android M the overlay uses TYPE_TOAST; earlier versions use TYPE_SYSTEM_ALERT with
        // FLAG_FULLSCREEN added. Both variants ask to dismiss the keyguard and to show over a
        // locked screen, and TRANSLUCENT keeps the transparent parts of the layout see-through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }

        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        overlayLayout = new RelativeLayout(getBaseContext());
        getWindow().setAttributes(layoutParams);
        View.inflate(LockActivity.this, R.layout.activity_preview, overlayLayout);
        // The overlay is added to the WindowManager directly, so it draws above the activity and
        // stays on screen until removeView runs in onDestroy.
        windowManager.addView(overlayLayout, layoutParams);

        topLayout = overlayLayout.findViewById(R.id.lltop);
        // The layout's top bar stays hidden on the lock overlay.
        topLayout.setVisibility(View.GONE);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        storedCode = prefs.getString("count", "");
        BackgroungActivity.backgroundId = prefs.getString("bg", "0");
        // With no saved code, the hold defaults to 2 seconds and the first background is forced,
        // even if "bg" held another value.
        if (storedCode.equalsIgnoreCase("")) {
            storedCode="2";
            BackgroungActivity.backgroundId="0";

        }

        bgLayout = overlayLayout.findViewById(R.id.linearBg);
        Log.e("tag", "asd" + BackgroungActivity.backgroundId);
        // Maps the saved position string onto a full-size drawable, "0" to bg1 up to "7" to bg8.
        // Any other string leaves the layout's own background in place.
        if (BackgroungActivity.backgroundId != null) {
            if (BackgroungActivity.backgroundId.equals("0")) {
                bgLayout.setBackgroundResource(R.drawable.bg1);
            } else if (BackgroungActivity.backgroundId.equals("1")) {
                bgLayout.setBackgroundResource(R.drawable.bg2);
            } else if (BackgroungActivity.backgroundId.equals("2")) {
                bgLayout.setBackgroundResource(R.drawable.bg3);
            } else if (BackgroungActivity.backgroundId.equals("3")) {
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

        scanLine = overlayLayout.findViewById(R.id.line);
        rotationImage = overlayLayout.findViewById(R.id.imgRotation);
        rotationImage1 = overlayLayout.findViewById(R.id.imgRotation1);
        fingerprintImage = overlayLayout.findViewById(R.id.fingerprintImg);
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
                        // The line slides from the top to the bottom of its parent in 1000 ms and
                        // back, repeating until release. The ring turns once every 500 ms.
                        scanAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
                        scanAnimation.setDuration(1000);
                        scanAnimation.setRepeatCount(Animation.INFINITE);
                        scanAnimation.setRepeatMode(Animation.REVERSE);
                        scanAnimation.setInterpolator(new LinearInterpolator());
                        scanLine.setAnimation(scanAnimation);
                        scanLine.startAnimation(scanAnimation);
                        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rotationImage.startAnimation(rotateAnimation);
                        // Returning true on ACTION_DOWN is what makes the view receive the
                        // matching ACTION_UP; all other actions fall through to false.
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Integer division drops the fraction. A 2900 ms hold gives 2 and matches
                        // the default "2", while a 1999 ms hold gives 1 and is denied. The
                        // comparison is exact text, so a stored value such as "02" never matches.
                        pressDuration = (System.currentTimeMillis() - pressStart) / 1000;
                        pressDurationText = Long.toString(pressDuration);
                        scanLine.clearAnimation();
                        rotationImage.clearAnimation();
                        scanLine.setVisibility(View.GONE);
                        if (pressDurationText.equals(storedCode)) {
                            Toast.makeText(LockActivity.this, "Your Smart Phone Is Unlocked", Toast.LENGTH_SHORT).show();
                            // finish leads to onDestroy, which removes the overlay and frees the
                            // screen.
                            finish();
                        } else {
                            fingerprintImage.setImageResource(R.drawable.fingerprint_acces_denied);
                            Toast.makeText(LockActivity.this, "Access Denied...", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pair with the addView in onCreate; without it the overlay would stay on screen
        // after the activity is gone.
        windowManager.removeView(overlayLayout);
        overlayLayout.removeAllViews();
    }

    int failures=0;

}
