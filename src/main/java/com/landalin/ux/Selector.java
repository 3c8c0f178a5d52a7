/*
 * Window holding a vertical Menu with one item per string, built either with an icon per item
 * taken from a TypedArray or from the strings alone. Draw paints the window and then the menu over
 * it.
 */
package com.landalin.ux;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class Selector extends Window {
	
	public Menu menu;	
	
	//Конструктор на основе изображений
	public Selector(Context context, String[] items, TypedArray images, Typeface ttf, 
		int textSize, int cx, int cy, int width, int height, int gap, int radius, ColorTheme theme, int txtColor) {
		super(cx, cy, width, height, gap, radius, theme, true);
		
		int x = cx - this.width/2;
		int y = cy - this.height/2;
		
		int bkColor = theme.backColor;
		int bkAlpha = theme.titleBackColor;
		int txtBkAlpha = theme.hilightText;
		int txtColor1 = theme.itemTxtColor;
		int txtColor2 = theme.itemTxtColor;
		// h is the side margin and c the vertical spacing. For example, width 400, height 800 and
		// 4 items give h 20, c 20, a height of 820, a menu width of 360 and rows 185 tall.
		int h = this.width/20;
		int c = this.height/40;
		this.height += c;
		
		menu = new Menu(x+h, y+gap, this.width - 2*h, this.height/items.length-c, radius,  bkColor, bkAlpha, txtBkAlpha, 0);
		
		for (int i=0; i<items.length; i++){
			menu.addItem(context, items[i], null, null, textSize, txtColor1, txtColor2, ttf, txtColor);
			// images is read by the same index as items, so it needs at least items.length
			// entries, each a BitmapDrawable for the cast.
			Drawable pic = images.getDrawable(i);
			Bitmap b = ((BitmapDrawable)pic).getBitmap();
			menu.getItem(i).setImg(b);
			menu.getItem(i).setImgColor(theme.titleBackColor);
			menu.getItem(i).setTxtPadding(0);
			menu.getItem(i).setImgPadding(this.width /40);
		}
		
		menu.setSeparator(theme.lightColor, 1, 5);
	}
	
	//Конструктор на основе строк
	public Selector(Context context, String[] items, Typeface ttf, 
			int textSize, int cx, int cy, int width, int height, int gap, int radius, ColorTheme theme, int txtColor) {
			super(cx, cy, width, height, gap, radius, theme, true);
			
			int x = cx - this.width/2;
			int y = cy - this.height/2;
			
			int bkColor = theme.backColor;
			int bkAlpha = theme.backColor;
			int txtBkAlpha = theme.backColor;
			int txtColor1 = theme.itemTxtColor;
			int txtColor2 = theme.itemTxtColor;
			int h = this.width/20;
			int c = this.height/40;
			
			// Unlike the icon version, this menu starts c below the top, each row loses 2*c,
			// corners are square and the window height is not grown.
			menu = new Menu(x+h, y+c, this.width - 2*h, this.height/items.length-2*c, 0,  bkColor, bkAlpha, txtBkAlpha, 0);
			
			for (int i=0; i<items.length; i++){
				menu.addItem(context, items[i], null, null, textSize, txtColor1, txtColor2, ttf, txtColor);
			}
			
			menu.setSeparator(theme.lightColor, 1, 5);
		}
	
	
	
    //Рисует все содержимое селектора
	@Override
	public void Draw(Canvas canvas){
		super.Draw(canvas);
		menu.Draw(canvas);
	}
	
	public void setMenu(Menu menu){
		// Stores a new Menu built from the argument, not the argument itself.
		this.menu = new Menu(menu);
	}
}
