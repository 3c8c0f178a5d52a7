/*
 * A Window that also draws a title and a body text over its own drawing. Both are Title objects
 * placed at the top-left of the inherited bRect; each stays null, and Draw skips it, until its
 * setter creates it.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

public class Board extends Window {

	Title title;
	Title text;

	
	public Board(Bitmap image, int left, int top, int w, boolean ani) {
		super(image, left, top, w, ani);		
	}

	public Board(Bitmap image, int center, boolean ani) {
		super(image, center, ani);	
		
	}
	
	public Board(int left, int top, int w, int h, int corn_w, int corn_h,
			ColorTheme colTheme, boolean ani) {
		super(left, top, w, h, corn_w, corn_h, colTheme, ani);	
		
	}
	
	public Board(Context context, int left, int top, int w, int h, int corn_w,
			int corn_h, int txt_margin, ColorTheme colTheme, boolean ani) {
		super(context, left, top, w, h, corn_w, corn_h, txt_margin, colTheme, ani);		
	}
	
	/**
	 * The window is drawn first, so the title and then the text paint over it.
	 */
	public void Draw(Canvas canvas) {
		super.Draw(canvas);
		if (title != null)
			title.Draw(canvas);
		if (text != null)
			text.Draw(canvas);
	}
		
	/**
	 * Like setText(String), this needs text to exist already, which only the four-argument setText
	 * does; before that text is null.
	 */
	public void corectTextCenter(int X, int Y)
	{
		text.Move(X, Y);
	}
	
	public Bitmap getBackImg()
	{
		return back;
	}
	
	public void setText(String txt) {
		text.setTitle(txt);
	}
		
	public void setText( String txt, Typeface font, float txt_size,
			int txt_color) {
		text = new Title( txt, font, txt_size, txt_color,
				(int) bRect.width(), (int) bRect.height());
		text.setLeftTop( bRect.left, bRect.top);

	}

	public void setTitle(String txt, Typeface font, float txt_size,
			int txt_color) {
		// The title box gets the full rect width and a third of its height by integer division: a
		// 300-pixel-high rect gives a 100-pixel title box.
		title = new Title( txt, font, txt_size, txt_color,
				(int) bRect.width(), (int) bRect.height()/3);
		title.setLeftTop( bRect.left, bRect.top);

	}
	
}
