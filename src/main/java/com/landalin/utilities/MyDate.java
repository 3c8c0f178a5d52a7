package com.landalin.utilities;

public class MyDate {

	/** Milliseconds from now to the given time, negative once it has passed. */
	public long howManyTimeToDate(long date) {
		return date - System.currentTimeMillis();
	}
}
