/*
 * Abstract base for pickers: it holds a float value and shared paints. initPaints records whether
 * a trail is wanted and builds the stroke paint, and subclasses such as CirclePicker create
 * trailPaint themselves.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.landalin.ux.ColorTheme;

public abstract class Picker {
    Paint trailPaint, paint, valPaint;
    float value;
    protected boolean trail;

    public Picker() {

    }

    public Picker(float value) {
        this.value = value;
    }

    public abstract void Draw(Canvas c);

    public float getValue() {
        return value;
    }

    /**
     * trail is set here, so subclasses that check it before creating trailPaint must call this
     * first.
     */
    protected void initPaints(ColorTheme c, int stroke, Typeface typeface, float tSize, boolean paintTrail) {
        trail = paintTrail;
        paint = new Paint();
        paint.setColor(c.titleBackColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
