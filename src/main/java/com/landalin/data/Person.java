/*
 * Holds one person's name, opening quote text, photo resource id and file path, plus shared static
 * category numbers.
 */
package com.landalin.data;

public class Person {
    public static int CONTACT;

    public static int PRESIDENT;
    public static int POLITIC;
    public static int SPORTSMEN;
    public static int USER;

    int id;

    public String photoPath, name, quote_start;

    public String filePath;

    public int category;

    public int photoId;

    /**
     * photoPath always starts empty, and category and id keep their default 0 until a caller sets
     * them.
     */
    public Person(String n, String q, int p, String f)
    {
        name = n;
        quote_start = q;
        photoId=p;
        photoPath = "";
        filePath = f;
    }

    public String getName() {
        return name;
    }
}
