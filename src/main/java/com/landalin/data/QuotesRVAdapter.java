/*
 * Binds a list of Quote rows into card items in a RecyclerView and handles each card's clicks:
 * opening the quote screen, sharing, copying and toggling favorites. Favorite and read state live
 * in MySQLite tables, keyed by the quote's full text, and are read again on each bind or click.
 * qList is the caller's list object, and markRead and toRead remove entries from it in place.
 * tabId changes behavior: on tab 1 the author line is hidden, and on tab 2 the author comes from
 * the card view and the index sent on comes from the category list.
 */
package com.landalin.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.quotes.QuoteActivity;
import com.landalin.quotes.R;
import com.landalin.quotes.ShareActivity;
import com.landalin.utils.QuoteUtils;

import java.util.Arrays;
import java.util.List;

public class QuotesRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    /**
     * Sent to QuoteActivity as the "show_unread" extra when a card is opened.
     */
    public boolean showOnlyUnRead=true;

    String authorText;

    /**
     * Holds whichever row was bound last; click handling reads its row from qList by adapter
     * position instead.
     */
    Quote quote;
    Activity activity;
    QuoteUtils qUtils;
    public MySQLite dBase;

    private List<Quote> qList;
    Typeface qFace;

    String name;
    int tabId;

    /**
     * Keeps the given list reference, so later removals here also change the caller's list.
     */
    public QuotesRVAdapter(Activity act, List<Quote> qList, String author, int id) {

        this.activity = act;
        this.qUtils = new QuoteUtils(act);
        this.qList = qList;

        this.name=author;
        this.tabId = id;

        this.dBase = new MySQLite(activity);

        this.qFace = Typeface.createFromAsset(act.getAssets(), Constants.QUOTE_FONT);

    }

    public class QuotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView quoteView, authorView;
        ImageButton instaButton, shareButton, copyButton, favoriteButton;
        CardView cv;

        QuotesViewHolder(View itemView)
        {
            super(itemView);

            itemView.setOnClickListener(this);

            cv = itemView.findViewById(R.id.cv);
            quoteView = itemView.findViewById(R.id.quote);
            quoteView.setClickable(true);
            quoteView.setOnClickListener(this);

            authorView = itemView.findViewById(R.id.author);
            authorView.setClickable(true);
            authorView.setOnClickListener(this);

            instaButton = itemView.findViewById(R.id.instaButton);
            instaButton.setClickable(true);
            instaButton.setOnClickListener(this);

            copyButton = itemView.findViewById(R.id.copyButton);
            copyButton.setClickable(true);
            copyButton.setOnClickListener(this);

            favoriteButton = itemView.findViewById(R.id.favoriteButton);
            favoriteButton.setClickable(true);
            favoriteButton.setOnClickListener(this);

            shareButton = itemView.findViewById(R.id.shareButton);
            shareButton.setClickable(true);
            shareButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The quote text is taken from the bound view, and every lookup keyed by text below
            // uses this string.
            String quote = (String) quoteView.getText();
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            Quote row = qList.get(position);
            String author = row.name;
            // On tab 2 the author is read from the row's view; otherwise from the row's quote.
            if (tabId==2)
                author = authorView.getText().toString();




            if (v.equals(quoteView) || v.equals(authorView))
            {
                // indexOf gives -1 when the author is not in people_names, and that -1 is still
                // saved to preferences.
                int authorId = Arrays.asList(activity.getResources().getStringArray(R.array.people_names)).indexOf(author);

                if (tabId == 2)
                {
                    String[] cats = activity.getResources().getStringArray(R.array.categories);
                    String current = row.categoryName;

                    authorId = Arrays.asList(cats).indexOf(current);

                    Log.e("quote.category= ", row.categoryName);
                }


                // QuoteActivity is started after both indexes are saved, so it can read them from
                // these preferences.
                SharedPreferences sPref = activity.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE);

                // Saves last quote position
                sPref.edit().putInt("quote_index", getAdapterPosition()).apply();

                sPref.edit().putInt("author_index", authorId).apply();

                Intent i = new Intent(activity, QuoteActivity.class);
                i.putExtra("tab_id", tabId);
                i.putExtra("show_unread", showOnlyUnRead);
                activity.startActivity(i);

            }
            else if (v.equals(instaButton))
            {
                Intent i = new Intent(activity, ShareActivity.class);
                i.putExtra("quote_txt", quote);
                i.putExtra("author", author);
                activity.startActivity(i);

            }
            else if (v.equals(copyButton))
            {
                Share.copyToClipboard(activity, quote);
            }
            else if (v.equals(favoriteButton))
            {
                // Toggles the favorite: a row with the same text is deleted by its _id, and
                // otherwise a new row is added. When the favorites table is empty, isCreated
                // returns false and the quote is added directly.
                MySQLite dBase = new MySQLite(activity);
                if (dBase.isCreated(MySQLite.TABLE_FAVORITES)) {
                    Quote q = dBase.get(MySQLite.TABLE_FAVORITES, quote);

                    if (q != null) {
                        favoriteButton.setImageResource(R.drawable.ic_favorite_outline_black_24dp);
                        dBase.delete(MySQLite.TABLE_FAVORITES, q.id);
                    }
                    else {
                        favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                        // Quote(text, author) sets category to PEOPLE (-1), so that value is what
                        // gets stored.
                        dBase.add(MySQLite.TABLE_FAVORITES, new Quote(quote, author));
                    }
                }
                else {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                    dBase.add(MySQLite.TABLE_FAVORITES, new Quote(quote, author));
                }
            }
            else if (v.equals(shareButton))
            {
                // The author is appended right after the quote text, with no separator.
                Share.shareWith(activity, quote+author);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 8, 16 and so on report type 1 and all others type 0; onCreateViewHolder
        // inflates the same item layout for both types.
        return (position % 8 == 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE
                : MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Starts at -1 so that the first bound item slides up from the bottom.
     */
    protected int mLastPosition = -1;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Here you apply the animation when the view is bound
        Animation animation = AnimationUtils.loadAnimation(activity, (position > mLastPosition) ? R.anim.up_from_bottom
                : R.anim.down_from_top);
        // The animation direction follows the scroll: after position 4, binding 5 slides up from
        // the bottom and binding 3 slides down from the top.
        holder.itemView.startAnimation(animation);
        mLastPosition = position;

        quote = qList.get(position);
        String quoteTxt = quote.quote_full;

        final QuotesViewHolder quotesVH = (QuotesViewHolder) holder;

        quotesVH.quoteView.setText(quote.quote_full);

        quotesVH.quoteView.setTypeface(qFace);

        // Read quotes get a grey card and unread ones white; the check is made again on every
        // bind.
        if (qUtils.isRead(quote.quote_full))
            quotesVH.cv.setCardBackgroundColor(0xFFCCCCCC);
        else
            quotesVH.cv.setCardBackgroundColor(Color.WHITE);

        // Show author name unless it is empty or tab 1 is shown
        authorText = quote.name;

        // The author line is hidden both for an empty name and on tab 1.
        if (authorText.isEmpty() || tabId == 1)
            quotesVH.authorView.setVisibility(View.GONE);
        else {
            quotesVH.authorView.setVisibility(View.VISIBLE);
            quotesVH.authorView.setText(authorText);
        }

        // If current quote exist in favorites, set favorite button to active
        if (dBase.inTable(MySQLite.TABLE_FAVORITES, quoteTxt))
            quotesVH.favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
        else
            quotesVH.favoriteButton.setImageResource(R.drawable.ic_favorite_outline_black_24dp);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView;

        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cat_quotes_item, viewGroup, false);
        return new QuotesViewHolder(itemView);



    }

    @Override
    public int getItemCount() {
        return qList.size();
    }

    /**
     * Replaces the list reference and redraws every item.
     */
    public void updateList(List<Quote> list) {
        qList = list;
        notifyDataSetChanged();
    }

    public String getQuote(int position)
    {
        return qList.get(position).quote_full;
    }

    public boolean isRead(int position) {
        return qUtils.isRead(qList.get(position).quote_full);
    }

    /**
     * Saves the quote to the read table unless the same text is already there, then removes it
     * from the list with a removal animation.
     */
    public void markRead(int position) {
        Log.e("pos= ", Integer.toString(position));
        qList.get(position).isRead = true;
        String text = qList.get(position).quote_full;

        MySQLite db = new MySQLite(activity);
        Quote q = db.get(MySQLite.TABLE_MY_READ, text);

        if (q == null)
        {
            Log.e("q != ", "null");
            db.add(MySQLite.TABLE_MY_READ, new Quote(text, qList.get(position).name));
        }
        else
            Log.e("q == ", "null");
        qList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes every read-table row with this text but keeps the item in the list, then redraws
     * everything so it shows as unread.
     */
    public void toList(int position) {
        Log.e("toList.pos= ", Integer.toString(position));

        qList.get(position).isRead = false;
        String text = qList.get(position).quote_full;

        MySQLite db = new MySQLite(activity);
        Quote q = db.get(MySQLite.TABLE_MY_READ, text);

        if (q != null)
        {
            Log.e("q != ", "null");
            db.delete(MySQLite.TABLE_MY_READ, text);
        }
        else
            Log.e("q == ", "null");
        notifyDataSetChanged();
    }

    /**
     * Like markRead, but removing the item from the list is optional; the full refresh at the end
     * runs either way.
     */
    public void toRead(int position, boolean delete) {
        Log.e("toRead.pos= ", Integer.toString(position));

        qList.get(position).isRead = true;
        String text = qList.get(position).quote_full;

        MySQLite db = new MySQLite(activity);
        Quote q = db.get(MySQLite.TABLE_MY_READ, text);

        if (q == null)
            db.add(MySQLite.TABLE_MY_READ, new Quote(text, qList.get(position).name));
        if (delete)
        {
            qList.remove(position);
            notifyItemRemoved(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list object, so changes the caller makes show up in the adapter.
     */
    public List<Quote> getList() {
        return qList;
    }
}
