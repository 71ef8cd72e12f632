// Stand-in for the Facebook Audience Network SDK (an ad service, not served): what this app calls, no more.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The ad-choices mark: a small "i" in the icon colour. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
        setText("i");
    }

    public void setIconColor(int color) {
        setTextColor(color);
    }
}
