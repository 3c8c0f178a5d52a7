/*
 * Draws a rounded panel or an image window, but only while it is open: Open and Close set a flag
 * that Show checks before calling Draw. Geometry is kept as a center point plus width and height,
 * which initDimens or setCenter turn into bRect. Draw either paints a scaled bitmap at bRect's
 * corner or fills and strokes a rounded rectangle in the theme colors. The rounded panel can sit
 * over a dimmed full screen.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.landalin.utilities.Graphics;

public class Window
{
	public static final int TOP_CENTER = 0;
	public static final int BOTTOM_CENTER = 1;
	public static final boolean VERTICAL = false;
	public static final boolean HORIZONTAL = true;
	
	protected boolean opened;
	

	protected int center_x;
	protected int center_y;
	protected int width;
	protected int height;
	
	private int backAlpha;
	protected int align, radius;
	int scrWidth, scrHeight;
	protected RectF bRect;
	boolean shadow, portret;
	protected Paint backPaint;
	protected Paint borderPaint;
	protected Paint mainBackPaint; // for dark background underneath Window
	protected Context context;
	Bitmap back;
	
	public Window(int x, int y, int width, int height, int strokeWidth, int radius,ColorTheme theme,boolean shaddow) {
		
		initPaints(theme,strokeWidth,shaddow);		
		initDimens(x,y,width,height,radius);		
		opened = false;
		shadow = shaddow;		
	} 

	/**
	 * setScreenSize and the width and height must be set before setCenter, which reads all four to
	 * place the panel.
	 */
	public Window(Context context, int align,int scrWidth,int scrHeight, int width, int height, int strokeWidth, int radius,ColorTheme theme,boolean shaddow) {
		this.context = context;
		this.align = align;
		setScreenSize(scrWidth,scrHeight);		
		this.width = width;
		this.height = height;
		this.radius = radius;
		setCenter(align);
		
		initPaints(theme,strokeWidth,shaddow);
		opened = false;
		shadow = shaddow;
	}
	// window with scaled image background centered at x, y
	public Window(Bitmap backImage, int x, int y, int size, boolean horizont) {
		// A horizontal window scales the image to size pixels wide, a vertical one to size pixels
		// high; the bitmap's own dimensions then become the window size.
		if (horizont) {
			back = Graphics.widthScaledBitmap(backImage,size);
		}
		else {
			back = Graphics.heightScaledBitmap(backImage,size);
		}
		
		initDimens(x,y,back.getWidth(), back.getHeight());
		
		opened = false;
		shadow = false;
	}
	// window with scaled image background
			public Window(Bitmap backImage, int size, boolean horizont) {
				if (horizont) {
					back = Graphics.widthScaledBitmap(backImage,size);
				}
				else {
					back = Graphics.heightScaledBitmap(backImage,size);
				}
				
				width = back.getWidth();
				height = back.getHeight();
				opened = false;
				shadow = false;
			}
	public void Close() {
		opened = false;
	}

	public void Draw(Canvas canvas) {
		Log.i("opened=", Boolean.toString(opened));

		// Without an image, the dark overlay goes first so the panel fill and then its border are
		// painted on top of it.
		if (back == null) {
			if (shadow)
				canvas.drawRect(0, 0, scrWidth, scrHeight, mainBackPaint);

			canvas.drawRoundRect(bRect, radius, radius, backPaint);
			canvas.drawRoundRect(bRect, radius, radius, borderPaint);
		} else {
			canvas.drawBitmap(back, bRect.left, bRect.top, null);
		}

	}

	public void Open() {
		opened = true;
	}

	public void Show(Canvas canvas) {
		if (opened) {
			Draw(canvas);
			}
	}
	public void initDimens(int x, int y, int w, int h) {
				// used for set window size dimensions
		width = w;
		height = h;
		// Half sizes use integer division, so an odd size loses a pixel: x = 100 and w = 51 give
		// left 75 and right 125, 50 wide.
		bRect = new RectF(x-w/2,y-h/2,x+w/2,y+h/2);
		center_x = x;
		center_y = y;
	}
	protected void initDimens(int x, int y, int w, int h, int r) {
				// used for set window size dimensions
		radius = r;
		width = w;
		height = h;
		bRect = new RectF(x-w/2,y-h/2,x+w/2,y+h/2);
		center_x = x;
		center_y = y;
	}
	
	protected void initPaints(ColorTheme t,int w,boolean s) {
		backPaint = new Paint();
		backPaint.setDither(true);
		backPaint.setAntiAlias(true);
		backPaint.setColor(t.backColor);
		backPaint.setStyle(Paint.Style.FILL);
		
		borderPaint = new Paint();
		borderPaint.setDither(true);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(t.titleBackColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(w);
		if (s) {
			backAlpha = 200;
			mainBackPaint = new Paint();
			mainBackPaint.setDither(true);
			mainBackPaint.setAntiAlias(true);
			mainBackPaint.setColor(Color.BLACK);
			mainBackPaint.setAlpha(backAlpha);
			mainBackPaint.setStyle(Paint.Style.FILL);
		}
	}
	public boolean isOpened() {
		return opened;
	}

	/**
	 * mainBackPaint exists only when the window was built with a shadow.
	 */
	public void setBackAlpha(int alpha) {
		
		backAlpha = alpha;
		mainBackPaint.setAlpha(backAlpha);
	}
	public void setCenter(int align) {
		center_x = scrWidth / 2;
		switch (align)
		{  
		case TOP_CENTER:  
			// The panel sits one twentieth of the screen height from the edge: with scrHeight 800
			// and height 200, TOP_CENTER gives center_y 140 and BOTTOM_CENTER gives 660. Any other
			// align keeps the previous center_y.
			center_y = height/2+scrHeight / 20; 
			break;           
		case BOTTOM_CENTER:  
			center_y = scrHeight - height/2-scrHeight / 20; break;       
		}
		
		bRect = new RectF(center_x - width / 2, center_y - height / 2, center_x +width/2, center_y +height/2);
		
	}
	public void setCenter(int x, int y) {
		
		bRect = new RectF(x - width / 2, y - height / 2, x +width/2, y +height/2);
		center_x = x;
		center_y = y;
		
	}

	public void setScreenSize(int x, int y) {
		// A square screen counts as portrait.
		portret = true;
		if (x > y)
			portret = false;
		scrWidth = x;
		scrHeight = y;
	}
	
	public void setTransparency(int trans)
	{
		// Only the fill alpha changes; the border paint keeps its own alpha.
		backPaint.setAlpha(trans);
		
	}

}
