/*
 * Keys for short sound effects; SoundEffects maps each loaded one to a SoundPool sample id.
 */
package com.ks.luckycat.gunwar.ui;

public enum SoundId {
	GUN1,GUN2,GUN3,ENEMY_BEATED,DEAD1,DEAD2,
	BOMB1,BOMB2,WARNING,
	BOSS1,BOSS_PAO,BOSS2,BOSS2_LINE,BOSS3,BOSS4,BOSS5,BOSS6,BOSS7,BOSS8_1,BOSS8_2,
	BUTTON1,BUTTON2
}
