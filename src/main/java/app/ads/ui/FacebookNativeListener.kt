/*
 * Builds and shows a Facebook native ad when it loads. It clears the container, inflates
 * fb_native_ad inside a NativeAdLayout, fills the views from the ad, registers clickable views
 * with the SDK and reports success. The activity is read from the shared FacebookAdsManager, which
 * must have it assigned before this listener fires. Errors report failure.
 */
package app.ads.ui

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.listener.AdResultListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.material.button.MaterialButton
import io.ralveto.utility.R

class FacebookNativeListener(
        private val manager: FacebookAdsManager,
        private val callback: AdResultListener?,
        private val nativeAd: NativeAd,
        private val container: RelativeLayout
) : NativeAdListener {
    override fun onAdLoaded(ad: Ad) {
        val activity = manager.activity

        // Clearing first keeps a repeated load from stacking a second ad beside the old one.
        container.removeAllViews()

        val nativeAdLayout = NativeAdLayout(activity)
        // The layout takes full width and content height. alignWithParent lets relative rules fall
        // back to the container edges when an anchor view is absent.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.alignWithParent = true
        nativeAdLayout.layoutParams = params

        val adView = LayoutInflater
                .from(activity)
                .inflate(R.layout.fb_native_ad, nativeAdLayout, false)

        nativeAdLayout.addView(adView)

        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)

        with(nativeAdMedia.layoutParams) {
            // Converts 150 dp to pixels with the system density, so at density 2.0 the media view
            // becomes 300 px high.
            height = (150 * Resources.getSystem().displayMetrics.density).toInt()

            nativeAdMedia.layoutParams = this
        }

        val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
        adOptionsView.setIconColor(Color.parseColor("#333333"))
        // Removing existing children first leaves the options view as the only child of the
        // choices container.
        adView.findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
        adView.findViewById<LinearLayout>(R.id.ad_choices_container).addView(adOptionsView, 0)

        adView.findViewById<TextView>(R.id.native_ad_title).text = nativeAd.advertiserName
        adView.findViewById<TextView>(R.id.native_ad_body).text = nativeAd.adBodyText
        adView.findViewById<TextView>(R.id.native_ad_social_context).text = nativeAd.adSocialContext
        adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action).text = nativeAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action).visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        adView.findViewById<TextView>(R.id.native_ad_sponsored_label).text = nativeAd.sponsoredTranslation

        // Only the title, button, body and social context are made clickable. The media and icon
        // views are handed to the SDK separately.
        val clickableViews = ArrayList<View>()
        clickableViews.add(adView.findViewById<TextView>(R.id.native_ad_title))
        clickableViews.add(adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action))
        clickableViews.add(adView.findViewById<TextView>(R.id.native_ad_body))
        clickableViews.add(adView.findViewById<TextView>(R.id.native_ad_social_context))

        nativeAd.registerViewForInteraction(
                adView,
                adView.findViewById<MediaView>(R.id.native_ad_media),
                adView.findViewById<AdIconView>(R.id.native_ad_icon),
                clickableViews
        )

        container.addView(nativeAdLayout)
        container.visibility = View.VISIBLE

        callback?.onSuccess()
    }

    override fun onError(ad: Ad, adError: AdError) {
        callback?.onFailure()
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    override fun onMediaDownloaded(ad: Ad) {
    }
}
