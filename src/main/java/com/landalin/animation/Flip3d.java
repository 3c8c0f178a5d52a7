package com.landalin.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Turns two views about their vertical axis in turn: every period seconds the shown one turns
 * away and the hidden one turns in.
 */
public class Flip3d {

	static final long TURN_MS = 300;

	View front, back;
	long periodMs;
	Handler handler = new Handler(Looper.getMainLooper());

	public Flip3d(View front, View back, int periodSeconds) {
		this.front = front;
		this.back = back;
		this.periodMs = periodSeconds * 1000L;
	}

	/** Starts flipping; the first flip comes after one period. */
	public void run() {
		stop();
		handler.postDelayed(this::flip, periodMs);
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
		front.animate().cancel();
		back.animate().cancel();
	}

	private void flip() {
		final View shown = front.getVisibility() == View.VISIBLE ? front : back;
		final View hidden = shown == front ? back : front;
		shown.animate().rotationY(90).setDuration(TURN_MS).withEndAction(() -> {
			shown.setVisibility(View.GONE);
			shown.setRotationY(0);
			hidden.setRotationY(-90);
			hidden.setVisibility(View.VISIBLE);
			hidden.animate().rotationY(0).setDuration(TURN_MS);
		});
		handler.postDelayed(this::flip, periodMs);
	}
}
