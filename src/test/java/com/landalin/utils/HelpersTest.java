/*
 * Tests standalone helpers: the quote database, the unlock-flag database, quote search and line
 * splitting, a preferences wrapper, time formats, a view-flipping animation, two sound players and
 * a rounded-rectangle drawable. Several tests read or reset private static fields through
 * reflection to see what the helpers hold. Because that state is static, the order of calls within
 * a test matters.
 */
package com.landalin.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.landalin.data.MySQLite;
import com.landalin.data.Quote;
import com.landalin.database.UnlockHelper;
import com.landalin.utilities.PlaySound;
import com.landalin.utilities.PlaySoundOne;
import com.landalin.utilities.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mySQLiteRoundTrip() {
        MySQLite db = new MySQLite(app);
        // A fresh test database has no rows, so isCreated is false and getAll gives null rather
        // than an empty list.
        assertFalse(db.isCreated(MySQLite.TABLE_MY_QUOTES));
        assertNull(db.getAll(MySQLite.TABLE_MY_QUOTES));
        db.add(MySQLite.TABLE_MY_QUOTES, new Quote("Первая", "Автор"));
        db.add(MySQLite.TABLE_MY_QUOTES, new Quote("Вторая", "Автор"));
        Quote first = db.get(MySQLite.TABLE_MY_QUOTES, "Первая");
        // update returns the number of changed rows; the id picks a single row, so the count is
        // one.
        assertEquals(1, db.update(MySQLite.TABLE_MY_QUOTES, "Другой", "Первая, новая", first.id));
        Quote changed = db.select(MySQLite.TABLE_MY_QUOTES, first.id);
        assertEquals("Первая, новая", changed.quote_full);
        assertEquals("Другой", changed.name);
        // delete matches by quote text and returns one for the single matching row.
        assertEquals(1, db.delete(MySQLite.TABLE_MY_QUOTES, "Вторая"));
        assertEquals(1, db.getAll(MySQLite.TABLE_MY_QUOTES).size());
        assertTrue(db.isCreated(MySQLite.TABLE_MY_QUOTES));
    }

    @Test
    public void unlockHelperSeedsUpdatesAndSelects() {
        // Built with 6 rows, the first 4 unlocked, so getAll starts as four true values then two
        // false.
        UnlockHelper unlock = new UnlockHelper(app, 6, 4);
        assertArrayEquals(new boolean[]{true, true, true, true, false, false}, unlock.getAll(UnlockHelper.TABLE_1));
        assertFalse(unlock.get(UnlockHelper.TABLE_2, 3));
        assertEquals(1, unlock.update(UnlockHelper.TABLE_2, 3, "true"));
        assertTrue(unlock.get(UnlockHelper.TABLE_2, 3));
        assertArrayEquals(new int[]{1, 2, 3, 4}, unlock.getSelected(UnlockHelper.TABLE_2));
        // A two-value array turns the first row off and leaves the later rows as they were, giving
        // 2, 3 and 4.
        unlock.updateTable(UnlockHelper.TABLE_1, new boolean[]{false, true});
        assertArrayEquals(new int[]{2, 3, 4}, unlock.getSelected(UnlockHelper.TABLE_1));
        // onUpgrade seeds the table again, so the first four rows are unlocked once more.
        unlock.onUpgrade(unlock.getWritableDatabase(), 1, 2);
        assertArrayEquals(new int[]{1, 2, 3, 4}, unlock.getSelected(UnlockHelper.TABLE_1));
    }

    @Test
    public void quoteUtilsSearchesAndSplits() {
        QuoteUtils utils = new QuoteUtils(app);
        List<Quote> quotes = utils.getQuoteAuthors(2, false);
        // The search ignores case: the upper-case word finds the one quote containing it.
        List<Quote> found = utils.findQuotes(quotes, "ТАЛАНТ");
        assertEquals(1, found.size());
        assertEquals("Краткость — сестра таланта.", found.get(0).quote_full);
        // A break follows every two words and the next line keeps its leading space; a count of
        // zero leaves one line.
        assertEquals("a b\n c d\n e", utils.splitString("a b c d e", 2));
        assertEquals("a b c", utils.splitString("a b c", 0));
    }

    @Test
    public void sharedPreferencesUtilKeepsTheFirstDefault() throws Exception {
        // mPref is static, so it is cleared first to test getInt before init; the default passed
        // in is returned.
        Field pref = SharedPreferencesUtil.class.getDeclaredField("mPref");
        pref.setAccessible(true);
        pref.set(null, null);
        assertEquals(7, SharedPreferencesUtil.getInt("size", 7));
        SharedPreferencesUtil.init(app);
        // After init, an absent key stores the default it is given, so the later default of 9
        // still reads 7 and the raw preferences file holds 7.
        assertEquals(7, SharedPreferencesUtil.getInt("size", 7));
        assertEquals(7, SharedPreferencesUtil.getInt("size", 9));
        assertEquals(7, app.getSharedPreferences(SharedPreferencesUtil.NAME, 0).getInt("size", 0));
        assertEquals("null", SharedPreferencesUtil.get(SharedPreferencesUtil.Cmd.INIT));
    }

    @Test
    public void timeFormats() {
        // getHMTime reads 125 as minutes: 2 hours 5 minutes. getHoursMinuties reads milliseconds:
        // 3,725,000 ms is 1 h 2 min 5 s, shown as 1:02.
        assertEquals("2:05", Time.getHMTime(125));
        assertEquals("1:02", Time.getHoursMinuties(3_725_000));
        // Both parts are padded to two digits, and 75 shows as 15 while the first part stays 03.
        assertEquals("03:15", Time.getStrTime(3, 75));
        // 3,725,000 ms is 3725 s, shown as 62 minutes 5 seconds with no hour part.
        assertEquals("62:05", Time.getStrTime(3_725_000L));
    }

    @Test
    public void waterMarkFlipsItsViewsUntilStopped() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View front = new View(activity), back = new View(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(front);
        frame.addView(back);
        activity.setContentView(frame);
        WaterMark mark = new WaterMark(front, back);
        mark.startFlip3d();
        // Six seconds of looper time finish the first flip and swap the views; five more seconds
        // swap them back.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, front.getVisibility());
        // After stopping, twenty more seconds show no flip: the front stays visible and the back
        // hidden.
        mark.stopFlip3d();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void playSoundKeepsAndStopsItsPlayers() throws Exception {
        // 60-second media info for both paths lets ShadowMediaPlayer prepare and play them.
        for (String file : Arrays.asList("/sdcard/a.ogg", "/sdcard/b.ogg"))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Field field = PlaySound.class.getDeclaredField("mpMap");
        field.setAccessible(true);
        Map<String, MediaPlayer> players = (Map<String, MediaPlayer>) field.get(null);

        // Playing a path that already has a player releases the old one, which reaches END, and
        // keeps the new one under that path.
        PlaySound.play("/sdcard/a.ogg", true);
        MediaPlayer replaced = players.get("/sdcard/a.ogg");
        PlaySound.play("/sdcard/a.ogg", true);
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(replaced)).getState());
        // pause and resume act on every player held in the map.
        PlaySound.play("/sdcard/b.ogg", false);
        MediaPlayer a = players.get("/sdcard/a.ogg");
        assertEquals(2, players.size());
        assertTrue(a.isPlaying());
        PlaySound.pause();
        assertFalse(a.isPlaying());
        PlaySound.resume();
        assertTrue(a.isPlaying());
        // Stopping by path releases that player and removes its entry; stop with no path empties
        // the map.
        PlaySound.stop("/sdcard/a.ogg");
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(a)).getState());
        assertEquals(1, players.size());
        PlaySound.stop();
        assertTrue(players.isEmpty());

        // PlaySoundOne holds at most one player in a static field, and stop clears it.
        PlaySoundOne.play("/sdcard/a.ogg", false);
        Field held = PlaySoundOne.class.getDeclaredField("mp");
        held.setAccessible(true);
        MediaPlayer one = (MediaPlayer) held.get(null);
        assertTrue(one.isPlaying());
        PlaySoundOne.pause();
        assertFalse(one.isPlaying());
        PlaySoundOne.stop();
        assertNull(held.get(null));
        // Called with no player held; it must not throw.
        PlaySoundOne.resume();

        PlaySoundOne.play("/sdcard/a.ogg", false);
        MediaPlayer first = (MediaPlayer) held.get(null);
        // Starting a second file releases the first player.
        PlaySoundOne.play("/sdcard/b.ogg", false);
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(first)).getState());
        // The media lasts 60 seconds, so 61 seconds of idling lets playback complete, after which
        // the field is null again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertNull(held.get(null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rrDrawableFillsARoundedRectangle() {
        // NATIVE mode draws real pixels. With radius 20, red and alpha 128, the center is
        // half-transparent red. The pixel at (1,1) lies outside the rounded corner, and the right
        // edge at mid-height lies inside. The deltas of 1 and 2 allow for rounding.
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        new RRDrawable(20, Color.RED, 128).draw(new Canvas(bitmap));
        int middle = bitmap.getPixel(50, 30);
        assertEquals(128, Color.alpha(middle), 1);
        assertEquals(255, Color.red(middle), 2);
        assertEquals(0, Color.alpha(bitmap.getPixel(1, 1)));
        assertEquals(128, Color.alpha(bitmap.getPixel(99, 30)), 1);
    }
}
