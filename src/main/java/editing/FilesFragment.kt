/*
 * Builds a six-column RecyclerView of emoji strings in onCreateView with an inline adapter. The
 * callback is read at tap time, so with none set a tap only closes the sheet.
 */
package editing

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The emoji sheet of the image editor: a grid of the Unicode emoticons (U+1F600..U+1F64F). A tap
 * hands the emoji to the callback and closes the sheet.
 */
class FilesFragment : BottomSheetDialogFragment() {
    interface Callback {
        fun onTextAdded(text: String)
    }

    @JvmField
    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The range is inclusive: 80 code points, each outside the BMP, so Character.toChars
        // returns a surrogate pair that becomes a two-char String.
        val emojis = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }
        val list = RecyclerView(requireContext())
        // Six columns over 80 emojis give 14 rows, the last holding 2.
        list.layoutManager = GridLayoutManager(requireContext(), 6)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val cell = TextView(parent.context)
                cell.textSize = 32f
                cell.gravity = Gravity.CENTER
                cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return object : RecyclerView.ViewHolder(cell) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val cell = holder.itemView as TextView
                cell.text = emojis[position]
                cell.setOnClickListener {
                    // The position is read from the holder at tap time, not captured at bind, so
                    // it matches the row the view shows now.
                    callback?.onTextAdded(emojis[holder.bindingAdapterPosition])
                    dismiss()
                }
            }

            override fun getItemCount(): Int = emojis.size
        }
        return list
    }
}
