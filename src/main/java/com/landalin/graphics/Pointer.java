/*
 * A round knob: a filled disc, a stroked border and an optional centred text label. Move shifts it
 * by a delta and setXY places it at an absolute position, and both keep the label position in step
 * with the centre. Click hit-tests a touch against the disc.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;
import com.landalin.ux.ColorTheme;

public class Pointer {
    Paint borderPaint, paint, txtPaint;
    ColorTheme theme;
    float center_x, center_y, radius, txtX, txtY;
    String txt;
    Mathematic math = new Mathematic();
    float yTextOffset;
    boolean trail;

    public Pointer() {
    }

    public Pointer(float x, float y, float r, int rStroke, ColorTheme theme) {
        center_x = x;
        center_y = y;
        radius = r;
        // A copy is stored, but the paints take the fill and border colours from the passed theme
        // and the text colour from this copy.
        this.theme = new ColorTheme(theme);
        initPaints(theme, rStroke);
    }

    public Pointer(String txt, Typeface tf, float tSize, float x, float y,
                   float r, int rStroke, ColorTheme theme) {
        this.txt = txt;
        center_x = x;
        center_y = y;
        radius = r;
        this.theme = new ColorTheme(theme);
        initPaints(tf, tSize, theme, rStroke);
        Rect bounds = new Rect();
        txtPaint.getTextBounds(txt, 0, txt.length(), bounds);
        // Half the text height is added to the baseline so the label sits vertically centred on
        // the knob.
        yTextOffset = bounds.height() / 2;
        txtX = center_x;
        txtY = center_y + yTextOffset;
    }

    /**
     * The radius is truncated to an int for the test, so 12.7 tests as 12.
     */
    public boolean Click(float x, float y) {
        return math.inCircle((int) radius, center_x, center_y, x, y);
    }

    public void Draw(Canvas c) {
        c.drawCircle(center_x, center_y, radius, paint);
        // The border is drawn after the fill so it stays visible on top.
        c.drawCircle(center_x, center_y, radius, borderPaint);
        if (txt != null)
            c.drawText(txt, txtX, txtY, txtPaint);
    }

    /**
     * Takes offsets, not coordinates: Move(5, 0) shifts the knob 5px to the right, and the label
     * follows.
     */
    public void Move(float x, float y) {
        center_x += x;
        center_y += y;
        txtX = center_x;
        txtY = center_y + yTextOffset;
    }

    public int getColor() {
        return paint.getColor();
    }

    public float getX() {
        return center_x;
    }

    public float getY() {
        return center_y;
    }

    protected void initPaints(Typeface typeface, float tSize, ColorTheme theme, int stroke) {
        paint = new Paint();
        paint.setColor(theme.lightColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setColor(theme.backColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(stroke);

        txtPaint = new Paint();
        txtPaint.setColor(this.theme.titleTxtColor);
        txtPaint.setStyle(Paint.Style.FILL);
        txtPaint.setTextSize(tSize);
        txtPaint.setTypeface(typeface);
        txtPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected void initPaints(ColorTheme theme, int stroke) {
        paint = new Paint();
        paint.setColor(theme.lightColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setColor(theme.backColor);
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(stroke);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Only the centre moves; txtX and txtY keep their old values until setXY or Move runs.
     */
    public void setX(float x) {
        center_x = x;
    }

    public void setXY(float x, float y) {
        center_x = x;
        center_y = y;
        txtX = center_x;
        txtY = center_y + yTextOffset;
    }

    /**
     * Like setX, this leaves the label position unchanged.
     */
    public void setY(float y) {
        center_y = y;
    }
}
