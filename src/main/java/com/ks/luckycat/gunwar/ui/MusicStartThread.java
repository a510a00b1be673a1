/*
 * One-shot thread that waits delayMillis and then asks MusicManager to start the track; stopFirst
 * is always true, so any current track is released first.
 */
package com.ks.luckycat.gunwar.ui;

  final class MusicStartThread extends Thread
    {
        final MusicManager manager;
        private final   int   delayMillis; 
        private final MusicTrack track;
        private final boolean looping; 
        private final boolean stopFirst;
        MusicStartThread(MusicManager manager, int delayMillis,MusicTrack track, boolean looping  ) 
        { 
            this.manager = manager;
            this.delayMillis = delayMillis;
            this.track = track;
            this.looping =   looping;
            this.stopFirst = true;
        }
        public final void run() 
        {	 
            try { 
            	//休眠
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) { 
                // An interrupt only cuts the wait short; the track still starts.
                e.printStackTrace(); 
            }
            manager.startTrack(track, looping, stopFirst);
        }
    }
