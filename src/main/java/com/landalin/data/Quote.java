/*
 * Holds one quote's full text, author name, category and favorite and read flags. Every
 * constructor derives the preview text quote_start from the full text and starts unread, except
 * the copy constructor, which takes the read flag from its source.
 */
package com.landalin.data;

public class Quote {

    public boolean inFavorites;

    public static int PEOPLE=-1;

    public boolean isRead;

    public String quote_start, quote_full, name;

    public String wiki_link, categoryName;

    public int category;

    public int id;

    public Quote(String q, String n)
    {
        name = n;
        quote_full = q;
        // The preview keeps the first third of the text, rounded down, plus an ellipsis: a
        // 30-character quote keeps 10 characters, and a 2-character quote becomes just "...".
        quote_start = quote_full.substring(0, quote_full.length() / 3) + "...";
        category=PEOPLE;
        inFavorites=false;
        isRead = false;
    }

    /**
     * Only the category name is set here; the numeric category stays 0.
     */
    public Quote(String q, String n, String cat)
    {
        name = n;
        quote_full = q;
        quote_start = quote_full.substring(0, quote_full.length() / 3) + "...";
        categoryName=cat;
        inFavorites=false;
        isRead = false;
    }

    public Quote(String q, String n, int cat)
    {
        name = n;
        quote_full = q;
        quote_start = quote_full.substring(0, quote_full.length() / 3) + "...";
        category=cat;
        inFavorites=false;
        isRead = false;
    }

    /**
     * The constructor the database code uses, with the row's _id and a favorite flag.
     */
    public Quote(int id, String q, String n, int cat, boolean favorite)
    {
        this.id = id;
        quote_full = q;
        name = n;
        quote_start = quote_full.substring(0, quote_full.length() / 3) + "...";
        category=cat;
        inFavorites=favorite;
        isRead = false;
    }

    /**
     * Copies the text, author, category, link and both flags; id and categoryName keep their
     * defaults.
     */
    public Quote(Quote q )
    {
        name = q.name;
        quote_full = q.quote_full;
        quote_start = quote_full.substring(0, quote_full.length() / 3)+ "...";
        category=q.category;
        wiki_link = q.wiki_link;
        inFavorites=q.inFavorites;
        this.isRead = q.isRead;
    }

}
