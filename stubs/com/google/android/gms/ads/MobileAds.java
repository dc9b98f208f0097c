/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here). It has only the
 * members this app calls, under the names it calls them, and serves no ad: like a device that
 * gets no ad fill, nothing loads and no reward is granted by itself.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
