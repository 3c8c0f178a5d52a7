/*
 * Lists the quotes of one author or one category, read from an asset text file, in a RecyclerView
 * where swiping a row toggles its read state. onCreate takes the name, image and file path from
 * the intent and builds the full quoteList through initAuthors (tab 1) or initCategories (any
 * other tab). The adapter is first given only the unread subset. quoteList stays the full list in
 * this class; the show-all menu item and the search box each rebuild a shown list from it,
 * choosing the full list or QuoteUtils' unread subset by the shared showAll flag.
 */
package com.landalin.quotes;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landalin.data.Quote;
import com.landalin.data.QuotesRVAdapter;
import com.landalin.utilities.FileHelper;
import com.landalin.utils.QuoteUtils;
import com.landalin.utils.SwipeDialog;

import java.util.ArrayList;
import java.util.List;

public class QuotesActivity extends BaseActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";

    /**
     * False means read quotes are hidden; the swipe handler, the search box and the show menu item
     * all read it.
     */
    boolean showAll = false;

    ImageButton infoButton;
    ImageView photo;

    /**
     * Every quote from the file with its read and favorite flags, used as the source whenever the
     * shown list is rebuilt.
     */
    private List<Quote> quoteList;
    private RecyclerView rv;
    public static final int ITEMS_PER_AD = 8;
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
    int tabId;

    QuoteUtils qUtils = new QuoteUtils(this);

    /**
     * Sets the layout itself, so views can only be looked up after this returns. Each file line
     * becomes one quote by authorName, with an id equal to its line index; a three-line file gives
     * ids 0, 1 and 2. The read and favorite flags are looked up by full text for every line.
     */
    private List<Quote> initAuthors(String authorName, int photoId, String fPath) {
        List<Quote> aList = new ArrayList<>();
        setContentView(R.layout.activity_quotes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(authorName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView header = findViewById(R.id.header);
        header.setImageResource(R.drawable.header);

        photo = findViewById(R.id.photo);
        photo.setImageResource(photoId);

        List<String> fList = FileHelper.readFile(getAssets(), fPath);

        for (int qIndex = 0; qIndex < fList.size(); qIndex++) {
            Quote quote = new Quote(fList.get(qIndex), authorName);
            quote.id = qIndex;
            if(qUtils.isRead(quote.quote_full))
                quote.isRead = true;
            if(qUtils.isInFavorites(quote.quote_full))
                quote.inFavorites = true;
            aList.add(quote);
        }
        return aList;
    }

    /**
     * Sets the same layout as initAuthors but with the category header image, then parses the file
     * in one of two line formats chosen by the category name.
     */
    private List<Quote> initCategories(String cName, int headerId, String fPath) {
        List<Quote> qList = new ArrayList<>();
        setContentView(R.layout.activity_quotes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(cName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView header = findViewById(R.id.header);
        header.setImageResource(R.drawable.cat_header);

        photo = findViewById(R.id.photo);
        photo.setImageResource(headerId);

        List<String> fList = FileHelper.readFile(getAssets(), fPath);

        // The comparison ignores case; this one category stores one quote per line with an empty
        // author, and its ids are line indexes.
        if (cName.equalsIgnoreCase("ПРИКОЛЬНЫЕ")) {
            for (int qIndex = 0; qIndex < fList.size(); qIndex++) {
                Quote quote = new Quote(fList.get(qIndex),"", cName);
                quote.id = qIndex;
                if(qUtils.isRead(quote.quote_full))
                    quote.isRead = true;
                if(qUtils.isInFavorites(quote.quote_full))
                    quote.inFavorites = true;
                qList.add(quote);
            }
        } else {
            // lines come in pairs: quote text followed by its author
            for (int qIndex = 0; qIndex < fList.size(); qIndex++) {
                if ((qIndex & 1) != 0) {
                    Quote quote = new Quote(fList.get(qIndex - 1), fList.get(qIndex), cName);
                    // The id is the odd line index, so ids run 1, 3, 5 rather than 0, 1, 2.
                    quote.id = qIndex;
                    if(qUtils.isRead(quote.quote_full))
                        quote.isRead = true;
                    if(qUtils.isInFavorites(quote.quote_full))
                        quote.inFavorites = true;
                    qList.add(quote);
                }
            }
        }
        return qList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing tab extra counts as the authors tab.
        tabId = intent.getIntExtra("tab", 1);
        String name = intent.getStringExtra("name");
        int photo_id = intent.getIntExtra("photo_id", 0);
        
        String fLink = intent.getStringExtra("f_path");
        Log.d("onCreate.fPath", fLink);
        Log.d("onCreate.name", name);

        SharedPreferences sharedPrefs = getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE);
        // The hint dialog appears whenever the stored flag is false, which is also the default
        // when the key has never been written.
        boolean showSwipeDialog = sharedPrefs.getBoolean("show_swipe_dialog", false);
        if (!showSwipeDialog) {
            SwipeDialog swipeDialog = new SwipeDialog(this);
            swipeDialog.show();
        }

        quoteList = new ArrayList<>();
        if (tabId == 1) {
            // initAuthors calls setContentView, so the info button can only be found after it
            // returns.
            quoteList = initAuthors(name, photo_id, fLink);
            infoButton  = findViewById(R.id.infoButton);
            infoButton.setVisibility(View.VISIBLE);
            infoButton.setOnClickListener(v -> {
                // Spaces in the author name become underscores to form the article path, so A B
                // becomes A_B.
                String wikiUrl = "https://ru.wikipedia.org/wiki/" + name.replace(' ', '_');
                Intent wikiIntent = new Intent(QuotesActivity.this, WikiActivity.class);
                wikiIntent.putExtra("wiki_url", wikiUrl);
                startActivity(wikiIntent);
            });
        } else {
            quoteList = initCategories(name, photo_id, fLink);
            infoButton  = findViewById(R.id.infoButton);
            infoButton.setVisibility(View.GONE);
        }

        // Called after the layout has been set by initAuthors or initCategories.
        initAds(true);

        rv = findViewById(R.id.rv_qoutes);
        // A single vertical span makes the staggered grid a one-column list.
        final StaggeredGridLayoutManager sllm = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(sllm);
        rv.setHasFixedSize(true);
        // The first list is the unread subset with showOnlyUnRead set, matching showAll starting
        // as false.
        QuotesRVAdapter adapter = new QuotesRVAdapter(this, qUtils.getUnreadList(quoteList), name, tabId);
        adapter.showOnlyUnRead = true;
        rv.setAdapter(adapter);

        // swipe to read
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row's data
                // changed before the swipe ended.
                int pos = viewHolder.getAdapterPosition();
                String message;
                // quote, which you swipe is read
                if (adapter.isRead(pos)) {
                    // A read quote goes back to the unread state. An unread one is marked read,
                    // passing !showAll, which is true while read quotes are hidden.
                    adapter.toList(pos);
                    message = "В непрочитанные";
                } else {
                    message = getString(R.string.read);
                    adapter.toRead(pos, !showAll);
                }
                Toast.makeText(QuotesActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView rv, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Only swipes are drawn here, and the icon reflects the row's current read state.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    Bitmap showBitmap;
                    View itemView = viewHolder.itemView;

                    if (adapter.isRead(viewHolder.getAdapterPosition())) {
                        showBitmap = BitmapFactory.decodeResource(QuotesActivity.this.getApplicationContext().getResources(),
                                R.mipmap.ic_vis_on);
                        Log.e("bitmap= ", "ic_show_black");
                    } else {
                        showBitmap = BitmapFactory.decodeResource(QuotesActivity.this.getApplicationContext().getResources(),
                                R.mipmap.ic_vis_off);
                        Log.e("bitmap= ", "ic_show_black");
                    }

                    // Positive dX is a swipe to the right, so the icon sits 96 px from the left
                    // edge; otherwise it sits 96 px inside the row's right edge.
                    if (dX > 0) {
                        // A row without an adapter position returns before super.onChildDraw, so
                        // it is not moved on that frame.
                        if (viewHolder.getAdapterPosition() < 0) return;
                        // check scrolling position, in order to understand, where is the position of item
                        float showTopMargin = (itemView.getHeight() / 2) - (showBitmap.getHeight() / 2);
                        c.drawBitmap(showBitmap, 96, itemView.getTop() + showTopMargin, null);// icon, left, top, paint
                    } else {
                        if (viewHolder.getAdapterPosition() < 0) return;
                        float showTopMargin = (itemView.getHeight() / 2) - (showBitmap.getHeight() / 2);
                        float showRightMargin = showBitmap.getWidth();
                        // The icon's left edge is the row's right edge minus the icon width minus
                        // 96. A row ending at 1080 px with a 48 px icon puts the icon at 936 px.
                        c.drawBitmap(showBitmap, itemView.getRight() - showRightMargin - 96, itemView.getTop() + showTopMargin, null); // icon, left, top, paint
                    }
                    // The superclass moves the row by dX and dY after the icon has been drawn
                    // beneath it.
                    super.onChildDraw(c, rv, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rv);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.search_box, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Without a SearchView the menu is still shown, but no query listener is attached.
        if (searchView == null) {
            Log.e("searchView= ", "null");
            return true;
        }

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            public boolean onQueryTextChange(String newText) {
                // Empty text leaves the shown list unchanged.
                if (newText.length() > 0) {
                    List<Quote> rList;

                    // The search scope follows showAll: all quotes, or only unread ones.
                    if (showAll)
                        rList = qUtils.findQuotes(quoteList, newText);
                    else
                        rList = qUtils.findQuotes(qUtils.getUnreadList(quoteList), newText);

                    if (rList != null) {
                        QuotesRVAdapter adapter = (QuotesRVAdapter) rv.getAdapter();
                        adapter.updateList(rList);
                    } else {
                        Toast.makeText(QuotesActivity.this, "rList is null", Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_show:
                // Toggling rebuilds the shown list from quoteList and swaps the icon.
                // showOnlyUnRead is set before updateList so that both change together.
                showAll = !showAll;
                List<Quote> showList;
                if (showAll) {
                    item.setIcon(R.drawable.ic_hide);
                    showList = quoteList;
                    Toast.makeText(QuotesActivity.this, "Показаны все цитаты!", Toast.LENGTH_LONG).show();
                } else {
                    item.setIcon(R.drawable.ic_show);
                    showList = qUtils.getUnreadList(quoteList);
                    Toast.makeText(QuotesActivity.this, "Скрыты прочитанные цитаты!", Toast.LENGTH_LONG).show();
                }

                if (showList != null) {
                    QuotesRVAdapter adapter = (QuotesRVAdapter) rv.getAdapter();
                    adapter.showOnlyUnRead = !showAll;
                    adapter.updateList(showList);
                } else {
                    Toast.makeText(QuotesActivity.this, "rList is null", Toast.LENGTH_LONG).show();
                }
                return true;

            case android.R.id.home:
                supportFinishAfterTransition();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
