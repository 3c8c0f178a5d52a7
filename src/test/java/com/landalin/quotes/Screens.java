/*
 * Shared test helpers that start screens with the extras the app's own taps use and reach
 * RecyclerView rows. start and click idle the main looper so posted work has run before a test
 * checks state. row measures and lays a list out at a fixed size, because rows get holders only
 * after layout.
 */
package com.landalin.quotes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landalin.data.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's screens the way its own taps start them. */
public class Screens {

    /**
     * Kept in the same order as Constants.asset_path, since authorIntent takes index i from both.
     */
    public static final String[] AUTHORS = {"Александр Пушкин", "Лев Толстой", "Антон Чехов", "Фёдор Достоевский"};

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extras Tab1 gives for author i. */
    public static Intent authorIntent(int i) {
        return new Intent(RuntimeEnvironment.getApplication(), QuotesActivity.class)
                .putExtra("tab", 1).putExtra("name", AUTHORS[i]).putExtra("photo_id", 0)
                .putExtra("f_path", "authors/" + Constants.asset_path[i]);
    }

    /**
     * setup runs the activity through create, start and resume before the looper is drained.
     */
    public static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lays out a list so that its rows have holders. */
    public static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        idle();
        // A fixed 1080 by 5000 layout leaves room for many rows; a position beyond that height
        // gets no holder and comes back null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Idles after the click so that activities, dialogs or toasts the button posts exist when the
     * caller looks for them.
     */
    public static void click(RecyclerView rv, int position, int viewId) {
        row(rv, position).itemView.findViewById(viewId).performClick();
        idle();
    }
}
