// Stand-in for the AdMob SDK, which no registry here serves: it fetches and draws no ad. A load
// reports through the listener later on the main looper; show() logs the unit id and reports it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    /**
     * The context is ignored.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored, and any non-empty unit id loads without fetching anything.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    // 1 is the SDK's "invalid request" code.
                    listener.onAdFailedToLoad(1);
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Reports only onAdOpened, never onAdClosed, which the SDK sends when the user closes the ad.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("AdStandIn", "admob shown " + adUnitId);
            listener.onAdOpened();
        }
    }
}
