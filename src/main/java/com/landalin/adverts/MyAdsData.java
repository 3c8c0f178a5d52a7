package com.landalin.adverts;

import android.graphics.drawable.Drawable;

/**
 * One of the maker's apps, as the MyAds dialog shows it.
 */
public class MyAdsData {
    public final Drawable icon;
    public final String title;
    public final String message;
    public final String packName;

    public MyAdsData(Drawable icon, String title, String message, String packName) {
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.packName = packName;
    }
}
