/*
 * Robolectric tests of MainActivity's two pager pages. The helpers read a page's ListView, the
 * surah numbers it lists, and the intent a tapped row starts. Tests check the surah rows and what
 * a tap opens. They also check that the bookmarks page follows stored bookmarks on resume, and
 * that both pages come back after recreation.
 */
package com.galtadex.alquran;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galtadex.alquran.Class.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The surah list and the bookmarks page of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ListView page(MainActivity main, int position) {
        // The fragment list is indexed like the pager positions, 0 for surahs and 1 for bookmarks,
        // because setup adds both pages in that order. getView requires the fragment's view to
        // exist.
        return main.getSupportFragmentManager().getFragments().get(position).getView().findViewById(R.id.listView);
    }

    private ArrayList<String> numbers(ListView listView) {
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Rows are read through the adapter, not as views, so off-screen items count too.
            numbers.add(((ListItem) listView.getAdapter().getItem(i)).number);
        }
        return numbers;
    }

    private Intent tap(MainActivity main, ListView listView, int position) {
        shadowOf(listView).performItemClick(position);
        // getNextStartedActivity returns the intent and removes it, so each tap must be read once.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void surahListShowsEverySurahAndOpensTheTappedOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView surahs = page(main, 0);
        // The surah page is expected to list exactly surahs 1, 112, 113 and 114, in that order.
        assertEquals(Arrays.asList("1", "112", "113", "114"), numbers(surahs));

        // Index 3 is surah 114, so its row must show that surah's name, transliteration,
        // translation, verse count 6 and type Meccan.
        View row = surahs.getAdapter().getView(3, null, surahs);
        assertEquals("الناس", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("An-Nas", ((TextView) row.findViewById(R.id.textViewTransliteration)).getText().toString());
        assertEquals("Mankind", ((TextView) row.findViewById(R.id.textViewTranslation)).getText().toString());
        assertEquals("6", ((TextView) row.findViewById(R.id.textViewTotalVerses)).getText().toString());
        assertEquals("Meccan", ((TextView) row.findViewById(R.id.textViewRevelationType)).getText().toString());

        // The tap puts the surah's number, its Arabic name and its transliteration as "title" on
        // the ChapterActivity intent.
        Intent intent = tap(main, surahs, 3);
        assertEquals(ChapterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("114", intent.getStringExtra("number"));
        assertEquals("الناس", intent.getStringExtra("name"));
        assertEquals("An-Nas", intent.getStringExtra("title"));
    }

    @Test
    public void bookmarksPageListsOnlyBookmarkedSurahsInFileOrderOnEveryResume() {
        DataProcessor dataProcessor = new DataProcessor(RuntimeEnvironment.getApplication());
        // The bookmarks are stored as 114 then 1, yet the page is expected to show 1 then 114. It
        // follows surah order, not bookmark order.
        dataProcessor.setBookmarkListObject(new ArrayList<>(Arrays.asList("114", "1")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView bookmarks = page(controller.get(), 1);
        assertEquals(Arrays.asList("1", "114"), numbers(bookmarks));

        dataProcessor.setBookmarkListObject(new ArrayList<>(Arrays.asList("113")));
        // Pausing and resuming must reload the bookmarks, so the page now shows only 113 and the
        // old entries are gone.
        controller.pause().resume();
        bookmarks = page(controller.get(), 1);
        assertEquals(Arrays.asList("113"), numbers(bookmarks));
        assertEquals("113", tap(controller.get(), bookmarks, 0).getStringExtra("number"));
    }

    @Test
    public void bothPagesAreRebuiltWhenTheScreenIsRecreated() {
        new DataProcessor(RuntimeEnvironment.getApplication()).setBookmarkListObject(new ArrayList<>(Arrays.asList("112")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreation the fragments are rebuilt, and both lists must again show the surahs
        // and the stored bookmark 112.
        controller.recreate();
        assertEquals(Arrays.asList("1", "112", "113", "114"), numbers(page(controller.get(), 0)));
        assertEquals(Arrays.asList("112"), numbers(page(controller.get(), 1)));
    }
}
