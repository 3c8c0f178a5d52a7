/*
 * Base class for timer views. It holds the view size, a centre at half the width and height, a
 * stroke paint and a centred black text paint, built from its own copy of the colour theme.
 * Subclasses supply Draw and their own geometry.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.landalin.ux.ColorTheme;

public abstract class GraphicTimer {
	ColorTheme colorTheme;
	PointF center;
	Paint paint, txtPaint;
	String strValue;
	long time;
	int width, height;

	public GraphicTimer(int w, int h, float textSize, float strokeWidth,
			ColorTheme colors) {
		width = w;
		height = h;
		colorTheme = new ColorTheme(colors);
	
		// Integer division truncates, so a width of 101 puts center.x at 50.
		center = new PointF(width / 2, height / 2);
		initPaints(textSize, strokeWidth);
	}

	public abstract void Draw(Canvas canvas);

	public long getTime() {
		return time;
	}

	public void initPaints(float textSize, float strokeWidth) {
		paint = new Paint();
		paint.setColor(colorTheme.titleBackColor);
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

		txtPaint = new Paint();
		txtPaint.setColor(Color.BLACK);
		txtPaint.setStyle(Paint.Style.FILL);
		txtPaint.setTextAlign(Paint.Align.CENTER);
		txtPaint.setTextSize(textSize);
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	/**
	 * Only the centre and stroke width change here; subclass shapes built from center, such as
	 * CircleTimer's rectangles, must be rebuilt by the subclass afterwards.
	 */
	public void setScreenSize(int w, int h, float strokeWidth) {
		width = w;
		height = h;
		center = new PointF(width / 2, height / 2);
		paint.setStrokeWidth(strokeWidth);
	}

	public void setStrValue(String strValue) {
		this.strValue = strValue;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTypeface(Typeface typeface) {
		txtPaint.setTypeface(typeface);
	}
}
