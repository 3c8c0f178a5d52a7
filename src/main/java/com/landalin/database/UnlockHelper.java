/*
 * Stores one true/false flag per item as "true"/"false" text in one or two SQLite tables, where
 * each row's _id is 1-based and callers pass 0-based indexes. The framework calls onCreate when
 * the database is first opened. It creates table one with tableOneCount rows, the first four set
 * to "true". It creates table two, with its first three rows "true", only when tableTwoCount is
 * nonzero. Most public reads and writes open the writable database into the shared dBase field and
 * close it again before returning. getAllRecords, insert and initTable use whatever dBase already
 * holds, so open() must run first.
 */
package com.landalin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class UnlockHelper extends SQLiteOpenHelper implements BaseColumns {
    // Database table
    public static final String TABLE_1 = "table_one";
    public static final String TABLE_2 = "table_two";
    public static final String ID = "_id";
    public static final String UNLOCKED = "unlocked";

    /**
     * Cursor column positions: both tables hold exactly _id then unlocked, so these match the {ID,
     * UNLOCKED} projection and the all-columns query alike.
     */
    public static final int COL_ID = 0;
    public static final int COL_UNLOCKED = 1;

    private static final String DATABASE_NAME = "base.db";
    private static final int DATABASE_VERSION = 1;

    private static final String CREATE_TABLE_1 = "create table "
            + TABLE_1 + "( " + ID
            + " integer primary key autoincrement, "
            + UNLOCKED + " TEXT);";

    private static final String CREATE_TABLE_2 = "create table "
            + TABLE_2 + "( " + ID
            + " integer primary key autoincrement, "
            + UNLOCKED + " TEXT);";

    /**
     * Seed row counts, kept because onCreate and onUpgrade run later, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    int tableOneCount, tableTwoCount;
    // Variable to hold the database instance
    SQLiteDatabase dBase;

    public UnlockHelper(Context context, int one, int two) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        tableOneCount = one;
        tableTwoCount = two;
    }

    /**
     * A null where clause deletes every row but leaves the table in place, so later reads see it
     * as empty.
     */
    public void clear(String which) {
        dBase = getReadableDatabase();
        dBase.delete(which, null, null);
        dBase.close();
    }

    public void close() {
        if (dBase != null)
            dBase.close();

    }

    /**
     * The index is shifted to _id id + 1, so id 0 reads row 1. The result is false when no row
     * matches, or when the text does not parse as "true" (parseBoolean ignores case and returns
     * false for null).
     */
    public boolean get(String whichTable, int id) {
        boolean result = false;
        open();
        String[] columns = {ID, UNLOCKED};
        String[] args = {String.valueOf(id + 1)};
        Cursor cursor = dBase.query(whichTable, columns, ID + "=?",
                args, null, null, null, null);
        if (cursor.moveToFirst()) {
            String value = cursor.getString(COL_UNLOCKED);
            result = Boolean.parseBoolean(value);
        }
        cursor.close();
        close();
        return result;
    }

    /**
     * Returns one flag per row, in cursor order, or null when the table has no rows.
     */
    public boolean[] getAll(String whichTable) {
        boolean result[] = null;
        open();
        Cursor cursor = getAllRecords(whichTable);
        result = new boolean[cursor.getCount()];
        if (cursor.moveToFirst()) {
            int index = 0;
            do {
                String value = cursor.getString(COL_UNLOCKED);
                result[index++] = Boolean.parseBoolean(value);
            } while (cursor.moveToNext());
        } else {
            result = null;
            close();
        }

        if (cursor != null) {
            cursor.close();
            close();
        }
        return result;
    }

    /**
     * Return all records of the given table.
     *
     * @return a Cursor with all records of the table
     */
    public Cursor getAllRecords(String whichTable) {
        return dBase.query(whichTable, null, null, null, null,
                null, null);
    }

    /**
     * Returns the raw 1-based _id values of rows whose text equals "true", not 0-based indexes as
     * in get. For example, the default seed of table one gives {1, 2, 3, 4}. Returns null when no
     * row matches.
     */
    public int[] getSelected(String whichTable) {
        int result[] = null;
        open();
        String[] columns = {ID, UNLOCKED};
        String[] args = {"true"};
        Cursor cursor = dBase.query(whichTable, columns, UNLOCKED + "= ?",
                args, null, null, null);

        result = new int[cursor.getCount()];
        if (cursor.moveToFirst()) {
            int index = 0;
            do {
                String value = cursor.getString(COL_ID);
                result[index++] = Integer.parseInt(value);
            } while (cursor.moveToNext());
        } else
            result = null;
        if (cursor != null) {
            cursor.close();
            close();
        }
        return result;
    }

    /**
     * The loop runs falses times, so falses is the total row count and the first trues rows get
     * "true". For example, trues 2 and falses 5 give true, true, false, false, false. Needs open()
     * first because insert writes through dBase.
     */
    public void initTable(String whichTable, int trues, int falses) {
        for (int i = 0; i < falses; i++) {
            if (i < trues)
                insert(whichTable, UNLOCKED, "true");
            else
                insert(whichTable, UNLOCKED, "false");
        }
    }

    /**
     * Writes through the current dBase without opening it; SQLiteDatabase.insert returns the new
     * row id, or -1 on failure, which is only logged.
     */
    public void insert(String whichTable, String column, String value) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(column, value);
        long rowID = dBase.insert(whichTable, null, initialValues);
        Log.i("row=", Long.toString(rowID));
    }

    /**
     * One ContentValues is reused, and each put overwrites the unlocked value before the next
     * insert, so every insert adds exactly one row.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_1);
        ContentValues initialValues = new ContentValues();
        for (int i = 0; i < tableOneCount; i++) {
            if (i < 4) {
                initialValues.put(UNLOCKED, "true");
                database.insert(TABLE_1, null, initialValues);
            } else {
                initialValues.put(UNLOCKED, "false");
                database.insert(TABLE_1, null, initialValues);
            }
        }
        if (tableTwoCount != 0) {
            database.execSQL(CREATE_TABLE_2);
            for (int i = 0; i < tableTwoCount; i++) {
                if (i < 3) {
                    initialValues.put(UNLOCKED, "true");
                    database.insert(TABLE_2, null, initialValues);
                } else {
                    initialValues.put(UNLOCKED, "false");
                    database.insert(TABLE_2, null, initialValues);
                }
            }
        }
    }

    /**
     * Dropping and recreating through onCreate resets every flag to the seeded defaults.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(UnlockHelper.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_1);
        if (tableTwoCount != 0) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_2);
        }
        onCreate(database);
    }

    /**
     * getWritableDatabase is also what triggers onCreate or onUpgrade when the file is new or its
     * version changed.
     */
    public void open() throws SQLException {
        dBase = getWritableDatabase();
    }

    /**
     * level maps to _id level + 1; returns the number of rows changed, which is 0 when no such row
     * exists.
     */
    public int update(String whichTable, int level, String value) {
        int updated = 0;
        ContentValues updateValues = new ContentValues();
        updateValues.put(UNLOCKED, value);
        String where = ID + " = ?";
        String[] whereArgs = {String.valueOf(level + 1)
        };
        open();
        updated = dBase.update(whichTable, updateValues, where, whereArgs);
        close();
        return updated;
    }

    /**
     * items[i] is written to _id i + 1; rows beyond items.length are left as they are, and no
     * missing rows are inserted.
     */
    public void updateTable(String whichTable, boolean[] items) {
        String where = "";
        open();
        for (int i = 0; i < items.length; i++) {
            where = ID + "=" + (i + 1);
            ContentValues values = new ContentValues();
            values.put(UNLOCKED, Boolean.toString(items[i]));
            dBase.update(whichTable, values, where, null);
        }
        close();
    }
}
