/*
 * Holds the ad unit identifiers and targeting parameters chosen at construction, which are either
 * fixed demo values or string resources, and keeps the time of the last shown ad in the app's
 * shared preferences. showInterstitial compares that stored time with Advert.ADS_PERIOD. When the
 * period has not elapsed, it goes straight to finishActivity, which closes the activity only if
 * asked. Most other public methods have empty bodies.
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.HashMap;
import java.util.Map;

public class AdFox {
    Activity activity;
    SharedPreferences prefs;
    boolean isDemo;
    boolean isFinishActivity = false;
    /**
     * These demo defaults hold only until the constructor, which assigns all four identifiers.
     */
    private String bannerId = DEMO_BANNER_320x50_ID;
    private String interId = DEMO_INTER_320x480_ID;
    private String multCoinsId = DEMO_REWARD_ID;
    private String addCoinsId = DEMO_REWARD_ID;
    Map parametrs = new HashMap<>();

    private static final String DEMO_BANNER_320x50_ID = "R-M-DEMO-320x50";
    private static final String DEMO_INTER_320x480_ID = "R-M-243655-9";
    private static final String DEMO_REWARD_ID = "R-M-243655-9";
    InterstitialAdEventListener interstitialAdEventListener;

    /**
     * isDemo0 selects the demo identifiers; otherwise the identifiers come from the activity's
     * string resources, so those resources must exist.
     */
    public AdFox(Activity activity0, boolean isDemo0){
        activity = activity0;
        prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE);
        Log.e("advertprefs=", activity.getString(R.string.prefs_name));
        isDemo = isDemo0;
        bannerId = (isDemo) ? DEMO_BANNER_320x50_ID : activity.getString(R.string.adfox_banner_id);
        interId = (isDemo) ? DEMO_INTER_320x480_ID : activity.getString(R.string.adfox_inter_id);
        // multCoinsId reuses the interstitial identifier in both modes.
        multCoinsId = (isDemo) ? DEMO_INTER_320x480_ID : activity.getString(R.string.adfox_inter_id);
        addCoinsId = (isDemo) ? DEMO_REWARD_ID : activity.getString(R.string.adfox_add_coins_id);
        // Fixed targeting key-value pairs, kept in a raw Map.
        parametrs.put("adf_ownerid", "270901");
        parametrs.put("adf_p1", "cqtgg");
        parametrs.put("adf_p2", "fhlx");
    }

    public void showBanner(){

    }

    public void hideBanner(){

    }

    public void initBanner(int id){
    }

    public void initSmallBanner(){
    }

    /**
     * Writes the timestamp that showInterstitial reads under the same key; apply() saves
     * asynchronously.
     */
    private void saveAdShowedTime(){
        prefs.edit().putLong("ad_showed_time", System.currentTimeMillis()).apply();
    }

    /**
     * Example: last ad at 0 ms and now 20000 ms gives 20000 < 30000, so the activity finishes if
     * isFinish is true. With no stored time the default 0 makes the gap large, and no further step
     * runs.
     */
    public void showInterstitial(boolean isFinish){
        isFinishActivity =isFinish;
        long time = prefs.getLong("ad_showed_time",0);
        if (System.currentTimeMillis() - time < Advert.ADS_PERIOD ){
            finishActivity(isFinish);
            return;
        }
    }

    public void finishActivity(boolean isFinish){
        if (isFinish) activity.finish();
    }

    public void initInterstitial(){
    }

    public void initMultCoinsAd(){
    }

    public void initAddCoinsAd(){

    }

}
