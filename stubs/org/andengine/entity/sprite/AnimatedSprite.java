/*
 * Stand-in for AndEngine GLES2's AnimatedSprite: steps through tiles over time. Timing as GLES2: the
 * listener hears started (and frame -1 -> 0) on the first update after animate(), frame indexes
 * relative to the sequence, loop-finished between passes only, finished once at the end. loopCount 0
 * plays once, N plays N+1 passes, LOOP_CONTINUOUS repeats forever. animate() may come from other
 * threads, so starting and stepping are synchronized on the sprite. No drawing.
 */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    public static final int LOOP_CONTINUOUS = -1;

    private long[] mFrameDurations;
    private int[] mFrames;
    private int mFirstTileIndex;
    private int mLoopCount;
    private IAnimationListener mAnimationListener;
    private boolean mAnimationRunning;
    private boolean mAnimationStarted;
    private int mRemainingLoopCount;
    private int mCurrentFrameIndex;
    private double mAnimationProgress;
    private int mAnimationGeneration;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /**
     * Unlike AndEngine's AnimatedSprite, this stub has no stopAnimation or isAnimationRunning, so
     * an animation ends only after its last pass or when another animate call replaces it.
     */
    public void animate(long pFrameDurationEach) {
        animate(pFrameDurationEach, LOOP_CONTINUOUS, null);
    }

    public void animate(long pFrameDurationEach, int pLoopCount) {
        animate(pFrameDurationEach, pLoopCount, null);
    }

    public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
        final long[] frameDurations = new long[getTileCount()];
        Arrays.fill(frameDurations, pFrameDurationEach);
        start(frameDurations, null, 0, pLoopCount, pAnimationListener);
    }

    /**
     * Unlike AndEngine, which counts the frames from the range pFirstTileIndex to pLastTileIndex,
     * this stub ignores pLastTileIndex and takes one frame for each entry of pFrameDurations,
     * showing tiles from pFirstTileIndex upward.
     */
    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
        start(pFrameDurations, null, pFirstTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
    }

    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount,
            IAnimationListener pAnimationListener) {
        start(pFrameDurations, null, pFirstTileIndex, pLoopCount, pAnimationListener);
    }

    public void animate(long[] pFrameDurations, int[] pFrames) {
        start(pFrameDurations, pFrames, 0, LOOP_CONTINUOUS, null);
    }

    private synchronized void start(long[] pFrameDurations, int[] pFrames, int pFirstTileIndex, int pLoopCount,
            IAnimationListener pAnimationListener) {
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mFirstTileIndex = pFirstTileIndex;
        mLoopCount = pLoopCount;
        mRemainingLoopCount = pLoopCount;
        mAnimationListener = pAnimationListener;
        mAnimationProgress = 0;
        mCurrentFrameIndex = -1;
        mAnimationStarted = false;
        mAnimationRunning = true;
        mAnimationGeneration++;
    }

    private void showFrame(int pFrameIndex) {
        final int oldFrameIndex = mCurrentFrameIndex;
        mCurrentFrameIndex = pFrameIndex;
        setCurrentTileIndex(mFrames == null ? mFirstTileIndex + pFrameIndex : mFrames[pFrameIndex]);
        if (mAnimationListener != null) {
            mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, pFrameIndex);
        }
    }

    @Override
    protected synchronized void onManagedAnimation(float pSecondsElapsed) {
        if (!mAnimationRunning) {
            return;
        }
        final int generation = mAnimationGeneration;
        final IAnimationListener listener = mAnimationListener;
        if (!mAnimationStarted) {
            mAnimationStarted = true;
            if (listener != null) {
                listener.onAnimationStarted(this, mLoopCount);
            }
            if (generation != mAnimationGeneration) {
                return;
            }
            showFrame(0);
            if (generation != mAnimationGeneration) {
                return;
            }
        }
        long total = 0;
        for (long duration : mFrameDurations) {
            total += duration;
        }
        mAnimationProgress += pSecondsElapsed * 1000.0;
        while (mAnimationProgress >= total) {
            mAnimationProgress -= total;
            if (mLoopCount != LOOP_CONTINUOUS && --mRemainingLoopCount < 0) {
                mAnimationRunning = false;
                if (listener != null) {
                    listener.onAnimationFinished(this);
                }
                return;
            }
            if (listener != null) {
                listener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
                if (generation != mAnimationGeneration) {
                    return;
                }
            }
        }
        int frameIndex = 0;
        long frameEnd = mFrameDurations[0];
        while (frameEnd <= mAnimationProgress) {
            frameEnd += mFrameDurations[++frameIndex];
        }
        if (frameIndex != mCurrentFrameIndex) {
            showFrame(frameIndex);
        }
    }

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
