/*
 * Builds a horizontal row of oval swatch views from COLORS, sized in dp and wrapped in a
 * HorizontalScrollView so the row can scroll past the screen edge.
 */
package editing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * The colour row of the editor's sheets and text dialog: one round swatch per colour, in a
 * scrolling row. A tap hands the swatch's colour to onPick.
 */
object ColorSwatches {
    /**
     * The row follows this order; the array holds 16 colours, all opaque.
     */
    @JvmField
    val COLORS = intArrayOf(
        Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 87, 34), Color.rgb(255, 152, 0),
        Color.YELLOW, Color.rgb(139, 195, 74), Color.GREEN, Color.rgb(0, 150, 136), Color.CYAN,
        Color.rgb(3, 169, 244), Color.BLUE, Color.rgb(103, 58, 183), Color.MAGENTA,
        Color.rgb(121, 85, 72), Color.GRAY,
    )

    @JvmStatic
    fun create(context: Context, onPick: (Int) -> Unit): HorizontalScrollView {
        val density = context.resources.displayMetrics.density
        // 36 dp and 4 dp in pixels; at density 3 a swatch is 108 px wide with 12 px margins.
        val size = (36 * density).toInt()
        val margin = (4 * density).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        for (color in COLORS) {
            val swatch = View(context)
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(color)
            // The light-grey outline, at least 1 px, keeps the white swatch visible on a light
            // background.
            shape.setStroke((1 * density).toInt().coerceAtLeast(1), Color.LTGRAY)
            swatch.background = shape
            // The mask drops the alpha, so Color.RED reads "#FF0000".
            swatch.contentDescription = String.format("#%06X", 0xFFFFFF and color)
            swatch.setOnClickListener { onPick(color) }
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(margin, margin, margin, margin)
            row.addView(swatch, params)
        }
        val scroll = HorizontalScrollView(context)
        scroll.addView(row)
        return scroll
    }
}
