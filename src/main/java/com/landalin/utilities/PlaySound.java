/*
 * Plays and controls MediaPlayer objects through static methods, keeping each in a shared
 * concurrent map keyed by file path or by a resource id written as text. play replaces any player
 * under the same key, and each completion listener either restarts the player or removes and
 * releases it. pause, resume, setVolume and stop act on one key or on every mapped player. fade
 * counts a 0–100 level down on a timer thread and turns it into a logarithmic volume, while fadeIn
 * and fadeOut ramp one given player on the calling thread's Handler.
 */
package com.landalin.utilities;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;

import java.io.IOException;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public final class PlaySound {

	// fade's timer thread walks the map while the main thread changes it.
	private static ConcurrentHashMap<String, MediaPlayer> mpMap = new ConcurrentHashMap<String, MediaPlayer>();

	/**
	 * Set only by play(Context, int, boolean) and read by getDeviceVolume, so fadeIn and fadeOut
	 * need that call to have happened first.
	 */
	static Context context = null;

	/**
	 * Pauses only players that are playing; an exception from any player is printed and ends the
	 * loop there.
	 */
	public static void pause() {
		try {
			Iterator iterator = mpMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				MediaPlayer mp = mpMap.get(key);
				if (mp.isPlaying()) {
					mp.pause();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * FILE_NAME must be a current key, because get returns null for any other name.
	 */
	public static void pause(String FILE_NAME) {
		mpMap.get(FILE_NAME).pause();
	}

	public static void play(Context c, int resourceId, final boolean repeat) {
		context = c;
		// Releases any earlier player for the same id first, so one resource never has two
		// players.
		stop(resourceId);
		MediaPlayer mp = MediaPlayer.create(c, resourceId);

		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				if (repeat) {
					mp.start();
				} else {
					// Removing through the values view drops whichever entry holds this player
					// without needing its key.
					mpMap.values().remove(mp);
					mp.stop();
					mp.release();
				}
			}
		});
		// The key is the id as text: resource 42 is stored under "42", which stop(int) rebuilds
		// the same way.
		mpMap.put(Integer.toString(resourceId), mp);
		mp.setVolume(100, 100);
		mp.start();
	}

	public static void play(String FILE_NAME, final boolean repeat) {
		stop(FILE_NAME);
		try {
			MediaPlayer mp = new MediaPlayer();

			mp.setDataSource(FILE_NAME);
			mp.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					if (repeat) {
						mp.start();
					} else {
						mpMap.values().remove(mp);
						mp.stop();
						mp.release();
					}				}
			});
			// The player is stored after prepare, so a file that fails to prepare leaves no entry.
			mp.prepare();
			mpMap.put(FILE_NAME, mp);
			mp.setVolume(100, 100);

			mp.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void resume() {
		try {
			// Full volume is restored first, since a fade may have left every player at 0.
			setVolume(FLOAT_VOLUME_MAX);
			Iterator iterator = mpMap.keySet().iterator();

			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				MediaPlayer mp = mpMap.get(key);
				if (mp != null) {
					mp.start();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void resume(String FILE_NAME) {
		setVolume(FLOAT_VOLUME_MAX);
		mpMap.get(FILE_NAME).start();
	}

	public static void setVolume(float volume) {
		Iterator iterator = mpMap.keySet().iterator();

		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			MediaPlayer mp = mpMap.get(key);
			if (mp != null) {
				mp.setVolume(volume, volume);
			}
		}
	}

	/**
	 * This player is never put in the map, so stop, pause, resume and fade do not reach it; only
	 * its own listener releases it, and not while repeat is true.
	 */
	public static void speak(Context c, int resourceId, final boolean repeat) {
		MediaPlayer mp = MediaPlayer.create(c, resourceId);

		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				if (repeat) {
					mp.start();
				} else {
					mp.stop();
					mp.release();
				}
			}
		});
		mp.setVolume(90, 90);
		mp.start();
	}

	public static void stop() {
		Iterator iterator = mpMap.keySet().iterator();

		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			MediaPlayer mp = mpMap.get(key);
			if (mp != null) {
				mp.stop();
				mp.release();
			}
		}

		mpMap.clear();
	}

	public static void stop(int resourceId) {
		MediaPlayer mp = mpMap.get(Integer.toString(resourceId));
		if (mp != null) {
			mp.stop();
			mp.release();
		}

		mpMap.remove(Integer.toString(resourceId));
	}

	public static void stop(String FILE_NAME) {
		MediaPlayer mp = mpMap.get(FILE_NAME);
		if (mp != null) {
			mp.stop();
			mp.release();
		}

		mpMap.remove(FILE_NAME);
	}

	//////////////////////////////////////////////////////////////
	private static final int INT_VOLUME_MAX = 100;
	private static final int INT_VOLUME_MIN = 0;
	private static final float FLOAT_VOLUME_MAX = 1;
	private static final float FLOAT_VOLUME_MIN = 0;

	// Range: 0 to 100
	private static int iVolume;

	private static final int maxVolume = 90;
	private static int currentVol = maxVolume;

	/**
	 * Fade out all players.
	 * 
	 * @param time
	 *            fading time in ms.
	 */
	public static void fade(int time) {
		try {
			// A positive time starts from full level so the timer can count down; zero or less
			// applies silence at once and starts no timer.
			if (time > 0) {
				iVolume = INT_VOLUME_MAX;
			} else {
				iVolume = INT_VOLUME_MIN;
			}

			updateVolume(0);

			if (time > 0) {
				// A daemon timer, so it does not keep the process alive; it cancels itself once
				// the level reaches 0.
				final java.util.Timer timer = new java.util.Timer(true);
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						updateVolume(-1);
						if (iVolume == INT_VOLUME_MIN) {
							timer.cancel();
							timer.purge();
						}
					}
				};

				// calculate delay, cannot be zero, set to 1 if zero.
				int delay = time / INT_VOLUME_MAX;

				if (delay == 0) {
					delay = 1;
				}

				// The fade takes 100 steps of one level each: time 2000 gives a 20 ms period,
				// about 2 s in all, and time 50 gives 0, raised to 1 ms.
				timer.schedule(timerTask, delay, delay);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
/**
 * Fades the player in from silence up to the device volume.
 * 
 * @param _player
 * @param duration
 */
	public static void fadeIn(final MediaPlayer _player, final int duration) {
		final float deviceVolume = getDeviceVolume();

		// The Handler binds to the calling thread's Looper, so every step runs on that thread.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			private float time = 0.0f;
			private float volume = 0.0f;

			@Override
			public void run() {
				if (!_player.isPlaying()) {
					_player.start();
				}
				time += 100;
				// Linear ramp: with duration 1000 and device volume 0.5, the step at 100 ms sets
				// 0.05 and the tenth sets 0.5, after which no step is posted.
				volume = (deviceVolume * time) / duration;
				_player.setVolume(volume, volume);
				
				// 100 milliseconds later, recursively call this method until we reach our desired volume
				if (time < duration) {
					handler.postDelayed(this, 100);
				}
			}
		}, 100);
	}
