/*
 * A Runnable that fills the fragment's image list. It sorts the records by the saved sort choice,
 * builds a fresh adapter with an empty-state observer, and switches between the list and the empty
 * view. It also restores selections held in MediaActivity before giving the records to the
 * adapter. The selection flags must be set before updateList so that the adapter receives the
 * flagged records.
 */
package app.filebrowser

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageListAdapter
import app.browser.model.TabRecord
import app.fileexplorer.Utils
import com.example.fileexplorer.activity.MediaActivity

class FileListUpdater(private val fragment: MediaListFragment, private val list: ArrayList<TabRecord>, private val showHidden: Boolean): Runnable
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
		// Created with empty lists; the records arrive through updateList at the end.
		fragment.imageAdapter = ImageListAdapter(fragment.requireActivity(), ArrayList(), ArrayList(), showHidden, fragment.itemClickListener)
		fragment.binding.recyclerView.setLayoutManager(LinearLayoutManager(fragment.requireActivity(), RecyclerView.VERTICAL, false))
		// Registers on the new adapter, so its later data changes update the empty state.
		fragment.imageAdapter!!.registerAdapterDataObserver(EmptyStateObserver(fragment))

		fragment.binding.loadingView.visibility = View.GONE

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

		fragment.binding.recyclerView.adapter = fragment.imageAdapter

		if ((fragment.requireActivity() as MediaActivity).imageList.isNotEmpty())
		{
			// Flags every record whose title equals any title in imageList, duplicates included,
			// then clears imageList so these selections are applied only once.
			list.forEach { item1 ->
				(fragment.requireActivity() as MediaActivity).imageList.forEach { video ->
					if (video.title == item1.title) item1.selected = true

				}
			}
			(fragment.requireActivity() as MediaActivity).imageList.clear()
		}

		fragment.imageAdapter!!.updateList(list)
		fragment.imageAdapter!!.setListener(fragment.imageListener)

	}
}
