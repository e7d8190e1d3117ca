/*
 * Tests the preview and lock screens. Pressing the fingerprint image starts the scan feedback, and
 * releasing it too soon is denied. A hold longer than the count in seconds unlocks and finishes
 * the activity. Background index n from "bg" shows drawable bg(n+1), and bg1 when nothing is
 * stored. The lock screen puts its overlay in the window manager and removes it on destroy.
 */
package photovideo.mixer.fingerprintlockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import photovideo.mixer.fingerprintlockscreen.R;

@RunWith(RobolectricTestRunner.class)
public class PreviewAndLockActivityTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Builds an event at 0,0 with zero times and sends it straight to the view, which runs the
     * view's touch listener.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * The sleep is real time between press and release. The tests sleep 100 ms longer than the
     * seconds needed, or 0 ms to be denied.
     */
    private static void hold(View finger, long millis) throws InterruptedException {
        touch(finger, MotionEvent.ACTION_DOWN);
        Thread.sleep(millis);
        touch(finger, MotionEvent.ACTION_UP);
    }

    /**
     * Gives the resource id that linearBg's background drawable was loaded from.
     */
    private static int backgroundOf(View screen) {
        return shadowOf(screen.findViewById(R.id.linearBg).getBackground()).getCreatedFromResId();
    }

    private static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * The views added through the activity's windowManager field, as recorded by Robolectric.
     */
    private static List<View> windowViews(LockActivity activity) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.windowManager)).getViews();
    }

    @Test
    public void previewShowsSavedBackgroundAndUnlocksOnlyAfterRepeatCountSeconds() throws Exception {
        // "4" maps to bg5.
        prefs.edit().putString("bg", "4").apply();
        // The preview reads this static rather than the preference, so the test sets it directly.
        StartActivity.repeatCount = "1";
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        assertEquals(R.drawable.bg5, backgroundOf(activity.getWindow().getDecorView()));
        View finger = activity.findViewById(R.id.fingerprintImg);

        // Pressing alone must swap in the scan image, show the line, animate imgRotation and
        // vibrate for 1000 ms.
        touch(finger, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.fingerprint_area, imageOf(finger));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line).getVisibility());
        assertTrue(activity.findViewById(R.id.imgRotation).getAnimation() != null);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        // Releasing at once gives a denial but leaves the activity open.
        touch(finger, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.fingerprint_acces_denied, imageOf(finger));
        assertEquals("Access Denied...", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 1100 ms passes the one-second requirement.
        hold(finger, 1100);
        assertEquals("Your Smart Phone Is Unlocked", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockOverlayUnlocksAfterDefaultTwoSecondsAndGoesAway() throws Exception {
        // With no preferences stored, the count is two and the background is bg1.
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
        LockActivity activity = controller.get();
        View overlay = activity.overlayLayout;
        assertTrue(windowViews(activity).contains(overlay));
        // The lock overlay hides lltop.
        assertEquals(View.GONE, overlay.findViewById(R.id.lltop).getVisibility());
        assertEquals(R.drawable.bg1, backgroundOf(overlay));
        View finger = overlay.findViewById(R.id.fingerprintImg);

        hold(finger, 0);
        assertEquals(R.drawable.fingerprint_acces_denied, imageOf(finger));
        assertEquals("Access Denied...", ShadowToast.getTextOfLatestToast());

        // 2100 ms passes the default two seconds.
        hold(finger, 2100);
        assertEquals("Your Smart Phone Is Unlocked", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Idling runs whatever the teardown posted to the main looper before the overlay is
        // checked.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windowViews(activity).contains(overlay));
    }

    @Test
    public void lockTakesStoredCountAndBackground() throws Exception {
        prefs.edit().putString("count", "1").apply();
        // A stored count alone leaves the background at bg1.
        assertEquals(R.drawable.bg1, backgroundOf(Robolectric.buildActivity(LockActivity.class).setup().get().overlayLayout));
        prefs.edit().putString("bg", "6").apply();
        // Built after "bg" is stored, so "6" gives bg7 and a 1100 ms hold unlocks at count 1.
        View overlay = Robolectric.buildActivity(LockActivity.class).setup().get().overlayLayout;
        assertEquals(R.drawable.bg7, backgroundOf(overlay));
        View finger = overlay.findViewById(R.id.fingerprintImg);
        hold(finger, 1100);
        assertEquals("Your Smart Phone Is Unlocked", ShadowToast.getTextOfLatestToast());
    }
}
