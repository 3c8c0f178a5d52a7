/*
 * Shows one quote and its author in a font loaded from the app's assets, with a heart button that
 * adds the quote to or removes it from the favorites table. onCreate reads the text, author and
 * flags from the arguments the pager adapter set, and onCreateView fills the views and paints the
 * heart from inFavorites. A click flips inFavorites and calls toFavorites, which sets the heart
 * from what the table holds rather than from the flag.
 */
package com.landalin.quotes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.landalin.data.MySQLite;
import com.landalin.data.Quote;

import java.util.Random;

public class QuoteFragment extends Fragment {
    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
    static final String SAVE_PAGE_NUMBER = "save_page_number";
    static final String QUOTE_TEXT = "quote_index";
    static final String AUTHOR_NAME = "author_index";
    static final String IS_READ = "is_read";
    static final String IN_FAVORITES = "in_favorites";

    static final String TAG = "myLogs";

    String category;

    String quote;
    String author;
    public boolean isRead;
    public boolean inFavorites;

    /**
     * Loaded once per fragment in onCreate and shared by both text views.
     */
    Typeface face;

    int backColor;

    /**
     * Changes only the icon, red when inFavorite is true and gray otherwise; the table is not
     * touched.
     */
    private void love(ImageButton bt, boolean inFavorite) {
        if (inFavorite)
            bt.setImageResource(R.drawable.ic_red_heart);
        else
            bt.setImageResource(R.drawable.ic_gray_heart);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createFromAsset throws if the font file is missing from assets.
        face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/europe-norma.ttf");

        quote = getArguments().getString(QUOTE_TEXT);
        author = getArguments().getString(AUTHOR_NAME);
        isRead = getArguments().getBoolean(IS_READ);
        inFavorites = getArguments().getBoolean(IN_FAVORITES);

        // getting background color
        Random rnd = new Random();
        backColor = Color.argb(40, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.q_fragment, null);

        TextView quoteTextView = view.findViewById(R.id.quoteTextView);
        quoteTextView.setTypeface(face);
        quoteTextView.setText(quote);

        TextView authorTextView = view.findViewById(R.id.authorView);
        authorTextView.setTypeface(face, Typeface.BOLD_ITALIC);
        authorTextView.setText(author);

        ImageButton loveButton = view.findViewById(R.id.loveButton);

        Log.d(TAG, "inFavorites= " + Boolean.toString(inFavorites));

        love(loveButton, inFavorites);

        loveButton.setClickable(true);
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips before the table is touched; toFavorites then sets the icon from
                // the table's contents.
                inFavorites = !inFavorites;
                QuoteFragment.this.toFavorites(loveButton, quote, author);
            }
        });


        return view;
    }

    /**
     * Toggles by full text: a stored match is deleted by its id and the heart turns gray, while no
     * match adds a new Quote and turns it red.
     */
    public void toFavorites (ImageButton imageButton, String quote_txt, String quote_author) {
        MySQLite mySQLite = new MySQLite(getActivity());

        // When the table is not reported as created, the quote is added without a lookup and the
        // heart turns red.
        if (mySQLite.isCreated(MySQLite.TABLE_FAVORITES)) {
            Quote quote= mySQLite.get(MySQLite.TABLE_FAVORITES, quote_txt);
            if (quote != null) {
                love(imageButton, false);
                mySQLite.delete(MySQLite.TABLE_FAVORITES, quote.id);
            } else {
                love(imageButton, true);
                mySQLite.add(MySQLite.TABLE_FAVORITES, new Quote(quote_txt, quote_author));
            }
        } else {
            love(imageButton, true);
            mySQLite.add(MySQLite.TABLE_FAVORITES, new Quote(quote_txt, quote_author));
        }
    }

}
