/*
 * Shows the chapters the user has bookmarked. Each time the fragment resumes, it reads the
 * surahs.json asset and keeps only the entries whose "number" matches a bookmark string from
 * DataProcessor. It then binds the result to a new ListAdapter, and tapping a row opens
 * ChapterActivity for that entry. A banner ad stays hidden until its listener reports a successful
 * load. The context and dataProcessor fields must be set, by onAttach or the context constructor,
 * before onResume runs, because loadList reads assets through the context.
 */
package com.galtadex.alquran;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.galtadex.alquran.Adapter.ListAdapter;
import com.galtadex.alquran.Class.ListItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentBookMark extends Fragment {
    private ListView listView;
    /**
     * Holds the rows in asset order. onCreateView creates it, onResume refills it, and the click
     * handler indexes it by position.
     */
    private ArrayList<ListItem> arrayList;
    private Context context;
    /**
     * Supplies the bookmarked chapter numbers as strings; onAttach rebuilds it from the attached
     * context.
     */
    private DataProcessor dataProcessor;
    private MaxAdView adView;

    // The system re-creates a restored fragment through this constructor; onAttach then sets context.
    public FragmentBookMark() {
    }

    /**
     * Sets both fields early, but onAttach replaces them with the attached context anyway.
     */
    public FragmentBookMark(Context context) {
        this.context = context;
        dataProcessor = new DataProcessor(this.context);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Rebuilding here means a fragment restored through the no-argument constructor still has
        // a DataProcessor before onResume.
        dataProcessor = new DataProcessor(this.context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment, container, false);

        adView = view.findViewById(R.id.banner_ad_view);
        // Starts hidden so the banner takes no space until onAdLoaded reveals it; if loading fails
        // it stays GONE.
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

        listView = view.findViewById(R.id.listView);
        // Empty at first: rows are only added in onResume, which runs after onCreateView.
        arrayList = new ArrayList<>();

        ListAdapter listAdapter = new ListAdapter(context, arrayList);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes arrayList directly; this matches the rows because onResume
                // gives the adapter this same list. The "title" extra carries transliteration_en.
                Intent intent = new Intent(context, ChapterActivity.class);
                intent.putExtra("number", arrayList.get(i).number);
                intent.putExtra("name", arrayList.get(i).name);
                intent.putExtra("title", arrayList.get(i).transliteration_en);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing first stops rows from being duplicated on every resume, and it drops chapters
        // whose bookmarks were removed elsewhere.
        arrayList.clear();
        loadList("surahs.json", dataProcessor.getBookmarkListObject());

        // A new adapter is attached rather than notifying the one from onCreateView, so the list
        // redraws from the refilled arrayList.
        ListAdapter listAdapter = new ListAdapter(context, arrayList);
        listView.setAdapter(listAdapter);
    }

    /**
     * Appends to arrayList every asset entry whose number appears in arrayListBook, in asset order
     * rather than bookmark order. For example, bookmarks ["18", "2"] give rows for 2 and then 18.
     * An IOException while reading is only logged, and whatever text was read is still parsed.
     */
    public void loadList(String file, ArrayList<String> arrayListBook) {

        StringBuffer buf = new StringBuffer();

        BufferedReader in = null;
        try {
            in = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(file)));
            String str;

            // readLine drops line breaks, which JSON treats as whitespace between tokens, so the
            // joined text parses the same.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String mData = buf.toString();

        try {
            JSONArray myArrays = new JSONArray(mData);

            for (int i = 0; i < myArrays.length(); i++) {
                JSONObject jsonObject = myArrays.getJSONObject(i);

                // A linear scan with exact string equality, so a duplicate bookmark still adds the
                // row only once, and a bookmark "2" would not match a number "02".
                boolean isFound= false;

                for(int ii = 0; ii < arrayListBook.size(); ii++) {
                    if(arrayListBook.get(ii).equals(jsonObject.getString("number"))) {
                        isFound = true;
                    }
                }

                if(isFound) {
                    ListItem listItem = new ListItem();
                    // getString throws JSONException on a missing key. The catch below then ends
                    // the whole loop, and rows added before it are kept.
                    listItem.number = jsonObject.getString("number");
                    listItem.name = jsonObject.getString("name");
                    listItem.transliteration_en = jsonObject.getString("transliteration_en");
                    listItem.translation_en = jsonObject.getString("translation_en");
                    listItem.total_verses = jsonObject.getString("total_verses");
                    listItem.revelation_type = jsonObject.getString("revelation_type");
                    arrayList.add(listItem);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



}
