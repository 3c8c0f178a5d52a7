/*
 * Builds and draws a list of equally sized Items, placing each new one one height plus interval
 * after the previous one. Items run down the screen, or across it for two of the add methods when
 * vertical is false. Items get ids 0, 1, 2 and so on in the order they are added, and onClick
 * returns the id of the first item hit, or -20 for a miss. Draw paints every item and, once
 * setSeparator has been called, a line midway in each gap between consecutive items.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class Menu {

	public boolean		separator = false;
	public boolean		vertical = true;
	public int			interval;
	
	int					index, left, top, width, height, radius, menuColor, insbColor, isbColor, bWidth, pad;
	int					txtColor, txtSize, valueColor;
	
	List<Item>			items;
	Paint				sPaint;
	
	
	public Menu(int left, int top, int width, int height, int radius, int menuColor, int CBorderColor, int SBorderColor, int borderWidth) {
		
		setData(left, top, width, height, radius, menuColor, CBorderColor, SBorderColor, borderWidth);

	}

	/**
	 * The copy shares the source's items list, so items added through either menu appear in both.
	 * Separator styling, pad and text colours are not copied, and separator and vertical take
	 * their field defaults.
	 */
	public Menu(Menu src) {
		
		index = src.index;
		left = src.left;
		top = src.top;
		width = src.width;
		height = src.height;
		radius = src.radius;
		menuColor = src.menuColor;
		insbColor = src.insbColor;
		isbColor = src.isbColor;
		bWidth = src.bWidth;
		interval = src.interval;
		items = src.items;

	}

	private void setData(int left, int top, int width, int height, int radius, int menuColor, int CBorderColor, int SBorderColor, int borderWidth) {

		index = 0;
		
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.radius	= radius;
		this.menuColor = menuColor;
		insbColor = CBorderColor;
		isbColor = SBorderColor;
		bWidth = borderWidth;
		// Default gap is an eighth of the item height, e.g. 10 for height 80.
		interval = height/8;
		
		items = new ArrayList<Item>();
		
	}
	
	
	public void Draw(Canvas canvas) {

		for (int i = 0; i < items.size(); i++) {
		
			items.get(i).Draw(canvas);

			if (separator && i != items.size()-1) {
				
				// The separator sits half the gap below each item's bottom, inset by pad at both
				// ends.
				int h = (int) (items.get(i).bRect.bottom+interval/2);
				
				canvas.drawLine((int)(left+pad), h, left+width-pad, h, sPaint);
			
			}
			
		}
		
		
	}

	
	/**
	 * Always stacks vertically, whatever vertical says: with top 100, height 80 and interval 10,
	 * items land at 100, 190 and 280.
	 */
	public void addItem(Context c, int txtPadding, int imgPadding, String text, Bitmap image, int txtSize, int txtColor, int icon_id, Typeface tf, int click_id) {

		Item		newItem;
		int			y;

		if (items.size() == 0) {
			y = top;
		} else {
			y = items.get(items.size()-1).top+height+interval;
		}
		
		newItem = new Item(c, left, y, width, height, radius, menuColor, insbColor, isbColor, bWidth, click_id);
		newItem.setText(txtPadding, text, txtSize, txtColor, tf);
		newItem.setId(index++);
		
		if (image != null)
			newItem.setImg(imgPadding, image);
		
		items.add(newItem);
		
	}

	public void addItem(Context c, Bitmap image, float scH, int click_id) {

		Item		newItem;
		int 		y = top;
		int 		x = left;

		if (items.size() != 0) {
			if (vertical) {
				y = items.get(items.size()-1).top+height+interval;
			} else {
				// Horizontal placement fixes the gap at 10, and that value is kept for any later
				// vertical placement too.
				interval = 10;
				x = items.get(items.size()-1).left+width+interval;
			}
		}
		
		newItem = new Item(c, x, y, width, height, radius, menuColor, insbColor, isbColor, bWidth, click_id);
		newItem.setId(index++);
		
		if (image != null)
			newItem.setImg(image, scH);
		
		items.add(newItem);
		
	}
	
	public void addItem(Context c, String text, String value, Bitmap image, int txtSize, int txtColor, int valueColor, Typeface tf, int click_id) {

		Item		newItem;
		int 		y = top;
		int 		x = left;

		if (items.size() != 0) {
			if (vertical) {
				y = items.get(items.size()-1).top+height+interval;
			} else {
				interval = 10;
				x = items.get(items.size()-1).left+width+interval;
			}
		}
		
		newItem = new Item(c, x, y, width, height, radius, menuColor, insbColor, isbColor, bWidth, click_id);
		newItem.setText(text, txtSize, txtColor, tf);
		newItem.setId(index++);
		
		// Only here does an item get a value paint and position. setValues later replaces just the
		// text and reuses what was set here.
		if (value != null)
			newItem.setValue(value, txtSize, valueColor);
		
		if (image != null)
			newItem.setImg(image);
		
		items.add(newItem);
		
	}

	
	/**
	 * Bottom edge of the last item; the list must not be empty.
	 */
	public int getBottom() {

		return items.get(items.size()-1).top+items.get(items.size()-1).height;

	}

	
	public int getHeight() {

		return height;

	}
	
	
	public Item getItem(int index) {

		return items.get(index);
		
	}
	
	
	public int getLeft() {

		return left;
		
	}

	
	public int getWidth() {

		return width;
		
	}
	
	
	public int onClick(float x, float y) {

		Item		item;

		for (int i = 0; i < items.size(); i++) {
		
			item = items.get(i);
		
			if (item.Click(x, y))
				return item.getId();
		
		}
	
		// -20 marks a miss and cannot clash with ids, which start at 0.
		return -20;
	
	}

	
	public void setSeparator(int color, int width, int offset) {

		sPaint = new Paint();
		sPaint.setDither(true);
		sPaint.setAntiAlias(true);
		sPaint.setColor(color);
		sPaint.setStyle(Paint.Style.STROKE);
		sPaint.setStrokeWidth(width);
		
		separator = true;
		pad = offset;
		
	}
	
	
	/**
	 * values needs at least as many entries as there are items; each entry replaces only that
	 * item's value text.
	 */
	public void setValues(String values[]) {

		for (int i = 0; i < items.size(); i++) {
		
			items.get(i).setValue(values[i]);
		
		}

	}

}
