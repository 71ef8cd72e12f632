// Stand-in for the Facebook Audience Network SDK (an ad service, not served): what this app calls, no more.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

/** A full-screen ad, shown here as a plain dialog; closing it reports the dismissal. */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        Placement.load(this, placementId, listener, () -> loaded = true);
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("Ad " + placementId)
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> listener.onInterstitialDismissed(this))
                .show();
        listener.onInterstitialDisplayed(this);
        return true;
    }
}
