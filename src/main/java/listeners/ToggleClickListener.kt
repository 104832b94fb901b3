package listeners

import android.view.View
import com.example.fileexplorer.activity.ImageEditActivity

/**
 * A click listener whose kind picks the action and the target's type. Kind 3 is the image
 * editor's redo (target an ImageEditActivity); other kinds do nothing.
 */
class ToggleClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Redo brings back the last change that undo took away; the editor then reports the
            // new view count to the activity.
            3 -> (target as ImageEditActivity).editor?.redo()
        }
    }
}
