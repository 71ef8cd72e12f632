package app.ads.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Handler
import android.util.StateSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.ads.listener.AdResultListener
import com.appodeal.ads.Appodeal
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream
import io.ralveto.utility.R
import kotlin.jvm.internal.Ref
import s.a.a.b
import top.defaults.drawabletoolbox.DrawableProperties

class NativeAdLoader(
        private val owner: AppodealManager,
        private val callbackRef: Ref.ObjectRef<AdResultListener?>,
        private val handler: Handler,
        private val textColor: Int,
        private val container: RelativeLayout,
        private val callback: AdResultListener?,
) : Runnable {
    /**
     * Polling has no count limit. It ends only when an ad arrives or the ref is cleared.
     */
    override fun run() {
        val _callbackRef = callbackRef

        // A null ref means an outcome was already reported, so pending reposts are dropped.
        if (_callbackRef.element != null) {
            // Asks for at most one ad.
            val ads = Appodeal.getNativeAds(1)

            if (ads.size == 0)
                // With no ad ready yet, the check runs again every 300 ms.
                handler.postDelayed(this, 300)
            else {
                val nativeAd = ads[0]
                val nativeAdView = NativeAdViewContentStream(owner.activity)

                // Full width, with height wrapping the ad content.
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.alignWithParent = true
                nativeAdView.layoutParams = params

                nativeAdView.setNativeAd(nativeAd)

                // Title, description and call-to-action all use the same textColor.
                nativeAdView.titleView.setTextColor(textColor)
                nativeAdView.descriptionView.setTextColor(textColor)
                nativeAdView.callToActionView.setTextColor(textColor)

                nativeAdView.setBackgroundColor(ContextCompat.getColor(owner.activity, R.color.backgroundAdsColor))

                val callToActionButtonView = b()

                val properties: DrawableProperties = callToActionButtonView.a_5
                properties.a_5 = 0
                properties.B = 1
                properties.g = Int.MAX_VALUE
                properties.h = Int.MAX_VALUE
                properties.i = Int.MAX_VALUE
                properties.j = Int.MAX_VALUE
                properties.k = Int.MAX_VALUE
                properties.C = textColor

                // Below API 21 the pressed colour is drawn through a state list instead of a ripple
                if (properties.S && Build.VERSION.SDK_INT < 21) {
                    callToActionButtonView.c = callToActionButtonView.a_5.T
                }

                val drawable: Drawable
                // Builds a state list only below API 21, when the pressed colour is set; otherwise
                // a single gradient is used.
                if (Build.VERSION.SDK_INT < 21 && !callToActionButtonView.a_5.l_3 && callToActionButtonView.c != null) {
                    ColorDrawable(Color.TRANSPARENT)
                    val pressedDrawable: GradientDrawable?
                    if (callToActionButtonView.c == null) {
                        pressedDrawable = null
                    } else {
                        pressedDrawable = GradientDrawable()
                        callToActionButtonView.a(pressedDrawable)
                        val color = callToActionButtonView.c
                        if (color != null) {
                            pressedDrawable.setColor(color.toInt())
                        }
                    }
                    val normalDrawable = GradientDrawable()
                    callToActionButtonView.a(normalDrawable)
                    val stateListDrawable = StateListDrawable()
                    // Pressed must be added before the wildcard, because a StateListDrawable uses
                    // the first matching entry and the wildcard matches every state.
                    pressedDrawable?.let { stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), it) }
                    stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable)
                    drawable = stateListDrawable
                } else {
                    val gradientDrawable = GradientDrawable()
                    callToActionButtonView.a(gradientDrawable)
                    drawable = gradientDrawable
                }

                val rippleDrawable = callToActionButtonView.b(drawable)
                nativeAdView.callToActionView.background = rippleDrawable

                // The view is attached only after all styling is done.
                container.addView(nativeAdView)

                // Caches another ad after this one is placed; 1 shl 9 is 512.
                Appodeal.cache(owner.activity, 1.shl(9))

                // Success goes to callback, not to callbackRef, and callbackRef is left set.
                callback?.onSuccess()
            }
        } else handler.removeCallbacks(this)
    }
}
