/*
 * Lets the user pick one of eight lock-screen backgrounds from a grid and saves the choice to the
 * default shared preferences, where LockActivity and PreviewActivity read it later. onCreate
 * starts a Facebook interstitial load that shows itself as soon as it arrives, registers a
 * callback on the PublisherInterstitial, then fills the grid through WallpaperAdapter. A tap saves
 * the position under "bg" as a string and under "bgselect" as an int, sets the static
 * backgroundId, and closes the screen. Leaving by the back key or the back image finishes the
 * activity and only then asks the publisher ad to load; the ad shows itself from its loaded
 * callback.
 */
package photovideo.mixer.fingerprintlockscreen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import photovideo.mixer.fingerprintlockscreen.R;
import photovideo.mixer.fingerprintlockscreen.pubads.PublisherInterstitial;

public class BackgroungActivity extends Activity implements
        AdapterView.OnItemClickListener, InterstitialAdListener {

    private GridView gridView;
    private WallpaperAdapter adapter;
    private SharedPreferences prefs;
    private int selectedBackground;
    private PublisherInterstitial publisherInterstitial;

    /**
     * Shared with LockActivity and PreviewActivity, which overwrite it from the "bg" preference
     * and map "0" through "7" onto bg1 through bg8.
     */
    public static String backgroundId;
    private ImageView backImage;
    private InterstitialAd interstitialAd;
    /**
     * Thumbnails in grid order, and a thumbnail's index is the value saved under both preference
     * keys. Index 3 (t4) therefore selects bg4 on the lock screens, so reordering this array
     * changes which full background each thumbnail picks.
     */
    private static final Integer[] backgroundDrawables = { R.drawable.t1 ,
            R.drawable.t2 , R.drawable.t3 , R.drawable.t4 ,
            R.drawable.t5 , R.drawable.t6 , R.drawable.t7 ,
            R.drawable.t8 };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_backgroung);
        loadFacebookAd();
        // Only attaches callbacks here; the publisher ad is not requested until onBackPressed.
        initPublisherAd();
        backImage = findViewById(R.id.imgback);
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        gridView = findViewById(R.id.gridView1);
        adapter = new WallpaperAdapter(BackgroungActivity.this, backgroundDrawables);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(BackgroungActivity.this);
    }

    /**
     * Adapter over the thumbnail array that marks the entry whose position equals the saved
     * "bgselect" value.
     */
    private class WallpaperAdapter extends BaseAdapter {

        private Activity activity;
        private LayoutInflater inflater = null;
        public Integer[] backgrounds;

        public WallpaperAdapter(BackgroungActivity backgroungActivity,
                Integer[] backgrounds) {
            this.activity = backgroungActivity;
            this.backgrounds = backgrounds;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return backgrounds.length;
        }

        @Override
        public Object getItem(int position) {
            return backgrounds[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.wallpaper, parent, false);

            ViewHolder holder = new ViewHolder();

            holder.thumbnail = view.findViewById(R.id.iv1);
            holder.selectedMark = view.findViewById(R.id.iv2);
            holder.thumbnail.setImageResource(backgrounds[position]);

            // The selection is read again from preferences for every row. After onItemClick saves
            // a new "bgselect" and notifyDataSetChanged runs, the mark therefore moves to the new
            // row. With nothing saved, the default 0 marks the first thumbnail.
            prefs = PreferenceManager.getDefaultSharedPreferences(BackgroungActivity.this);
            selectedBackground = prefs.getInt("bgselect", 0);

            if (position == selectedBackground)
                holder.selectedMark.setVisibility(View.VISIBLE);
            else
                holder.selectedMark.setVisibility(View.GONE);

            return view;
        }

        class ViewHolder {
            ImageView thumbnail;
            ImageView selectedMark;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both keys are needed because the lock screens read the string "bg" while
        // WallpaperAdapter reads the int "bgselect". A tap on position 5 stores "5" and 5.
        backgroundId = String.valueOf(position);
        prefs = PreferenceManager.getDefaultSharedPreferences(BackgroungActivity.this);
        SharedPreferences.Editor backgroundEditor = prefs.edit();
        backgroundEditor.putString("bg", backgroundId);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The next screen in this process that reads "bg" therefore already sees the new value.
        backgroundEditor.apply();

        prefs = PreferenceManager.getDefaultSharedPreferences(BackgroungActivity.this);
        SharedPreferences.Editor selectionEditor = prefs.edit();
        selectionEditor.putInt("bgselect", position);
        selectionEditor.apply();

        adapter.notifyDataSetChanged();
        finish();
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
        // The interstitial is shown the moment loading finishes, so it appears over the grid
        // whenever the load completes.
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
    //FaceBook AdLoad
    private void loadFacebookAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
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
                // The publisher ad shows itself as soon as its load completes; loading is only
                // triggered from loadPublisherAd.
                publisherInterstitial.show();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }
    private void loadPublisherAd() {
        // No new request is made while isLoaded reports true, so repeated back presses do not
        // start a second load.
        if (publisherInterstitial != null && !publisherInterstitial.isLoaded()) {
            Log.e("adload start"," ");
            publisherInterstitial.loadAd();
        }
    }
    @Override
    public void onBackPressed() {
        // finish runs first and the ad request second. The ad is then shown from its callback
        // after this activity is already finishing.
        finish();
        loadPublisherAd();
    }
    @Override
    protected void onDestroy() {
        // Releases the Facebook ad together with the activity; the publisher ad is not destroyed
        // here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
