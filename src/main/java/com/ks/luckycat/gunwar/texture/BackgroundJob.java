/*
 * A single-method unit of work that BackgroundTask runs off the calling thread.
 */
package com.ks.luckycat.gunwar.texture;

public interface BackgroundJob {
    public void run();
}
