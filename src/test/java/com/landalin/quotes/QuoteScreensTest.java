/*
 * Robolectric tests of the quote pager (QuoteActivity) and the picture editor (ShareActivity).
 * pager() opens QuoteActivity the way a card tap does: it stores quote_index and author_index in
 * the app preferences, then starts the activity with tab_id and show_unread extras. picture()
 * opens ShareActivity with a fixed quote and author. The tests drive the real buttons, the pager
 * and the colour, font and size controls. They then check the database, views, preferences and
 * started intents.
 */
package com.landalin.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landalin.data.MySQLite;
import com.landalin.data.QuoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {

    /**
     * This is the third quote of the second author list, so pager(1, 1, 2) opens on it.
     */
    static final String TOLSTOY_3 = "Все думают изменить мир, но никто не думает изменить себя.";

    /** As a tap on a card leaves it: the saved indexes, then the pager. */
    QuoteActivity pager(int tab, int list, int quote) {
        // QuoteActivity starts from these saved indexes, so they must be written before the start.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE).edit()
                .putInt("quote_index", quote).putInt("author_index", list).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteActivity.class)
                .putExtra("tab_id", tab).putExtra("show_unread", true);
        return Screens.start(QuoteActivity.class, intent);
    }

    @Test
    public void opensAtTheSavedQuoteWithItsTitle() {
        QuoteActivity activity = pager(1, 1, 2);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Лев Толстой", ((Toolbar) activity.findViewById(R.id.quoteToolbar)).getTitle());
        // In tab 2 the title is the category name rather than an author.
        assertEquals("О счастье", ((Toolbar) pager(2, 3, 1).findViewById(R.id.quoteToolbar)).getTitle());
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        QuoteActivity activity = pager(1, 1, 2);
        heart(activity).performClick();
        assertEquals("Лев Толстой", new MySQLite(activity).get("favorites", TOLSTOY_3).name);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Paging to 0 and back to 2, idling after each step, must leave the heart drawn red for
        // the stored favourite.
        pager.setCurrentItem(0, false);
        Screens.idle();
        pager.setCurrentItem(2, false);
        Screens.idle();
        assertEquals(R.drawable.ic_red_heart, shadowOf(heart(activity).getDrawable()).getCreatedFromResId());
        heart(activity).performClick();
        assertNull(new MySQLite(activity).get("favorites", TOLSTOY_3));
    }

    ImageButton heart(QuoteActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getArguments().getString("quote_index").equals(TOLSTOY_3))
                return f.getView().findViewById(R.id.loveButton);
        return null;
    }

    @Test
    public void shareButtonsOpenThePictureOrSendTheText() {
        QuoteActivity activity = pager(1, 1, 2);
        activity.findViewById(R.id.shareInsta).performClick();
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(TOLSTOY_3, picture.getStringExtra("quote_txt"));

        activity.findViewById(R.id.shareVK).performClick();
        Uri vk = shadowOf(activity).getNextStartedActivity().getData();
        // The web share URIs carry the text. The VK title holds the quote followed by the author,
        // and the Twitter text holds the quote and a line break. These are the pages Share.postTo
        // falls back to when the app is not installed.
        assertEquals(TOLSTOY_3 + "Лев Толстой", vk.getQueryParameter("title"));
        activity.findViewById(R.id.shareTwitter).performClick();
        Uri twitter = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals(TOLSTOY_3 + "\n", twitter.getQueryParameter("text"));
    }

    ShareActivity picture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("quote_txt", TOLSTOY_3).putExtra("author", "Лев Толстой");
        return Screens.start(ShareActivity.class, intent);
    }

    @Test
    public void pictureChoicesChangeTheViewAndTheSizeIsKept() {
        ShareActivity activity = picture();
        QuoteView view = activity.findViewById(R.id.backView);
        assertEquals(TOLSTOY_3, view.getText().toString());

        Drawable background = view.getBackground();
        // Screens.click taps a view inside row 2 of the background colour list, and later row 3 of
        // the font list. Each tap must replace the view's background or typeface.
        Screens.click(activity.findViewById(R.id.back_color_selector), 2, R.id.colorView);
        assertNotEquals(background, view.getBackground());

        Typeface typeface = view.getTypeface();
        Screens.click(activity.findViewById(R.id.font_selector), 3, R.id.fontView);
        assertNotEquals(typeface, view.getTypeface());

        SeekBar size = activity.findViewById(R.id.texSizeSeekBar);
        size.setProgress(10);
        // The size is applied only when tracking stops, so the listener is called by hand. The
        // result is the minimum dimension plus the progress, so progress 10 adds 10 px, and the
        // same value is stored under fontsize.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        float expected = activity.getResources().getDimension(R.dimen.quote_share_min_size) + 10;
        assertEquals(expected, view.getTextSize(), 0.01);
        assertEquals(expected, activity.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE).getFloat("fontsize", 0), 0.01);

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        assertEquals(0, view.getMeasuredWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareActionWritesTheJpegAndSendsItsContentUri() {
        ShareActivity activity = picture();
        activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.shareToolbar)).getMenu().findItem(R.id.action_share));
        File jpeg = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "quote.jpg");
        assertTrue(jpeg.length() > 0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getType().startsWith("image/"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.landalin.quotes.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("quote.jpg"));
    }
}
