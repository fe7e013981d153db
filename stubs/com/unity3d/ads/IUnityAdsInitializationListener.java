/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: just the members this app calls,
 * so that its ad code runs. It shows no ads and makes no network calls.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
