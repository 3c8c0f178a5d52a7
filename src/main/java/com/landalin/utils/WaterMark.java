/*
 * Holds a front and a back view and a Flip3d built from them: init shows the front, hides the back
 * and makes both clickable, startFlip3d and stopFlip3d run and stop the Flip3d, and remove clears
 * both views' animations and hides them. prepearToSave turns on the front view's drawing cache,
 * which getBitmap then returns, so call it first.
 */
package com.landalin.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.landalin.animation.Flip3d;

public class WaterMark {

	/**
	 * Leaves every field null, so init must run before any other method.
	 */
	public WaterMark() {
	}

	public WaterMark(View front, View back) {
		this.init(front, back);
	}

	View firstView;
	View secondView;
	Flip3d flip3d;

	public Bitmap getBitmap() {
		return firstView.getDrawingCache();
	}

	public void init(View front, View back) {

		setViews(front, back);
		firstView.setClickable(true);
		firstView.setVisibility(View.VISIBLE);
		secondView.setClickable(true);
		secondView.setVisibility(View.GONE);
		// Built only on the first init; later init calls keep the existing Flip3d instead of
		// making one for the new views.
		if (flip3d == null)
			flip3d = new Flip3d(firstView, secondView, 5);

	}

	public void prepearToSave() {
		firstView.setDrawingCacheEnabled(true);
	}

	public void remove() {
		firstView.clearAnimation();
		firstView.setVisibility(View.GONE);
		secondView.clearAnimation();
		secondView.setVisibility(View.GONE);
	}

	public void setOnClickListener(android.view.View.OnClickListener listener) {
		firstView.setOnClickListener(listener);
		secondView.setOnClickListener(listener);
	}

	public void setViews(View front, View back) {
		this.firstView = front;
		this.secondView = back;
	}

	public void startFlip3d() {
		flip3d.run();
	}

	public void stopFlip3d() {
		flip3d.stop();
	}
}
