/*
 * Robolectric tests of the app's start. The first waits for the FullscreenActivity splash to start
 * MainActivity and finish. The second checks that MainActivity's pager holds the surah page and
 * the bookmarks page with their titles.
 */
package com.galtadex.alquran;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the splash opens the main screen, which shows the surah list and the bookmarks.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityAndFinishes() throws Exception {
        FullscreenActivity splash = Robolectric.setupActivity(FullscreenActivity.class);
        ShadowActivity shadow = shadowOf(splash);
        // Waits up to 5000 ms of real time, sleeping 10 ms and running main-looper work each pass.
        // It stops once an activity has been started and the splash is finishing.
        long end = System.currentTimeMillis() + 5000;
        while ((shadow.peekNextStartedActivity() == null || !splash.isFinishing()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait timed out, this intent is null and the assertion below fails.
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsSurahsAndBookmarksPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager viewPager = main.findViewById(R.id.viewPager);
        // The titles come from string resources, so they follow the default locale's "Surahs" and
        // "Bookmarks".
        assertEquals("Surahs", viewPager.getAdapter().getPageTitle(0));
        assertEquals("Bookmarks", viewPager.getAdapter().getPageTitle(1));
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof FragmentSurah);
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof FragmentBookMark);
        ListView surahs = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        // The surah page is built during setup and is expected to hold four rows.
        assertEquals(4, surahs.getAdapter().getCount());
    }
}
