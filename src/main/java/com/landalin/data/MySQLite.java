/*
 * Stores quotes in a local SQLite file with three tables (favorites, own quotes and read quotes)
 * that share one schema, so every method takes the table name as its first argument. Each public
 * method calls open() to put a writable connection into dBase, runs one insert, query, update or
 * delete, and then calls close(). Rows become Quote objects by reading cursor columns through the
 * COL_ indexes, which depend on the column order of allColumns and of the create statements.
 * getAllRecords is the one reader that does not open the connection itself, so it must be called
 * between open() and close(), as getAll does.
 */
package com.landalin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MySQLite extends SQLiteOpenHelper implements BaseColumns {

    int number;

    // Database info
    private static final String DATABASE_NAME = "qbase.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops all
     * three tables and every row in them.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_FAVORITES = "favorites";
    public static final String TABLE_MY_QUOTES = "myquotes";
    public static final String TABLE_MY_READ = "read";

    // My Table info

    public static final String ID = "_id";
    public static final String NAME = "name";
    public static final String QUOTE = "quote";
    public static final String CATEGORY = "category";
    public static final String READ_QUOTE_INDEX = "q_index";

    // table attributes:
    public static final int COL_ID = 0;
    public static final int COL_NAME = 1;
    public static final int COL_QUOTE = 2;
    public static final int COL_CATEGORY = 3;

    // Database creation sql statement
    private static final String CREATE_TABLE_FAVORITES = "create table " + TABLE_FAVORITES
            + "( " + ID + " integer primary key autoincrement, "
            + NAME + " TEXT, "
            + QUOTE + " TEXT, "
            + CATEGORY + " integer);";
    /**
     * All three create statements give the same columns in the same order: an autoincrement _id,
     * name and quote text, and an integer category.
     */
    private static final String CREATE_TABLE_MY_QUOTES = "create table " + TABLE_MY_QUOTES
            + "( " + ID + " integer primary key autoincrement, "
            + NAME + " TEXT, "
            + QUOTE + " TEXT, "
            + CATEGORY + " integer);";

    private static final String CREATE_TABLE_MY_READ = "create table " + TABLE_MY_READ
            + "( " + ID +  " integer primary key autoincrement, "
            + NAME + " TEXT, "
            + QUOTE + " TEXT, "
            + CATEGORY + " integer);";


    /**
     * open() sets this connection and close() closes it, and each method below reopens it, so no
     * state carries over from one call to the next.
     */
    SQLiteDatabase dBase;
    /**
     * Cursor reads below use the COL_ indexes, which rely on this order.
     */
    private String[] allColumns = { ID,
            NAME, QUOTE, CATEGORY};


    /**
     * The file is not touched here; SQLiteOpenHelper creates or opens it on the first
     * getWritableDatabase call, which open() makes.
     */
    public MySQLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so the three tables are created
        // together on first use.
        db.execSQL(CREATE_TABLE_FAVORITES);
        db.execSQL(CREATE_TABLE_MY_QUOTES);
        db.execSQL(CREATE_TABLE_MY_READ);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLite.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // IF EXISTS lets the drops succeed even when a table is missing, and onCreate then
        // rebuilds all three tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_QUOTES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_READ);
        onCreate(db);
    }

    /**
     * Inserts one row; the autoincrement column assigns _id, so q.id is ignored, and the insert
     * result is not checked.
     */
    public void add(String my_table, Quote q) {
        open();
        ContentValues values = new ContentValues();
        values.put(NAME, q.name);
        values.put(QUOTE, q.quote_full);
        values.put(CATEGORY, q.category);
        dBase.insert(my_table, null, values);
        close();
    }

    /**
     * Reassigns dBase on every call; SQLiteOpenHelper hands back its cached connection while that
     * connection is still open.
     */
    public void open() throws SQLException{
        dBase = this.getWritableDatabase();
    }

    /**
     * Does nothing before the first open(), when dBase is still null.
     */
    @Override
    public void close(){
        if (dBase != null)
            this.dBase.close();
    }

    // Getting single record by ID
    public Quote select(String my_table, int id)
    {
        open();
        // The lookup is by primary key, so the cursor holds zero rows or one row.
        Cursor cursor = dBase.query(my_table, allColumns, ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);

        if (cursor.moveToFirst()) {
            String name = cursor.getString(COL_NAME);
            String quote = cursor.getString(COL_QUOTE);
            int category = Integer.parseInt(cursor.getString(COL_CATEGORY));
            cursor.close();
            close();
            // The result is always flagged as a favorite (the last argument), whichever table it
            // was read from.
            return new Quote(id, quote, name, category, true);
        }
        cursor.close();
        close();
        return null;
    }
    // Select quote cursor by ID
    public Cursor getQuotes(String my_table, int cat) {
        // The cat argument is matched against the _id column, so the cursor holds at most one row.
        open();
        Cursor cursor = dBase.query(my_table, allColumns, ID + "=?",
                new String[] { String.valueOf(cat) }, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }
        close();
        return cursor;
    }

    // Returns a cursor positioned on the record with the given ID
    public Cursor get(String my_table, int index)
    {

        open();

        Cursor cursor = dBase.query(my_table, allColumns, ID + "=?",
                new String[] { String.valueOf(index)}, null, null,null,
                null);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        close();
        return cursor;
    }

    public Quote get(String my_table, String q) {
        open();

        // Matches the full quote text exactly; if several rows share it, only the row the cursor
        // yields first is turned into a Quote.
        Cursor cursor = dBase.query(my_table, allColumns, QUOTE + "=?",
                new String[] { String.valueOf(q)}, null, null,null,
                null);
        if (cursor.moveToFirst()) {
            int id = Integer.parseInt(cursor.getString(COL_ID));
            String name = cursor.getString(COL_NAME);
            String quote = cursor.getString(COL_QUOTE);
            int category = Integer.parseInt(cursor.getString(COL_CATEGORY));
            cursor.close();
            close();
            // return quote
            return new Quote(id, quote, name, category, true);
        }
        cursor.close();
        close();
        return null;
    }

    public boolean inTable(String my_table, String q) {
        open();

        // True when at least one row's quote column equals q exactly.
        Cursor cursor = dBase.query(my_table, allColumns, QUOTE + "=?",
                new String[] { String.valueOf(q)}, null, null,null,
                null);
        if (cursor.moveToFirst()) {
            cursor.close();
            close();
            return true;
        }
        cursor.close();
        close();
        return false;
    }

    public List<Quote> getAll(String my_table)
    {
        open();
        // getAllRecords uses the connection opened just above, so the order of these two calls
        // matters.
        Cursor allQ = getAllRecords(my_table);
        List<Quote> q = new ArrayList<>();
        // An empty table gives null rather than an empty list, so callers must check for null.
        if (allQ.moveToFirst()) {
            do {
                int id = Integer.parseInt(allQ.getString(COL_ID));
                String quote = allQ.getString(COL_QUOTE);
                String name = allQ.getString(COL_NAME);
                int category = Integer.parseInt(allQ.getString(COL_CATEGORY));
                // Adding quote to list
                q.add(new Quote(id, quote, name, category, true));
            } while (allQ.moveToNext());
        }
        else
        {
            close();
            q = null;
        }
        if (allQ != null) {
            allQ.close();
            close();
        }
        return q;
    }

    /**
     * Passing null as the column list returns every column in table definition order (_id, name,
     * quote, category), which matches the COL_ indexes used by getAll.
     */
    public Cursor getAllRecords(String my_table)
    {
        return dBase.query(my_table, null, null,
                null, null, null, null);
    }

    // Updating single quote by ID
    public int update(String my_table, String name, String quote, int cat) {
        open();
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(QUOTE, quote);

        // updating row with id == cat
        int result = dBase.update(my_table, values, ID + " = ?",
                new String[] { String.valueOf(cat) });
        close();
        return result;
    }

    // Updating single quote
    public int update(String my_table, Quote q) {
        open();
        ContentValues values = new ContentValues();
        values.put(NAME, q.name);
        values.put(QUOTE, q.quote_full);

        // updating row with id == q.id
        int result = dBase.update(my_table, values, ID + " = ?",
                new String[] { String.valueOf(q.id) });
        close();
        return result;
    }

    public int delete(String my_table, int id) {
        open();
        // Returns the number of rows removed: 0 or 1, since _id is the primary key.
        int count = dBase.delete(my_table, ID + " = ?",
                new String[] { String.valueOf(id) });
        close();
        return count;
    }

    public int delete(String my_table, String q) {
        open();
        // Removes every row whose text matches exactly, so duplicates go too, and returns how many
        // were removed.
        int count =  dBase.delete(my_table, QUOTE + " = ?",
                new String[] { String.valueOf(q) });
        close();
        return count;
    }

    public void delete(String my_table) {
        open();
        // A null where clause removes all rows but keeps the table itself.
        dBase.delete(my_table, null, null);
        close();
    }

    /**
     * Returns true only when the table can be queried and holds at least one row, so an existing
     * but empty table gives false. If the first query throws SQLiteException, it logs the error,
     * runs the read-table create statement and queries the same table again.
     */
    public boolean isCreated(String my_table) {
        open();
        Cursor c;
        try {
            Log.e("GOOD WORK", "rs not null");
            c = dBase.rawQuery("SELECT * FROM " + my_table + ";", null);
        } catch (SQLiteException ex) {
            Log.e("My App", ex.toString(), ex);
            dBase.execSQL(CREATE_TABLE_MY_READ);
            c = dBase.rawQuery("SELECT * FROM " + my_table + ";", null);
        }
        if (c.getCount() == 0) {
            c.close();
            close();
            return false;
        }

        c.close();
        close();
        return true;


    }


}
