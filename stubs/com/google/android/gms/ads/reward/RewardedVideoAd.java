/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here). It has only the
 * members this app calls, under the names it calls them, and serves no ad: like a device that
 * gets no ad fill, nothing loads and no reward is granted by itself.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** No ad is served: the listener hears that loading failed for lack of fill (code 3). */
    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
