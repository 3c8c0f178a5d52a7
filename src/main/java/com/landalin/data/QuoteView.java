/*
 * Draws a quote as a square text view whose side is the width it is given, with an optional
 * watermark bitmap in the top-left corner and the author's name drawn right-aligned near the
 * bottom-right corner. initAuthorPaint prepares the author paint once per instance. onMeasure sets
 * the author position and shrinks the paint horizontally until the name fits, and onDraw uses
 * both. setAuthor must be called before the first measure, because onMeasure and onDraw read the
 * author's length and text.
 */
package com.landalin.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.landalin.quotes.R;

public class QuoteView extends TextView {

    int color, height, width;
    int backType;
    Card card;
    Bitmap waterMark;

    String author;

    Paint authorPaint;
    int authorX, authorY;

    int authorMargin;

    /**
     * Holds a bitmap made from wm with Bitmap.createBitmap; deleteWM recycles whatever this field
     * points to.
     */
    public void saveWM(Bitmap wm)
    {
       waterMark = Bitmap.createBitmap(wm);
    }

    public QuoteView(Context context) {
        super(context);
        initAuthorPaint(context);
    }

    public QuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAuthorPaint(context);
    }

    public QuoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAuthorPaint(context);
    }

    /**
     * Right alignment makes authorX the right edge of the drawn name, not its start.
     */
    private void initAuthorPaint(Context context) {
        authorPaint = new Paint();
        authorPaint.setColor(Color.WHITE);
        authorPaint.setDither(true);
        authorPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), Constants.fonts[17]));
        authorPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.share_author_sign));
        authorPaint.setStyle(Paint.Style.FILL);
        authorPaint.setTextAlign(Paint.Align.RIGHT);

        authorMargin = context.getResources().getDimensionPixelSize(R.dimen.author_sign_margins);
    }
    public void setColor(int  cl)
    {
        color = cl;
    }
    public void setPaint(int color, int backType){
        this.color = color;
        this.backType = backType;
    }




    /**
     * Ignores the height spec, so the view is always square. With width 1080 and an author margin
     * of 40, the name ends at x = 1040 and its baseline is at y = 1040.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int size = View.MeasureSpec.getSize(widthMeasureSpec);

        width = size;
        height = width;

        setMeasuredDimension(width, height);

        authorX = width - authorMargin;
        authorY = authorX;

        Rect textBounds = new Rect();
        authorPaint.setTextScaleX(1f);
        authorPaint.getTextBounds(author, 0, author.length(), textBounds);

        // Shrink the author sign horizontally until it fits
        while (textBounds.width() > width - 20 && authorPaint.getTextScaleX() > 0.15f)
        {
            // Each pass narrows the text by 0.1 until it fits in width minus 20 px, down to 0.1.
            // Each measure starts again from full width; the draws use the last scale.
            authorPaint.setTextScaleX(authorPaint.getTextScaleX()-0.1f);
            authorPaint.getTextBounds(author, 0, author.length(), textBounds);
        }

    }


    private void drawWaterMark(Canvas canvas)
    {
        // The same padding is used for both x and y, so the watermark sits in the top-left corner.
        int x = getResources().getDimensionPixelSize(R.dimen.water_mark_padding);
        int y =  x;

        Log.d("x, y= ", Integer.toString(x) + "," + Integer.toString(y));

        canvas.drawBitmap(waterMark, x, y, null);
    }

    /**
     * Safe to call twice, since the first call nulls the field; invalidate() redraws the view
     * without the watermark.
     */
    public void deleteWM()
    {
        if (this.waterMark == null) return;
        this.waterMark.recycle();
        this.waterMark = null;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The TextView text is drawn first, so the watermark and author sign are painted over it.
        super.onDraw(canvas);

        if (waterMark != null) {
            drawWaterMark(canvas);
        }
        else
            Log.d("watermark= ", "null");

        canvas.drawText(author, authorX, authorY, authorPaint);

    }

    public void setAuthor(String a)
    {
        this.author = a;
    }
}
