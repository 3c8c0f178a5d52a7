/*
 * A clickable rounded-rectangle row that draws, in order: an optional shadow, its fill, its
 * border, a fill behind its image, a separator line, text, image, icon and a right-aligned value.
 * Each setter computes pixel positions from the box's left, top, width and height, so call order
 * matters. setIcon overrides the text padding, setAlign after setText centres the text, and
 * setValue needs setText first for its typeface and vertical position. Click hit-tests the box and
 * highlights the item through Pick; unPick restores the normal colour.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;
import com.landalin.utilities.SoundManager;

public class Item {

	SoundManager			SM;
	
	Rect					txtBounds, valBounds;
	public Paint			backPaint, borderPaint, shadowPaint;
	public Paint			txtPaint, valPaint, sepPaint, backImgPaint;
	String					text, value;
	ColorTheme				theme;
	boolean					separator;
	int						id;
	Bitmap					img, icon;
	/**
	 * Current fill colour behind the image; Pick and unPick switch it when the item has no border.
	 */
	int						backImgColor;
	
	Mathematic				math = new Mathematic();
	
	int						left, top, width, height, radius, color, padding, txtPadding;
	/**
	 * insbColor is the colour unPick restores; isbColor is the colour Pick applies.
	 */
	int						insbColor, isbColor;
	int						imgX, imgY, iconX, iconY, valX, valY;
	int						txtX, txtY;
	RectF					bRect, shRect;

	
	public Item(Context ct, int x, int y, int w, int h, int r, int color, int CBorderColor, int SBorderColor, int borderWidth, int click_id) {
		
		left		= x;
		top			= y;
		width		= w;
		height		= h;
		radius		= r;
		this.color	= color;
		// Default padding is a tenth of the width, e.g. 30 for a width of 300. It offsets both the
		// text and right-aligned images.
		padding		= w/10;
		txtPadding	= padding;
		bRect		= new RectF(left, top, left+width, top+height);
		
		backPaint = new Paint();
		backPaint.setDither(true);
		backPaint.setAntiAlias(true);
		backPaint.setColor(color);
		backPaint.setStyle(Paint.Style.FILL);
		
		insbColor	= CBorderColor;
		isbColor	= SBorderColor;

		borderPaint = new Paint();
		borderPaint.setDither(true);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(CBorderColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		

	}
	
	
	/**
	 * Hit-tests the box through math.inRect; a hit highlights the item via Pick and returns true.
	 */
	public boolean Click(float x, float y) {

		if (math.inRect(left, top, left+width, top+height, x, y)) {
			
			Pick();
			
			return true;
			
		} else
			
			return false;
		
	}
	
	
	public void Draw(Canvas canvas) {

		if (shadowPaint != null) {
			
			// shRect is taller by the shadow offset, so drawing it first leaves a strip showing
			// below the fill.
			canvas.drawRoundRect(shRect, radius, radius, shadowPaint);
		
		}
		
		canvas.drawRoundRect(bRect, radius, radius, backPaint);
		
		if (borderPaint.getStrokeWidth() != 0)
			canvas.drawRoundRect(bRect, radius, radius, borderPaint);

		if (backImgPaint != null) {

			backImgPaint.setColor(backImgColor);
			backImgPaint.setAlpha(255);

			// Both this fill and the separator below read img, so setImg must run before
			// setImgColor or setSeparator can take effect.
			canvas.drawRect(imgX, imgY, imgX+img.getWidth(), imgY+img.getHeight(), backImgPaint);
		
		}
		
		if (separator) {
			
			// The separator's x is derived from the image: imgX 100 and width 40 give
			// (100+20)*2-50 = 190. The line spans the row height minus 3 pixels at each end.
			int X = (imgX+img.getWidth()/2)*2-imgX/2;

			canvas.drawLine(X, top+3, X, top+height-3, sepPaint);
			
		}
		
		if (text != null) canvas.drawText(text, txtX, txtY, txtPaint);
		
		if (img != null) canvas.drawBitmap(img, imgX, imgY, null);
		
		if (icon != null) canvas.drawBitmap(icon, iconX, iconY, null);
		
		if (value != null) canvas.drawText(value, valX, valY, valPaint);
		
	
		
	}
	
	
	public void Pick() {

		// Borderless items with an image fill are highlighted by recolouring the fill; otherwise
		// the border colour changes.
		if (borderPaint.getStrokeWidth() == 0 && backImgPaint != null) {

			backImgColor = isbColor;
			backImgPaint.setColor(backImgColor);
		
		} else  {
			
			borderPaint.setColor(isbColor);
		
		}

		
	}

	
	public int getId() {

		return id;

	}

	
	public void setSeparator(int width, int color) {

		separator = true;
		sepPaint = new Paint();
		sepPaint.setDither(true);
		sepPaint.setAntiAlias(true);
		sepPaint.setColor(color);
		sepPaint.setStyle(Paint.Style.STROKE);
		sepPaint.setStrokeWidth(width);
	
	}

	
	public void setShadow(int offset, int color) {

		shRect = new RectF(left, top, left+width, top+height+offset);
		
		shadowPaint = new Paint();
		shadowPaint.setDither(true);
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(color);
		shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// The shadow's stroke width copies the border width as it is at the time of this call.
		shadowPaint.setStrokeWidth(borderPaint.getStrokeWidth());
		
	}
	
	
	public void setText(int offset, String text, int size, int color, Typeface tf) {

		txtPaint = new Paint();
		txtPaint.setDither(true);
		txtPaint.setAntiAlias(true);
		txtPaint.setColor(color);
		txtPaint.setStyle(Paint.Style.FILL);
		txtPaint.setTextSize(size);
		txtPaint.setTypeface(tf);

		txtBounds = new Rect();
		txtPaint.getTextBounds(text, 0, text.length(), txtBounds);
		
		txtPadding	= offset;
		
		txtX = left+txtPadding;
		
		// The baseline sits half the text's bounds height below the vertical centre: top 100,
		// height 60 and bounds height 20 give 140, which roughly centres digits and capitals.
		txtY = top+height/2+txtBounds.height()/2;
		
		this.text = text;
		
	}

	
		public void setText(String text, int size, int color, Typeface tf) {

			// A copy of the old paint keeps the alignment that setAlign gave it.
			txtPaint = txtPaint == null ? new Paint() : new Paint(txtPaint);
			txtPaint.setDither(true);
			txtPaint.setAntiAlias(true);
			txtPaint.setColor(color);
			txtPaint.setStyle(Paint.Style.FILL);
			txtPaint.setTextSize(size);
			txtPaint.setTypeface(tf);

			txtBounds = new Rect();
			txtPaint.getTextBounds(text, 0, text.length(), txtBounds);
			
			
			// Uses the current txtPadding: w/10 from the constructor, or the value set by setIcon,
			// setTxtPadding or the other setText.
			txtX = left+txtPadding;
			
			txtY = top+height/2+txtBounds.height()/2;
			
			if (txtPaint.getTextAlign() == Paint.Align.CENTER) 
				txtX = left + width/2;
				
			this.text = text;
			
		}

	
		public void setText(String text) {	

			this.text = text;
			
		}

	
		public void setValue(String text, int size, int color) {	

			
			valPaint = new Paint();
			valPaint.setDither(true);
			valPaint.setAntiAlias(true);
			valPaint.setColor(color);
			valPaint.setStyle(Paint.Style.FILL);
			valPaint.setTextSize(size);
			// Reuses the text typeface, so txtPaint must already exist.
			valPaint.setTypeface(txtPaint.getTypeface());
			valPaint.setTextAlign(Paint.Align.RIGHT);

			valBounds = new Rect();
			valPaint.getTextBounds(text, 0, text.length(), valBounds);
			
			valX = left+width-padding;
			
			// Places the value on the text's baseline, using txtBounds rather than its own bounds.
			valY = top+height/2+txtBounds.height()/2;
			
			this.value = text;
			
		}

	
		public void setValue(String text) {	

			this.value = text;
			
		}

	
	public int getTop() {

		return top;

	}

	
	public int getHeight() {

		return height;

	}

	
	public void setColor(int with) {

		// Both the text paint and the value paint must already exist.
		txtPaint.setColor(with);
		valPaint.setColor(with);
		
	}
	
	public void setColorTheme(ColorTheme ct) {

		theme = new ColorTheme(ct);
	
	}

	
	public void setClickSound(Context context, int click_id) {

	}
	
	
	public void setId(int id) {

		this.id = id;

	}

	
	public Bitmap getImg() {

		return img;

	}


	
	public boolean getSeparator(int x, int y) {
		
	
			return separator; 

	}
	
	
	public void setIcon(int offset, Bitmap src) {

		if (src != null) {
			
			// Scales the icon to 70% of the row height and keeps its aspect ratio: height 60 and a
			// 100x50 source give an icon 42 high and 84 wide, with the width truncated.
			int iconHeight = (int) (height*0.7F);
			float scIconK = (float) iconHeight / (float) src.getHeight();
			icon = Bitmap.createScaledBitmap(src, (int) ((float) src.getWidth()*scIconK), iconHeight, false);
			iconX = left+offset; iconY = top+height/2-icon.getHeight()/2;
			// Text starts right after the icon, because txtPadding becomes the icon width plus
			// offset.
			txtPadding = icon.getWidth()+offset;
			txtX = left+txtPadding;

		}
		
	}

	
	public void setImg(int offset, Bitmap src) {

		float scImgK = (float) height / (float) src.getHeight();
		// Full-height image whose left edge sits at offset.
		img = Bitmap.createScaledBitmap(src, (int) ((float) src.getWidth()*scImgK), height, false);
		imgX = left+offset; imgY = top+height/2-img.getHeight()/2;

	}

	
	public void setImg(Bitmap src) {

		// Image at 85% of the row height, with its right edge placed padding pixels inside the
		// box.
		int iconHeight = (int) (height*0.85F);
		float scIconK = (float) iconHeight / (float) src.getHeight();
		img = Bitmap.createScaledBitmap(src, (int) ((float) src.getWidth()*scIconK), iconHeight, false);
		imgX = left+width-padding-img.getWidth(); imgY = top+height/2-img.getHeight()/2;

	}

	
	public void setImg(int offset, Bitmap src, float scH) {

		int iconHeight = (int) (height*scH);
		float scIconK = (float) iconHeight / (float) src.getHeight();
		img = Bitmap.createScaledBitmap(src, (int) ((float) src.getWidth()*scIconK), iconHeight, false);
		imgX = left+offset; imgY = top+height/2-img.getHeight()/2;

	}

	
	public void setImg(Bitmap src, float scH) {

		int iconHeight = (int) (height*scH);
		float scIconK = (float) iconHeight / (float) src.getHeight();
		img = Bitmap.createScaledBitmap(src, (int) ((float) src.getWidth()*scIconK), iconHeight, false);
		imgX = left+width/2-img.getWidth()/2; imgY = top+height/2-img.getHeight()/2;

	}

	
	public void setImgColor(int value) {

		backImgColor = value;
		
		// Turns on the image background fill, which Draw paints and which Pick and unPick recolour
		// for borderless items.
		backImgPaint = new Paint();
		backImgPaint.setDither(true);
		backImgPaint.setAntiAlias(true);
		backImgPaint.setColor(backImgColor);
		backImgPaint.setStyle(Paint.Style.FILL);
		
	}

	
	public void setTxtPadding(int value) {
	
		txtPadding	= value;
		txtX		= left+txtPadding;
		
	}
	
	
	public void setImgPadding(int value) {
	
		padding		= value;
		// Needs img; keeps the image's right edge padding pixels inside the box.
		imgX		= left+width-padding-img.getWidth();
		
	}
	
	
	public void setPaddings(int value) {
	
		padding		= value;
		txtPadding	= padding;
		txtX		= left+padding;
		imgX	= left+width-padding-img.getWidth();
		
	}
	
	
	public void setAlign(Paint.Align a) {

		txtPaint.setTextAlign(a);
		
		// Only CENTER moves txtX; switching to another alignment leaves txtX where it was.
		if (txtPaint.getTextAlign() == Paint.Align.CENTER) 
			txtX = left + width/2;
			
	}
	
	
	public void unPick() {

		if (borderPaint.getStrokeWidth() == 0 && backImgPaint != null) {

			backImgColor = insbColor;
			backImgPaint.setColor(backImgColor);
	
		} else
		
			borderPaint.setColor(insbColor);
	
	}

}
