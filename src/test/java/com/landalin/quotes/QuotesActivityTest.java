/*
 * Robolectric tests that drive the single-author quote screen as a user would and check the
 * adapter, the database, toasts and the intents the activity starts. Before each test, one quote
 * of the first author is stored as read. The screen is then opened with the extras the author tab
 * gives, so the list begins with that file's three unread quotes out of four. Rows are reached
 * through the shared helpers, which lay the list out and drain the main looper, so every check
 * sees bound holders and finished posted work.
 */
package com.landalin.quotes;

import static com.landalin.quotes.Screens.click;
import static com.landalin.quotes.Screens.idle;
import static com.landalin.quotes.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.data.MySQLite;
import com.landalin.data.Quote;
import com.landalin.data.QuotesRVAdapter;
import com.landalin.utils.SwipeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {

    /**
     * The quote marked read before every test; it is missing from the unread list and is the top
     * row once show-all mode is on.
     */
    static final String FIRST = "Чем меньше женщину мы любим, тем легче нравимся мы ей.";

    QuotesActivity activity;
    RecyclerView rv;

    /**
     * Runs before each test: the read row is written before the activity starts, so the opened
     * list already leaves it out.
     */
    @Before
    public void markOneReadAndOpenPushkin() {
        new MySQLite(RuntimeEnvironment.getApplication()).add(MySQLite.TABLE_MY_READ, new Quote(FIRST, Screens.AUTHORS[0]));
        activity = Screens.start(QuotesActivity.class, Screens.authorIntent(0));
        rv = activity.findViewById(R.id.rv_qoutes);
    }

    QuotesRVAdapter adapter() {
        return (QuotesRVAdapter) rv.getAdapter();
    }

    Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Fakes the swipe that ItemTouchHelper would report: reads the helper's private callback
     * through reflection and calls onSwiped on a laid-out holder. It relies on the helper being
     * the list's first item decoration.
     */
    void swipe(int position) throws Exception {
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper helper = (ItemTouchHelper) rv.getItemDecorationAt(0);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(row(rv, position), ItemTouchHelper.LEFT);
    }

    @Test
    public void listsTheUnreadQuotesOfTheFile() {
        // Three rows: the file's four quotes less the one marked read in setup.
        assertEquals(3, adapter().getItemCount());
        assertEquals("Привычка свыше нам дана: замена счастию она.", adapter().getQuote(0));
    }

    @Test
    public void swipeMarksReadAndInShowAllModeUnread() throws Exception {
        // Taken before the swipe, because the swiped row leaves the list and position 0 then holds
        // another quote.
        String second = adapter().getQuote(0);
        swipe(0);
        assertEquals(2, adapter().getItemCount());
        assertTrue(new MySQLite(activity).inTable(MySQLite.TABLE_MY_READ, second));
        assertEquals("Прочитано", ShadowToast.getTextOfLatestToast());

        // Show-all mode lists all four quotes with FIRST on top, so the next left swipe turns it
        // back to unread and shows the other toast.
        activity.onOptionsItemSelected(menu().findItem(R.id.action_show));
        assertEquals(4, adapter().getItemCount());
        swipe(0);
        assertFalse(new MySQLite(activity).inTable(MySQLite.TABLE_MY_READ, FIRST));
        assertEquals("В непрочитанные", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void markReadDropsTheRow() {
        String first = adapter().getQuote(0);
        adapter().markRead(0);
        assertEquals(2, adapter().getItemCount());
        assertTrue(new MySQLite(activity).inTable(MySQLite.TABLE_MY_READ, first));
        // Lays the list out again after the removal so that the remaining rows still get holders.
        Screens.row(rv, 0);
    }

    @Test
    public void aRowSendsItsOwnAuthor() {
        // Two rows by different authors show that the picture button sends the author of its own
        // row, not the author of the screen.
        adapter().updateList(new ArrayList<>(Arrays.asList(new Quote("Первая", "Пушкин"), new Quote("Вторая", "Толстой"))));
        click(rv, 0, R.id.instaButton);
        assertEquals("Пушкин", shadowOf(activity).getNextStartedActivity().getStringExtra("author"));
    }

    @Test
    public void showActionTogglesReadQuotes() {
        activity.onOptionsItemSelected(menu().findItem(R.id.action_show));
        assertEquals(4, adapter().getItemCount());
        assertFalse(adapter().showOnlyUnRead);
        // The action is a toggle: a second selection brings back the unread-only list of three.
        activity.onOptionsItemSelected(menu().findItem(R.id.action_show));
        assertEquals(3, adapter().getItemCount());
        assertTrue(adapter().showOnlyUnRead);
    }

    @Test
    public void searchNarrowsAndAnEmptyQueryLeavesTheList() {
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        // An upper-case query matches a lower-case word, so the filter ignores case.
        search.setQuery("ЧЕСТЬ", false);
        assertEquals(1, adapter().getItemCount());
        assertEquals("Береги честь смолоду.", adapter().getQuote(0));
        // Clearing the query keeps the one filtered row instead of restoring all three.
        search.setQuery("", false);
        assertEquals(1, adapter().getItemCount());
    }

    @Test
    public void infoButtonOpensTheAuthorsWikipediaPage() {
        activity.findViewById(R.id.infoButton).performClick();
        Intent wiki = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiActivity.class.getName(), wiki.getComponent().getClassName());
        // The expected page is the author's name with its space turned into an underscore.
        assertEquals("https://ru.wikipedia.org/wiki/Александр_Пушкин", wiki.getStringExtra("wiki_url"));
    }

    @Test
    public void swipeHintShowsUntilOk() {
        // The swipe hint opens on the first visit; after OK it stays hidden even on another
        // author's screen, so the choice outlasts the activity.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof SwipeDialog && hint.isShowing());
        hint.findViewById(R.id.butOk).performClick();
        assertFalse(hint.isShowing());
        // Clears the recorded dialogs so that the null check sees only what the second start
        // shows.
        ShadowDialog.reset();
        Screens.start(QuotesActivity.class, Screens.authorIntent(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backLeavesTheScreen() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks each card button on row 0 in turn and checks its own effect: clipboard, share
     * chooser, favorite toggle, picture screen and pager screen.
     */
    @Test
    public void cardButtons() {
        String quote = adapter().getQuote(0);
        click(rv, 0, R.id.copyButton);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(rv, 0, R.id.shareButton);
        // Sharing starts a chooser, so the send intent sits in the chooser's EXTRA_INTENT extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(quote));

        click(rv, 0, R.id.favoriteButton);
        assertNotNull(new MySQLite(activity).get(MySQLite.TABLE_FAVORITES, quote));
        // A second tap on favorite removes the quote from the favorites table again.
        click(rv, 0, R.id.favoriteButton);
        assertNull(new MySQLite(activity).get(MySQLite.TABLE_FAVORITES, quote));

        click(rv, 0, R.id.instaButton);
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(quote, picture.getStringExtra("quote_txt"));

        click(rv, 0, R.id.quote);
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("tab_id", 0));
    }
}
