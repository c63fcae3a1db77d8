// Stand-in for the Unity Ads SDK, which no registry here serves: it fetches and draws no ad.
// initialize() makes ready, later on the main looper, the placements that isReady was asked
// about, and reports each to its listener; show() logs the placement id and reports it completed.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A placement becomes ready only if isReady asked for it before initialize, and each show consumes
 * that readiness, so repeating show does nothing.
 */
public final class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Map<String, IUnityAdsListener> ready = new HashMap<>();

    public static boolean isReady(String placementId) {
        if (ready.containsKey(placementId)) {
            return true;
        }
        if (!placementId.isEmpty()) {
            asked.add(placementId);
        }
        return false;
    }

    /**
     * Unlike the Unity SDK, this stub ignores testMode, which there requests test ads.
     */
    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener listener, boolean testMode) {
        final List<String> placements = new ArrayList<>(asked);
        asked.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId.isEmpty()) {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
                    return;
                }
                for (String placementId : placements) {
                    ready.put(placementId, listener);
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener listener = ready.remove(placementId);
        if (listener != null) {
            Log.i("AdStandIn", "unity shown " + placementId);
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
