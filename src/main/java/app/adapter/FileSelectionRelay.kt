package app.adapter

import app.listener.SelectionListener

/**
 * Passes the result of a rename in the internal-storage listing on to the adapter's listener,
 * which reloads the listing when the rename succeeded.
 */
class FileSelectionRelay(val owner: FileListAdapter2) : SelectionListener {
    override fun onSelectionChanged(v: Boolean) {
        // Requires owner.listener to be set beforehand; otherwise !! throws.
        owner.listener!!.onSelectionModeChanged(v)
    }
}
