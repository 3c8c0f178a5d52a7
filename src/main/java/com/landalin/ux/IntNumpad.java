/*
 * A numeric keypad window for entering a whole number. A title row shows the current digit string,
 * four rows of three keys sit below it, and a bottom row holds Cancel and OK. setKeys must run
 * before Draw or any click handling, because it creates the key array, and setButtons must also
 * run before Draw. setButtons sizes its buttons from keyWidth, which is width/2 until setKeys
 * changes it to width/3. Each click passed to setResult edits strValue through getStrValue, then
 * the string is parsed, clamped to limit and shown as an integer.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.landalin.utilities.Graphics;

public class IntNumpad extends Window {

	/**
	 * Twelve keys in row-major order: indices 0 and 1 are digits 0 and 1, index 2 is the erase
	 * key, indices 3 to 10 carry digits 2 to 9, and index 11 is blank.
	 */
	Button[]				keys;
	Button					okButton, cancelButton;
	Paint					linePaint, butPaint;
	
	/**
	 * Length of strValue after the last edit; it is compared with digLimit before a digit is
	 * appended.
	 */
	int						digCount = 0;
	int						keyWidth, keyHeight;
	float					value = 0;
	private int 			offset;
	private int 			interval;
	int						digLimit;
	String					strValue = "0";
	Title					result;
	int						limit;
	int						radius;
	Rect					okRect;

	int						scrWidth, scrHeight;
	Context					context;
	
	public IntNumpad(Context ct, Typeface tf, float TxtS, int center_x, int center_y, int width, int height, int radius, int v, ColorTheme ct1) {
		super(center_x, center_y, width, height, radius, v, ct1, true);

		// The window height is cut to a multiple of six rows and re-centred: one title row, four
		// key rows and one button row. For height 500, h is 83 and the window becomes 498 tall.
		int				h = this.height/6;
		
		this.height = 6*h;
		bRect.top = center_y-this.height/2;
		bRect.bottom = center_y+this.height/2;

		result = new Title(strValue, tf, TxtS, ct1.titleBackColor, ct1.backColor, this.width, h);
		result.setLeftTop(bRect.left, bRect.top);

		keyWidth = this.width/2;
		keyHeight = this.height/6;

	}
	
	@Override

	public void Draw(Canvas canvas)
	{
		super.Draw(canvas);
		
		result.Draw(canvas);
		
		canvas.drawLine(bRect.left+width/40, result.getBottom(), bRect.right-width/40, result.getBottom(), borderPaint);
		
		for (int i = 0; i < keys.length; i++)
			keys[i].Draw(canvas);
		
		canvas.drawLine(bRect.left+ width / 40, bRect.bottom-result.getHeight(), bRect.right - width / 40, bRect.bottom-result.getHeight(), borderPaint);
		
		okButton.Draw(canvas);
		cancelButton.Draw(canvas);
		
		canvas.drawLine(center_x, bRect.bottom-result.getHeight()+width / 40, center_x, bRect.bottom-width / 40, borderPaint);
		
	}
	
	@Override
	public void Show(Canvas c)
	{
		if (isOpened()) {
			Draw(c);
		}
	}
	
	public boolean cancelClicked(float x, float y) {
		
		if (cancelButton.Click(x, y)) {
			
			Close();

			return true;
		}
		return false;
	}

	protected int clickedItem(float x, float y) {

		for (int i = 0; i < keys.length; i++)
			if (keys[i].Click(x, y)) {
				return i;
			}

		return -1;
	
	}

	protected void createKeys() {
		
		keyWidth = width/3;
		keyHeight = height/6;

		keys = new Button[12];
	
	}
	
	private void delay(long interval) {
		
	}

	public String getStrValue(float x, float y) {
		
		int click = clickedItem(x, y);
														
		// The blank last key behaves like a miss and leaves the string unchanged.
		if ((click == -1) || (click == keys.length-1)) return strValue;
		
		// key 2 is the erase key; keys after it are shifted by one digit
		if (click == 2) {
			if (strValue.equalsIgnoreCase("0"))
				strValue = strValue;
			else
				if (strValue.length() == 1)
					strValue = "0";
				else
					strValue = strValue.substring(0, strValue.length()-1);
		} else {

			// A lone "0" is replaced rather than extended, so pressing key 0 keeps "0" and
			// pressing key 6 gives "5".
			if (strValue.equalsIgnoreCase("0")) {
				if (click > 2) 
					strValue = Integer.toString(click-1);
				else
					strValue = Integer.toString(click);
			} else {
				
				// A digit is only appended while the current length is below digLimit. The first
				// digit replacing "0" skips this check, so with digLimit 3, "12" becomes "127" and
				// any further digit is dropped.
				if (digCount < digLimit) {
	
						if (click > 2) 
							strValue = strValue+Integer.toString(click-1);
						else
							strValue = strValue+Integer.toString(click);

				}

			}
		
		}		
		
		digCount = strValue.length();

		return strValue;

	}

	public float getValue() {

		return value;
	
	}
	
	public boolean okClicked(float x, float y) {
		
		if (okButton.Click(x, y)) {
			
			Close();
			
			return true;
		}
		return false;
	}

	public void setButtons(Context con, String cancel, String ok, Typeface TF, float TxtS, ColorTheme ct1, int clickSound) {
		
		cancelButton = new Button(con, cancel, TxtS, ct1.titleBackColor, TF, bRect.left, bRect.bottom-keyHeight, keyWidth, keyHeight, ct1.backColor, ct1.titleBackColor, clickSound);
		
		okButton = new Button(con, ok, TxtS, ct1.titleBackColor, TF, center_x, bRect.bottom-keyHeight, keyWidth, keyHeight, ct1.backColor, ct1.titleBackColor, clickSound);
		
	}
	
	public void setDigLimit(int lim) {
		
		digLimit = lim;
		
	}

	public void setKeys(Context con, int eraser_id, Typeface TF, float TxtS, ColorTheme ct1, int clickSound) {

		String				n;
		Bitmap				eraseImg;
		Bitmap				eraseIcon;

		createKeys();
		
		int i, j, k, h;

		h = 0;
		k = 0;

		for (i = 0; i < 4; i++) {
		
			for (j = 0; j < 3; j++) {

				// k tracks the label. It is decremented at the erase key so that the key after it
				// (h 3) is labelled "2", which matches the click-1 mapping in getStrValue.
				n = Integer.toString(k);

				if (h == 2) {

					eraseImg = Graphics.replacePixels(BitmapFactory.decodeResource(con.getResources(), eraser_id), Color.WHITE, ct1.lightColor);
					eraseIcon = BitmapFactory.decodeResource(con.getResources(), eraser_id);
					

					// Keys start two pixels below the title's bottom edge, in columns keyWidth
					// wide and rows keyHeight tall.
					keys[h] = new Button(con, bRect.left+j*keyWidth, result.getBottom()+i*keyHeight+2, keyWidth, keyHeight, eraseImg, eraseIcon, clickSound);

					k--;
				
				} else {

					if (h == keys.length-1)
					
						keys[h] = new Button(con, "", TxtS, ct1.titleBackColor, TF, bRect.left+j*keyWidth, result.getBottom()+i*keyHeight+2, keyWidth, keyHeight, ct1.backColor, ct1.titleBackColor, clickSound);
					
					else

						keys[h] = new Button(con, n, TxtS, ct1.titleBackColor, TF, bRect.left+j*keyWidth, result.getBottom()+i*keyHeight+2, keyWidth, keyHeight, ct1.backColor, ct1.titleBackColor, clickSound);

				}
				
				h++;
				k++;

			}

		}
	
	}

	public void setLimit(int lim) {
		
		limit = lim;

	}

	public void setResult(float x, float y) {
		
		result.title = getStrValue(x,y);
		value = Float.parseFloat(result.title);
		
		// limit starts at 0, so setLimit must be called first or every entry clamps to 0. strValue
		// itself is not clamped: with limit 50 and "75" typed, the title shows 50 while later
		// digits still extend "75".
		if (value > limit) value = limit;
		
		result.title = Integer.toString((int)value);
		
	}

	/**
	 * Resets the shown text, the string and the value. digCount is left as it was, but it is
	 * recomputed on the next edit.
	 */
	public void setZeroResult() {
		
		result.title = "0";
		strValue = "0";
		value = 0F;
		
	}
	
}
