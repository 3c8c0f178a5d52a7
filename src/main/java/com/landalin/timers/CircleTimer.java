/*
 * Draws a ring timer: a wide background ring, a progress arc growing clockwise from the top, a
 * filled pie inside it and centered text. tick advances the arc by angleSpeed and updateCircle
 * advances the pie by circleAngleSpeed. The rectangles depend on center and stroke width, so every
 * change to either is followed by setCircleRect.
 */
package com.landalin.timers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.landalin.ux.ColorTheme;

public class CircleTimer extends GraphicTimer {
    float angle;
    float angleSpeed;
    float circleAngle;
    float circleAngleSpeed;
    RectF circle;
    Paint circlePaint;
    RectF oval;
    Paint ovalPaint;
    float radPoints;
    int thick;
    String curTime;
    float yTextOffset;

    public CircleTimer(int width, int height, int radius, float fontSize, int thick, ColorTheme theme) {
        super(width, height, fontSize, thick, theme);
        this.thick = thick;
        // The stroke width must be set before setCircleRect, which reads it for the inset.
        this.paint.setStrokeWidth(thick);
        setCircleRect(radius);
        this.angle = 0.0f;
        this.ovalPaint = new Paint();
        this.ovalPaint.setColor(this.colorTheme.softLightColor);
        this.ovalPaint.setStyle(Paint.Style.STROKE);
        this.ovalPaint.setStrokeWidth(this.paint.getStrokeWidth() + 14.0f);
        this.circlePaint = new Paint();
        this.circlePaint.setColor(this.colorTheme.hilightText);
        this.circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The inner circle is inset by add = stroke + 16 on each side. For radius 200 and thick 10,
     * add is 26, the inner radius is 174 and radPoints is 180.5.
     */
    private void setCircleRect(int radius) {
        this.oval = new RectF();
        this.oval.left = this.center.x - radius;
        this.oval.top = this.center.y - radius;
        this.oval.right = this.center.x + radius;
        this.oval.bottom = this.center.y + radius;
        float add = this.paint.getStrokeWidth() + 16.0f;
        this.radPoints = radius - 0.75f * add;
        this.circle = new RectF();
        this.circle.left = this.center.x - radius + add;
        this.circle.top = this.center.y - radius + add;
        this.circle.right = this.center.x + radius - add;
        this.circle.bottom = this.center.y + radius - add;
    }

    /**
     * The progress arc starts at 270, the top, and is drawn over the background ring; the pie uses
     * the center so it fills as a wedge.
     */
    public void Draw(Canvas canvas) {
        canvas.drawOval(this.oval, this.ovalPaint);
        canvas.drawArc(this.oval, 270.0f, this.angle, false, this.paint);
        canvas.drawArc(this.circle, 270.0f, this.circleAngle, true, this.circlePaint);
        canvas.drawText(this.strValue, this.center.x, this.center.y + this.yTextOffset, this.txtPaint);
    }

    public float getCenterX() {
        return this.center.x;
    }

    public float getCenterY() {
        return this.center.y;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Only x changes, and the rectangles are rebuilt around the new center.
     */
    public void setCenterX(float x, int radius) {
        this.center.x = x;
        setCircleRect(radius);
    }

    public void setCircleAngle(float angle) {
        this.circleAngle = angle;
    }

    public void setCircleAngleSpeed(float speed) {
        this.circleAngleSpeed = speed;
    }

    public void setScreenSize(int width, int height, int radius, int thick) {
        super.setScreenSize(width, height, thick);
        this.thick = thick;
        this.paint.setStrokeWidth(thick);
        this.ovalPaint.setStrokeWidth(this.paint.getStrokeWidth() + 14.0f);
        setCircleRect(radius);
    }

    /**
     * Half the text height, from integer division, shifts the baseline down so the text sits
     * centered vertically; a height of 35 gives 17.
     */
    public void setStrValue(String strValue) {
        super.setStrValue(strValue);
        Rect rbounds = new Rect();
        this.txtPaint.getTextBounds(this.strValue, 0, this.strValue.length(), rbounds);
        this.yTextOffset = rbounds.height() / 2;
    }

    /**
     * Resets the arc to empty and the step to 1 degree, so 360 ticks make a full turn.
     */
    public void setTime(long time) {
        super.setTime(time);
        this.angleSpeed = 1.0f;
        this.angle = 0.0f;
    }

    public void tick() {
        this.angle += this.angleSpeed;
    }

    public void toStart() {
        this.angle = 0.0f;
    }

    public void updateCircle() {
        this.circleAngle += this.circleAngleSpeed;
    }
}
