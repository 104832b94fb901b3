/*
 * Forwards each selection-state change unchanged to the adapter's selectionListener, which must
 * already be set.
 */
package app.adapter

import app.listener.SelectionListener

class FirstToggleListener(private val adapter: FileListAdapter) : SelectionListener {
    override fun onSelectionChanged(isEnabled: Boolean) {
        adapter.selectionListener!!.onRefresh(isEnabled)
    }
}
