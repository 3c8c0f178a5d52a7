/*
 * Shows the quotes of one list as swipeable pages, one QuoteFragment per quote, opened at the
 * position saved in shared preferences. onCreate reads the saved indexes and asks QuoteUtils for
 * the authors or categories list, depending on the tab_id extra. It then titles the toolbar from
 * the opening quote and hands the list to the pager adapter. qList is shared state: the adapter
 * sizes and fills pages from it, the share buttons read the current page from it, and toRead can
 * mark or remove entries in it.
 */
package com.landalin.quotes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.landalin.data.MySQLite;
import com.landalin.data.Quote;
import com.landalin.data.Share;
import com.landalin.utils.QuoteUtils;

import java.util.List;

public class QuoteActivity extends BaseActivity {
    static final String TAG = "myLogs";

    int qIndex;
    public List<Quote> qList;

    ViewPager pager;
    MyFragmentPagerAdapter pagerAdapter;

    int tabId;

    FloatingActionMenu shareMenu;
    FloatingActionButton shareInstaButton;
    FloatingActionButton shareVKButton;
    FloatingActionButton shareTwitterButton;

    QuoteUtils qUtils = new QuoteUtils(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);
        initAds(true);

        SharedPreferences sharedPrefs = getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE);
        // qIndex must be a valid position in the list loaded below, since both the title and the
        // pager use it; aIndex is passed to QuoteUtils unchanged to pick the list.
        qIndex = sharedPrefs.getInt("quote_index", 0);
        int aIndex = sharedPrefs.getInt("author_index", 0);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing tab_id counts as 1 (authors), and a missing show_unread counts as true.
            tabId = intent.getIntExtra("tab_id",1);
            boolean showUnread = intent.getBooleanExtra("show_unread", true);
            if (tabId == 1)//authors fragment
                qList = qUtils.getQuoteAuthors(aIndex, showUnread);
            else if(tabId == 2)//categories fragment
                qList = qUtils.getQuotesCategories(aIndex, showUnread);
        } else {
            qList = qUtils.getQuoteAuthors(aIndex, true);
        }

        Log.e("aIndex= ", Integer.toString(aIndex));

        Toolbar toolbar = findViewById(R.id.quoteToolbar);
        // Tab 1 titles the toolbar with the quote's author name; every other tab value uses its
        // category name.
        if (tabId == 1)
            toolbar.setTitle(qList.get(qIndex).name);
        else
            toolbar.setTitle(qList.get(qIndex).categoryName);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pager = findViewById(R.id.pager);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The saved position is applied after setAdapter, so the pager already knows how many
        // pages qList gives.
        pager.setCurrentItem(qIndex);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        shareMenu = findViewById(R.id.shareMenu);

        shareInstaButton = findViewById(R.id.shareInsta);
        shareVKButton = findViewById(R.id.shareVK);
        shareTwitterButton = findViewById(R.id.shareTwitter);

        shareInstaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The user may have swiped since onCreate, so the page shown now is read from the
                // pager instead of using the saved index.
                qIndex = pager.getCurrentItem();
                Intent instaIntent = new Intent(QuoteActivity.this, ShareActivity.class);
                instaIntent.putExtra("quote_txt", qList.get(qIndex).quote_full);
                instaIntent.putExtra("author", qList.get(qIndex).name);
                QuoteActivity.this.startActivity(instaIntent);
            }
        });

        shareVKButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                qIndex = pager.getCurrentItem();
                // The VK text joins quote and author with no separator; the Twitter text below
                // carries only the quote and a newline.
                String text = qList.get(qIndex).quote_full + qList.get(qIndex).name;
                Share.postToVkontakte(QuoteActivity.this, text);
            }
        });

        shareTwitterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                qIndex = pager.getCurrentItem();
                String text = qList.get(qIndex).quote_full + "\n" ;
                Share.postToTwitter(QuoteActivity.this, text);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }
        // True is returned for every item, so no menu item reaches the superclass handler.
        return true;
    }


    /** удаляет цитату по номеру позиции списка, если removeExec == true
     *  и помечает прочитанной в базе данных
     */
    public void toRead(int quoteNumber, boolean removeExec) {
        // The in-memory flag is set first. The read table is keyed by full quote text, and the
        // lookup keeps the same text from being stored twice, so calling this again for a read
        // quote adds nothing.
        Log.e("toRead.pos= ", Integer.toString(quoteNumber));
        qList.get(quoteNumber).isRead = true;

        String quote_text = qList.get(quoteNumber).quote_full;

        MySQLite mySQLite = new MySQLite(this);
        if (mySQLite.get(MySQLite.TABLE_MY_READ, quote_text) == null)
            mySQLite.add(MySQLite.TABLE_MY_READ, new Quote(quote_text, qList.get(quoteNumber).name));

        if (removeExec) {
            // Removing shifts every later position down by one, so quoteNumber and the pages after
            // it then refer to different quotes.
            qList.remove(quoteNumber);
        }
    }

    /**
     * FragmentStatePagerAdapter builds a fresh QuoteFragment whenever a page is needed and drops
     * off-screen ones. Each page is therefore filled from qList as it stands at that moment, and
     * the page count follows qList.size().
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return qList.size();
        }

        @Override
        public Fragment getItem(int position) {
            QuoteFragment qf = new QuoteFragment();
            // Values go in as fragment arguments, which the fragment reads in onCreate and which
            // survive the fragment being recreated.
            Bundle bundle = new Bundle();

            bundle.putString(QuoteFragment.QUOTE_TEXT, qList.get(position).quote_full);
            bundle.putString(QuoteFragment.AUTHOR_NAME, qList.get(position).name);
            bundle.putBoolean(QuoteFragment.IS_READ, qList.get(position).isRead);
            // Read again, because the heart may have changed it since the list was loaded.
            bundle.putBoolean(QuoteFragment.IN_FAVORITES, qUtils.isInFavorites(qList.get(position).quote_full));

            qf.setArguments(bundle);
            return qf;
        }
    }

}
