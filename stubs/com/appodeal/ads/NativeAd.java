// Stand-in for the Appodeal SDK (an ad service, not served): what this app calls, no more.
package com.appodeal.ads;

/** The n-th native ad cached since initialize(). */
public final class NativeAd {
    private final int number;

    NativeAd(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "Appodeal native ad " + number;
    }

    public String getDescription() {
        return "A native ad from the Appodeal stand-in";
    }

    public String getCallToAction() {
        return "Install";
    }
}
