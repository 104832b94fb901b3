/*
 * Assembles the sheet in code as a padded vertical LinearLayout. The swatch row and the two
 * SeekBars forward each change to callback; while callback is null, changes are dropped.
 */
package editing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The brush settings sheet of the image editor: a colour row, an opacity bar (0..100) and a size
 * bar (0..100). Each change goes straight to the callback.
 */
class HistoryComponent : BottomSheetDialogFragment() {
    interface Callback {
        fun onBrushColorChanged(color: Int)

        fun onOpacityChanged(opacity: Int)

        fun onBrushSizeChanged(size: Int)
    }

    @JvmField
    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        // The colour picked in the swatch row becomes the new brush colour.
        root.addView(ColorSwatches.create(context) { color -> callback?.onBrushColorChanged(color) })
        root.addView(label("Opacity"))
        // Opacity starts at 100 and brush size at 25 each time the view is created, whatever was
        // chosen before.
        root.addView(bar(100) { value -> callback?.onOpacityChanged(value) })
        root.addView(label("Brush size"))
        root.addView(bar(25) { value -> callback?.onBrushSizeChanged(value) })
        return root
    }

    private fun label(text: String): TextView {
        val view = TextView(requireContext())
        view.text = text
        return view
    }

    private fun bar(start: Int, onChange: (Int) -> Unit): SeekBar {
        val seekBar = SeekBar(requireContext())
        seekBar.max = 100
        // The start value is set before the listener is attached, so it never reaches the
        // callback; only later moves do.
        seekBar.progress = start
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so any progress change, from touch or from code, reaches
                // onChange.
                onChange(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
            }
        })
        return seekBar
    }
}
