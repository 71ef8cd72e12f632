// Stand-in for the Appodeal SDK (an ad service, not served): what this app calls, no more.
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClosed();

    void onInterstitialClicked();

    void onInterstitialExpired();
}
