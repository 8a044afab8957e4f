/*
 * Binds each ChapterItem to one row of the chapter_item layout, putting its number, text and
 * translation_en strings into three TextViews. ListView rows are reused through convertView, so
 * each call only inflates when no row is handed back.
 */
package com.galtadex.alquran.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtadex.alquran.Class.ChapterItem;
import com.galtadex.alquran.R;

import java.util.ArrayList;

/**
 * One row a verse, showing every field of its ChapterItem.
 */
public class ChapterAdapter extends ArrayAdapter<ChapterItem> {

    public ChapterAdapter(Context context, ArrayList<ChapterItem> arrayList) {
        // The resource id is 0 because getView below inflates chapter_item itself; the base class
        // never gets a layout to inflate on its own.
        super(context, 0, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the three TextViews, so only a null convertView costs an
        // inflate. Every field is overwritten below, so no old verse text can remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chapter_item, parent, false);
        }
        ChapterItem chapterItem = getItem(position);
        ((TextView) convertView.findViewById(R.id.textViewNumber)).setText(chapterItem.number);
        ((TextView) convertView.findViewById(R.id.textViewText)).setText(chapterItem.text);
        ((TextView) convertView.findViewById(R.id.textViewTranslation)).setText(chapterItem.translation_en);
        return convertView;
    }
}
