/*
 * A Runnable that fills the fragment's video list. It sorts the records by the saved sort choice,
 * gives a new VideoFileAdapter a DataChangeObserver, hides the loading indicator, and shows either
 * the list or the empty view. Titles held in MediaActivity.videoList are marked selected before
 * setVideoFiles receives the records.
 */
package app.filebrowser

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoFileAdapter
import app.browser.model.HistoryRecord
import app.fileexplorer.Utils
import com.example.fileexplorer.R
import com.example.fileexplorer.activity.MediaActivity

class FolderListUpdater(private val fragment: MediaListFragment, private val list: ArrayList<HistoryRecord>, private val showHidden: Boolean): Runnable
{
	// If preferences is null, the when falls to its else branch and sorts as by file name.
	override fun run()
	{
		// Apply the sorting
		when (fragment.preferences?.getFilterValue("File name"))
		{
			"File name" -> Utils.sortFilesByKindFirst(list)
			"File size" -> Utils.sortFilesByKindSecond(list)
			"File type" -> Utils.sortFilesByKindThird(list)
			else -> Utils.sortFilesByKindFirst(list)
		}


		fragment.binding.sortTextView.text = fragment.preferences?.getFilterValue("File name")
		fragment.videoAdapter = VideoFileAdapter(fragment.requireActivity(), ArrayList(), ArrayList(), showHidden, fragment.itemClickListener)
		fragment.binding.recyclerView.setLayoutManager(LinearLayoutManager(fragment.requireActivity(), RecyclerView.VERTICAL, false))
		// Registers on the new adapter, so its later data changes update the empty state.
		fragment.videoAdapter!!.registerAdapterDataObserver(DataChangeObserver(fragment))

		// Look up the loading indicator through the fragment's view cache
		var progressView = fragment.cachedViews[R.id.loading_progress]
		// On a cache miss the view is looked up once and stored under its id so later runs reuse
		// it; a view that is not found is not cached.
		if (progressView == null)
		{
			progressView = fragment.view?.findViewById<View>(R.id.loading_progress)
			if (progressView != null) fragment.cachedViews[R.id.loading_progress] = progressView
		}
		(progressView as ProgressBar).visibility = View.GONE

		if (list.isEmpty())
		{
			fragment.binding.recyclerView.visibility = View.GONE
			fragment.binding.listHeader.visibility = View.GONE
			fragment.binding.emptyView.visibility = View.VISIBLE
		}
		else
		{
			fragment.binding.recyclerView.visibility = View.VISIBLE
			fragment.binding.listHeader.visibility = View.VISIBLE
			fragment.binding.emptyView.visibility = View.GONE
		}

		fragment.binding.recyclerView.adapter = fragment.videoAdapter

		if ((fragment.requireActivity() as MediaActivity).videoList.isNotEmpty())
		{
			// Flags each record whose title equals any videoList title; clearing videoList
			// afterwards keeps these selections from being applied again on a later run.
			list.forEach { item1 ->
				(fragment.requireActivity() as MediaActivity).videoList.forEach { video ->
					if (video.title == item1.title) item1.selected = true

				}
			}
			(fragment.requireActivity() as MediaActivity).videoList.clear()
		}

		// Called after flagging so the adapter receives the selected states.
		fragment.videoAdapter!!.setVideoFiles(list)
		fragment.videoAdapter!!.setInteractionListener(fragment.videoListener)

	}
}
