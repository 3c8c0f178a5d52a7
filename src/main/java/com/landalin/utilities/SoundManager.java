/*
 * Wraps two SoundPool objects: the one built in the constructor, with four streams, backs add,
 * play, pause, resume and stop, while soundPool comes from buildSoundPool or buildBeforeAPI21 and
 * is only released in destroy. add loads a resource and keeps its sample id under a caller's
 * index; play looks that index up and plays it at the music-stream level. After destroy the main
 * pool and the map are null, so no other method may be called.
 */
package com.landalin.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import java.util.HashMap;

public class SoundManager {
	private Context context;
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager mAudioManager;

	public SoundManager(Context context) {
		this.context = context;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	private int soundID;
	private SoundPool soundPool;
	AudioManager audioManager;
	float actVolume, maxVolume, volume;
	boolean plays = false, loaded = false;
	/**
	 * AudioAttributes and SoundPool.Builder need API 21, hence the lint suppression; the result is
	 * also stored in soundPool.
	 */
	@SuppressLint("NewApi")
	private SoundPool buildSoundPool() {
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		return soundPool = new SoundPool.Builder().setMaxStreams(25)
				.setAudioAttributes(attributes).build();
	}

	int counter;

	@SuppressWarnings("deprecation")
	public void buildBeforeAPI21() {
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		actVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume = actVolume / maxVolume;
		counter = 0;
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Set after any sample finishes loading, whatever its status.
				loaded = true;
			}
		});
	}

	public void add(int index, int SoundID) {
		// Load priority 1; a new load replaces any sample id stored before under the same index.
		mSoundPoolMap.put(index, mSoundPool.load(context, SoundID, 1));
	}

	public void destroy() {
		mSoundPool.release();
		if (soundPool != null) soundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mSoundPoolMap = null;
	}

	public void pause() {
		mSoundPool.autoPause();
	}

	public void pause(int streamID) {
		mSoundPool.pause(streamID);
	}

	public void play(int index) {
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// index must have been added, or unboxing the null lookup throws; plays once at normal
		// rate, e.g. music at 7 of 15 plays at about 0.47 on both sides.
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1.0f);
	}
	
	public void resume() {
		mSoundPool.autoResume();
	}

	public void resume(int streamID) {
		mSoundPool.resume(streamID);
	}

	public void stop(int streamID) {
		mSoundPool.stop(streamID);
	}
}
