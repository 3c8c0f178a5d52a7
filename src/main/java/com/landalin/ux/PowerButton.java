/*
 * On/off button whose hit area is the circle inside the bitmap's width. It shows its state by
 * drawing pressBmp when on and unPressBmp when off. setOn and setOff only set the flag, so no
 * caption is laid out.
 */
package com.landalin.ux;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class PowerButton extends OnOffButton {

	public PowerButton(float x, float y, Bitmap press, Bitmap unpress,
			int size, int padding) {
		super(x, y, press, unpress, size, padding);
	}

	@Override
	public boolean Click(float x, float y) {//метод действует в кольце изображения
		// clicked is reset on every call, so a miss clears an earlier hit.
		clicked = false;
		float cx = left + pressBmp.getWidth() / 2;
		float cy = top + pressBmp.getHeight() / 2;
		int radius = pressBmp.getWidth() / 2;
		if (math.inCircle(radius, cx, cy, x, y))
			clicked = true;
		return clicked;
	}

	@Override
	public void Draw(Canvas canvas) {
		if (this.on) {
			canvas.drawBitmap(pressBmp, left, top, null);
		} else {
			canvas.drawBitmap(unPressBmp, left, top, null);
		}
	}

	@Override
	public void setOff() {
		on = false;
	}

	@Override
	public void setOn() {
		on = true;
	}
}
