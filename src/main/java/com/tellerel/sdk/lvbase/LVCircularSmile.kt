/*
 * Draws an orange ring with a smile arc, and startAnim spins the whole view endlessly by animating
 * its rotation property.
 */
package com.tellerel.sdk.lvbase

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.*
import android.util.AttributeSet
import android.view.View

/** A circle with a smile that turns while its animation runs. */
class LVCircularSmile(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.rgb(255, 152, 0); style = Paint.Style.STROKE; strokeWidth = 6f }

    fun startAnim(time: Int) {
        // One full turn every time milliseconds, restarting forever once started.
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply { duration = time.toLong(); repeatCount = ValueAnimator.INFINITE }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // Uses width for both axes, so it draws as if square. In a 100 px view the ring has radius
        // 44, and the smile fills the box from 25 to 75, swept from 20° to 160°, the lower half.
        val c = width / 2f
        canvas.drawCircle(c, c, c - 6f, paint)
        canvas.drawArc(c / 2, c / 2, c * 1.5f, c * 1.5f, 20f, 140f, false, paint)
    }
}
