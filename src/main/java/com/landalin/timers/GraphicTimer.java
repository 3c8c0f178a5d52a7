/*
 * Holds what the graphic timers share: a center at half the given size, a stroke paint, a
 * center-aligned text paint, the shown text and a time value. Subclasses implement Draw and build
 * their shapes from center and the stroke width.
 */
package com.landalin.timers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.landalin.ux.ColorTheme;

public abstract class GraphicTimer {
    ColorTheme colorTheme;
    PointF center;
    int height;
    Paint paint;
    String strValue;
    long time;
    Paint txtPaint;
    int width;

    public abstract void Draw(Canvas canvas);

    public GraphicTimer(int width, int height, float fontSize, float thick, ColorTheme theme) {
        this.width = width;
        this.height = height;
        // The timer builds its own ColorTheme from the given one.
        this.colorTheme = new ColorTheme(theme);
        this.center = new PointF();
        // Integer halves: width 1081 puts center.x at 540.
        this.center.set(this.width / 2, this.height / 2);
        initPaints(fontSize, thick);
    }

    public long getTime() {
        return this.time;
    }

    public void initPaints(float fontSize, float thick) {
        this.paint = new Paint();
        this.paint.setColor(this.colorTheme.titleBackColor);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(thick);
        this.txtPaint = new Paint();
        this.txtPaint.setColor(this.colorTheme.titleTxtColor);
        this.txtPaint.setStyle(Paint.Style.FILL);
        this.txtPaint.setTextAlign(Paint.Align.CENTER);
        this.txtPaint.setTextSize(fontSize);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    /**
     * Replaces center with a new point, so subclasses must rebuild geometry that depends on it.
     */
    public void setScreenSize(int width, int height, float thick) {
        this.width = width;
        this.height = height;
        this.center = new PointF(this.width / 2, this.height / 2);
        this.paint.setStrokeWidth(thick);
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public void setTextColor(int color) {
        this.txtPaint.setColor(color);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTypeface(Typeface typeface) {
        this.txtPaint.setTypeface(typeface);
    }
}
