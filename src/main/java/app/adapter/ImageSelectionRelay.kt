package app.adapter

import app.listener.SelectionListener

/**
 * Passes the result of an image rename on to the image list's listener, which reloads the list
 * when the rename succeeded.
 */
class ImageSelectionRelay(val owner: ImageListAdapter) : SelectionListener {
    override fun onSelectionChanged(v: Boolean) {
        // Requires owner.listener to be set beforehand; otherwise !! throws.
        owner.listener!!.onReload(v)
    }
}
