/*
 * Process-wide string, boolean and int storage over one SharedPreferences instance, held in a
 * static field. The first init call fixes that instance, and later init calls change nothing.
 * Setters do nothing before init, and most getters return the given default then. After init,
 * reading a missing key writes the default back and commits it, so the key exists from then on.
 */
package com.landalin.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    public static final String NAME = "widget_settings";

    /**
     * Each constant's name is its preference key, and its constructor argument is the value stored
     * when the key is absent.
     */
    public enum Cmd {
        INIT("null");

        private String mDefault;

        Cmd(String d) {
            mDefault = d;
        }

        public String getDefault() {
            return mDefault;
        }
    }

    private static SharedPreferences mPref;


    /**
     * The first non-null instance wins. Calling init with another file later has no effect.
     */
    public static void init(SharedPreferences pref) {
        if (mPref == null) {
            mPref = pref;
        }
    }

    public static void init(Context context) {
        if (mPref == null) {
            mPref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public static void set(Cmd cmd, String value) {
        if (mPref != null) {
            SharedPreferences.Editor ed = mPref.edit();
            ed.putString(cmd.toString(), value);
            ed.commit();
        }
    }

    /**
     * Needs a prior init: unlike the other getters, it reads mPref without a null check. name()
     * and toString() give the same key because Cmd does not override toString.
     */
    public static String get(Cmd cmd) {
        if (!mPref.contains(cmd.name())) {
            SharedPreferences.Editor ed = mPref.edit();
            ed.putString(cmd.toString(), cmd.getDefault());
            ed.commit();
        }
        return mPref.getString(cmd.toString(), "null");
    }

    public static void setString(String key, String value) {
        if (mPref != null) {
            SharedPreferences.Editor ed = mPref.edit();
            ed.putString(key, value);
            ed.commit();
        }
    }

    /**
     * Returns def without storing it when init has not run. After init, a missing key is written
     * with def before it is read, so later calls with a different def still return the first one.
     */
    public static String getString(String key, String def) {
        if (mPref == null) return def;

        if (!mPref.contains(key)) {
            SharedPreferences.Editor ed = mPref.edit();
            ed.putString(key, def);
            ed.commit();
        }
        return mPref.getString(key, def);
    }


    public static void setBoolean(String key, boolean value) {
        if (key == null)
            return;

        if (mPref != null) {
            SharedPreferences.Editor ed = mPref.edit();
            ed.putBoolean(key, value);
            ed.commit();
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        if (mPref == null) return def;

        if (!mPref.contains(key)) {
            SharedPreferences.Editor ed = mPref.edit();
            ed.putBoolean(key, def);
            ed.commit();
        }
        return mPref.getBoolean(key, def);
    }


    public static void setInt(String key, int value) {
        if (mPref != null) {
            SharedPreferences.Editor ed = mPref.edit();
            ed.putInt(key, value);
            ed.commit();
        }
    }

    public static int getInt(String key, int def) {
        if (mPref == null) return def;

        if (!mPref.contains(key)) {
            SharedPreferences.Editor ed = mPref.edit();
            ed.putInt(key, def);
            ed.commit();
        }
        return mPref.getInt(key, def);
    }


}
