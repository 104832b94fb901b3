/*
 * Collects a piece of text and a colour for the image editor and returns them through a callback.
 * show() puts the starting text and colour into the fragment arguments, and onCreateView reads
 * them back and builds the whole layout in code. The colorCode field is shared: the swatch row
 * writes it and Done reads it. onCreateDialog and onStart make the window transparent, full-screen
 * and keyboard-first.
 */
package photoedit

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.calvetec.browser.R
import editing.ColorSwatches

/**
 * The image editor's text dialog: a text field, a colour row that recolours the text, and Done.
 * Done hands the text and colour to the listener (when the text is not empty) and closes the
 * dialog. show() opens it on an activity with a starting text and colour.
 */
class TextEditorDialog : DialogFragment() {
    fun interface TextEditorListener {
        fun onTextEdited(text: String, color: Int)
    }

    /**
     * The caller sets this after show(). It is a plain field and is not stored in the arguments.
     */
    @JvmField
    var listener: TextEditorListener? = null

    /**
     * The last colour chosen. It starts from the argument and changes with each swatch tap.
     */
    private var colorCode = Color.WHITE

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the translucent root covers the
        // whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background lets the root's own translucent black show through.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = arguments
        // If the arguments or the key are missing, the colour falls back to white.
        colorCode = args?.getInt(EXTRA_COLOR_CODE, Color.WHITE) ?: Color.WHITE
        // This converts 16 dp to pixels: at density 2.0 the padding is 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.argb(0xB0, 0, 0, 0))
        root.setPadding(padding, padding, padding, padding)

        val done = TextView(context)
        done.id = R.id.add_text_done_tv
        done.text = context.getString(android.R.string.ok)
        done.setTextColor(Color.WHITE)
        done.gravity = Gravity.END
        root.addView(done, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val input = EditText(context)
        input.id = R.id.add_text_edit_text
        input.setText(args?.getString(EXTRA_INPUT_TEXT) ?: "")
        input.setTextColor(colorCode)
        input.textSize = 32f
        input.gravity = Gravity.CENTER
        input.background = null
        // Height 0 with weight 1 lets the field take all the space left between Done and the
        // swatch row.
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        root.addView(ColorSwatches.create(context) { color ->
            colorCode = color
            input.setTextColor(color)
        })

        // An empty text closes the dialog without calling the listener; with no listener set,
        // nothing is reported.
        done.setOnClickListener {
            dismiss()
            val text = input.text.toString()
            if (text.isNotEmpty()) listener?.onTextEdited(text, colorCode)
        }
        // Focusing the field sends the keyboard that onStart asks for to this input.
        input.requestFocus()
        return root
    }

    companion object {
        const val TAG = "TextEditorDialog"
        const val EXTRA_INPUT_TEXT = "extra_input_text"
        const val EXTRA_COLOR_CODE = "extra_color_code"

        @JvmStatic
        fun show(activity: AppCompatActivity, inputText: String, colorCode: Int): TextEditorDialog {
            val fragment = TextEditorDialog()
            val args = Bundle()
            args.putString(EXTRA_INPUT_TEXT, inputText)
            args.putInt(EXTRA_COLOR_CODE, colorCode)
            fragment.arguments = args
            fragment.show(activity.supportFragmentManager, TAG)
            return fragment
        }
    }
}
