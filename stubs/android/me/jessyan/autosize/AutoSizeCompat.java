// A small stand-in for AndroidAutoSize (me.jessyan.autosize) written for this project:
// only the call the app makes, adapting the density to a fixed design width.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    /** Width of the design drafts in dp; the screen width is made to equal it. */
    private static final float DESIGN_WIDTH_IN_DP = 1024f;

    private AutoSizeCompat() {
    }

    /**
     * Sets density so that the current screen width is DESIGN_WIDTH_IN_DP dp wide. Computed from
     * the pixel width each time, so calling it again changes nothing.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.widthPixels / DESIGN_WIDTH_IN_DP;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * resources.getConfiguration().fontScale;
    }
}
