/*
 * Robolectric tests of ChapterActivity opened for surah 1. They cover the title and verse rows,
 * the home, bookmark and jump menu actions, the banner and the interstitial. open() returns an
 * unstarted controller, so each test chooses how far to drive the lifecycle. The banner test stops
 * at create so it can see the banner before its load is reported.
 */
package com.galtadex.alquran;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.galtadex.alquran.Class.ChapterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chapter screen, as the surah list opens it: verses, menu actions and ads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterActivityTest {

    /**
     * The number, name and title string extras match those a tapped surah row puts on its intent,
     * as MainActivityTest checks.
     */
    private ActivityController<ChapterActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class);
        intent.putExtra("number", "1");
        intent.putExtra("name", "الفاتحة");
        intent.putExtra("title", "Al-Fatihah");
        return Robolectric.buildActivity(ChapterActivity.class, intent);
    }

    @Test
    public void chapterShowsTitleNameAndEveryVerseAndUpGoesBack() {
        ChapterActivity chapter = open().setup().get();
        assertEquals("Al-Fatihah", chapter.getSupportActionBar().getTitle().toString());
        assertEquals("الفاتحة", ((TextView) chapter.findViewById(R.id.textViewTitle)).getText().toString());

        ListView listView = chapter.findViewById(R.id.listView);
        // Surah 1 is expected to have seven verses, so the last item is at index 6 and carries
        // number "7".
        assertEquals(7, listView.getAdapter().getCount());
        assertEquals("7", ((ChapterItem) listView.getAdapter().getItem(6)).number);
        // Passing a null convertView forces a fresh inflate, so the row at index 1, the second
        // verse, is bound from scratch.
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("2", ((TextView) row.findViewById(R.id.textViewNumber)).getText().toString());
        assertEquals("الحمد لله رب العالمين", ((TextView) row.findViewById(R.id.textViewText)).getText().toString());
        assertEquals("All thanks belong to God, Lord of every world.", ((TextView) row.findViewById(R.id.textViewTranslation)).getText().toString());

        shadowOf(chapter).clickMenuItem(android.R.id.home);
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void bookmarkActionAddsThenRemovesTheChapter() {
        ChapterActivity chapter = open().setup().get();
        // This DataProcessor reads the same application preferences the activity writes, so it
        // sees the bookmark changes made through the menu.
        DataProcessor dataProcessor = new DataProcessor(chapter);

        shadowOf(chapter).clickMenuItem(R.id.action_bookmark);
        assertEquals("Al-Fatihah added to bookmarks", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1"), dataProcessor.getBookmarkListObject());

        // The same menu action toggles the bookmark. A second press removes "1" and leaves an
        // empty list, not a duplicate.
        shadowOf(chapter).clickMenuItem(R.id.action_bookmark);
        assertEquals("Al-Fatihah removed from bookmarks", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), dataProcessor.getBookmarkListObject());
    }

    @Test
    public void jumpListsEveryVerseAndScrollsToThePickedOne() {
        ChapterActivity chapter = open().setup().get();
        shadowOf(chapter).clickMenuItem(R.id.action_jump);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView verses = dialog.getListView();
        assertEquals(7, verses.getAdapter().getCount());
        // The dialog entries are verse numbers as strings, so the seventh entry, at index 6, reads
        // "7".
        assertEquals("7", verses.getAdapter().getItem(6));

        shadowOf(verses).performItemClick(6);
        ListView listView = chapter.findViewById(R.id.listView);
        // Picking the entry at index 6 smooth-scrolls the verse list to position 6, the seventh
        // verse.
        assertEquals(6, shadowOf(listView).getSmoothScrolledPosition());
    }

    @Test
    public void bannerIsGoneUntilLoadedThenShown() {
        ActivityController<ChapterActivity> controller = open().create();
        View banner = controller.get().findViewById(R.id.banner_ad_view);
        assertEquals(View.GONE, banner.getVisibility());
        controller.start().resume().visible();
        // The banner reports its load through a runnable posted to the view, so the main looper
        // must run before the banner becomes visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialLoadsOnFirstOpeningShowsOnBackThenIsDestroyed() {
        // FullscreenAd keeps these in static fields that outlive an activity and a test. Resetting
        // them makes this opening count as the first one.
        FullscreenAd.INTERSTITIAL_POSITION = 0;
        FullscreenAd.interstitialAd = null;

        ChapterActivity chapter = open().setup().get();
        MaxInterstitialAd interstitialAd = FullscreenAd.interstitialAd;
        assertTrue(interstitialAd.isReady());

        chapter.onBackPressed();
        // A back press is expected to set INTERSTITIAL_POSITION to 2 and show the ad. Showing it
        // clears isReady.
        assertEquals(2, FullscreenAd.INTERSTITIAL_POSITION);
        assertFalse(interstitialAd.isReady());

        open().setup();
        // A second opening keeps the same static ad object and does not load it again, so it stays
        // not ready.
        assertSame(interstitialAd, FullscreenAd.interstitialAd);
        assertFalse(interstitialAd.isReady());
    }
}
