/*
 * Shows a countdown on a Board. setDate stores a target time, and each Update asks MyDate how many
 * milliseconds remain. It splits them into days, hours, minutes and seconds, then sets the text
 * with the localized unit labels. Only the Context constructor loads those labels and creates
 * myDate, and Update reads both.
 */
package com.landalin.ux;

import android.content.Context;
import android.util.Log;

import com.landalin.utilities.MyDate;
import com.landalin.utilities.R;

public class TimerBoard extends Board 
{
	
	MyDate myDate;
	String dPref,hPref,mPref,sPref;
	long toDate;
	
	public TimerBoard(int left, int top,int width, int height, int align,int y,ColorTheme theme)
	{
		super(left,top,width,height,align,y,theme,false);
	}

	public TimerBoard(Context context, int left, int top, int width, int height, int align, int y,int textSize,ColorTheme theme)
	{
		super(context,left, top,width, height,align,y,textSize, theme,false);
		
		initPrefs();
		myDate = new MyDate();
	}
	private void initPrefs()
	{
		dPref = context.getResources().getString(R.string.day);
		hPref = context.getResources().getString(R.string.hour);
		mPref = context.getResources().getString(R.string.minutie);
		sPref = context.getResources().getString(R.string.second);
	}
	public void Update()
	{
		long millsToChristmas = myDate.howManyTimeToDate(toDate);
    	Log.i("millsToChristmas= ",Long.toString(millsToChristmas));
        // Works in fractional hours: 90,061,000 ms gives about 25.017 hours, so d = 1, h = 1 and m
        // = 1, and each remainder is scaled by 60 for the next unit.
        float allHours = millsToChristmas/1000L/60.0F/60.0F;
         int d = (int) (allHours/24.0F);
         float hoursLeft = allHours - d*24;
         int h = (int) hoursLeft;
         float minsLeft = (hoursLeft%60.0F - h)*60.0F;
         int m = (int) minsLeft;
         int s = (int)((minsLeft%60.0F - m)*60.0F);
         String secs = Integer.toString(s);
         String mins = Integer.toString(m);
         String hours = Integer.toString(h);
        String timer = Integer.toString(d)+ dPref +hours+hPref+mins+mPref+secs+sPref;
    	setText(timer);
	}
	public void setDate(long date)
	{
		toDate = date;
		
	}

	
}
