/*
 * Lists every chapter from the surahs.json asset, built once when the view is created, and opens
 * ChapterActivity for a tapped row. It uses the same hidden-until-loaded banner pattern as the
 * bookmark list. The context arrives through onAttach, which the fragment lifecycle runs before
 * onCreateView, so loadList can read assets by the time it is called.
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

public class FragmentSurah extends Fragment {

    private ListView listView;
    private ArrayList<ListItem> arrayList;
    private Context context;
    private MaxAdView adView;

    // The system re-creates a restored fragment through this constructor; onAttach then sets context.
    public FragmentSurah() {
    }

    /**
     * Stores the context early; onAttach overwrites it with the attached one.
     */
    public FragmentSurah(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment, container, false);

        adView = view.findViewById(R.id.banner_ad_view);
        // Kept GONE until onAdLoaded makes it visible, so a failed load leaves no empty banner
        // space.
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
        // A fresh list on each view creation means loadList, which only appends, never shows an
        // entry twice.
        arrayList = new ArrayList<>();
        // Runs synchronously on the UI thread before the adapter is built, so the list is complete
        // when it is first drawn.
        loadList("surahs.json");

        ListAdapter listAdapter = new ListAdapter(context, arrayList);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position maps straight to arrayList, the same list the adapter shows;
                // "title" is filled from transliteration_en.
                Intent intent = new Intent(context, ChapterActivity.class);
                intent.putExtra("number", arrayList.get(i).number);
                intent.putExtra("name", arrayList.get(i).name);
                intent.putExtra("title", arrayList.get(i).transliteration_en);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Reads the whole asset into one string, then turns each element of the top-level JSON array
     * into a ListItem, unfiltered and in file order. An IOException while reading is only logged,
     * and the partial text is still handed to the parser.
     */
    public void loadList(String file) {

        StringBuffer buf = new StringBuffer();

        BufferedReader in = null;
        try {
            in = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(file)));
            String str;

            // readLine strips line terminators, which JSON treats as whitespace between tokens, so
            // concatenating the lines does not change the parse.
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
            // A parse failure throws before any row is added, which leaves arrayList empty.
            JSONArray myArrays = new JSONArray(mData);

            for (int i = 0; i < myArrays.length(); i++) {
                JSONObject jsonObject = myArrays.getJSONObject(i);

                ListItem listItem = new ListItem();
                // Each getString throws JSONException if the key is absent. The catch below ends
                // the loop there, and entries appended before that point are kept.
                listItem.number = jsonObject.getString("number");
                listItem.name = jsonObject.getString("name");
                listItem.transliteration_en = jsonObject.getString("transliteration_en");
                listItem.translation_en = jsonObject.getString("translation_en");
                listItem.total_verses = jsonObject.getString("total_verses");
                listItem.revelation_type = jsonObject.getString("revelation_type");
                arrayList.add(listItem);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
