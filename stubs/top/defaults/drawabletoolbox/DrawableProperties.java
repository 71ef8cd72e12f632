// Stand-in for the drawable builder's properties (not served under these names): the fields this app sets.
package top.defaults.drawabletoolbox;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableProperties {
    /** Shape, a GradientDrawable shape constant. */
    public int a_5 = GradientDrawable.RECTANGLE;
    /** Corner radius, used when no corner has its own radius. */
    public int g = 0;
    /** Top-left, top-right, bottom-right and bottom-left radii; -1 takes the corner radius. */
    public int h = -1;
    public int i = -1;
    public int j = -1;
    public int k = -1;
    /** Whether a gradient fills the shape (then no pressed state list is drawn). */
    public boolean l_3 = false;
    /** Stroke width and colour. */
    public int B = 0;
    public int C = Color.DKGRAY;
    /** Whether presses ripple, and the ripple colour. */
    public boolean S = true;
    public Integer T = 0x33000000;
}
