/*
 * Chooses and sets up an ad provider for an activity from the static adNetwork code, one of the
 * integer constants here. The constructor opens the app preferences and calls initAds, which
 * creates MyAds, builds the provider, and then calls hideBanner, which dispatches on the same
 * code. With ADFOX_ADMOB, the country of the device locale picks AdFox for RU and Admob otherwise.
 * Admob is created only when the stored "npa" value is "0".
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Advert {
    /**
     * Passed to AdFox as isDemo, so false selects the resource identifiers.
     */
    public static final boolean DEMO_MODE = false;
    public static final int AD_MOB = 1001;
    public static final int AD_FOX = 1002;
    public static final int APPODEAL = 1003;
    public static final int UNITY_ADS = 1004;
    public static final int TAPX_ADS = 1005;
    public static final int IRONSOURCE_ADS = 1006;
    public static final int ADFOX_ADMOB = 1007;
    public static final int INMOBI = 1008;
    public static final int EPOM = 1009;

    public static final int ADNETWORK1 = 1010;
    public static final int ADNETWORK2 = 1011;
    public static final int ADNETWORK3 = 1012;
    public static final int ADNETWORK4 = 1013;

    public static final int ALL = 1019;
    public static final int NO_ADS = 1020;


    AdFox adFox;
    Admob admob;
    MyAds myAds;


    /**
     * 30 * 1000 = 30000 ms, the minimum gap AdFox enforces between interstitials.
     */
    public static final int ADS_PERIOD = 30 * 1000;


    /**
     * Static, so the value initAds assigns is shared by every Advert instance.
     */
    public static int adNetwork = ADFOX_ADMOB;


    Activity activity;
    SharedPreferences prefs;

    public Advert(Activity activity0) {
        activity = activity0;
        prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE);

        initAds(activity, adNetwork);
    }

    /**
     * Compares the country of the configuration locale, not the language, ignoring case.
     */
    public Boolean isRussian() {
        return activity.getResources().getConfiguration().locale.getCountry().equalsIgnoreCase("RU");
    }

    private void checkGPRDStatus(Activity a) {
    }

    /**
     * Storing "1" makes initAds skip Admob on later runs.
     */
    private void resetGDPR() {
        prefs.edit().putString("npa", "1").apply();
    }
    public void loadForm(){
    }

    /**
     * Example for a non-RU locale: with no "npa" key, contains() is false and checkGPRDStatus
     * runs. With "0" stored, Admob is created. The contains() check matters because the default
     * "0" would otherwise match a missing key.
     */
    private void initAds(Activity a, int adNetw) {
        adNetwork = adNetw;
        Log.e("isRussian= ", isRussian().toString());
        myAds = new MyAds (activity);
        // Codes other than these three create no provider, leaving adFox and admob null.
        switch (adNetwork) {
            case AD_MOB: {

                admob = new Admob(a);
                admob.initAdmob();
            }
            break;
            case AD_FOX: {
                adFox = new AdFox(a, DEMO_MODE);
                adFox.initInterstitial();
            }
            break;
            case ADFOX_ADMOB: {
                if (isRussian()) {
                    adFox = new AdFox(a, DEMO_MODE);
                    adFox.initInterstitial();
                } else {
                    String s = prefs.getString("npa", "0");
                    Log.e("ADMOB.npa= ", s);
                    if (prefs.contains("npa") && s.equals("0")) {
                        Log.e("ADMOB= ", "INIT");
                        admob = new Admob(a);
                        admob.initAdmob();
                    } else checkGPRDStatus(activity);
                }
            }
            break;
        }
        hideBanner();
    }


    public void showInterstitial(boolean isFinish){
    }
    public void showBanner(){

    }
    public void showSmallBanner(){

    }

    public void showBanner(int idLayout){

    }
    /**
     * The AD_FOX and RU branches call adFox without a null check. They rely on initAds having
     * created it under the same code and locale.
     */
    public void hideBanner(){
        switch (adNetwork) {
            case AD_MOB: {
                if (admob != null) admob.hideBanner();
            }break;
            case AD_FOX: {
                adFox.hideBanner();
            }break;
            case ADFOX_ADMOB: {
                if (isRussian()){
                    adFox.hideBanner();
                }
                else  if (admob != null) admob.hideBanner();
            }break;
        }
    }


}
