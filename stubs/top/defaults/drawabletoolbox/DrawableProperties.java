// Stand-in for the drawable builder's properties (not served): the fields this app sets.
package top.defaults.drawabletoolbox;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableProperties {
    /** Shape, a GradientDrawable shape constant. */
    public int shape = GradientDrawable.RECTANGLE;
    /** Corner radius, used when no corner has its own radius. */
    public int cornerRadius = 0;
    /** Top-left, top-right, bottom-right and bottom-left radii; -1 takes the corner radius. */
    public int topLeftRadius = -1;
    public int topRightRadius = -1;
    public int bottomRightRadius = -1;
    public int bottomLeftRadius = -1;
    /** Whether a gradient fills the shape (then no pressed state list is drawn). */
    public boolean useGradient = false;
    /** Stroke width and colour. */
    public int strokeWidth = 0;
    public int strokeColor = Color.DKGRAY;
    /** Whether presses ripple, and the ripple colour. */
    public boolean useRipple = true;
    public Integer rippleColor = 0x33000000;
}
