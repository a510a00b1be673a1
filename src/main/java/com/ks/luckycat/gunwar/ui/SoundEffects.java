/*
 * Plays short sound effects through one shared SoundPool. loadSounds loads every clip once and
 * records the pool's sample id for each SoundId; playSound looks that id up and plays it at the
 * shared volume unless GameStage.muted is set. All state is static. getInstance must be called
 * before loadSounds, because only the constructor stores the context used for loading, and
 * loadSounds must run before playSound, which reads the map.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ks.luckycat.gunwar.R;
import com.ks.luckycat.gunwar.stage.GameStage;

import java.util.HashMap;
import java.util.Map;

public final class SoundEffects {

	/**
	 * Maps each SoundId to the sample id returned by SoundPool.load; it is filled once, on the
	 * first loadSounds.
	 */
	private static Map soundIds;
	private static SoundPool soundPool = null;

	private static SoundEffects instance = null;
	/**
	 * Static, though set by the constructor; the first getInstance context is the one every load
	 * uses.
	 */
	private static Context context;

	private SoundEffects(Context context) {
		this.context = context;

	}

	public static SoundEffects getInstance(Context context) {
		if (instance == null) {
			instance = new SoundEffects(context);
		}
		return instance;
	}

	/**
	 * Left and right volume for every effect, applied at play time.
	 */
	public static float volume = 1.0f;

	/**
	 * The null check on the pool makes repeat calls return immediately; only the first call builds
	 * the pool and the map.
	 */
	public static void loadSounds() {
		if (soundPool == null) {
			soundIds = new HashMap();
			// Allows up to 10 effects to sound at once, on the music audio stream.
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
			// SoundPool loads samples asynchronously, so an effect played before its sample
			// finishes loading may not be heard.
			soundIds.put(SoundId.GUN1, soundPool.load(context, R.raw.gun1,
					0));
			soundIds.put(SoundId.GUN2, soundPool.load(context, R.raw.gun2,
					0));
			soundIds.put(SoundId.GUN3, soundPool.load(context, R.raw.gun3,
					0));
			soundIds.put(SoundId.ENEMY_BEATED, soundPool.load(context,
					R.raw.attackenemy, 0));

			soundIds.put(SoundId.DEAD1, soundPool.load(context, R.raw.death1,
					0));
			soundIds.put(SoundId.DEAD2, soundPool.load(context, R.raw.death2,
					0));
			soundIds
					.put(SoundId.BOMB1, soundPool.load(context, R.raw.bomb1, 0));
			soundIds
					.put(SoundId.BOMB2, soundPool.load(context, R.raw.bomb2, 0));
			soundIds.put(SoundId.WARNING, soundPool.load(context, R.raw.warning,
					0));
			soundIds.put(SoundId.BOSS_PAO, soundPool.load(context, R.raw.attackboss1,
					0));
			soundIds.put(SoundId.BOSS2_LINE, soundPool.load(context, R.raw.attackboss2,
					0));
			soundIds.put(SoundId.BUTTON1, soundPool.load(context,
					R.raw.button1, 0));
			soundIds.put(SoundId.BUTTON2, soundPool.load(context,
					R.raw.button2, 0));
			soundIds.put(SoundId.BOSS1,
					soundPool.load(context, R.raw.sound_boss1, 0));
			soundIds.put(SoundId.BOSS2,
					soundPool.load(context, R.raw.sound_boss2, 0));
			soundIds.put(SoundId.BOSS3,
					soundPool.load(context, R.raw.sound_boss3, 0));
			soundIds.put(SoundId.BOSS4,
					soundPool.load(context, R.raw.sound_boss4, 0));
			soundIds.put(SoundId.BOSS5,
					soundPool.load(context, R.raw.sound_boss5, 0));
			soundIds.put(SoundId.BOSS6,
					soundPool.load(context, R.raw.sound_boss6, 0));
			soundIds.put(SoundId.BOSS7,
					soundPool.load(context, R.raw.sound_boss7, 0));
			soundIds.put(SoundId.BOSS8_1,
					soundPool.load(context, R.raw.sound_boss8_1, 0));
			soundIds.put(SoundId.BOSS8_2,
					soundPool.load(context, R.raw.sound_boss8_3, 0));
		}

	}

	/**
	 * Plays the sound identified by soundId
	 * 
	 * @param soundId
	 *            the sound to play
	 */
	public static void playSound(SoundId soundId) {
		// Sound effects are muted entirely while GameStage.muted is true.
		if(!GameStage.muted)
		{
			// An id missing from the map returns null, and nothing plays.
			Integer soundCode = (Integer) soundIds.get(soundId);
		    if (soundCode != null) {
			    // Plays at priority 1, with no loop (0) and normal rate 1.0, using the same volume
			    // on both channels.
			    soundPool.play(soundCode.intValue(), volume, 
				     volume, 1, 0, 1.0f);
		    }
		}
	}

}
