/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: just the members this app calls,
 * so that its ad code runs. It shows no ads and makes no network calls.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
