/*
 * Sets up the launcher screen. The pager gets one page per entry of the tabs string array, each
 * titled by that entry, and ViewPagerAdapter decides which fragment each page holds.
 */
package com.landalin.quotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.landalin.tabs.ViewPagerAdapter;

/**
 * Launcher: four tabs of authors, categories, favourites and own quotes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CharSequence[] titles = getResources().getStringArray(R.array.tabs);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, titles.length));
    }
}
