/*
 * Shows in-house promotion dialogs built from four parallel resource arrays. getMyAds walks the
 * entries across calls and stores the next index under "my_ads_index", and showAd passes its
 * result to MyAdsDialog. Both paths share the "ads_dialog_showen" flag: getMyAds sets it at the
 * end of the list and clears it otherwise. showMyAd returns early whenever the flag is set and
 * sets it itself.
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.Log;

public class MyAds {
    private Activity activity;

    public static final String SHARED_PREFS_NAME = "com.landalin.christmaswallpapers";
    public static final String CHRIS_TIMER_NAME = "com.landalin.christmasstimer";
    public static final String TRAVEL_QUIZ_NAME = "com.landalin.travelquiz";


    public static final String GOOGLE_MARKET_LINK = "market://details?id=";


    public MyAds(Activity a){
        activity = a;
    }
    /**
     * Titles, messages, package names and icons are parallel arrays and must share indices. The
     * entry naming this app is skipped, to the first entry when it is the last. For example, with
     * 5 titles and a stored index of 4, entry 4 is shown, 5 >= 5 sets the flag, and the stored
     * index stays 4.
     */
    private MyAdsData getMyAds(Activity activity){
        SharedPreferences    myAdsPrefs  = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE);
        int myAdsIndex = myAdsPrefs.getInt("my_ads_index", 0);
        Log.d("my_ads_index", Integer.toString(myAdsIndex));
        String[] myAdsTitles = activity.getResources().getStringArray(R.array.my_ads_titles_array);
        String[] myAdsMessages = activity.getResources().getStringArray(R.array.my_ads_messages_array);
        String[] myAdsPackNames = activity.getResources().getStringArray(R.array.my_ads_pack_names);
        TypedArray myAdsIcons = activity.getResources().obtainTypedArray(R.array.my_ads_icons);
        // Only one step is skipped. Indices read back from storage lie between 1 and length - 1,
        // because only incremented values below the length are saved.
        if (myAdsPackNames[myAdsIndex].equalsIgnoreCase(activity.getPackageName())) myAdsIndex = (myAdsIndex + 1) % myAdsTitles.length;
        MyAdsData md = new MyAdsData (myAdsIcons.getDrawable(myAdsIndex),
                myAdsTitles[myAdsIndex], myAdsMessages[myAdsIndex], myAdsPackNames[myAdsIndex]);
        // The drawable is taken before recycle(); myAdsIcons must not be used after this call.
        myAdsIcons.recycle();
        // Each apply() below commits separately. When the flag is set, the index is not saved, so
        // later calls show the last stored entry again.
        myAdsIndex++;
        if (myAdsIndex>=myAdsTitles.length) {
            myAdsPrefs.edit().putBoolean("ads_dialog_showen", true).apply();
        }
        else{
            myAdsPrefs.edit().putBoolean("ads_dialog_showen", false).apply();
            myAdsPrefs.edit().putInt("my_ads_index",myAdsIndex).apply();
        }
        return md;
    }
    public void showAd() {
        MyAdsDialog.show(activity, getMyAds(activity));
    }

    /**
     * Index 4 must exist in all four arrays, or the array access throws.
     */
    public void showChristWallAd(){
        showMyAd(4);
    }

    /**
     * id must be a valid index in all four arrays; unlike getMyAds, an entry naming this app is
     * not skipped.
     */
    public void showMyAd(int id){
        SharedPreferences    myAdsPrefs  = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE);
        if (myAdsPrefs.getBoolean("ads_dialog_showen",false)) return;
        String[] myAdsTitles = activity.getResources().getStringArray(R.array.my_ads_titles_array);
        String[] myAdsMessages = activity.getResources().getStringArray(R.array.my_ads_messages_array);
        String[] myAdsPackNames = activity.getResources().getStringArray(R.array.my_ads_pack_names);
        TypedArray myAdsIcons = activity.getResources().obtainTypedArray(R.array.my_ads_icons);
        int myAdsIndex =id;
        MyAdsData md = new MyAdsData (myAdsIcons.getDrawable(myAdsIndex),
                myAdsTitles[myAdsIndex], myAdsMessages[myAdsIndex], myAdsPackNames[myAdsIndex]);
        myAdsIcons.recycle();
        // The flag is set before the dialog shows, so further showMyAd calls show nothing until
        // getMyAds clears it.
        myAdsPrefs.edit().putBoolean("ads_dialog_showen", true).apply();
        MyAdsDialog.show(activity, md);
    }

}
