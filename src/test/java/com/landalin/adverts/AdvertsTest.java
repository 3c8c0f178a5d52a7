/*
 * Robolectric tests of the advert classes and of the crash handler the application installs. Each
 * test gets a freshly set-up AppCompatActivity and edits the preferences file the advert code
 * reads. The npa value decides whether an ad network is created at all, the locale picks which
 * one, and ad_showed_time drives the AdFox interval. The MyAds tests read titles and buttons off
 * the latest alert dialog.
 */
package com.landalin.adverts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertsTest {

    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    SharedPreferences prefs = activity.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE);

    @Test
    public void applicationKeepsStackTracesAndHandsThemOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // The recording handler must be the default before the application's onCreate, because
        // CustomizedExceptionHandler captures the previous default when it is built. The existing
        // file count is taken because traces from earlier runs may remain in the folder.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        RuntimeEnvironment.getApplication().onCreate();
        File folder = new File(System.getProperty("java.io.tmpdir"), "StackTraces");
        int before = folder.exists() ? folder.list().length : 0;

        RuntimeException crash = new RuntimeException("сбой при запуске");
        // Calling the installed default directly must hand the same throwable on and leave exactly
        // one more file whose text holds the message.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn.get(0));
        File[] traces = folder.listFiles();
        assertEquals(before + 1, traces.length);
        boolean found = false;
        for (File trace : traces)
            found |= new String(Files.readAllBytes(trace.toPath()), "UTF-8").contains("сбой при запуске");
        assertTrue(found);
    }

    @Test
    public void outsideRussiaAdmobOnlyWithStoredConsent() {
        // Under the default locale, no stored npa and npa "1" both leave admob null. Only "0"
        // creates it, and adFox then stays null.
        assertNull(new Advert(activity).admob);
        prefs.edit().putString("npa", "1").commit();
        assertNull(new Advert(activity).admob);
        prefs.edit().putString("npa", "0").commit();
        Advert advert = new Advert(activity);
        assertNotNull(advert.admob);
        assertNull(advert.adFox);
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void inRussiaAdFox() {
        prefs.edit().putString("npa", "0").commit();
        Advert advert = new Advert(activity);
        assertNotNull(advert.adFox);
        assertNull(advert.admob);
    }

    @Test
    public void adFoxKeepsThirtySecondsBetweenShows() {
        // With no stored time, showInterstitial(true) leaves the activity open. Once
        // ad_showed_time is now, a call with false still leaves it open, but a call with true
        // finishes it.
        AdFox adFox = new AdFox(activity, false);
        adFox.showInterstitial(true);
        assertFalse(activity.isFinishing());
        prefs.edit().putLong("ad_showed_time", System.currentTimeMillis()).commit();
        adFox.showInterstitial(false);
        assertFalse(activity.isFinishing());
        adFox.showInterstitial(true);
        assertTrue(activity.isFinishing());
    }

    String shownTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void showAdOffersTheMakersAppsInTurnButThisOne() {
        MyAds myAds = new MyAds(activity);
        String[] expected = {"Таймер до Рождества", "Викторина путешественника", "Арт-пост", "Рождественские обои"};
        for (String title : expected) {
            myAds.showAd();
            assertEquals(title, shownTitle());
        }
        // Only the last dialog's positive button is pressed. Idling the main looper lets the click
        // start its intent before the next started activity is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.landalin.christmaswallpapers",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void showMyAdShowsOnce() {
        MyAds myAds = new MyAds(activity);
        myAds.showChristWallAd();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Рождественские обои", shownTitle());
        // showMyAd(1) after showChristWallAd must not open another dialog, so the latest dialog is
        // still the first.
        myAds.showMyAd(1);
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }
}
