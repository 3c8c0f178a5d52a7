/*
 * Places a banner container in an activity, using either an existing view found by id or a new
 * FrameLayout added at the bottom of the content. It makes the container visible and posts
 * loadBanner to run after layout. showInterstitial calls loadAd, then always logs that the
 * interstitial is not loaded and closes the activity when isFinish is true. isFinishActivity is
 * read only by finishActivity. The "ad_showed_time" preference key matches the one AdFox reads.
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Admob {

    private FrameLayout adContainerView;
    private Activity activity;
    boolean isFinishActivity = false;

    public Admob(Activity a){
        activity = a;
    }

    /**
     * An id of 0 means create a new container. Any other id is looked up in the current layout,
     * and if nothing is found the method logs and returns without loading.
     */
    public void initBanner(int adViewLayoutId){
        Log.e("ADMOB","initAdmobBanner");
        if (adViewLayoutId == 0){
            addContainerView();
        }
        else  adContainerView = activity.findViewById(adViewLayoutId);

        if (adContainerView == null){
            Log.e("ADMOB","adContainerView is NULL");
            return;
        }
        adContainerView.setVisibility(View.VISIBLE);

        // Load the banner once the container has been laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
    }

    private void addContainerView(){
        adContainerView = new FrameLayout(activity);

        // Only these params, with bottom gravity and a 2 px top margin, are passed to
        // addContentView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM );
        layoutParams.setMargins(0,2,0,0);
        adContainerView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.addContentView(adContainerView,layoutParams);

        // Logged before any layout pass, so this height reads 0.
        Log.e("ADMOB_HEIGHT","adContainerView.height="+adContainerView.getHeight());
    }

    /**
     * Builds request extras that mark ads as non-personalized with "npa" = "1", the same key
     * Advert stores in preferences.
     */
    private Bundle getNonPersonalizedAdsBundle(){
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        return bundle;
    }

    private void loadBanner() {
    }

    private void saveAdShowedTime(){
        activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE).edit()
                .putLong("ad_showed_time", System.currentTimeMillis()).apply();
    }

    public void loadAd(){
    }

    public void finishActivity(){
        if (isFinishActivity) activity.finish();
    }
    /**
     * The log and the finish run unconditionally after loadAd returns.
     */
    public void showInterstitial(boolean isFinish){
        loadAd();

        Log.e("ADMOB", "The interstitial wasn't loaded yet.");
        if (isFinish) activity.finish();
    }

    public void destroyAdmob(){
    }
    public void pauseAdmob(){
    }
    public void resumeAdmob(){
    }
    public void hideBanner(){
    }
    public void initAdmob(){
    }


}
