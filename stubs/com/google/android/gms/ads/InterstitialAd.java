/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here). It has only the
 * members this app calls, under the names it calls them, and serves no ad: like a device that
 * gets no ad fill, nothing loads and no reward is granted by itself.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
