/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here). It has only the
 * members this app calls, under the names it calls them, and serves no ad: like a device that
 * gets no ad fill, nothing loads and no reward is granted by itself.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty view where a banner would be. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
