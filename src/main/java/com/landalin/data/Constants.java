package com.landalin.data;

import com.landalin.quotes.R;

/**
 * Asset paths and picture resources of the app. asset_path is in step with the people_names array,
 * category_path with the categories array.
 */
public class Constants {

    public static final String APP_PACKAGE = "com.landalin.quotes";

    public static final String QUOTE_FONT = "fonts/europe-norma.ttf";

    /** Files under assets/authors/, one quote a line. */
    public static final String[] asset_path = {
            "pushkin.txt", "tolstoy.txt", "chekhov.txt", "dostoevsky.txt"
    };

    /** Files under assets/categories/: a quote line, then its author line; entry 10 one quote a line. */
    public static final String[] category_path = {
            "love.txt", "life.txt", "friendship.txt", "happiness.txt", "time.txt", "wisdom.txt",
            "work.txt", "money.txt", "family.txt", "nature.txt", "funny.txt"
    };

    /** Fonts of the quote picture; entry 17 signs the author. */
    public static final String[] fonts = {
            QUOTE_FONT,
            "fonts/Roboto-Thin.ttf",
            "fonts/DejaVuSans-Bold.ttf",
            "fonts/DejaVuSans-Oblique.ttf",
            "fonts/DejaVuSans-BoldOblique.ttf",
            "fonts/DejaVuSansCondensed.ttf",
            "fonts/DejaVuSansCondensed-Bold.ttf",
            "fonts/DejaVuSansCondensed-Oblique.ttf",
            "fonts/DejaVuSansMono.ttf",
            "fonts/DejaVuSansMono-Bold.ttf",
            "fonts/DejaVuSansMono-Oblique.ttf",
            "fonts/DejaVuSerif.ttf",
            "fonts/DejaVuSerif-Bold.ttf",
            "fonts/DejaVuSerif-Italic.ttf",
            "fonts/DejaVuSerifCondensed.ttf",
            "fonts/DejaVuSerifCondensed-Bold.ttf",
            "fonts/DejaVuSerifCondensed-Italic.ttf",
            "fonts/DejaVuSerif-BoldItalic.ttf"
    };

    /** Backgrounds of the quote picture (bitmaps). */
    public static final int[] all_tex = {
            R.drawable.tex_1, R.drawable.tex_2, R.drawable.tex_3,
            R.drawable.tex_4, R.drawable.tex_5, R.drawable.tex_6
    };
}
