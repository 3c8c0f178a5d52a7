package com.landalin.ux;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Board title: centered text with an optional background.
 */
public class Title {

	float left;//x position on Canvas
	float top;//y position on Canvas
	float bottom;//
	float right;//
	
	int width;//board width
	int height;//board height
	
	String title;
	int backColor;
	int titColor;
	float titSize;
	Typeface face;
	Paint backPaint;
	Paint titlePaint;
	int titleX;//x text position
	int titleY;//y text position
	
	/**
	 * @param title
	 *            constructor for title without background (for Listview styling)
	 */
	public Title(String title,Typeface face,float titSize,int titColor,int width,int height) {
		this.title = title;
		this.face = face;
		this.titSize = titSize;
		this.titColor = titColor;
		this.width = width;
		this.height = height;
		titlePaint = new Paint();
		titlePaint.setDither(true);
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(titColor);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setTypeface(face);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setTextSize(titSize);
		Rect rect = new Rect();
		titlePaint.getTextBounds(title, 0, title.length(), rect);
		
		// Position starts at the canvas origin and setLeftTop moves it. backPaint stays null here,
		// so Draw paints no background.
		left = 0;
		top = 0;
   		titleX = (int) (width / 2 + left);//x value of text position
   		// The baseline sits half the text height below the vertical centre so the glyphs look
   		// centred. For example, height 60 and text bounds 20 tall give titleY = 30 + 10 = 40.
   		titleY = (int) (top + height / 2 + rect.height() / 2);
		right = left+width;
		bottom = top+height;
	}
	
	/**
	 * @param title
	 *            constructor for title with background color
	 */
	public Title(String title,Typeface face,float titSize,int titColor,int backColor,int width,int height) {
		this.title = title;
		this.face = face;
		this.titSize = titSize;
		this.titColor = titColor;
		this.backColor = backColor;
		this.width = width;
		this.height = height;
		backPaint = new Paint();
		backPaint.setDither(true);
		backPaint.setAntiAlias(true);
		backPaint.setColor(backColor);
		backPaint.setStyle(Paint.Style.FILL);
		
		titlePaint = new Paint();
		titlePaint.setDither(true);
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(titColor);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setTypeface(face);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setTextSize(titSize);
		Rect rect = new Rect();
		titlePaint.getTextBounds(title, 0, title.length(), rect);
		
		left = 0;
		top = 0;
   		titleX = (int) (width / 2 + left);//x value of text position
   		titleY = (int) (top + height / 2 + rect.height() / 2);
		right = left+width;
		bottom = top+height;
	}


	/**
	 * set buttons images
	 */
	public void setButtons(Bitmap closeButton, Bitmap backButton) {
		
	}
	
	/**
	 * Both paints must exist, so this needs the constructor that takes a background colour.
	 */
	public void setColors(ColorTheme theme) {
		backPaint.setColor(theme.titleBackColor);
		titlePaint.setColor(theme.titleTxtColor);
		}
	/**
	 * Here set new left and top and recalculate rect and text position
	 */
	public void setLeftTop(float _left, float _top) {
		left = _left;
		top = _top;
		right = left + width;
		bottom = top + height;

		Rect rect = new Rect();
		titlePaint.getTextBounds(title, 0, title.length(), rect);
		
   		// Text bounds are measured again from the current title, so a title changed by setTitle is
   		// re-centred only here.
   		titleX = (int) (left + width / 2);//x value of text position
   		titleY = (int) (top + height / 2 + rect.height() / 2);
	}

	public void setTitle(String title) {
		// titleX and titleY keep the values measured for the previous title.
		this.title = title;
	}

	public void setBackColor(int backColor) {
		backPaint.setColor(backColor);
		}

	public float getHeight() {
		return this.height;
	}
	
	public float getBottom() {
		return this.bottom;
	}

	/**
	 * moves title text on moveX, moveY (drag board)
	 */
	public void Move(int moveX, int moveY) {
		// Only the text offset moves. left, top and the background rectangle stay where they were
		// until setLeftTop.
		titleX = titleX + moveX;
		titleY = titleY + moveY;
	}

	/**
	 * @param canvas draws back (if any) and title
	 */
	public void Draw(Canvas canvas) {
		if (backPaint != null) canvas.drawRect(left, top, left + width, top + height,
				backPaint);
		canvas.drawText(title, titleX, titleY, titlePaint);
	}

}
