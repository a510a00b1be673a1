/*
 * Keys for background music; MusicManager maps each to a raw audio resource.
 */
package com.ks.luckycat.gunwar.ui;

public enum MusicTrack {
	BG1,BG2,BG3,BG4,BG5,BG6,BG7,BG8,MENUBG,LOSE,WIN
}
