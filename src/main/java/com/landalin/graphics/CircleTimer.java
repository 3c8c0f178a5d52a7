/*
 * Draws a round timer: a background ring, a progress arc from the top sweeping angle degrees, an
 * inner pie wedge sweeping circleAngle, and text centred in the middle. tick and updateCircle each
 * advance their angle by a fixed step per call, so the caller sets the pace. setStrValue must run
 * before Draw, which draws strValue.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.landalin.ux.ColorTheme;

public class CircleTimer extends GraphicTimer {
    
	int thick;
	float angleSpeed;
	RectF circle;
	float circleAngle, circleAngleSpeed;
	float radPoints;
	float angle;
	Paint ovalPaint, circlePaint;
	RectF oval;
	String curTime;
	float yTextOffset;

	public CircleTimer(int width, int height, int radius, float textSize,
			int thick, ColorTheme colors) {
		super(width, height, textSize, thick, colors);
		this.thick = thick;
		paint.setStrokeWidth(thick);
		setCircleRect(radius);
		angle = 0f;
		ovalPaint = new Paint();
		ovalPaint.setColor(colorTheme.softLightColor);
		ovalPaint.setStyle(Paint.Style.STROKE);
		// The background ring is 14px wider than the progress stroke, so it shows on both sides of
		// the arc.
		ovalPaint.setStrokeWidth(paint.getStrokeWidth() + 14f);

		circlePaint = new Paint();
		circlePaint.setColor(colorTheme.hilightText);
		circlePaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * oval is the square around the centre with the given radius. circle is inset by the stroke
	 * width plus 16. For example, radius 100 and stroke 10 give offset 26, a wedge radius of 74,
	 * and radPoints = 100 - 19.5 = 80.5.
	 */
	private void setCircleRect(int radius) {
		oval = new RectF();
		oval.left = center.x - radius;
		oval.top = center.y - radius;
		oval.right = center.x + radius;
		oval.bottom = center.y + radius;

		float offset = paint.getStrokeWidth() + 16f;
		radPoints = radius - 0.75f * offset;
		
		circle = new RectF();
		circle.left = center.x - radius + offset;
		circle.top = center.y - radius + offset;
		circle.right = center.x + radius - offset;
		circle.bottom = center.y + radius - offset;
	}

	@Override
	public void Draw(Canvas canvas) {
		// Background first, so the progress arc and the wedge paint over it.
		canvas.drawOval(oval, ovalPaint);
		canvas.drawArc(oval, 270f, angle, false, paint);
		canvas.drawArc(circle, 270f, circleAngle, true, circlePaint);
		canvas.drawText(strValue, center.x, center.y + yTextOffset, txtPaint);
	}

	public float getCenterX() {
		return center.x;
	}

	public float getCenterY() {
		return center.y;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}
	
	/**
	 * The rectangles are cached from center, so they must be rebuilt whenever center moves.
	 */
	public void setCenterX(float x, int radius) {
		center.x = x;
		setCircleRect(radius);
	}

	public void setCircleAngle(float angle) {
		circleAngle = angle;
	}

	public void setCircleAngleSpeed(float speed) {
		circleAngleSpeed = speed;
	}

	public void setScreenSize(int width, int height, int radius, int thick) {
		super.setScreenSize(width, height, thick);
		this.thick = thick;
		paint.setStrokeWidth(thick);
		ovalPaint.setStrokeWidth(paint.getStrokeWidth() + 14f);
		setCircleRect(radius);
	}

	public void setStrValue(String str) {
		super.setStrValue(str);
		Rect bounds = new Rect();
        txtPaint.getTextBounds(strValue, 0, strValue.length(), bounds);
        // Text is drawn from its baseline, so adding half the text height centres it vertically on
        // center.y.
        yTextOffset = bounds.height() / 2;
	}

	/**
	 * A new time restarts the arc at 0 with a step of one degree per tick.
	 */
	public void setTime(long time) {
		super.setTime(time);
		angleSpeed = 1f;
		angle = 0f;
	}

	public void tick() {
		angle += angleSpeed;
	}
	
	public void toStart() {
		angle = 0f;
	}

	public void updateCircle() {
		circleAngle += circleAngleSpeed;
	}
}
