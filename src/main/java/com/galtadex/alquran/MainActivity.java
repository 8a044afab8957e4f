/*
 * Builds the main screen as a ViewPager with two pages. Position 0 is a FragmentSurah and position
 * 1 is a FragmentBookMark, each given this activity. Page titles come from the surahs and
 * bookmarks string resources.
 */
package com.galtadex.alquran;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Main screen: the surah list and the bookmarks as two pages the user switches between.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // FragmentPagerAdapter keeps the fragments it creates in the support fragment manager and
        // calls getItem only for a position that has none yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // With a count of 2, positions are only 0 and 1, so the fall-through branches
                // below mean the bookmarks page.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new FragmentSurah(MainActivity.this);
                }
                return new FragmentBookMark(MainActivity.this);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.surahs : R.string.bookmarks);
            }
        });
    }
}
