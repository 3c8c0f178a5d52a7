/*
 * Draws a round knob: a filled circle, a stroked border and, if text was given, centered text. It
 * can be repositioned by absolute coordinates or by deltas, and Click hit-tests a touch point
 * against its radius. With the non-text constructor, txt stays null and Draw skips the text.
 */
package com.landalin.timers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;
import com.landalin.ux.ColorTheme;

public class Pointer {
    Paint borderPaint;
    float center_x;
    float center_y;
    boolean trail;
    float txtX;
    float txtY;
    Mathematic math = new Mathematic();
    Paint paint;
    float radius;
    ColorTheme theme;
    Paint txtPaint;
    String txt;
    float yTextOffset;

    public Pointer() {
    }

    public Pointer(float x, float y, float radius, int thick, ColorTheme theme) {
        this.center_x = x;
        this.center_y = y;
        this.radius = radius;
        this.theme = new ColorTheme(theme);
        initPaints(theme, thick);
    }

    /**
     * this.theme is assigned before initPaints because the text paint reads the field. The
     * baseline is placed half the text height below the center so the text appears vertically
     * centered.
     */
    public Pointer(String txt, Typeface typeface, float textSize, float x, float y, float radius, int thick, ColorTheme theme) {
        this.txt = txt;
        this.center_x = x;
        this.center_y = y;
        this.radius = radius;
        this.theme = new ColorTheme(theme);
        initPaints(typeface, textSize, theme, thick);
        Rect rbounds = new Rect();
        this.txtPaint.getTextBounds(txt, 0, txt.length(), rbounds);
        this.yTextOffset = rbounds.height() / 2;
        this.txtX = this.center_x;
        this.txtY = this.center_y + this.yTextOffset;
    }

    public boolean Click(float x, float y) {
        // The radius is truncated to int before the test.
        return this.math.inCircle((int) this.radius, this.center_x, this.center_y, x, y);
    }

    /**
     * The border is drawn after the fill so it stays visible on top.
     */
    public void Draw(Canvas canvas) {
        canvas.drawCircle(this.center_x, this.center_y, this.radius, this.paint);
        canvas.drawCircle(this.center_x, this.center_y, this.radius, this.borderPaint);
        if (this.txt != null) {
            canvas.drawText(this.txt, this.txtX, this.txtY, this.txtPaint);
        }
    }

    /**
     * Shifts by deltas and keeps the text with the circle.
     */
    public void Move(float dx, float dy) {
        this.center_x += dx;
        this.center_y += dy;
        this.txtX = this.center_x;
        this.txtY = this.center_y + this.yTextOffset;
    }

    public int getColor() {
        return this.paint.getColor();
    }

    public float getX() {
        return this.center_x;
    }

    public float getY() {
        return this.center_y;
    }

    protected void initPaints(Typeface typeface, float textSize, ColorTheme theme, int thick) {
        this.paint = new Paint();
        this.paint.setColor(theme.lightColor);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(theme.backColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(thick);
        this.txtPaint = new Paint();
        this.txtPaint.setColor(this.theme.titleTxtColor);
        this.txtPaint.setStyle(Paint.Style.FILL);
        this.txtPaint.setTextSize(textSize);
        this.txtPaint.setTypeface(typeface);
        this.txtPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected void initPaints(ColorTheme theme, int thick) {
        this.paint = new Paint();
        this.paint.setColor(theme.lightColor);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(theme.backColor);
        this.borderPaint.setDither(true);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(thick);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    /**
     * setX and setY move only the circle, while setXY and Move also update the text position.
     */
    public void setX(float x) {
        this.center_x = x;
    }

    public void setXY(float x, float y) {
        this.center_x = x;
        this.center_y = y;
        this.txtX = this.center_x;
        this.txtY = this.center_y + this.yTextOffset;
    }

    public void setY(float y) {
        this.center_y = y;
    }
}
