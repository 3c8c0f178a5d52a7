package com.landalin.utilities;

/**
 * Hit tests of the canvas widgets; edges count as inside.
 */
public class Mathematic {

	public boolean inRect(int left, int top, int right, int bottom, float x, float y) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}

	public boolean inCircle(int radius, float cx, float cy, float x, float y) {
		return distance2(cx, cy, x, y) <= (float) radius * radius;
	}

	/** In the ring between the two radii. */
	public boolean onCircle(int rIn, int rOut, float cx, float cy, float x, float y) {
		float d2 = distance2(cx, cy, x, y);
		return d2 >= (float) rIn * rIn && d2 <= (float) rOut * rOut;
	}

	private float distance2(float cx, float cy, float x, float y) {
		return (x - cx) * (x - cx) + (y - cy) * (y - cy);
	}
}
