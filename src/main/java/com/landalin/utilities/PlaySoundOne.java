/*
 * Holds at most one MediaPlayer in a static field, and play stops and releases the previous one
 * before building the next from a resource id or a file path.
 */
package com.landalin.utilities;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import java.io.IOException;

public final class PlaySoundOne {

	/**
	 * Only one player is held; play releases the one before. stop, the end of a one-shot clip and
	 * an unreadable file set it back to null so resume can test for it.
	 */
	static MediaPlayer mp;
 
	/**
	 * A null player or a failing call is printed rather than thrown.
	 */
	public static void pause() {
		try {
			if (mp.isPlaying())
				mp.pause();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void play(Context c, int resourceId, final boolean repeat) {
		stop();
		mp = MediaPlayer.create(c, resourceId);	

		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				if (repeat) {
					mp.start();
				} else {
					mp.stop();
					mp.release();
					// The parameter shadows the static field, so the class name is needed to clear
					// the field.
					PlaySoundOne.mp = null;
				}
			}
		});
		mp.setVolume(90, 90);
		mp.start();
	}

	public static void play(String FILE_NAME, final boolean repeat) {
		stop();
		try {
			mp = new MediaPlayer();

			mp.setDataSource(FILE_NAME);
			mp.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					if (repeat) {
						mp.start();
					} else {
						mp.stop();
						mp.release();
						PlaySoundOne.mp = null;
					}				}
			});
			mp.prepare();
			mp.setVolume(90, 90);

			mp.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// On a read failure the unprepared player is released and the field cleared, so resume
			// then does nothing.
			mp.release();
			mp = null;
		}

	}

	public static void resume() {
		try {
			if (mp != null) {
				mp.start();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void stop() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}
}
