/* Stand-in for the ad SDK's award callback. */
package com.hz.fm.update;

public interface StageMessageHandler {
    void onAwardCoins(int awardCoins);
}
