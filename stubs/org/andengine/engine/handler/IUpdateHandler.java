/* Stand-in for AndEngine GLES2's IUpdateHandler: called once per frame on the update thread. No drawing. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
