/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: just the members this app calls,
 * so that its ad code runs. It shows no ads and makes no network calls.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR, INVALID_ARGUMENT, SHOW_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    private UnityAds() {
    }

    /** No ad ever becomes ready here, so the listener is not called. */
    public static void addListener(IUnityAdsListener listener) {
    }

    public static void removeListener(IUnityAdsListener listener) {
    }

    /** Reports a completed initialisation: there is no service to reach. */
    public static void initialize(Activity activity, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        Log.i("UnityAds", "initialize " + gameId + (testMode ? " (test mode)" : ""));
        listener.onInitializationComplete();
    }

    /** Shows no ad: the placement is only logged. */
    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "show " + placementId);
    }
}
