// Stand-in for the drawable builder (not served): builds the drawables this app asks for.
package top.defaults.drawabletoolbox;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

public class DrawableBuilder {
    /** The properties the drawables are built from. */
    public DrawableProperties properties = new DrawableProperties();
    /** The pressed fill colour, or null for none. */
    public Integer solidColorPressed = null;

    /** Applies the shape, corner radii and stroke to drawable. */
    public void setupGradientDrawable(GradientDrawable drawable) {
        DrawableProperties p = properties;
        drawable.setShape(p.shape);
        if (p.topLeftRadius < 0 && p.topRightRadius < 0 && p.bottomRightRadius < 0 && p.bottomLeftRadius < 0) {
            drawable.setCornerRadius(p.cornerRadius);
        } else {
            float[] radii = new float[8];
            int[] corners = {p.topLeftRadius, p.topRightRadius, p.bottomRightRadius, p.bottomLeftRadius};
            for (int n = 0; n < 4; n++) {
                radii[2 * n] = radii[2 * n + 1] = corners[n] < 0 ? p.cornerRadius : corners[n];
            }
            drawable.setCornerRadii(radii);
        }
        drawable.setStroke(p.strokeWidth, p.strokeColor);
    }

    /** Wraps content in a ripple of the ripple colour when ripples are on, from API 21. */
    public Drawable wrapRipple(Drawable content) {
        if (!properties.useRipple || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return content;
        return new RippleDrawable(ColorStateList.valueOf(properties.rippleColor), content, null);
    }
}
