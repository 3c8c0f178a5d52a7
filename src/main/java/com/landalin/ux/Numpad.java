/*
 * Abstract numeric keypad drawn as a window. The constructor trims the height to six equal rows,
 * re-centers the frame vertically on y and puts a result Title in the top row. Subclasses supply
 * the keys through setKeys. setResult maps a touch to a key index with clickedItem, edits the text
 * in strValue through getStrValue and parses it into value. pointPressed and ppCount carry the
 * decimal-point state between presses, and setZeroResult resets them along with the text and the
 * value.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public abstract class Numpad extends Window {
	
	int keyWidth, keyHeight;
	Button cancelButton, okButton;
	int scrWidth, scrHeight;
	int radius;
	Rect okRect; //rectangle of okButton
	Paint linePaint, butPaint;
	Context context;
	Button[] keys;//Клавиши
	private int interval;
	private int offset;
	int ppCount=0;//метка того, что была нажата десятичная точка. р=1 - десятичная точка уже нажатая
	boolean pointPressed=false;//флаг нажатой точки
	float value = 0.f; //числовое значение
	String strValue = "0";//строковое значение после нажатия на кнопки
	Title result;//результат вычислений

	public Numpad(Context context, Typeface ttf, float ts, int x, int y, int width, int height, int borderSize, int cornerRadius, ColorTheme theme) {
		super(x, y, width, height, borderSize, cornerRadius, theme, true);
	
		// Integer division followed by multiplying back trims the height to a multiple of six; for
		// example, 605 gives rows of 100 and a height of 600.
		int resultHeigth = this.height/6;
		
		this.height = 6*resultHeigth;
		
		// The frame is re-centered on y because the height may have shrunk.
		bRect.top = y - this.height/2;
		bRect.bottom = y + this.height/2;
		
		result = new Title(strValue,ttf,ts, theme.titleBackColor, theme.backColor, this.width, resultHeigth );
		result.setLeftTop(this.bRect.left, this.bRect.top);
		
		// With half-width keys, setButtons fits cancel and ok side by side in the bottom row;
		// createKeys later narrows the keys to a third.
		this.keyWidth = this.width/2;
		this.keyHeight = this.height/6;
	}
	
	private void delay(long ml){
	}
	
	@Override
	public void Show(Canvas canvas) {
		if(isOpened()){
			Draw(canvas);
		}
	}
	
	public boolean cancelClicked(float px, float py){
		if(this.cancelButton.Click(px, py)){
			this.Close();
			return true;
		}else
			return false;
	}
	
	/**
	 * Returns the index of the first key hit, or -1 for a miss; every slot in keys must hold a
	 * Button before this runs.
	 */
	protected int clickedItem(float x, float y){
		
		for(int i=0; i < keys.length; i++){
			if(keys[i].Click(x, y)) return i;
		}
		return -1;
	}
	
	protected void createKeys(){
		this.keyWidth = this.width/3;
		this.keyHeight = this.height/6;

		keys = new Button[12];
	}
	
	/**
	 * Key indexes mean: -1 nothing, 2 backspace, the last index the decimal point, 0 and 1 the
	 * digits 0 and 1, and any other index i the digit i-1, so with 12 keys index 5 on "0" gives
	 * "4". Only one digit is taken after the point: "3", then the point, then index 4 gives "3."
	 * and then "3.3" with ppCount 1, and any later digit is ignored.
	 */
	public String getStrValue(float x, float y)
	{
		String result = "0";
		
		int tag = this.clickedItem(x, y);
		if(tag == -1){//Если ничего не нажали на клавытуре, то ничего не меняем
			return this.strValue;
		}else if(tag==2){//Если нажали назад
			if(this.strValue.equalsIgnoreCase("0")){
				result = this.strValue;
			}else if(this.strValue.length()==1){
				result = "0";
			}else
				if(this.strValue.substring((this.strValue.length()-2), (this.strValue.length()-1)).equalsIgnoreCase("."))
				{
					
					// When the second-to-last character is the point, the last digit and the point
					// go together, so "3.3" becomes "3", and the point state is cleared.
					result = this.strValue.substring(0, this.strValue.length()-2);
					pointPressed=false;
					ppCount = 0;
				}else
				{
					// A trailing point, as in "3.", is removed on its own and pointPressed is
					// cleared.
					if(this.strValue.endsWith(".")) pointPressed=false;
					result = this.strValue.substring(0, this.strValue.length()-1);
				}
		}else if((tag==keys.length-1)&&(!pointPressed)){//Если нажали точку
			pointPressed=true;
			result = (this.strValue + ".");
		}else if(this.strValue.equalsIgnoreCase("0")){//Если нажали цифру
			if(tag>2){
				result = Integer.toString(tag-1);
			}else
			{
				result = Integer.toString(tag);
			}
		}else if(tag==keys.length-1){
			result = this.strValue;//ничего не делаем
		}else{
			if(this.ppCount<1){
				if(pointPressed){
					ppCount++;
				}
				if(tag>2){
					result = (this.strValue + Integer.toString(tag-1));
				}else
				{
					result = (this.strValue + Integer.toString(tag));
				}
			}else
			{
				result = this.strValue;//ничего не делаем, т.к. была нажата точка
			}
		}
		this.strValue = result;
		return this.strValue;
	}	
	
	public float getValue(){
		return value;
	}
	
	public boolean okClicked(float px, float py){
		if(this.okButton.Click(px, py)){
			this.Close();
			return true;
		}else
			return false;
	}
	
	public void setBorderColor(int color){
		borderPaint.setColor(color);
	}
	
	/**
	 * Both buttons use keyWidth and keyHeight as they are at call time: cancel sits at the left
	 * edge and ok at center_x, both in the bottom row.
	 */
	public void setButtons(Context context, String cancel, String ok, Typeface ttf, float textSize, ColorTheme theme, int clickSound){
		float x = this.bRect.left;
		float y = this.bRect.bottom - keyHeight;
		this.cancelButton = new Button(context, cancel, textSize, theme.titleBackColor, ttf, x, y, this.keyWidth, this.keyHeight, theme.backColor, theme.titleBackColor, clickSound);
		x = this.center_x;
		this.okButton = new Button(context, ok, textSize, theme.titleBackColor, ttf, x, y, this.keyWidth, this.keyHeight, theme.backColor, theme.titleBackColor, clickSound);
	}
	
	protected abstract void setKeys(Context context, int keySize, Typeface ttf, float textSize, ColorTheme theme, int clickSound);
	
	/**
	 * Float.parseFloat accepts a trailing point, so "3." gives 3.0.
	 */
	public void setResult(float x, float y){
		this.result.title = getStrValue(x,y);
		this.value = Float.parseFloat(this.result.title);
	}

	@Override
	public void setScreenSize(int width, int height) {
		super.setScreenSize(width, height);
		
		// A width of 1080 gives an interval of 10 and an offset of 21.
		this.interval = (width / 100);
		this.offset =(width / 50);
	}
	
	public void setZeroResult(){
		this.result.title = "0";
		this.strValue = "0";
		this.value = 0.f; 
		this.ppCount = 0;
		this.pointPressed = false;
	}	
}
