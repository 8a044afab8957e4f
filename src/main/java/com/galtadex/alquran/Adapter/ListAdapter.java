/*
 * Binds each ListItem to one row of the list_item layout, copying its six string fields into six
 * TextViews. The surah and bookmark pages can share this adapter because rows depend only on the
 * item at that position. Recycled rows are reused through convertView.
 */
package com.galtadex.alquran.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtadex.alquran.Class.ListItem;
import com.galtadex.alquran.R;

import java.util.ArrayList;

/**
 * One row a surah, showing every field of its ListItem.
 */
public class ListAdapter extends ArrayAdapter<ListItem> {

    public ListAdapter(Context context, ArrayList<ListItem> arrayList) {
        // The resource id is 0 because getView inflates list_item itself rather than letting the
        // base class inflate a layout.
        super(context, 0, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is none to reuse. All six TextViews are set on
        // every call, so a recycled row shows only the current surah.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        ListItem listItem = getItem(position);
        ((TextView) convertView.findViewById(R.id.textViewNumber)).setText(listItem.number);
        ((TextView) convertView.findViewById(R.id.textViewName)).setText(listItem.name);
        ((TextView) convertView.findViewById(R.id.textViewTransliteration)).setText(listItem.transliteration_en);
        ((TextView) convertView.findViewById(R.id.textViewTranslation)).setText(listItem.translation_en);
        ((TextView) convertView.findViewById(R.id.textViewTotalVerses)).setText(listItem.total_verses);
        ((TextView) convertView.findViewById(R.id.textViewRevelationType)).setText(listItem.revelation_type);
        return convertView;
    }
}
