/*
 * Image button with a caption under it that shows its state through paint alpha and caption text.
 * setResources must run before setOn, setOff or switchState, because they use txtBounds and the
 * two captions. Draw always paints pressBmp with the shared pressPaint.
 */
package com.landalin.ux;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class OnOffButton extends ImgButton {

	boolean on;
	Rect txtBounds;
	String txtOff;
	String txtOn;
	String txt;
	float txtX;
	float txtY;

	public OnOffButton(float x, float y, Bitmap press, Bitmap unpress,
			int size, int padding) {
		super(x, y, press, unpress, size, padding);
	}

	@Override
	public void Draw(Canvas canvas) {// рисует кнопку
		canvas.drawBitmap(pressBmp, left, top, pressPaint);
		canvas.drawText(txt, txtX, txtY, pressPaint);
	}

	public boolean getState() {
		return on;
	}

	public void setOff() {
		on = false;
		// Alpha 120 dims both the bitmap and the caption, since Draw uses pressPaint for each.
		pressPaint.setAlpha(120);
		txt = txtOff;
		pressPaint.getTextBounds(txt, 0, txt.length(), txtBounds);
		txtX = left + pressBmp.getWidth() / 2;
		// The caption is centered under the bitmap, with its baseline one text height plus 5 below
		// the bitmap's bottom edge.
		txtY = top + pressBmp.getHeight() + txtBounds.height() + 5;
	}

	public void setOn() {
		on = true;
		pressPaint.setAlpha(255);
		txt = txtOn;
		pressPaint.getTextBounds(txt, 0, txt.length(), txtBounds);
		txtX = left + pressBmp.getWidth() / 2;
		txtY = top + pressBmp.getHeight() + txtBounds.height() + 5;
	}

	public void setResources(String on, String off, float textSize) {
		this.txtBounds = new Rect();
		this.txtOn = on;
		this.txtOff = off;
		this.pressPaint.setTextAlign(Paint.Align.CENTER);
		this.pressPaint.setTextSize(textSize);
		this.pressPaint.setColor(Color.WHITE);
	}

	public boolean switchState() {// переключает состояния кнопки на
									// противоположное
		on = !on;
		if (on)
			setOn();
		else
			setOff();
		return on;
	}
}
