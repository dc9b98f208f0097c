/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here). It has only the
 * members this app calls, under the names it calls them, and serves no ad: like a device that
 * gets no ad fill, nothing loads and no reward is granted by itself.
 */
package com.google.android.gms.ads.reward;

/** E0 is called when an ad has loaded, v0 when it has closed. */
public interface RewardedVideoAdListener {
    void A0();

    void E0();

    void onRewarded(RewardItem reward);

    void I();

    void onRewardedVideoCompleted();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void v0();

    void z0();
}
