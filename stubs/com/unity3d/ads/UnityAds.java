package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Unity Ads (ad services are not rebuilt): no ad content and no network. initialize
 * makes ready the placement last asked about with isReady and reports it ready on the main
 * thread; show of a ready placement reports start, then finish COMPLETED.
 */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Set<String> ready = new HashSet<String>();
    private static IUnityAdsListener listener;
    private static String askedPlacement;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        final String placement = askedPlacement;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placement != null) {
                    ready.add(placement);
                    listener.onUnityAdsReady(placement);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        askedPlacement = placementId;
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!ready.contains(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
