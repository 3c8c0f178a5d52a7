/*
 * Base for pickers: stores a float value and sets up the stroke paint in initPaints. trailPaint
 * and valPaint are left for subclasses to create.
 */
package com.landalin.timers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.landalin.ux.ColorTheme;

public abstract class Picker {
    //This picker has no time limits (min & max)
    Paint paint;
    protected boolean trail;
    Paint trailPaint;
    Paint valPaint;
    float value;

    public abstract void Draw(Canvas canvas);

    public Picker(float value) {
        this.value = value;
    }

    public Picker() {

    }

    public float getValue() {
        return this.value;
    }

    /**
     * Also records the trail flag, which subclasses check before touching trailPaint.
     */
    protected void initPaints(ColorTheme theme, int thick, Typeface typeface, float textSize, boolean trail) {
        this.trail = trail;
        this.paint = new Paint();
        this.paint.setColor(theme.titleBackColor);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(thick);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
