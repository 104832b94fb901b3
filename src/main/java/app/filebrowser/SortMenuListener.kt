/*
 * Handles picks from the sort popup on MediaFilesFragment. Each of the three menu ids stores a
 * sort value ("File name", "File size" or "File type") in sortSettings. It then passes the current
 * list back to the fragment to redraw: the folder adapter's items when inFolderList is set,
 * otherwise the image or video list by mediaType.
 */
package app.filebrowser

import android.view.MenuItem
import android.widget.PopupMenu
import com.example.fileexplorer.R

class SortMenuListener(val host: MediaFilesFragment) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = host

        when (menuItem.itemId) {
            R.id.id_7f0a0224 -> {
                // Choosing the sort already in effect does nothing, so the list is not redrawn
                // again.
                if (fragment.sortSettings?.getFilterValue("") != "File name") {
                    fragment.sortSettings?.setFilterValue("File name")
                    // The folder view and the file view keep separate adapters, so the list is
                    // taken from whichever one is showing.
                    if (fragment.inFolderList) {
                        if (fragment.mediaType == 0)
                            fragment.setImageFolders(fragment.folderAdapter!!.items)
                        else
                            fragment.setVideoFolders(fragment.folderAdapter!!.items)
                    } else {
                        if (fragment.mediaType == 0) {
                            // The adapter's own list is passed back, so only the order changes and
                            // nothing is reloaded.
                            fragment.showImages(fragment.imageAdapter!!.images, false)
                        } else {
                            fragment.showVideos(fragment.videoAdapter!!.videoFiles, false)
                        }
                    }
                }
            }
            R.id.id_7f0a0225 -> {
                if (fragment.sortSettings?.getFilterValue("") != "File size") {
                    fragment.sortSettings?.setFilterValue("File size")
                    if (fragment.inFolderList) {
                        if (fragment.mediaType == 0)
                            fragment.setImageFolders(fragment.folderAdapter!!.items)
                        else
                            fragment.setVideoFolders(fragment.folderAdapter!!.items)
                    } else {
                        if (fragment.mediaType == 0) {
                            fragment.showImages(fragment.imageAdapter!!.images, false)
                        } else {
                            fragment.showVideos(fragment.videoAdapter!!.videoFiles, false)
                        }
                    }
                }
            }
            R.id.id_7f0a0226 -> {
                if (fragment.sortSettings?.getFilterValue("") != "File type") {
                    fragment.sortSettings?.setFilterValue("File type")
                    if (fragment.inFolderList) {
                        if (fragment.mediaType == 0)
                            fragment.setImageFolders(fragment.folderAdapter!!.items)
                        else
                            fragment.setVideoFolders(fragment.folderAdapter!!.items)
                    } else {
                        if (fragment.mediaType == 0)
                            fragment.showImages(fragment.imageAdapter!!.images, false)
                        else
                            fragment.showVideos(fragment.videoAdapter!!.videoFiles, false)
                    }
                }
            }
        }
        // The click is always reported as handled, even for ids that match no branch.
        return true
    }
}
