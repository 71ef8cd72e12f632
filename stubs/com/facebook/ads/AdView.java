// Stand-in for the Facebook Audience Network SDK (an ad service, not served): what this app calls, no more.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: once loaded it shows a plain text banner naming its placement. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize size;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        Placement.load(this, placementId, listener, () -> {
            TextView banner = new TextView(getContext());
            banner.setText("Ad " + placementId);
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.rgb(255, 224, 130));
            banner.setHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
            removeAllViews();
            addView(banner);
        });
    }
}
