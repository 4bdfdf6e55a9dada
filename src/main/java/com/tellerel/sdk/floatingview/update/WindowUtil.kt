/*
 * Converts dp to pixels, rounding half up: 3 dp at density 1.5 gives 4.5 + 0.5, which truncates to
 * 5.
 */
package com.tellerel.sdk.floatingview.update

import android.content.Context

object WindowUtil {
    fun dip2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
