// Stand-in for the Appodeal SDK (an ad service, not served): what this app calls, no more.
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.appodeal.ads.NativeAd;

/** A native ad view: title, description and a call-to-action button, one under the other. */
public class NativeAdViewContentStream extends LinearLayout {
    private final TextView titleView;
    private final TextView descriptionView;
    private final Button callToActionView;

    public NativeAdViewContentStream(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        callToActionView = new Button(context);
        addView(titleView);
        addView(descriptionView);
        addView(callToActionView);
    }

    public void setNativeAd(NativeAd nativeAd) {
        titleView.setText(nativeAd.getTitle());
        descriptionView.setText(nativeAd.getDescription());
        callToActionView.setText(nativeAd.getCallToAction());
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public Button getCallToActionView() {
        return callToActionView;
    }
}
