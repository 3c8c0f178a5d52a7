/*
 * A circular time picker: it draws a ring, an optional trail arc and a Pointer knob placed on the
 * ring at the current angle. Angles and integer times convert both ways, with maxTime units making
 * one full turn. startAngle is -90, so time 0 sits at the top of the circle, where Canvas angles
 * run clockwise from the positive x-axis. setAngle and setTime both clamp the time up to minTime
 * and keep angle and time in step. pointer is null until createPointer runs, so it must be called
 * before Draw, movePointer or setPointerColor.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;
import com.landalin.ux.ColorTheme;

public class CirclePicker extends Picker {
    protected float angle;
    int minTime;
    String strValue;
    float yTextOffset;
    public Pointer pointer;
    int maxTime = 60;
    Mathematic math = new Mathematic();
    int radius;
    int thick;
    RectF trailRect;
    float trailAngle;
    float startAngle;
    float center_x, center_y;
    ColorTheme theme;
    int time;

    public CirclePicker(float f, float x, float y, int r, int rStroke, Typeface tf,
                        float tSize, ColorTheme colors, boolean paintTrail) {
        super(f);
        setTime((int) f);
        startAngle = -90f;
        trailAngle = 0f;
        center_x = x;
        center_y = y;
        radius = r;
        theme = new ColorTheme(colors);
        thick = rStroke;
        initPaints(theme, thick, tf, tSize, paintTrail);
        trailRect = new RectF();
        trailRect.left = center_x - radius;
        trailRect.top = center_y - radius;
        trailRect.right = center_x + radius;
        trailRect.bottom = center_y + radius;
        // Here minTime is still 0 and maxTime still 60, so angle becomes 360 * f / 60 - 90.
        setTime((int) f);
    }


    /**
     * Shifts the angle so the top of the circle is 0, then scales by maxTime per 360 and
     * truncates. For example, angle 90 with maxTime 60 gives (90 + 90) * 60 / 360 = 30.
     */
    private int angleToTime(float angle) {
        return (int) ((angle + Math.abs(startAngle)) * maxTime / 360);
    }

    public void Draw(Canvas canvas) {
        canvas.drawCircle(center_x, center_y, radius, paint);
        if (trailPaint != null) {
            // The sweep starts at the top (270) and covers angle + 90 degrees, so it runs from
            // startAngle to the current angle; angle 0 gives a quarter arc ending at the right.
            canvas.drawArc(trailRect, 270f, this.angle + 90f, false, trailPaint);
        }
        pointer.Draw(canvas);
    }

    public void createPointer(float px, float py, float r, int rStroke,
                              ColorTheme theme) {
        pointer = new Pointer(px, py, r, rStroke, theme);
        if (trail)
            trailPaint.setColor(pointer.getColor());
    }

    public void createPointer(String txt, Typeface tf, float tSize,
                              int rStroke, ColorTheme theme) {
        // Polar to screen coordinates on the ring; at angle -90 this gives (center_x, center_y -
        // radius), the top point.
        float px = (float) (center_x + radius * Math.cos(Math.toRadians(this.angle)));
        float py = (float) (center_y + radius * Math.sin(Math.toRadians(this.angle)));
        // The ring stroke width thick is passed as the knob's radius.
        pointer = new Pointer(txt, tf, tSize, px, py, thick, rStroke, theme);
        if (trail)
            trailPaint.setColor(pointer.getColor());
    }

    public float getAngle() {
        return angle;
    }

    public float getCenterX() {
        return center_x;
    }

    public float getCenterY() {
        return center_y;
    }

    public float getRadius() {
        return radius;
    }

    public String getStrValue() {
        return strValue;
    }

    public int getTime() {
        return time;
    }

    /**
     * super creates paint and sets trail first. trailPaint is created only when paintTrail is set,
     * otherwise it stays null, which Draw checks.
     */
    public void initPaints(ColorTheme c, int stroke, Typeface typeface, float tSize, boolean paintTrail) {
        super.initPaints(c, stroke, typeface, tSize, paintTrail);
        if (paintTrail) {
            trailPaint = new Paint();
            trailPaint.setColor(c.titleBackColor);
            trailPaint.setDither(true);
            trailPaint.setAntiAlias(true);
            trailPaint.setStyle(Paint.Style.STROKE);
            trailPaint.setStrokeWidth(stroke);
        }
    }

    public void movePointer(float angle) {
        setAngle(angle);
        float px = (float) (center_x + radius * Math.cos(Math.toRadians(this.angle)));
        float py = (float) (center_y + radius * Math.sin(Math.toRadians(this.angle)));
        pointer.setXY(px, py);
    }

    /**
     * Counts as a hit anywhere in the band from radius - thick to radius + thick around the
     * centre.
     */
    public boolean onCircle(float x, float y) {
        return math.onCircle(radius - thick, radius + thick, center_x, center_y, x, y);
    }

    /**
     * If the derived time falls below minTime, the angle is snapped back to minTime's angle so the
     * pointer cannot rest below it.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        time = angleToTime(this.angle);
        if (time < minTime) {
            time = minTime;
            this.angle = timeToAngle(time);
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Re-derives the angle from the current time under the new scale, so the pointer keeps its
     * time, not its position.
     */
    public void setMaxTime(int time) {
        maxTime = time;
        setTime(this.time);
    }

    /**
     * Does not re-clamp the current time; the new minimum takes effect on the next setTime or
     * setAngle call.
     */
    public void setMinTime(int min) {
        minTime = min;
    }

    public void setPointerColor(int color) {
        pointer.setColor(color);
        if (trail)
            trailPaint.setColor(pointer.getColor());
    }

    public void setStrValue(float offset) {
    }

    public void setTime(int time) {
        this.time = time;
        if (time < minTime) {
            this.time = minTime;
        }
        angle = timeToAngle(this.time);

    }

    public void setTrailAngle(float angle) {
        trailAngle = angle;
    }

    public float timeToAngle(int time) {
        // The inverse of angleToTime. With 60, each unit is 6 degrees, and time 15 gives 90 - 90 = 0.
        return (360f * time / maxTime) + startAngle;
    }
}
