/*
 * Forwards each selection change to the owner's adapterInterface as onReload.
 */
package app.adapter

import app.listener.SelectionListener

class VideoFileCheckForwarder(val owner: VideoFileAdapter) : SelectionListener {
    override fun onSelectionChanged(v: Boolean) {
        owner.adapterInterface!!.onReload(v)
    }
}
