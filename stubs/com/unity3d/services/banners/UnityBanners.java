/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: just the members this app calls,
 * so that its ad code runs. It shows no ads and makes no network calls.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.services.banners.view.BannerPosition;

/** A loaded banner is a plain placeholder view, handed to the listener to place. */
public final class UnityBanners {
    private static IUnityBannerListener bannerListener;
    private static View banner;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void setBannerPosition(BannerPosition position) {
    }

    public static void loadBanner(Activity activity, String placementId) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setPadding(200, 40, 200, 40);
        banner = view;
        if (bannerListener != null) {
            bannerListener.onUnityBannerLoaded(placementId, view);
        }
    }

    /** Takes the current banner off the screen. */
    public static void destroy() {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
