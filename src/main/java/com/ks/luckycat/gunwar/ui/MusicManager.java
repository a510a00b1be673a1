/*
 * Plays one background track at a time through a single MediaPlayer owned by a lazily created
 * singleton. playMusic starts a MusicStartThread, which sleeps for the delay and then calls
 * startTrack. startTrack releases any current player before creating and starting the new one.
 * startTrack, stopMusic and isPlaying are synchronized on the manager, so their use of the player
 * field doesn't interleave. The volume is loaded from GameSettings once, when the singleton is
 * built.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.Context;
import android.media.MediaPlayer;

import com.ks.luckycat.gunwar.R;

import java.util.HashMap;

public final class MusicManager{
	/**
	 * Filled on the first startTrack, mapping each MusicTrack to a raw resource id; a track
	 * without an entry plays nothing.
	 */
	HashMap trackResources;	
	Context context=null;	
	MediaPlayer player = null;
	private static MusicManager instance = null;
    /**
     * The constructor overwrites this with the stored setting, so 0.1 holds only until the first
     * getInstance. It is applied when a track starts, so a player already running keeps its
     * volume.
     */
    public static float musicVolume = 0.1f;
    	
	private MusicManager(Context context){
		this.context = context;	
		musicVolume = new GameSettings(this.context).getSetting2();
	}	
	/**
	 * Keeps the context from the first call; contexts passed later are ignored.
	 */
	public static MusicManager getInstance(Context context) {
		if (instance == null) {
			instance = new MusicManager(context);
		}
		return instance;
	}	
	/**
	 * Pauses and releases the player, then clears the field so later calls see no player; any
	 * exception from the player is swallowed.
	 */
	public final synchronized void stopMusic(){
		if(player!=null){	
			try{
				player.pause();
			    player.release();
			    player = null;
			}catch(Exception mpe){}
		}	
	}
	
	/**
	 * Returns at once. Because each delayed start stops the current player first, several quick
	 * calls end with only the last track to start still playing.
	 */
	public final void playMusic(MusicTrack  track, boolean looping, int delayMillis){
		new MusicStartThread(this,delayMillis,track,looping).start();
	}

	/**
	 * Runs on the delay thread and holds the manager's lock for the whole stop-and-create
	 * sequence, so two players never overlap.
	 */
	final synchronized void startTrack(MusicTrack track, boolean looping, boolean stopFirst){
        //把每首音乐对应的资源ID保存到HashMap里    
        if(trackResources==null){
	    	trackResources=new HashMap();
	    	trackResources.put(MusicTrack.BG1,R.raw.music_bg1);
	    	trackResources.put(MusicTrack.BG2,R.raw.music_bg2);
	    	trackResources.put(MusicTrack.BG3,R.raw.music_bg3);
	    	trackResources.put(MusicTrack.BG4,R.raw.music_bg4);
	    	trackResources.put(MusicTrack.BG5,R.raw.music_bg5);
	    	trackResources.put(MusicTrack.BG6,R.raw.music_bg6);
	    	trackResources.put(MusicTrack.BG7,R.raw.music_bg7);
	    	trackResources.put(MusicTrack.BG8,R.raw.music_bg8);
	    	trackResources.put(MusicTrack.MENUBG,R.raw.menu);
	    	trackResources.put(MusicTrack.LOSE,R.raw.lose);
	    	trackResources.put(MusicTrack.WIN,R.raw.win);
		}              
        //注意，因为有delay，所以play之前再次叫停所有音乐，防止异步情况出现        
        if(stopFirst)
        {   stopMusic();
        }  
        //根据MusicTrack对应到保存的ID中   
        Integer trackResourceId = (Integer) trackResources.get(track); 
        if (trackResourceId != null) {                   
        	//和stopMusic()的配合
        	player = MediaPlayer.create(context, trackResourceId.intValue());
            //注意这里判断对象是否为空。                       
            if (player != null) {  
            	//播放模式，是否是循环播放的      
            	player.setLooping(looping);
            	//开始播放       
                player.start();
                //设置音量
            	player.setVolume(musicVolume, musicVolume);
            }            
       } 
	}

	/**
	 * False when there is no player, for example after stopMusic or before a delayed start has
	 * run.
	 */
	public final synchronized boolean isPlaying() {
		if (player != null) {
			return player.isPlaying();
		}
		return false;
	}
	 
}
