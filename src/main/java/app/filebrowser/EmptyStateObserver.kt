package app.filebrowser

import androidx.recyclerview.widget.RecyclerView
import androidx.room.DispatchRunnable

// Posts an update to the UI thread whenever the adapter data changes
class EmptyStateObserver(val fragment: MediaListFragment) : RecyclerView.AdapterDataObserver() {

    /**
     * Fires only on full-data notifications. The update is skipped when the fragment has no
     * activity.
     */
    override fun onChanged() {
        super.onChanged()
        fragment.activity?.runOnUiThread(DispatchRunnable(fragment, 5))
    }

}
