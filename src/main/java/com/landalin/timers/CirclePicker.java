/*
 * Draws a dial picker: a ring, an optional trail arc from the top and a Pointer knob sitting on
 * the ring at the current angle. Angles use canvas degrees, where 0 points right and -90 points
 * up, and time maps to angle at 6 degrees per unit counted from the top. setAngle and setTime keep
 * angle and time in step and raise both to minTime. pointer stays null until createPointer runs,
 * so that must come before Draw, movePointer or setPointerColor.
 */
package com.landalin.timers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;
import com.landalin.ux.ColorTheme;

public class CirclePicker extends Picker {
    protected float angle;
    Mathematic math = new Mathematic();
    int maxTime = 60;
    int minTime;
    public Pointer pointer;
    int radius;
    ColorTheme theme;
    float center_x;
    float center_y;
    int time;
    float startAngle;
    float trailAngle;
    int thick;
    RectF trailRect;
    String strValue;
    float yTextOffset;

    /**
     * The first setTime runs while startAngle still holds its default 0, so the last setTime
     * recomputes angle with -90. For value 15 the angle is first 90, then 0.
     */
    public CirclePicker(float value, float center_x, float center_y, int radius, int thick, Typeface typeface, float txtSize, ColorTheme theme, boolean trail) {
        super(value);
        int timeValue = (int) value;
        setTime(timeValue);
        this.startAngle = -90.0f;
        this.trailAngle = 0.0f;
        this.center_x = center_x;
        this.center_y = center_y;
        this.radius = radius;
        this.theme = new ColorTheme(theme);
        this.thick = thick;
        initPaints(this.theme, thick, typeface, txtSize, trail);
        this.trailRect = new RectF();
        this.trailRect.left = this.center_x - radius;
        this.trailRect.top = this.center_y - radius;
        this.trailRect.right = this.center_x + radius;
        this.trailRect.bottom = this.center_y + radius;
        setTime(timeValue);
    }

    /**
     * Adds 90 so the top reads 0, then divides by 6 and truncates toward zero. For example, angle
     * 0 gives 15, and angle 33 gives 20.5, cast to 20.
     */
    private int angleToTime(float angle) {
		/*
		 * Время 60 минут, значит 1 минута = 6 градусам. Переводим градусы в минуты
		 * Для получения угла, равного 0, начальному углу прибавляем абсолютную величину начала отсчета
		 */
        return (int) ((angle + Math.abs(startAngle)) * 60 / 360);
    }

    /**
     * The pointer is drawn last so it covers the ring and the trail. The trail starts at 270, the
     * top, and sweeps angle + 90, so angle -90 draws nothing and angle 0 draws a quarter circle.
     */
    public void Draw(Canvas canvas) {
        canvas.drawCircle(this.center_x, this.center_y, this.radius, this.paint);
        if (this.trailPaint != null) {
            canvas.drawArc(this.trailRect, 270.0f, this.angle + 90.0f, false, this.trailPaint);
        }
        this.pointer.Draw(canvas);
    }

    public void createPointer(float center_x, float center_y, float radius, int thick, ColorTheme theme) {
        this.pointer = new Pointer(center_x, center_y, radius, thick, theme);
        // With a trail, the trail paint takes the knob's fill color.
        if (this.trail) {
            this.trailPaint.setColor(this.pointer.getColor());
        }
    }

    /**
     * Places the knob on the ring at the current angle. The picker's own thick becomes the knob
     * radius, and the thick argument becomes its border width.
     */
    public void createPointer(String txt, Typeface typeface, float textSize, int thick, ColorTheme theme) {
        float x = (float) (this.center_x + this.radius * Math.cos(Math.toRadians(this.angle)));
        float y = (float) (this.center_y + this.radius * Math.sin(Math.toRadians(this.angle)));
        this.pointer = new Pointer(txt, typeface, textSize, x, y, this.thick, thick, theme);
        if (this.trail) {
            this.trailPaint.setColor(this.pointer.getColor());
        }
    }

    public float getAngle() {
        return this.angle;
    }

    public float getCenterX() {
        return this.center_x;
    }

    public float getCenterY() {
        return this.center_y;
    }

    public float getRadius() {
        return this.radius;
    }

    public String getStrValue() {
        return this.strValue;
    }

    public int getTime() {
        return this.time;
    }

    /**
     * trailPaint is created only when trail is true and otherwise stays null, which Draw checks.
     */
    public void initPaints(ColorTheme theme, int thick, Typeface typeface, float textSize, boolean trail) {
        super.initPaints(theme, thick, typeface, textSize, trail);
        if (trail) {
            this.trailPaint = new Paint();
            this.trailPaint.setColor(theme.titleBackColor);
            this.trailPaint.setDither(true);
            this.trailPaint.setAntiAlias(true);
            this.trailPaint.setStyle(Paint.Style.STROKE);
            this.trailPaint.setStrokeWidth(thick);
        }
    }

    public void movePointer(float angle) {
        setAngle(angle);
        float x = (float) (this.center_x + this.radius * Math.cos(Math.toRadians(this.angle)));
        float y = (float) (this.center_y + this.radius * Math.sin(Math.toRadians(this.angle)));
        this.pointer.setXY(x, y);
    }

    /**
     * Passes the band from radius - thick to radius + thick around the center, with the touch
     * point, to Mathematic.onCircle.
     */
    public boolean onCircle(float x, float y) {
        return this.math.onCircle(this.radius - this.thick, this.radius + this.thick, this.center_x, this.center_y, x, y);
    }

    /**
     * With minTime 5, angle -90 gives time 0, which is raised to 5 and moves the angle to -60.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        this.time = angleToTime(angle);
        if (this.time < this.minTime) {
            this.time = this.minTime;
            this.angle = timeToAngle(this.minTime);
        }
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public void setPointerColor(int color) {
        this.pointer.setColor(color);
        if (this.trail) {
            this.trailPaint.setColor(this.pointer.getColor());
        }
    }

    public void setStrValue(float value) {
    }

    public void setTime(int time) {
        this.time = time;
        if (time < this.minTime) {
            this.time = this.minTime;
        }
        this.angle = timeToAngle(this.time);
    }

    public void setTrailAngle(float angle) {
        this.trailAngle = angle;
    }

    /**
     * Time 0 gives -90, the top, and 60 gives 270, the top again after a full turn.
     */
    public float timeToAngle(int time) {
		/*
		 * Время 60 минут, значит 1 минута = 6 градусам
		 * Угол равен h*6 плюс начальный угол, где h выражено в минутах
		 */
        return time * 6 + this.startAngle;
    }
}
