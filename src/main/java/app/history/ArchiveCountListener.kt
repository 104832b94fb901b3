/*
 * Receives an archive count for a recent-folder row and writes it into that row's sizeView.
 */
package app.history

import app.listeners.CountListener

class ArchiveCountListener(private val holder: RecentFolderAdapter.RecentFolderViewHolder) :
    CountListener {

    override fun onCountChanged(count: Int) {
        holder.sizeView.text = "$count"
    }
}
