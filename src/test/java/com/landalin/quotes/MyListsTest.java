/*
 * Robolectric tests of the favourites page (Tab3) and own-quotes page (Tab4) of MainActivity. Rows
 * are put straight into MySQLite or through AddMyQuoteActivity. The lists pick them up only after
 * the activity pauses and resumes, which resume() forces. getNextStartedActivity consumes a queued
 * intent, while peekNextStartedActivity leaves it for the next read.
 */
package com.landalin.quotes;

import static com.landalin.quotes.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landalin.data.MySQLite;
import com.landalin.data.Quote;
import com.landalin.tabs.Tab3;
import com.landalin.tabs.Tab4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    RecyclerView list(Class<? extends Fragment> tab) {
        ((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(tab == Tab3.class ? 2 : 3);
        Screens.idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f.getClass() == tab) return f.getView().findViewById(R.id.rv3);
        return null;
    }

    void resume() {
        main.pause().resume();
        Screens.idle();
    }

    /** Saves the edit screen that the last tap started. */
    void save(String quote, String author) {
        // Consumes the intent the last tap queued and runs it in a fresh AddMyQuoteActivity. It
        // then types both fields and saves; a finishing screen shows the save path ran.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddMyQuoteActivity.class.getName(), intent.getComponent().getClassName());
        AddMyQuoteActivity edit = Screens.start(AddMyQuoteActivity.class, intent);
        ((EditText) edit.findViewById(R.id.quoteEdit)).setText(quote);
        ((EditText) edit.findViewById(R.id.authorEdit)).setText(author);
        edit.findViewById(R.id.saveButton).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void favouritesAppearOnResumeAndDeleteRemovesThem() {
        RecyclerView rv = list(Tab3.class);
        assertEquals(0, rv.getAdapter().getItemCount());
        // Rows inserted here do not show in the list until resume() is called.
        new MySQLite(main.get()).add(MySQLite.TABLE_FAVORITES, new Quote("Береги честь смолоду.", "Александр Пушкин"));
        new MySQLite(main.get()).add(MySQLite.TABLE_FAVORITES, new Quote("Привычка свыше нам дана: замена счастию она.", "Александр Пушкин"));
        resume();
        assertEquals(2, rv.getAdapter().getItemCount());
        // Two taps on the first row's delete button remove only one row. Once the table is empty,
        // getAll gives null rather than an empty list.
        View delete = Screens.row(rv, 0).itemView.findViewById(R.id.deleteButton);
        delete.performClick();
        delete.performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        click(rv, 0, R.id.deleteButton);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(new MySQLite(main.get()).getAll(MySQLite.TABLE_FAVORITES) == null);
    }

    @Test
    public void ownQuotesAreAddedEditedAndDeleted() {
        RecyclerView rv = list(Tab4.class);
        // The add button queues the edit screen, and saving it leaves one row after the resume.
        main.get().findViewById(R.id.addFab).performClick();
        save("Своя мысль", "Я");
        resume();
        assertEquals(1, rv.getAdapter().getItemCount());

        click(rv, 0, R.id.editButton);
        // Peeking leaves the edit intent queued. This instance only checks the prefilled text, and
        // save() then runs the same intent again to update the row.
        Intent edit = shadowOf(main.get()).peekNextStartedActivity();
        AddMyQuoteActivity shown = Screens.start(AddMyQuoteActivity.class, edit);
        assertEquals("Своя мысль", ((EditText) shown.findViewById(R.id.quoteEdit)).getText().toString());
        save("Своя мысль, исправленная", "Я сам");
        resume();
        Quote row = new MySQLite(main.get()).getAll(MySQLite.TABLE_MY_QUOTES).get(0);
        assertEquals("Своя мысль, исправленная", row.quote_full);
        assertEquals("Я сам", row.name);
        // The edit changed the row in place, so the list still holds one row.
        assertEquals(1, rv.getAdapter().getItemCount());

        View item = Screens.row(rv, 0).itemView;
        // Two delete taps, then the edit tap on the same row view, must leave the list empty and
        // the row gone from the table.
        item.findViewById(R.id.deleteButton).performClick();
        item.findViewById(R.id.deleteButton).performClick();
        item.findViewById(R.id.editButton).performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertNull(new MySQLite(main.get()).select(MySQLite.TABLE_MY_QUOTES, row.id));
    }

    @Test
    public void copyAndShareSendTheRowsTextAndAuthor() {
        new MySQLite(main.get()).add(MySQLite.TABLE_MY_QUOTES, new Quote("Своя мысль", "Я"));
        RecyclerView rv = list(Tab4.class);
        resume();
        click(rv, 0, R.id.copyButton);
        ClipboardManager clipboard = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Своя мысль", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(rv, 0, R.id.shareButton);
        Intent send = shadowOf(main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Copy puts only the quote on the clipboard. Share wraps a send intent in a chooser, and
        // its text is the quote followed by the author with no separator.
        assertEquals("Своя мысльЯ", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
