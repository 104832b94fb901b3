/*
 * Receives a video count for a recent-folder row and writes it into that row's sizeView.
 */
package app.history

import app.listeners.CountListener

class VideoCountListener(private val holder: RecentFolderAdapter.RecentFolderViewHolder) :
    CountListener {

    override fun onCountChanged(count: Int) {
        holder.sizeView.text = count.toString()
    }
}
