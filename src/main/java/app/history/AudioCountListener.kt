/*
 * Receives an audio count for a recent-folder row and writes it into that row's sizeView.
 */
package app.history

import app.listeners.CountListener

class AudioCountListener(private val holder: RecentFolderAdapter.RecentFolderViewHolder) :
CountListener {

    override fun onCountChanged(count: Int) {
        holder.sizeView.text = "$count"
    }
}
