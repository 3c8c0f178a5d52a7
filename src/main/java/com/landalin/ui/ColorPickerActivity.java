/*
 * Builds its whole layout in code: a five-column GridLayout of square swatches, one per COLORS
 * entry, each 56 dp converted to pixels. The swatch equal to old_color shows a check mark. Tapping
 * any swatch writes its colour under the select_color_for key through SharedPreferencesUtil and
 * finishes the screen.
 */
package com.landalin.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.landalin.utils.SharedPreferencesUtil;

/**
 * Offers a grid of colours, the one of extra old_color marked. The chosen colour is stored in the
 * widget settings under the key of extra select_color_for, and the screen closes.
 */
public class ColorPickerActivity extends Activity {

    static final int[] COLORS = {
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK,
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00897B,
            0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int oldColor = getIntent().getIntExtra("old_color", Color.BLACK);
        String key = getIntent().getStringExtra("select_color_for");
        // init must run before any click listener calls setInt.
        SharedPreferencesUtil.init(this);

        int size = (int) (56 * getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(5);
        for (int color : COLORS) {
            TextView swatch = new TextView(this);
            swatch.setBackgroundColor(color);
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextSize(24);
            // The mark is black on light swatches and white on dark ones, decided by comparing the
            // channel sum with 384. White (765) and gray (408) take black, while dark gray (204)
            // takes white.
            swatch.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 384 ? Color.BLACK : Color.WHITE);
            if (color == oldColor) swatch.setText("✓");
            swatch.setOnClickListener(v -> {
                SharedPreferencesUtil.setInt(key, color);
                finish();
            });
            grid.addView(swatch, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
        setContentView(grid);
    }
}
