/*
 * Launcher screen: a spinner shows the stored hold count and saves each new choice under the
 * "count" preference and in the public static repeatCount, which the preview screen reads. Three
 * buttons open the background picker, the preview and the lock screen. repeatCount is only set
 * once onCreate has run.
 */
package photovideo.mixer.fingerprintlockscreen.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import photovideo.mixer.fingerprintlockscreen.R;

public class StartActivity extends AppCompatActivity {

    public static String repeatCount;
    private SharedPreferences prefs;
    private Spinner countSpinner;
    private Button backgroundButton;
    private Button previewButton;
    private Button lockButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With nothing stored, the count starts at "2".
        repeatCount = prefs.getString("count", "2");

        countSpinner = findViewById(R.id.spinnerCount);
        // The spinner position is the count minus one, so its items must be "1", "2" and so on in
        // order. For example, "4" selects position 3. A stored value that is not a whole number
        // makes parseInt throw.
        countSpinner.setSelection(Integer.parseInt(repeatCount) - 1);
        countSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item's text is stored, not its position: choosing position 2 saves "3".
                repeatCount = parent.getItemAtPosition(position).toString();
                // apply writes in the background, but repeatCount is already updated for any
                // screen started next.
                prefs.edit().putString("count", repeatCount).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        backgroundButton = findViewById(R.id.btnBackground);
        // Each button starts its screen with an explicit intent and leaves this activity on the
        // back stack.
        backgroundButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, BackgroungActivity.class));
            }
        });
        previewButton = findViewById(R.id.btnPreview);
        previewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, PreviewActivity.class));
            }
        });
        lockButton = findViewById(R.id.btnLock);
        lockButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, LockActivity.class));
            }
        });
    }
}
