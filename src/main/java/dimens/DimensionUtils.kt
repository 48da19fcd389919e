/*
 * Converts dp to pixels using the system display density, rounded to the nearest pixel: 50 dp at
 * density 1.5 gives 75.5, truncated to 75.
 */
package dimens

import android.content.res.Resources

object DimensionUtils {
    fun dp(value: Int) = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
