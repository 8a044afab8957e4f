/*
 * Shows one chapter's verses from a bundled JSON asset in a list, with a banner ad, a menu to
 * bookmark the chapter or jump to a verse, and a counter that paces full-screen ads across
 * openings. onCreate reads the chapter number, title and name from the launching intent, sets up
 * the action bar and ads, then fills arrayList through loadChapter before handing that same list
 * to a ChapterAdapter. loadChapter also records totalVerses, which jumpPopup later uses to size
 * its verse picker. Bookmarks are kept as a list of chapter-number strings through DataProcessor,
 * which bookmark reads, toggles and writes back whole.
 */
package com.galtadex.alquran;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.galtadex.alquran.Adapter.ChapterAdapter;
import com.galtadex.alquran.Class.ChapterItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterActivity extends AppCompatActivity {

    /**
     * Chapter number from the intent; it names the asset file surahs/<number>.json and is the
     * value kept in the bookmark list.
     */
    private String number;
    private String title;
    private String name;
    /**
     * Verse count from the last complete parse; it stays 0 if parsing fails, which leaves the jump
     * dialog with no entries.
     */
    private int totalVerses = 0;
    private DataProcessor dataProcessor;
    /**
     * Backing list shared with the ChapterAdapter; filled in loadChapter before the adapter is
     * attached.
     */
    private ArrayList<ChapterItem> arrayList;
    private TextView textViewTitle;
    private ListView listView;

    private MaxAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        try {
            // Number, title and name come from the launching intent's extras; if the extras are
            // missing, the exception leads to onBackPressed.
            number = getIntent().getExtras().getString("number");
            title = getIntent().getExtras().getString("title");
            name = getIntent().getExtras().getString("name");
        } catch (Exception ex) {
            this.onBackPressed();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The title may carry HTML markup, so it is rendered to styled text; API 24 and later
            // use the overload that takes flags.
            getSupportActionBar().setTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            getSupportActionBar().setTitle(Html.fromHtml(title));
        }
        // A transparent drawable fills the icon slot so no visible icon appears beside the title.
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        adView = findViewById(R.id.banner_ad_view);
        // Hidden until onAdLoaded reports a loaded banner, so a failed load takes up no space in
        // the layout.
        adView.setVisibility(View.GONE);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                Log.d("MaxAdView", "onAdExpanded");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                Log.d("MaxAdView", "onAdCollapsed");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("MaxAdView", "onAdLoaded");
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d("MaxAdViewBanner", "onAdDisplayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d("MaxAdView", "onAdHidden");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.d("MaxAdView", "onAdClicked");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.d("MaxAdView", error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d("MaxAdView", error.getMessage());
            }
        });
        adView.loadAd();

        // Counts openings across activities: 1 loads an ad, 2 to 4 do nothing, 5 resets to 0, so
        // the sixth opening reaches 1 and loads again, once every five openings.
        FullscreenAd.INTERSTITIAL_POSITION++;

        if (FullscreenAd.INTERSTITIAL_POSITION == 1) {
            FullscreenAd.load(this, false);
        } else if (FullscreenAd.INTERSTITIAL_POSITION >= 5) {
            FullscreenAd.INTERSTITIAL_POSITION = 0;
        }

        dataProcessor = new DataProcessor(this);
        textViewTitle = findViewById(R.id.textViewTitle);

        // The list must exist, and textViewTitle must be found, before loadChapter runs, since it
        // adds to this list and sets the title text.
        arrayList = new ArrayList<>();
        loadChapter("surahs/" + number + ".json");

        listView = findViewById(R.id.listView);
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        listView.setAdapter(chapterAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chapter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Every item, including unmatched ones, is reported as handled by returning true.
        switch (item.getItemId()) {
            case R.id.action_bookmark:
                bookmark();
                break;
            case R.id.action_jump:
                jumpPopup();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the banner view's resources before the activity is torn down.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Asks FullscreenAd to show its full-screen ad before the activity closes.
        FullscreenAd.showAd();
        this.finish();
        super.onBackPressed();
    }

    public void loadChapter(String filename) {

        // Lines are joined without separators; JSON needs no line breaks between tokens, so the
        // joined text still parses.
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open(filename)));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If the asset could not be opened this is empty, the JSONObject constructor below throws,
        // and the list stays empty.
        String jsonStr = stringBuffer.toString();

        JSONObject jObj;
        JSONArray verses;

        try {
            jObj = new JSONObject(jsonStr);
            textViewTitle.setText(jObj.getString("name"));

            verses = jObj.getJSONArray("verses");

            // Each verse needs number, text and translation_en; a missing key throws, keeping the
            // items added so far but leaving totalVerses at 0.
            for (int i = 0; i < verses.length(); i++) {
                JSONObject obj = verses.getJSONObject(i);
                ChapterItem item = new ChapterItem();
                item.number = obj.getString("number");
                item.text = obj.getString("text");
                item.translation_en = obj.getString("translation_en");

                arrayList.add(item);
            }
            totalVerses = verses.length();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void jumpPopup() {
        final ArrayList<String> itemArrayList = new ArrayList<>();
        // Labels run from 1 to totalVerses while dialog positions start at 0, so choosing "3"
        // passes position 2, the third row, matching the order verses were added to the list.
        for (int i = 1; i <= totalVerses; i++) {
            itemArrayList.add(String.valueOf(i));
        }
        String[] items = itemArrayList.toArray(new String[0]);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChapterActivity.this);
        alertDialog.setTitle(getString(R.string.jump_to_verse));
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                listView.smoothScrollToPosition(position);
            }
        }).show();
    }

    private void bookmark() {
        boolean isExist = false;
        // Toggles this chapter: with a saved list ["2", "18"] and number "18", the match sets
        // isExist and remove(Object) drops it; with number "36" it is appended instead.
        ArrayList<String> list = dataProcessor.getBookmarkListObject();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(number)) {
                isExist = true;
                break;
            }
        }

        if (isExist) {
            list.remove(number);
            Toast.makeText(getApplicationContext(), String.format(getString(R.string.removed_from_bookmark), title), Toast.LENGTH_SHORT).show();
        } else {
            list.add(number);
            Toast.makeText(getApplicationContext(), String.format(getString(R.string.added_to_bookmark), title), Toast.LENGTH_SHORT).show();
        }

        // The whole list is written back, replacing the stored JSON.
        dataProcessor.setBookmarkListObject(list);

    }

}
