/*
 * Passes each selection change on to the owner's selectionListener as onRefresh.
 */
package app.adapter

import app.listener.SelectionListener

class FolderCheckForwarder(val owner: MediaAdapter2) : SelectionListener {
    override fun onSelectionChanged(v: Boolean) {
        owner.selectionListener!!.onRefresh(v)
    }
}
