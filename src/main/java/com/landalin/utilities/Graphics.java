package com.landalin.utilities;

import android.graphics.Bitmap;

public class Graphics {

	/** A copy of src with every pixel of colour from painted in colour to. */
	public static Bitmap replacePixels(Bitmap src, int from, int to) {
		int width = src.getWidth(), height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++)
			if (pixels[i] == from) pixels[i] = to;
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/** Scaled to the width, aspect kept. */
	public static Bitmap widthScaledBitmap(Bitmap src, int width) {
		int height = Math.max(1, Math.round((float) src.getHeight() * width / src.getWidth()));
		return Bitmap.createScaledBitmap(src, width, height, true);
	}

	/** Scaled to the height, aspect kept. */
	public static Bitmap heightScaledBitmap(Bitmap src, int height) {
		int width = Math.max(1, Math.round((float) src.getWidth() * height / src.getHeight()));
		return Bitmap.createScaledBitmap(src, width, height, true);
	}
}
