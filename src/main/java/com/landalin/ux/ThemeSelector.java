/*
 * Theme picker window: the current theme sits in the middle with an "Ok" label over it, and one
 * circular thumbnail per TypedArray entry sits on a ring around it. clickedItem hit-tests the
 * thumbnails and enables Ok on a hit. Locking puts a small overlay on chosen slots, and isLocked
 * reports it. setCurrentTheme copies a thumbnail's image into the middle item.
 */
package com.landalin.ux;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.landalin.utilities.Mathematic;

public class ThemeSelector extends Window {
	
	/**
	 * Circular slot centered on (center_x, center_y) with diameter size. Its image is rescaled to
	 * size by size, and the lock overlay to a third of that, drawn at the same top-left corner.
	 */
	public class Item{
		int center_x;
		int center_y;
		int size, radius;
		Bitmap img;
		Bitmap proImg;
		Mathematic math = new Mathematic();
		Boolean locked;
		
		public Item(int x, int y, int size){
			center_x = x;
			center_y = y;
			this.size = size;
			this.radius = size/2;
		}
		
		public Item(Bitmap bmp, int x, int y, int size){
			center_x = x;
			center_y = y;
			this.size = size;
			this.radius = size/2;
			locked = false;	
			img = Bitmap.createScaledBitmap(bmp, this.size, this.size, false);
		}
		
		/**
		 * A hit is a point inside the circle of half the size around the center.
		 */
		public boolean Click(float px, float py){
			return math.inCircle(radius, center_x, center_y, px, py);
		}
		
		public void Draw(Canvas canvas){
			canvas.drawBitmap(img, center_x-radius, center_y-radius, null);
			if(proImg != null && locked)
				canvas.drawBitmap(proImg, center_x-radius, center_y-radius, null);
		}
		
		public void DrawOk(Canvas canvas){
			
		}
		
		public Bitmap getImg(){
			return img;
		}
		
		public void setImg(Bitmap img){
			this.img = Bitmap.createScaledBitmap(img, this.size, this.size, false);
		}
		
		public void setItem(int item){
			
		}
		
		protected void setProImg(Bitmap img){
			locked = true;	
			this.proImg = Bitmap.createScaledBitmap(img, this.size/3, this.size/3, true);
		}
	}
	
	Context context;
	protected Item[] themeItems;
	
	Paint mainBackPaint;
	int currentColor;
	
	Paint okPaint;
	Rect okRect;
	int center_x, center_y;
	int size;

	boolean okEnabled = false;
	
	public Item currentTheme;
	
	int radius;
	
	
	public ThemeSelector(TypedArray ar, float textSize, int x, int y, int width, int height,
			int borderSize, int cornerRadius, ColorTheme theme) {
		super(x, y, width, height, borderSize, cornerRadius, theme, true);

		Drawable a = null; Bitmap b;
		// The middle item shows the image at index theme.theme only when that index is inside the
		// array; otherwise it is made without an image.
		if (theme.theme < ar.length())
			a = ar.getDrawable(theme.theme);
		
		if(a != null){
			b = ((BitmapDrawable)a).getBitmap();
			currentTheme = new Item(b, x, y, width/4);
		}else{
			currentTheme = new Item(x, y, width/4);
		}
		
		themeItems = new Item[ar.length()];
		int dist = width/4;
		int r = width/3;
		// Step angles are whole degrees: 6 items give 60 each, and with width 600 (ring radius
		// 200) item 1 lands at (x+100, y+173). Screen y grows downward, so the items advance
		// clockwise.
		int angle = 360/themeItems.length;
		double alpha;
		
		//располагаем элементы по окружности
		for (int i=0; i<themeItems.length; i++){
			a = ar.getDrawable(i);
			alpha=angle*i;
			int rx = (int) (x + r * Math.cos(Math.toRadians(alpha)));
			int ry = (int) (y + r * Math.sin(Math.toRadians(alpha)));
			b = ((BitmapDrawable)a).getBitmap();
			themeItems[i] = new Item(b, rx, ry, dist);	
		}
			
		okPaint = new Paint();
		okPaint.setDither(true);
		okPaint.setAntiAlias(true);
		okPaint.setColor(Color.WHITE);
		okPaint.setTextSize(textSize);
		okPaint.setTextAlign(Paint.Align.CENTER);
		okPaint.setTypeface(Typeface.DEFAULT_BOLD);
		okPaint.setStyle(Paint.Style.FILL);
		okRect  = new Rect();
		// The bounds of "Ok" let Draw center the label vertically on the middle item.
		okPaint.getTextBounds("Ok", 0, "Ok".length(), okRect);
		okDisable();
		// The TypedArray is recycled here, so the caller must not use it afterwards.
		ar.recycle();
		
	}
	
	@Override
	public void Draw(Canvas canvas) {
		super.Draw(canvas);
		currentTheme.Draw(canvas);
		canvas.drawText("Ok",currentTheme.center_x, currentTheme.center_y + okRect.height()/2, okPaint);
		for (Item item: themeItems){
			item.Draw(canvas);
		}
		
	}
	
	//Какой слот нажали
	public int clickedItem(float px, float py){
		// Returns the first slot hit and enables Ok even for a locked slot; a miss returns -1 and
		// leaves Ok as it was.
		for (int i=0; i<themeItems.length; i++){
			if(themeItems[i].Click(px, py)){
				okEnable();
				return i;
			}
		}
		return -1;
	}
	
	public boolean isLocked(int index){

		return themeItems[index].locked;
	}
	
	public void okDisable(){
		okEnabled = false;
		okPaint.setAlpha(150);
	}
	
	public void okEnable(){
		okEnabled = true;
		okPaint.setAlpha(255);
	}
	
	public boolean okEnabled(){
		return okEnabled;
	}
	
	public void setBorderColor(int color){
		borderPaint.setColor(color);
	}
	
	protected void setCurItemImg(Bitmap b){
		currentTheme.setImg(b);
	}
	
	public void setCurrentTheme(int themeIndex){
		currentTheme.setImg(themeItems[themeIndex].img);
	}
	
	//Устанавливает вид закрытого слота
	public void setProImgs(Bitmap b, int i1, int i2){
		// The range includes both ends: (b, 3, 5) locks slots 3, 4 and 5.
		for (int i=i1; i<i2+1; i++)
			themeItems[i].setProImg(b);
	}
	
	public void unLockAll(){
		for (int i=0; i<themeItems.length; i++){
			themeItems[i].locked = false;
			themeItems[i].proImg = null;
		}
	}

}
