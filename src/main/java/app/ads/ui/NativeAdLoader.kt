/*
 * Polls Appodeal every 300 ms on a Handler until a native ad is available. It then builds a
 * content-stream view for the ad, tints its texts, gives the call-to-action button a rounded
 * outlined background, adds the view to the container, caches another native ad and reports
 * success. Polling continues only while the shared callback reference holds a listener, so
 * clearing it elsewhere ends the loop. Success goes to the separate callback parameter, and the
 * reference is not cleared here.
 */
package app.ads.ui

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
import top.defaults.drawabletoolbox.DrawableBuilder
import top.defaults.drawabletoolbox.DrawableProperties

class NativeAdLoader(
        private val owner: AppodealManager,
        private val callbackRef: Ref.ObjectRef<AdResultListener?>,
        private val handler: Handler,
        private val textColor: Int,
        private val container: RelativeLayout,
        private val callback: AdResultListener?,
) : Runnable {
    override fun run() {
        // A null reference means the request was already settled, so the else branch removes any
        // pending post of this runnable instead of retrying.
        if (callbackRef.element != null) {
            // Asks for at most one ad; an empty list means none is cached yet.
            val ads = Appodeal.getNativeAds(1)

            if (ads.size == 0)
                // Re-posting this same runnable forms the polling loop, which at 300 ms is roughly
                // three checks per second.
                handler.postDelayed(this, 300)
            else {
                val nativeAd = ads[0]
                val nativeAdView = NativeAdViewContentStream(owner.activity)

                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.alignWithParent = true
                nativeAdView.layoutParams = params

                nativeAdView.setNativeAd(nativeAd)

                nativeAdView.titleView.setTextColor(textColor)
                nativeAdView.descriptionView.setTextColor(textColor)
                nativeAdView.callToActionView.setTextColor(textColor)

                nativeAdView.setBackgroundColor(ContextCompat.getColor(owner.activity, R.color.backgroundAdsColor))

                val drawableBuilder = DrawableBuilder()

                val properties: DrawableProperties = drawableBuilder.properties
                properties.shape = GradientDrawable.RECTANGLE
                properties.strokeWidth = 1
                // Maximum radii on every corner give a pill-shaped outline once the drawable is
                // sized to the button.
                properties.cornerRadius = Int.MAX_VALUE
                properties.topLeftRadius = Int.MAX_VALUE
                properties.topRightRadius = Int.MAX_VALUE
                properties.bottomRightRadius = Int.MAX_VALUE
                properties.bottomLeftRadius = Int.MAX_VALUE
                // The outline takes the text colour, matching the tinted labels.
                properties.strokeColor = textColor

                // Below API 21 the pressed colour is drawn through a state list instead of a ripple
                if (properties.useRipple && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    drawableBuilder.solidColorPressed = properties.rippleColor
                }

                val drawable: Drawable
                // A state list is built only below API 21, when no gradient is used and a pressed
                // colour exists. Otherwise one plain GradientDrawable is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !properties.useGradient && drawableBuilder.solidColorPressed != null) {
                    val pressedDrawable: GradientDrawable?
                    if (drawableBuilder.solidColorPressed == null) {
                        pressedDrawable = null
                    } else {
                        pressedDrawable = GradientDrawable()
                        drawableBuilder.setupGradientDrawable(pressedDrawable)
                        val color = drawableBuilder.solidColorPressed
                        if (color != null) {
                            pressedDrawable.setColor(color)
                        }
                    }
                    val normalDrawable = GradientDrawable()
                    drawableBuilder.setupGradientDrawable(normalDrawable)
                    val stateListDrawable = StateListDrawable()
                    // The pressed state is added before the wildcard because a StateListDrawable
                    // picks the first matching entry, and the wildcard matches every state.
                    pressedDrawable?.let { stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), it) }
                    stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable)
                    drawable = stateListDrawable
                } else {
                    val gradientDrawable = GradientDrawable()
                    drawableBuilder.setupGradientDrawable(gradientDrawable)
                    drawable = gradientDrawable
                }

                // Wraps the chosen drawable according to the builder's ripple settings before it
                // becomes the button background.
                val rippleDrawable = drawableBuilder.wrapRipple(drawable)
                nativeAdView.callToActionView.background = rippleDrawable

                container.addView(nativeAdView)

                // Caches another ad after this one is placed.
                Appodeal.cache(owner.activity, Appodeal.NATIVE)

                callback?.onSuccess()
            }
        } else handler.removeCallbacks(this)
    }
}
