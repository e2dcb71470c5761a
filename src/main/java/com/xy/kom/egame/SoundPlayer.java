/*
 * Plays one looping background track through a MediaPlayer and two short effects through a
 * SoundPool, all loaded from the app's assets when constructed; a failed asset load becomes an
 * IllegalStateException. The on/off flags are read from CCPrefs once, and the setters change only
 * these in-memory flags, so switching music off does not stop a track already playing.
 */
package com.xy.kom.egame;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

/**
 * 声音: the looping background music and the sounds, each played only while switched on.
 */
public class SoundPlayer {

	private static final String MUSIC = "sfx/music.wav";
	private static final String[] SOUNDS = { "sfx/click.wav", "sfx/coin.wav" };

	private final MediaPlayer mMediaPlayer = new MediaPlayer();
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(SOUNDS.length).build();
	private final int[] mSoundIds = new int[SOUNDS.length];
	/**
	 * Only the latest stream of each effect is kept, so stopAllSounds stops at most one stream per
	 * effect.
	 */
	private final int[] mStreamIds = new int[SOUNDS.length];
	private boolean bMusicEnabled;
	private boolean bSoundEnabled;

	public SoundPlayer(final Context pContext) {
		bMusicEnabled = CCPrefs.isMusicEnabled(pContext);
		bSoundEnabled = CCPrefs.isSoundEnabled(pContext);
		final AssetManager assets = pContext.getAssets();
		try {
			try (AssetFileDescriptor music = assets.openFd(MUSIC)) {
				mMediaPlayer.setDataSource(music.getFileDescriptor(), music.getStartOffset(), music.getLength());
			}
			mMediaPlayer.setLooping(true);
			// prepare() is synchronous, so playBGMusic can start the track any time after
			// construction.
			mMediaPlayer.prepare();
			for (int i = 0; i < SOUNDS.length; i++) {
				try (AssetFileDescriptor sound = assets.openFd(SOUNDS[i])) {
					mSoundIds[i] = mSoundPool.load(sound, 1);
				}
			}
		} catch (final IOException e) {
			throw new IllegalStateException("Failed loading the sounds", e);
		}
	}

	public boolean isMusicEnabled() {
		return bMusicEnabled;
	}

	public void setMusicEnabled(final boolean pEnabled) {
		bMusicEnabled = pEnabled;
	}

	public void setSoundEnabled(final boolean pEnabled) {
		bSoundEnabled = pEnabled;
	}

	public void playBGMusic() {
		if (bMusicEnabled && !mMediaPlayer.isPlaying()) {
			mMediaPlayer.start();
		}
	}

	public void pauseBGMusic() {
		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}

	public void stopBGMusic() {
		pauseBGMusic();
		// Rewinding after the pause makes the next playBGMusic start the track from its beginning.
		mMediaPlayer.seekTo(0);
	}

	/**
	 * pSound indexes SOUNDS: 0 for the click, 1 for the coin.
	 */
	public void playSound(final int pSound) {
		if (bSoundEnabled) {
			mStreamIds[pSound] = mSoundPool.play(mSoundIds[pSound], 1, 1, 0, 0, 1);
		}
	}

	public void stopAllSounds() {
		for (final int streamId : mStreamIds) {
			mSoundPool.stop(streamId);
		}
	}
}
