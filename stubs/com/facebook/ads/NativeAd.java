// Stand-in for the Facebook Audience Network SDK (an ad service, not served): what this app calls, no more.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import java.util.List;

/** A native ad whose texts name its placement once it has loaded. */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        Placement.load(this, placementId, listener, () -> loaded = true);
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser " + placementId.substring(0, placementId.indexOf('_')) : null;
    }

    public String getAdBodyText() {
        return loaded ? "Native ad for placement " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Audience Network" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn More" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** The media and icon show the ad's colour; each clickable view reports a click. */
    public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickable) {
        media.setBackgroundColor(Color.rgb(144, 202, 249));
        icon.setBackgroundColor(Color.rgb(21, 101, 192));
        for (View v : clickable) {
            v.setOnClickListener(c -> listener.onAdClicked(this));
        }
        listener.onLoggingImpression(this);
    }
}
