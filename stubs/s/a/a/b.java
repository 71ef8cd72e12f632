// Stand-in for the drawable builder (not served under this name): builds the drawables this app asks for.
package s.a.a;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import top.defaults.drawabletoolbox.DrawableProperties;

public class b {
    /** The properties the drawables are built from. */
    public DrawableProperties a_5 = new DrawableProperties();
    /** The pressed fill colour, or null for none. */
    public Integer c = null;

    /** Applies the shape, corner radii and stroke to drawable. */
    public void a(GradientDrawable drawable) {
        DrawableProperties p = a_5;
        drawable.setShape(p.a_5);
        if (p.h < 0 && p.i < 0 && p.j < 0 && p.k < 0) {
            drawable.setCornerRadius(p.g);
        } else {
            float[] radii = new float[8];
            int[] corners = {p.h, p.i, p.j, p.k};
            for (int n = 0; n < 4; n++) {
                radii[2 * n] = radii[2 * n + 1] = corners[n] < 0 ? p.g : corners[n];
            }
            drawable.setCornerRadii(radii);
        }
        drawable.setStroke(p.B, p.C);
    }

    /** Wraps content in a ripple of the ripple colour when ripples are on, from API 21. */
    public Drawable b(Drawable content) {
        if (!a_5.S || Build.VERSION.SDK_INT < 21) return content;
        return new RippleDrawable(ColorStateList.valueOf(a_5.T), content, null);
    }
}
