/*
 * Checks that the background picker's grid marks the choice stored under "bgselect", and that a
 * tap stores the new choice both as the string "bg" and as the int "bgselect", then closes the
 * screen. The back image must close it too.
 */
package photovideo.mixer.fingerprintlockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photovideo.mixer.fingerprintlockscreen.R;

@RunWith(RobolectricTestRunner.class)
public class BackgroungActivityTest {

    /**
     * The test application's default preferences: the same store the activity reads.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void gridMarksSavedChoiceAndTapSavesNewOne() {
        // Stored before the activity is built, so that onCreate sees it.
        prefs.edit().putInt("bgselect", 5).apply();
        BackgroungActivity activity = Robolectric.buildActivity(BackgroungActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        assertEquals(8, grid.getAdapter().getCount());
        for (int position = 0; position < 8; position++) {
            View cell = grid.getAdapter().getView(position, null, grid);
            // Only the cell at the stored position shows its iv2 marker; every other cell's marker
            // is GONE.
            assertEquals(position == 5 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.iv2).getVisibility());
        }
        ImageView thumbnail = grid.getAdapter().getView(7, null, grid).findViewById(R.id.iv1);
        // Thumbnails are one-based: position 7 is drawn from t8.
        assertEquals(R.drawable.t8, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        // A tap at position 3 with no view must save "3" and 3 under the two keys.
        grid.performItemClick(null, 3, 0);
        assertEquals("3", prefs.getString("bg", null));
        assertEquals(3, prefs.getInt("bgselect", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backImageCloses() {
        BackgroungActivity activity = Robolectric.buildActivity(BackgroungActivity.class).setup().get();
        activity.findViewById(R.id.imgback).performClick();
        assertTrue(activity.isFinishing());
    }
}
