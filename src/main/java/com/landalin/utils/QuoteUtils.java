/*
 * Loads quotes from asset text files and searches lists of persons and quotes. Files are chosen by
 * index through Constants path arrays, and display names come from string-array resources at the
 * same index. Each built Quote is marked read or favorite by looking up its full text in MySQLite
 * tables, and may be filtered to unread ones. Every method that touches resources, assets or the
 * database needs the Context constructor.
 */
package com.landalin.utils;

import android.content.Context;

import com.landalin.data.Constants;
import com.landalin.data.MySQLite;
import com.landalin.data.Person;
import com.landalin.data.Quote;
import com.landalin.quotes.R;
import com.landalin.utilities.FileHelper;

import java.util.ArrayList;
import java.util.List;

public class QuoteUtils {

    Context context;

    /**
     * Leaves context null. Only the pure list and string methods work on an instance built this
     * way.
     */
    public QuoteUtils() {

    }

    public QuoteUtils(Context c) {
        context = c;
    }


    /**
     * Case-insensitive substring match on name that keeps the input order. A null list returns
     * null rather than an empty list, and an empty query matches every person.
     */
    public List<Person> findPersons(List<Person> personsList, String query) {
        List<Person> resultList = new ArrayList<>();
        if (personsList == null) return null;
        for (Person person : personsList) {
            if (person.name.toLowerCase().contains(query.toLowerCase())) {
                resultList.add(person);
            }
        }
        return resultList;
    }

    /**
     * Same matching on quote_full. Unlike findPersons, it has no null-list check, so a null list
     * throws.
     */
    public List<Quote> findQuotes(List<Quote> quoteList, String query) {
        List<Quote> resultList = new ArrayList<>();
        for (Quote quote : quoteList) {
            if (quote.quote_full.toLowerCase().contains(query.toLowerCase())) {
                resultList.add(quote);
            }
        }
        return resultList;
    }


    /**
     * authorIndex selects both the asset file and the name from people_names, so the two arrays
     * must line up by index. Each line of the file becomes one Quote.
     */
    public List<Quote> getQuoteAuthors(int authorIndex, boolean isUnreadOnly) {

        List<Quote> quoteList = new ArrayList<Quote>();
        String[] names = context.getResources().getStringArray(
                R.array.people_names);
        List<String> list = FileHelper.readFile(
                context.getAssets(), "authors/" + Constants.asset_path[authorIndex]);
        for (int i = 0; i < list.size(); i++) {
            Quote quote = new Quote(list.get(i), names[authorIndex]);
            // Each quote costs two database lookups, each through a new MySQLite instance, so a
            // file of N lines makes 2N lookups.
            quote.isRead = isRead(quote.quote_full);
            quote.inFavorites = isInFavorites(quote.quote_full);
            if (isUnreadOnly) {
                if (!quote.isRead) quoteList.add(quote);
            } else {
                quoteList.add(quote);
            }
        }
        return quoteList;
    }

    /**
     * catPos selects the asset file and the category name from the categories array by the same
     * index.
     */
    public List<Quote> getQuotesCategories(int catPos, boolean isUnreadOnly) {
        List<Quote> quoteList = new ArrayList<Quote>();
        String[] names = context.getResources().getStringArray(
                R.array.categories);
        List<String> list = FileHelper.readFile(
                context.getAssets(), "categories/" + Constants.category_path[catPos]);

        if (catPos != 10) {
            for (int i = 0; i < list.size(); i++) {
                if ((i & 1) != 0) {
                    Quote quote = new Quote(list.get(i - 1), list.get(i),
                            names[catPos]);
                    quote.isRead = isRead(quote.quote_full);
                    quote.inFavorites = isInFavorites(quote.quote_full);
                    if (isUnreadOnly) {
                        if (!quote.isRead) quoteList.add(quote);
                    } else {
                        quoteList.add(quote);
                    }
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Here every line is its own Quote, and an empty string takes the place of the
                // second line.
                Quote quote = new Quote(list.get(i), "", names[catPos]);
                quote.isRead = isRead(quote.quote_full);
                quote.inFavorites = isInFavorites(quote.quote_full);
                if (isUnreadOnly) {
                    if (!quote.isRead) quoteList.add(quote);
                } else {
                    quoteList.add(quote);
                }
            }
        }
        return quoteList;
    }

    /**
     * Filters on the isRead flag already stored in each Quote and does not query the database
     * again.
     */
    public List<Quote> getUnreadList(List<Quote> quoteList) {
        List<Quote> unreadList = new ArrayList<>();
        for (Quote quote : quoteList) {
            if (!quote.isRead) unreadList.add(quote);
        }
        return unreadList;
    }


    public boolean isInFavorites(String quote_full) {
        MySQLite db = new MySQLite(context);
        // Tests that the table exists before querying it, so a missing table gives false instead
        // of a failed query.
        if (db.isCreated(MySQLite.TABLE_FAVORITES)) {
            if (db.get(MySQLite.TABLE_FAVORITES, quote_full) != null) {
                return true;
            }
        }
        return false;
    }

    public boolean isRead(String quote_full) {
        MySQLite db = new MySQLite(context);
        if (db.isCreated(MySQLite.TABLE_MY_READ) && db.get(MySQLite.TABLE_MY_READ, quote_full) != null) {
            return true;
        }
        return false;
    }

    /**
     * Inserts a line break before every max-th space.
     */
    public String splitString(String str, int max) {
        StringBuilder builder = new StringBuilder();
        int match = 0;
        int size = 0;
        while (size < str.length()) {
            char character = str.substring(size, size + 1).charAt(0);
            if (character == ' ' && ++match == max) {
                builder.append("\n");
                match = 0;
            }
            builder.append(character);
            size++;
        }
        return builder.toString();
    }


}
