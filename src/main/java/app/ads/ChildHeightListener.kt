/*
 * Forces every child added to a ViewGroup to fill the parent's width and to have the fixed height
 * maxHeight. Image children also get adjustViewBounds, so the image keeps its aspect ratio inside
 * that box.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ChildHeightListener(private val maxHeight: Int) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(
        parent: View,
        child: View
    ) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            val params = child.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = maxHeight
            // Assigning the params back requests a new layout, so the new size takes effect.
            child.layoutParams = params
        } else {
            val params = child.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = maxHeight
            child.layoutParams = params
        }
    }

    /**
     * Removed children need no handling.
     */
    override fun onChildViewRemoved(
        parent: View,
        child: View
    ) {
    }
}
