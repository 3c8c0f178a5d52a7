/*
 * Full-screen vertical time scale that scrolls by offset. 160 units make one hour and 40 a quarter
 * hour, so an offset of -3840 puts 0:00 at the screen middle and 0 puts 24:00 there. setOffset
 * derives hours, minutes and value from a scroll position, and setValue does the reverse from
 * minutes. Closer nudges offset onto a quarter-hour mark. Draw paints the scale, a highlight band
 * with the time, and butOk and butAlarm, which must be assigned before Draw or buttonClick runs.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;

//Класс для выбора времени
public class TimeSelector {
	
	public static final int MAX_OFFSET = 960;
	public static final int STEP = 15;
	public static final int SCALE = 4;
	
	float radius;
	float offset;//смещение вверх вниз
	float center_x, center_y;
	long value;
	int textSize;
	int valSize;
	float digLeft, digRight;
	int scrWidth, scrHeight;
	Rect dRect;
	Rect bounds;
	Rect fiveBounds;
	Paint digPaint;
	Paint fivePaint;
	Paint skinPaint;
	Paint arrowPaint;
	Paint valPaint;
	Paint riskPaint;
	Paint backPaint;
	Paint valRectPaint;
	Paint valRectBorderPaint;
	Paint txtPaint;
	
	int closeTo;
	int closeOffset;
	int spaceVal;
	
	int genTop, genLeft;
	
	int hours;
	int minutes;
	
	String txtTime = "0:00"; 
	String strValue;
	
	public Button butOk;
	public Button butCancel;
	public OnOffButton butAlarm;
	
	Mathematic math = new Mathematic();
	
	public TimeSelector(ColorTheme theme, Typeface ttf, int textSize, int valSize, int scrWidth, int scrHeight) {
		super();
		this.textSize  = textSize;
		this.valSize=valSize; 
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
		
		//Инициализация настроечных параметров
		digPaint = new Paint();
		digPaint.setColor(theme.titleTxtColor);
		digPaint.setTextSize(this.textSize);
		digPaint.setTextAlign(Paint.Align.CENTER);
		digPaint.setTypeface(ttf);
		bounds = new Rect();
		dRect = new Rect();
		fiveBounds = new Rect();
		
		arrowPaint = new Paint();
		arrowPaint.setColor(theme.softLightColor);
		arrowPaint.setStrokeWidth(5);
		
		valPaint = new Paint();
		valPaint.setColor(theme.titleTxtColor);
		valPaint.setStyle(Paint.Style.FILL);
		valPaint.setTextSize(this.valSize);
		valPaint.setTypeface(ttf);
		
		valRectPaint = new Paint();
		valRectPaint.setColor(theme.hilightText);
		valRectPaint.setStyle(Paint.Style.FILL);
		valRectPaint.setAlpha(150);
		
		valRectBorderPaint = new Paint();
		valRectBorderPaint.setColor(theme.softLightColor);
		valRectBorderPaint.setStyle(Paint.Style.STROKE);
		valRectBorderPaint.setStrokeWidth(3);
		
		spaceVal = this.scrWidth/30;
		
		riskPaint = new Paint();
		riskPaint.setColor(theme.softLightColor);
		riskPaint.setTextSize(30);
		riskPaint.setStrokeWidth(2);
		
		backPaint = new Paint(); 
		backPaint.setShader(new LinearGradient(0, 0, 0, scrHeight, theme.darkColor, theme.lightColor, Shader.TileMode.CLAMP)); 
		backPaint.setStyle(Paint.Style.FILL); 
		
		digPaint.getTextBounds("1", 0, "1".length(), bounds);
		
		this.radius = (float) (this.scrHeight*1.5);
		this.center_x = this.scrWidth/2;
		this.center_y = this.scrHeight/2;
	}
	
	//Подъезжает к ближайшей позиции
	public boolean Closer(){//true - когда дошли до позиции
		// Call this repeatedly until it returns true; each false call moves offset 0.1 further in
		// the direction of its sign. An offset of 0 already rounds to a multiple of 40 and returns
		// at once, so the sign step never divides by zero.
		float rounded = Math.round(offset);
		if(rounded%40 == 0){
			this.offset = rounded;
			return true;
		}else{
			//сдвигаемся на шаг по направлению смещения
			this.offset = offset + offset/Math.abs(offset)*0.1f;
			return false;
		}
	}
	
	public void Draw(Canvas canvas) { //Функция отрисовки всего
		int x = this.scrWidth/4;//координата начала цифр
		// The scale's top is placed so that with offset 0 the last mark, 24, lands on the screen
		// middle.
		int y = this.scrHeight/2 - MAX_OFFSET*SCALE;// начальная координата по высоте
		int k=0;//метка очередной цифры
		float xc = 0;
		
		//Рисуем задний фон
		canvas.drawRect(0, 0, scrWidth, scrHeight, backPaint);
		for(int i=0; i<=MAX_OFFSET*SCALE; i++){ 
			float yc = i + y - this.offset;
			// Every 160 units draws an hour number and a long tick, giving 25 numbers from 0 to
			// 24; every 40 units draws a shorter tick.
			if(i%160 == 0){
				String txt = 	Integer.toString(k);
				digPaint.getTextBounds(txt, 0, txt.length(), bounds);
				canvas.drawText(txt, x, yc+bounds.height()/2, digPaint);
				canvas.drawLine(xc, yc, xc + this.scrWidth/6, yc, riskPaint);
				k++;
			}
			if(i%40 == 0){
				canvas.drawLine(xc, yc, xc + this.scrWidth/8, yc, riskPaint);
			}
		}
		
		float vx = this.scrWidth*0.75f;
		y = this.scrHeight/2;
		strValue = Long.toString(this.value);
		// The time text is refreshed only when offset sits exactly on a quarter-hour mark; between
		// marks the last snapped time stays on screen.
		if(offset%40 == 0){ 
			txtTime = String.format("%d:%02d", this.hours, this.minutes);
		}
			
		valPaint.getTextBounds(txtTime, 0, txtTime.length(), bounds);
		canvas.drawRect(0, y-bounds.height()/2-spaceVal, scrWidth, y+bounds.height()/2+spaceVal, valRectPaint);
		canvas.drawText(txtTime, vx-bounds.width()/2, y+bounds.height()/2, valPaint);
		
		butOk.Draw(canvas);
		butAlarm.Draw(canvas);
	}
	
	/**
	 * Ok is checked first, so it wins if both buttons are hit.
	 */
	public int buttonClick(float px, float py){//возвращает метку нажатой кнопки
		if(this.butOk.Click(px, py)){
			return 1;
		}else if(this.butAlarm.Click(px, py)){
			return 3;
		}else 
			return 0;
	}
	
	public int getHours(){
		return hours;
	}
	
	public int getMinutes(){
		return minutes;
	}
	
	public float getOffset(){
		return this.offset;
	}
	
	public String getStrValue(){
		return strValue;
	}
	
	public int getTime(){
		return this.hours*60+this.minutes;
	}
	
	public long getValue(){
		return this.value;
	}
	
	public void setButtons(Context context, int w, int h, int padding){
	
		int wi = this.scrWidth/2;
		int hi = this.scrHeight/5;
		
		w = this.scrWidth;
		h = this.scrHeight/10;
		wi = this.scrWidth/10;
		hi = this.scrHeight/10;
		
		int r = ((wi>hi)? wi : hi)/2;
			
	}
	
	public void setOffset(float offset){
		this.offset = offset;
		
		// For example, offset -3440 gives -3440/40 = -86, plus 96 is 10, over 4 is hour 2, and
		// minutes are 15*(96-86) - 120 = 30. Math.abs treats offset as at most 0, the range from
		// -3840 to 0 covering 0:00 to 24:00.
		this.value = (int)this.offset;
		this.value = ((this.value/40)+96)/SCALE;
		
		this.hours = (int) this.value;
		this.minutes = (int) ((STEP*(96-Math.abs(this.offset)/40))) - hours*3600/60;
	}
	
	public void setValue(int value){
		this.value = value;
		// For example, 150 gives 2 hours 30 minutes and an offset of 320 + 30*40/15 - 3840 =
		// -3440, which setOffset maps back to 2:30, and getTime returns 150 again.
		int wholeHours = value/60;
		this.hours = wholeHours;
		this.minutes = value - wholeHours*60;
		this.offset = wholeHours*160 
			+ (value-wholeHours*3600/60)*40/STEP
			- MAX_OFFSET*SCALE;	
	}
	
}