/**
 * Fades the player out from the device volume to silence, then stops and releases it.
 * 
 * @param _player
 * @param duration
 */
	public static void fadeOut(final MediaPlayer _player, final int duration) {
		final float deviceVolume = getDeviceVolume();
		 
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			private float time = duration;
			private float volume = 0.0f;
 
			@Override
			public void run() {
				if (!_player.isPlaying()) {
					_player.start();
				} 

				time -= 100;
				// Counts down from duration: with duration 1000 and device volume 0.5 the first
				// step sets 0.45 and the tenth sets 0, then the player is stopped and released.
				volume = (deviceVolume * time) / duration;
				_player.setVolume(volume, volume);
 
				// 100 milliseconds later, recursively call this method until we reach 0%  volume
				if (time > 0) {
					handler.postDelayed(this, 100);
				} else {
					_player.stop();
					_player.release();
				}
			}
		}, 100);
	}

	/**
	 * Moves the shared level by change, clamps it to 0..100, converts it to a 0..1 volume and
	 * applies that to every mapped player.
	 */
	private static void updateVolume(int change) {
		// increment or decrement depending on type of fade
		iVolume = iVolume + change;

		// ensure iVolume within boundaries
		if (iVolume < INT_VOLUME_MIN) {
			iVolume = INT_VOLUME_MIN;
		} else if (iVolume > INT_VOLUME_MAX) {
			iVolume = INT_VOLUME_MAX;
		}

		// convert to float value
		float fVolume = 1 - (float) Math.log(INT_VOLUME_MAX - iVolume)
				/ (float) Math.log(INT_VOLUME_MAX);

		// ensure fVolume within boundaries
		if (fVolume < FLOAT_VOLUME_MIN) {
			fVolume = FLOAT_VOLUME_MIN;
		} else if (fVolume > FLOAT_VOLUME_MAX) {
			fVolume = FLOAT_VOLUME_MAX;
		}

		// Level 90 gives 1 − log 10 / log 100 = 0.5 and level 0 gives 0; at level 100 log 0 is
		// negative infinity, so the result is infinite and clamped to 1.
		setVolume(fVolume);
	}
	
	/**
	 * Music-stream index over its maximum, for example 7 of 15 gives about 0.47.
	 */
	public static float getDeviceVolume(){
		AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		return (float)audio.getStreamVolume(AudioManager.STREAM_MUSIC)/audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

}
