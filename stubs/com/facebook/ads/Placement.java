// Stand-in for the Facebook Audience Network SDK (an ad service, not served): what this app calls, no more.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** A placement id is "<app id>_<placement number>", digits only; any other id fails to load. */
final class Placement {
    private Placement() {
    }

    /** Loads answer on the main looper, as the SDK delivers them: the ad, or an error for a malformed id. */
    static void load(Ad ad, String placementId, AdListener listener, Runnable onFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId == null || !placementId.matches("\\d+_\\d+")) {
                listener.onError(ad, new AdError("Invalid placement id: " + placementId));
            } else {
                onFill.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
