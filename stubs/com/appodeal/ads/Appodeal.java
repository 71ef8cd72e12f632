// Stand-in for the Appodeal SDK (an ad service, not served): what this app calls, no more.
package com.appodeal.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Ads fill only after initialize() with a well-formed app key (48 hex digits) for their type; with any
 * other key every request fails. Results reach the callbacks on the main looper.
 */
public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;
    public static final int NATIVE = 512;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final List<NativeAd> nativeAds = new ArrayList<>();
    private static String appKey;
    private static int adTypes;
    private static boolean interstitialLoaded;
    private static BannerCallbacks bannerCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;
    private static NativeCallbacks nativeCallbacks;

    private Appodeal() {
    }

    private static boolean fills(int type) {
        return appKey != null && appKey.matches("[0-9a-f]{48}") && (adTypes & type) == type;
    }

    /** Starts the SDK for adTypes and caches an interstitial when that type is asked for. */
    public static void initialize(Activity activity, String appKey, int adTypes) {
        Appodeal.appKey = appKey;
        Appodeal.adTypes = adTypes;
        interstitialLoaded = false;
        nativeAds.clear();
        if ((adTypes & INTERSTITIAL) == INTERSTITIAL) cache(activity, INTERSTITIAL);
    }

    public static void cache(Activity activity, int adType) {
        main.post(() -> {
            boolean fills = fills(adType);
            if (adType == INTERSTITIAL) {
                interstitialLoaded = fills;
                if (interstitialCallbacks == null) return;
                if (fills) interstitialCallbacks.onInterstitialLoaded(false);
                else interstitialCallbacks.onInterstitialFailedToLoad();
            } else if (adType == NATIVE) {
                if (fills) nativeAds.add(new NativeAd(nativeAds.size() + 1));
                if (nativeCallbacks == null) return;
                if (fills) nativeCallbacks.onNativeLoaded();
                else nativeCallbacks.onNativeFailedToLoad();
            }
        });
    }

    public static boolean isLoaded(int adType) {
        return adType == INTERSTITIAL ? interstitialLoaded : adType == NATIVE && !nativeAds.isEmpty();
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        while (ads.size() < count && !nativeAds.isEmpty()) ads.add(nativeAds.remove(0));
        return ads;
    }

    public static View getBannerView(Activity activity) {
        // Returns a plain TextView label. The real Appodeal SDK returns its own banner view that
        // renders ad content.
        TextView banner = new TextView(activity);
        banner.setText("Appodeal banner");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(46, 125, 50));
        return banner;
    }

    /** A banner reports loaded, then shown; an interstitial shows as a plain dialog and reports closed. */
    public static boolean show(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            boolean fills = fills(BANNER_VIEW);
            main.post(() -> {
                if (bannerCallbacks == null) return;
                if (fills) {
                    bannerCallbacks.onBannerLoaded(50, false);
                    bannerCallbacks.onBannerShown();
                } else {
                    bannerCallbacks.onBannerFailedToLoad();
                }
            });
            return fills;
        }
        if (adType != INTERSTITIAL || !interstitialLoaded) return false;
        interstitialLoaded = false;
        // The interstitial is a plain AlertDialog on the given activity, where the real SDK shows
        // a full-screen ad. Dismissing it re-caches another interstitial.
        new AlertDialog.Builder(activity)
                .setMessage("Appodeal interstitial")
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> {
                    if (interstitialCallbacks != null) interstitialCallbacks.onInterstitialClosed();
                    cache(activity, INTERSTITIAL);
                })
                .show();
        if (interstitialCallbacks != null) interstitialCallbacks.onInterstitialShown();
        return true;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }
}
