package com.landalin.quotes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landalin.adverts.Advert;

/**
 * Holds what the quote screens share: the app preferences and the activity's ads.
 */
public class BaseActivity extends AppCompatActivity {

    protected Advert advert;
    protected SharedPreferences prefs;
    protected boolean noAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(getString(R.string.prefs_name), Context.MODE_PRIVATE);
    }

    /** Creates the Advert of this activity; with showBanner its banner is shown too. */
    protected void initAds(boolean showBanner) {
        advert = new Advert(this);
        if (showBanner) advert.showBanner();
    }
}
