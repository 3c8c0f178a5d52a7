/*
 * Image button drawn from its top-left corner, with an optional pressed image drawn beneath the
 * unpressed one. Pick and unPick swap the two paints' alpha between 255 and 0 to choose which
 * image shows. Click only returns what inRect says for the point and the unpressed image's
 * rectangle; showing the press is left to the caller through Pick and unPick.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.landalin.utilities.Mathematic;
import com.landalin.utilities.SoundManager;

public class ImgButton {

	Mathematic math = new Mathematic();
	public static final int CANCEL = 2;
	public static final int OK = 1;
	public static final int ALARM = 3;
	

	
	float left;
	float top;

	
	Bitmap unPressBmp;
	Bitmap pressBmp;
	boolean clicked;
	Paint pressPaint;
	Paint unPressPaint;
	float animCount;
	
	SoundManager SM;	
	
	
	/**
	 * No pressed image is made, so Draw shows only the unpressed image, and Pick makes the button
	 * vanish until unPick.
	 */
	public ImgButton(float x, float y, Bitmap off_img, int bClick_sound) {
		
		left = x;
		top = y;
	
		if (off_img != null) {
			unPressBmp = Bitmap.createBitmap(off_img);
		}
	
		clicked = false;
		pressPaint = new Paint();
		unPressPaint = new Paint();
		pressPaint.setAlpha(0);
		unPressPaint.setAlpha(255);
		animCount = 0;
		
	}

	public ImgButton(Context context, float x, float y, Bitmap off_img, Bitmap on_img, int bClick_sound) {
		left = x;
		top = y;
		if (off_img != null) {
			unPressBmp = Bitmap.createBitmap(off_img);
		}
		if (on_img != null) {
			pressBmp = Bitmap.createBitmap( on_img);
		}
		clicked = false;
		pressPaint = new Paint();
		unPressPaint = new Paint();
		pressPaint.setAlpha(0);
		unPressPaint.setAlpha(255);
		animCount = 0;
		
	}
	
	/**
	 * Both images are scaled to exactly w x h, whatever their aspect ratio.
	 */
	public ImgButton(Context context, float x, float y, Bitmap off_img, Bitmap on_img,
			int w, int h,  int bClick_sound) {
		left = x;
		top = y;
		if (off_img != null) {
			unPressBmp = Bitmap.createScaledBitmap( off_img, w, h, false);
		}
		if (on_img != null) {
			pressBmp = Bitmap.createScaledBitmap( on_img, w, h, false);
		}
		clicked = false;
		pressPaint = new Paint();
		unPressPaint = new Paint();
		pressPaint.setAlpha(0);
		unPressPaint.setAlpha(255);
		animCount = 0;
		
	}
	
	public ImgButton(float x, float y, Bitmap off_img, Bitmap on_img, int w, int h) {
		
		left = x;
		top = y;
		if (off_img != null) {
			unPressBmp = Bitmap.createScaledBitmap( off_img, w, w, false);
		}
		if (on_img != null) {
			pressBmp = Bitmap.createScaledBitmap( on_img, w, w, false);
		}
		clicked = false;
		pressPaint = new Paint();
		unPressPaint = new Paint();
		pressPaint.setAlpha(0);
		unPressPaint.setAlpha(255);
		animCount = 0;
		
	}
	
	
	
	/**
	 * The hit area is the unpressed bitmap's size measured from left and top and truncated to int,
	 * unlike Button, which uses its stored width and height.
	 */
	public boolean Click(float x, float y) {
		clicked = false;
		if (math.inRect((int) left, (int) top,
				(int) (left + unPressBmp.getWidth()), (int) (top + unPressBmp
						.getHeight()), x, y)) {
			clicked = true;
		}
		return clicked;
	}

	public void Draw(Canvas canvas) { 
		
		// A null image is skipped, so a button that lacks either image still draws the other.
		if (pressBmp != null)
			canvas.drawBitmap(pressBmp, left, top , pressPaint);
		if (unPressBmp != null)
			canvas.drawBitmap(unPressBmp, left, top , unPressPaint);

	}

	public void Pick() {

		pressPaint.setAlpha(255);
		unPressPaint.setAlpha(0);
	}

	public void unPick() {
		pressPaint.setAlpha(0);
		unPressPaint.setAlpha(255);
	}

}
