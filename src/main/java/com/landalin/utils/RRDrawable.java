/*
 * Drawable that fills its canvas with a single-color rounded rectangle, using a radius, color and
 * alpha fixed at construction.
 */
package com.landalin.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public class RRDrawable extends BitmapDrawable {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int radius;

    public RRDrawable(int radius, int color, int alpha) {
        this.radius = radius;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        // The rectangle spans the canvas's full width and height, not getBounds(), so it fills
        // whatever canvas it is drawn into.
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


}
