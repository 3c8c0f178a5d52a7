/*
 * Draws a tappable button either as two stacked images or, when there is no pressed image, as two
 * stacked filled rectangles with a text label. The pressed layer is drawn first and the unpressed
 * layer on top. Pick and unPick swap the two paints' alpha between 0 and 255 to choose which layer
 * shows. Click passes the button rectangle and the point to inRect and, when that returns true,
 * runs Pick, a 100 ms busy wait and unPick before returning true.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;
import com.landalin.utilities.SoundManager;

public class Button {

	public static final int CANCEL = 2;
	public static final int OK = 1;
	public static final int PLUS = 3;
	public static final int MINUS = 4;
	Mathematic math = new Mathematic();
	float left;
	float top;
	float height;
	float width;
	float center_x;
	float center_y;

	
	Bitmap unPressBmp;
	Bitmap pressBmp;
	boolean clicked;
	Paint pressPaint;
	Paint unPressPaint;
	float animCount;
	
	Paint txtPaint;
	float txtX, txtY;
	Rect bounds;
	int txtColor;
	String text;
	
	int pressColor;
	int unPressColor;
	
	SoundManager SM;	
	int txtPadding;
	
	boolean separator;
	
	/**
	 * Image button: both images are scaled to 70 percent of the button height, keeping the off
	 * image's aspect ratio, and are centred in the button. Example: h = 100 and a 50 x 40 off
	 * image give imgh 70, k 1.75 and imgw 87; the on image is forced to the same 87 x 70.
	 */
	public Button( Context context, float x, float y, int w, int h, 
			Bitmap off_img, Bitmap on_img, int bClick_sound) {
		SM = new SoundManager(context);
		// The click sound is registered under key 1 of a SoundManager that this button creates for
		// itself.
		SM.add(1, bClick_sound);
		left = x;
		top = y;
		width = w;
		height =h;
		// w/2 is integer division done before the float add, so a width of 101 puts the centre 50
		// pixels right of left.
		center_x = x +w /2;
		center_y = y +h /2;
		int imgh = (int) (height * 0.70f);
		float k = (float) imgh / off_img.getHeight();
		int imgw = (int) (off_img.getWidth() * k);
		unPressBmp = Bitmap.createScaledBitmap( off_img, imgw, imgh, false);
		pressBmp = Bitmap.createScaledBitmap( on_img, imgw, imgh, false);
		clicked = false;
		pressPaint = new Paint();
		unPressPaint = new Paint();
		pressPaint.setAlpha(0);
		unPressPaint.setAlpha(255);
		animCount = 0;
		
	}
	
	/**
	 * Width and height come from the image itself; the one image is drawn pressed and unpressed.
	 */
	public Button(Context context, float x, float y,  Bitmap img, int bClick_sound) {
		SM = new SoundManager(context);
		SM.add(1, bClick_sound);	
		left = x;
		top = y;
		width = img.getWidth();
		height = img.getHeight();
		center_x = left+width/2;
		center_y = top + height/2;
		unPressBmp = Bitmap.createBitmap(img);
		pressBmp = unPressBmp;
		clicked = false;
		pressPaint = new Paint();
		unPressPaint = new Paint();
		pressPaint.setAlpha(0);
		unPressPaint.setAlpha(255);
		animCount = 0;
	}
	
	/**
	 * Text button with no images, so pressBmp stays null and Draw takes the rectangle path.
	 */
	public Button( Context context, String txt, float txt_size, int txt_color, Typeface txt_typeF,
			float x, float y, int w, int h,
			int unPressed_col, int pressed_col, int bClick_sound) {
		
		text = txt;
		left = x;
		top = y;
		width = w;
		height = h;
		center_x = x + w/2;
		center_y = y + h/2;
		clicked = false;
		
		pressPaint = new Paint();
		pressPaint.setDither(true);
		pressPaint.setAntiAlias(true);
		pressPaint.setStyle(Style.FILL); 
		pressPaint.setAlpha(0);
		pressPaint.setColor(pressed_col);
		
		unPressPaint = new Paint();
		unPressPaint.setDither(true);
		unPressPaint.setAntiAlias(true);
		unPressPaint.setStyle(Style.FILL); 
		unPressPaint.setAlpha(255);
		unPressPaint.setColor(unPressed_col);
		
		
		txtPaint = new Paint();
		txtPaint.setDither(true);
		txtPaint.setAntiAlias(true);
		txtPaint.setStyle(Style.FILL);
		txtPaint.setAlpha(255);
		txtPaint.setColor(txt_color);
		
		// Only an exact match with opaque white counts; on a match the label takes the pressed
		// colour instead of txt_color.
		if (unPressPaint.getColor() == Color.WHITE)		
		txtPaint.setColor(pressPaint.getColor());
		
		txtPaint.setTextSize(txt_size);
		txtPaint.setTypeface( txt_typeF);
		txtPaint.setTextAlign(Align.CENTER);
		bounds = new Rect();
		txtPaint.getTextBounds(txt, 0, txt.length(), bounds);
		// Puts the baseline half the text height below the middle so the label sits vertically
		// centred: top 0, height 80 and a 21-pixel text bound give 40 + 10 = 50.
		txtY = top + height/2.0f + bounds.height()/2;
		
		
		animCount = 0;
		
	}
	
	/**
	 * Same as the text constructor above, except that the label starts white instead of taking a
	 * colour argument.
	 */
	public Button( Context context, String txt, Typeface txt_typeF, float txt_size,
			float x, float y, int w, int h,
			int unPressed_col, int pressed_col, int bClick_sound) {
		
		text = txt;
		left = x;
		top = y;
		width = w;
		height = h;
		center_x = x + w/2;
		center_y = y + h/2;
		clicked = false;
		
		pressPaint = new Paint();
		pressPaint.setDither(true);
		pressPaint.setAntiAlias(true);
		pressPaint.setStyle(Style.FILL); 
		pressPaint.setAlpha(0);
		pressPaint.setColor(pressed_col);
		
		unPressPaint = new Paint();
		unPressPaint.setDither(true);
		unPressPaint.setAntiAlias(true);
		unPressPaint.setStyle(Style.FILL); 
		unPressPaint.setAlpha(255);
		unPressPaint.setColor(unPressed_col);
		
		
		txtPaint = new Paint();
		txtPaint.setDither(true);
		txtPaint.setAntiAlias(true);
		txtPaint.setStyle(Style.FILL);
		txtPaint.setAlpha(255);
		txtPaint.setColor(Color.WHITE);
		
		if (unPressPaint.getColor() == Color.WHITE)		
		txtPaint.setColor(pressPaint.getColor());
		
		txtPaint.setTextSize(txt_size);
		txtPaint.setTypeface( txt_typeF);
		txtPaint.setTextAlign(Align.CENTER);
		bounds = new Rect();
		txtPaint.getTextBounds(txt, 0, txt.length(), bounds);
		txtY = top + height/2.0f + bounds.height()/2;
		
		
		animCount = 0;
		
	}
	
	private void delay(long delayMilliseconds) {
		// Stop execution until 'delayMilliseconds' amount of time has passed.
		long original_time = System.currentTimeMillis();
		while (System.currentTimeMillis() < original_time
				+ delayMilliseconds) {

		}
	}
	
	/**
	 * clicked is reset on every call, so it reflects only the latest point; the press is shown and
	 * cleared inside this call, so a Draw after it returns sees the unpressed look.
	 */
	public boolean Click( float x, float y) {
		clicked = false;
		if (math.inRect((int)left, (int)top, (int)(left+width), (int)(top+height), x, y)) {
			Pick();
			clicked = true;
		    delay(100);
			unPick();
		}
		return clicked;
	}

	public void Draw( Canvas canvas) {
		// A non-null pressBmp marks an image button; the text constructors never set it.
		if (pressBmp != null) {
			canvas.drawBitmap( pressBmp, center_x -pressBmp.getWidth()/2, center_y - pressBmp.getHeight()/2, pressPaint);
			canvas.drawBitmap( unPressBmp, center_x -unPressBmp.getWidth()/2, center_y - unPressBmp.getHeight()/2, unPressPaint);

		}
		else {
			canvas.drawRect( left, top, left+ width, top+height, pressPaint);
			canvas.drawRect(  left, top, left+ width, top+height, unPressPaint);
			// The constructors set centre alignment, so the label is centred across the width; the
			// paint built by setText keeps Paint's default left alignment, so txtX is used
			// instead.
			canvas.drawText( text, txtPaint.getTextAlign() == Align.CENTER ? left + width/2 : txtX, txtY, txtPaint);
		}
	} 
	
	public void Pick() {
		 
		 pressPaint.setAlpha(255);
		 unPressPaint.setAlpha(0);
	}

	public float getBottom() {		
		return top + height;
	}

	public float getTop() {
		return top;
	}

	public void setColor(int color) {
		unPressPaint.setColor(color);
	}
	 
	/**
	 * Replaces the label paint, so the colour and size given here override the constructor's. The
	 * x position is left plus padding, e.g. left 20 and padding 12 give 32, and y centres the text
	 * as the constructors do.
	 */
	public void setText(int padding, String txt, int txt_size, int txt_color, Typeface txt_font) {
		txtPaint = new Paint();
		txtPaint.setDither(true);
		txtPaint.setAntiAlias(true);
		txtPaint.setColor(txt_color);
		txtPaint.setStyle(Style.FILL);
		txtPaint.setTextSize(txt_size);
		txtPaint.setTypeface(txt_font);
		bounds = new Rect();
		txtPaint.getTextBounds(txt, 0, txt.length(), bounds);
		txtPadding = padding;
		txtX = left+(txtPadding);
		txtY = top + height/2 + bounds.height()/2;
		text = txt;
	}
	
	public void unPick() {
		 pressPaint.setAlpha(0);
		 unPressPaint.setAlpha(255);
		}

	}
