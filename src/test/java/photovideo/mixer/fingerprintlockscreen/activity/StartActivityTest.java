/*
 * Checks that the package's launch intent opens this start screen, that the spinner shows and
 * saves the hold count, and that each button starts its own screen.
 */
package photovideo.mixer.fingerprintlockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photovideo.mixer.fingerprintlockscreen.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherShowsAndSavesHoldTimeAndOpensEachScreen() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Stored before the launch, so the spinner must open on "4", at position 3.
        prefs.edit().putString("count", "4").apply();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("photovideo.mixer.fingerprintlockscreen");
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinnerCount);
        assertEquals("4", spinner.getSelectedItem());
        assertEquals("4", StartActivity.repeatCount);

        // The selection listener runs only once the main looper is idled. Position 2 must then
        // save "3" and set the static.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", prefs.getString("count", null));
        assertEquals("3", StartActivity.repeatCount);

        // Paired arrays: the button at each index must start the screen at the same index.
        // getNextStartedActivity takes the started intents in order.
        int[] buttons = { R.id.btnBackground, R.id.btnPreview, R.id.btnLock };
        Class<?>[] screens = { BackgroungActivity.class, PreviewActivity.class, LockActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
