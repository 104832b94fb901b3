/*
 * Shows the files under one directory path in a list and opens or selects them on tap. onCreate
 * reads the path from the arguments. onViewCreated starts loadFiles, which fetches the files with
 * Utils.fetchAllFiles on a background thread and passes them to displayFiles on the UI thread.
 * displayFiles sorts the files and builds a new MediaAdapter2 wired to itemClickListener and
 * selectionCallback. Taps open images or videos in pager activities, using lists placed in
 * AppConstant fields, or open documents by extension. Selection mode toggles items instead and
 * reports to the host activity, which is cast to WhatsappActivity throughout.
 */
package app.filebrowser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaAdapter2
import app.browser.model.BaseRecord
import app.browser.model.FileItem
import app.browser.model.HistoryRecord
import app.browser.model.TabRecord
import app.listeners.ItemClickListener
import constants.AppConstant
import extensions.hide
import extensions.show
import app.fileexplorer.FileOpener
import app.fileexplorer.FilterPreferences
import app.fileexplorer.Utils
import pdf.PdfConfig
import app.selection.SelectionListener2
import app.ui.binding.FileListBinding
import com.example.fileexplorer.R
import com.example.fileexplorer.activity.ImagePagerActivity
import com.example.fileexplorer.activity.TextReaderActivity
import com.example.fileexplorer.activity.VideoPagerActivity
import com.example.fileexplorer.activity.WhatsappActivity
import com.example.fileexplorer.pdfviewer.PDFViewActivity
import java.io.File

class FileListFragment : Fragment() {
    /**
     * Directory passed to Utils.fetchAllFiles; stays empty when the fragment has no arguments.
     */
    @JvmField var basePath = ""
    /**
     * Argument key whose value onCreate copies into basePath.
     */
    val basePathKey = "BASE_PATH"
    /**
     * Argument key whose value onCreate copies into fileType.
     */
    val typeKey = "TYPE"
    /**
     * Read from the arguments in onCreate and stays 0 otherwise.
     */
    @JvmField var fileType = 0

    /**
     * Assigned in onCreateView, so displayFiles and the selection callbacks must not run before
     * the view exists.
     */
    lateinit var fragmentStatusBinding: FileListBinding
    /**
     * Replaced by a fresh vertical manager on every displayFiles call while the fragment is
     * attached.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Rebuilt on every displayFiles call and null until the first load finishes, so the `!!` uses
     * below throw if they run earlier.
     */
    @JvmField
    var adapter: MediaAdapter2? = null

    /**
     * Checked in onViewCreated before loading, and cleared after each load and on refresh.
     */
    var loading = false
    /**
     * Set by a long click; while true, a tap toggles the item's selection instead of opening it.
     */
    @JvmField var selectionMode = false
    @JvmField
    var sortPreferences : FilterPreferences? = null
    /**
     * Rebuilt from scratch on each selection change, one File per selected item path.
     */
    @JvmField val selectedFiles = ArrayList<File>()


    /**
     * Given to every new MediaAdapter2 in displayFiles; picks the action from the holder type of
     * the tapped row.
     */
    val itemClickListener = object : ItemClickListener {
        override fun onItemClick(holder: RecyclerView.ViewHolder, item: FileItem) {
            try {
                // A tap that arrives after the fragment is detached would make requireActivity
                // throw, so it is ignored.
                if (isAdded && activity != null) {
                    if (!selectionMode) {
                        if (holder is MediaAdapter2.ImageHolder) {
                            // Runs over every list index, not only the images.
                            var pos = 0
                            // number of non-image items up to the clicked one, to map to the pager index
                            var outof = 0
                            // Holds only type 0 items, as TabRecords with the file path as url,
                            // kept in list order.
                            val imageRecords: ArrayList<BaseRecord> = ArrayList()
                            for (fileItem in adapter!!.mediaList) {
                                val index = pos++
                                if (fileItem.type == 0) {
                                    val tabRecord: BaseRecord = TabRecord()
                                    tabRecord.url = fileItem.path
                                    imageRecords.add(tabRecord)
                                } else {
                                    // Example: for the list [image, video, image] and a tap at
                                    // position 2, the video at index 1 counts, so outof is 1 and
                                    // the pager starts at 2 − 1 = 1, the second entry of
                                    // imageRecords.
                                    if (index <= holder.getAdapterPosition()) {
                                        outof++
                                    }
                                }
                            }
                            // The records go through the shared AppConstant.images field, not the
                            // intent; only the start index travels as the "pos" extra.
                            AppConstant.images = imageRecords
                            val intent = Intent(requireActivity(), ImagePagerActivity::class.java)
                            intent.putExtra("pos", holder.getAdapterPosition() - outof)
                            startActivity(intent)
                            return
                        } else if (holder is MediaAdapter2.VideoHolder) {
                            // Same index mapping as for images, with type 1 items counted as
                            // videos.
                            var pos = 0
                            var outof = 0
                            // Only type 1 items, wrapped as HistoryRecords with the path as url.
                            val videoRecords: ArrayList<BaseRecord> = ArrayList()
                            for (fileItem in adapter!!.mediaList) {
                                val index = pos++
                                if (fileItem.type == 1) {
                                    val historyRecord = HistoryRecord()
                                    historyRecord.url = fileItem.path
                                    videoRecords.add(historyRecord)
                                } else {
                                    if (index <= holder.getAdapterPosition()) {
                                        outof++
                                    }
                                }
                            }
                            // Handed over through AppConstant.videoList, with the start index in
                            // "pos".
                            AppConstant.videoList = videoRecords
                            val intent = Intent(requireActivity(), VideoPagerActivity::class.java)
                            intent.putExtra("pos", holder.getAdapterPosition() - outof)
                            startActivity(intent)
                        } else if (holder is MediaAdapter2.DocumentHolder) {
                            if (!selectionMode) {
                                // Lowercasing makes ".PDF" and ".pdf" both match.
                                if (item.path.lowercase().endsWith(".pdf")) {
                                    // The config carries the path to PDFViewActivity in the
                                    // "PDFConfig" extra.
                                    val config = PdfConfig()
                                    config.path = item.path
                                    config.type = 1
                                    val intent = Intent(requireActivity(), PDFViewActivity::class.java)
                                    intent.putExtra("PDFConfig", config)
                                    requireActivity().startActivity(intent)
                                    return
                                } else if (item.path.lowercase().endsWith(".txt")) {
                                    val intent = Intent(requireActivity(), TextReaderActivity::class.java)
                                    intent.putExtra("txtPath", item.path)
                                    startActivity(intent)
                                    return
                                } else {
                                    // Documents with any other extension go to FileOpener.
                                    FileOpener.openFile(requireActivity(), File(item.path))
                                    return
                                }
                            }

                            FileOpener.openFile(requireActivity(), File(item.path))
                            return
                        } else {
                            // Rows that are not image, video or document holders are opened
                            // directly by FileOpener.
                            FileOpener.openFile(requireActivity(), File(item.path))
                        }
                    } else {
                        // Flips the selected flag of the tapped row, and notifyItemChanged redraws
                        // only that row.
                        adapter?.mediaList?.get(holder.adapterPosition)?.apply {
                            selected = if (adapter?.mediaList?.get(holder.adapterPosition)?.selected == true) false else true
                        }
                        adapter?.notifyItemChanged(holder.adapterPosition)
                        // The host must be a WhatsappActivity; any other host throws here, and the
                        // catch below logs it.
                        val fileActivity = requireActivity() as WhatsappActivity
                        fileActivity.enterSelectionMode(item)
                    }
                }
            } catch (e: Exception) {
                // Any failure while handling a tap is logged and swallowed, so the tap simply does
                // nothing.
                e.printStackTrace()
            }
        }

        // Acts only when not already in selection mode. It turns the mode on, flips the pressed
        // item and pushes the whole list back through updateList. It has no try block, so a failed
        // cast here propagates.
        override fun onItemLongClick(holder: RecyclerView.ViewHolder, item: FileItem) {
            if (!selectionMode) {
                selectionMode = true
                adapter?.hasSelection = true
                adapter?.mediaList?.get(holder.adapterPosition)?.apply {
                    selected = !selected
                }
                adapter?.mediaList?.let { adapter?.updateList(it) }
                (requireActivity() as WhatsappActivity).enterSelectionMode(item)
            }
        }

    }

    /**
     * Set as the selection listener of each adapter built in displayFiles.
     */
    val selectionCallback: SelectionListener2 = object : SelectionListener2 {
        override fun onSelectedItemsChanged(selected: ArrayList<FileItem>) {
            // Stays true only if every item in the adapter list is selected; an empty list also
            // counts as all selected.
            var selectAll = true
            for (fileItem in adapter!!.mediaList) {
                if (!fileItem.selected) {
                    selectAll = false
                }
            }
            (requireActivity() as WhatsappActivity).activityWhatsappFeBinding.selectedListSize.text =
                "${selected.size} selected"

            (requireActivity() as WhatsappActivity).isSearchActive = selectAll
            // The select-all icon shows the enabled drawable only when every item is selected.
            if (selectAll) {
                (requireActivity() as WhatsappActivity).activityWhatsappFeBinding.selectAll.setImageDrawable(
                    ContextCompat.getDrawable(
                        (requireActivity() as WhatsappActivity), R.drawable.enable_select
                    )
                )
            } else {
                (requireActivity() as WhatsappActivity).activityWhatsappFeBinding.selectAll.setImageDrawable(
                    ContextCompat.getDrawable(
                        (requireActivity() as WhatsappActivity), R.drawable.disable_select
                    )
                )
            }

            // Cleared first so files that were deselected do not remain.
            selectedFiles.clear()
            for (fileItem in selected) {
                selectedFiles.add(File(fileItem.path))
            }

            // Listeners are set again on each selection change; the action only runs while the
            // adapter reports a selection.
            fragmentStatusBinding.actionButton.setOnClickListener {
                if (adapter?.hasSelection == true) {
                    adapter?.getSelectedItems()
                }
            }

            // Cancelling clears the adapter's selection flag and its selected items.
            fragmentStatusBinding.cancelButton.setOnClickListener {
                adapter?.hasSelection = false
                adapter?.clearSelectedItems()
            }
        }

        // The bottom bar is shown or hidden to follow the adapter's selection state.
        override fun onHasSelectionChanged(visible: Boolean) {
            if (visible) {
                fragmentStatusBinding.internalStorageBottomBar.show()
            } else {
                fragmentStatusBinding.internalStorageBottomBar.hide()
            }
        }


        // Only a true flag reloads from disk; false leaves the list unchanged.
        override fun onRefresh(update: Boolean) {
            if (update) {
                loading = false
                loadFiles()
            }
        }
    }

    companion object {

    }


    /**
     * With arguments present, a missing BASE_PATH makes the `!!` throw; without arguments, the
     * defaults stay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (arguments != null) {
            basePath = arguments!!.getString(basePathKey)!!
            fileType = arguments!!.getInt(typeKey)
        }

        // The same FilterPreferences instance later chooses the sort order and the title.
        sortPreferences = FilterPreferences.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        fragmentStatusBinding = FileListBinding.inflate(inflater, container, false)
        return fragmentStatusBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips a new load while the loading flag is set.
        if (!loading) {
            loadFiles()
        }
        fragmentStatusBinding.backButton.setOnClickListener {
            // Pops this fragment synchronously instead of scheduling the transaction.
            parentFragmentManager.popBackStackImmediate()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Throws if called before the first load has built an adapter.
     */
    fun getItems(): ArrayList<FileItem> {
        return adapter!!.mediaList
    }

    /**
     * Each call starts a new plain thread. The result reaches the UI only if the fragment is still
     * attached when fetching ends; otherwise it is dropped.
     */
    fun loadFiles() {
        try {
            val loadThread: Thread = Thread {
                val list: ArrayList<FileItem> = Utils.fetchAllFiles(basePath)
                if (isAdded && activity != null) {
                    // The UI thread is needed because displayFiles touches views.
                    requireActivity()?.runOnUiThread {
                        displayFiles(list, false)
                        loading = false
                    }
                }
            }
            loadThread.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The selectionMode parameter hides the field of the same name; it sets only the adapter's
     * flag.
     */
    fun displayFiles(list: ArrayList<FileItem>, selectionMode: Boolean) {
        // When the preferences are null or return null, toString gives "null", which falls to
        // sortFilesByKindFirst, as does any unlisted value.
        when (sortPreferences?.getFilterValue("File name").toString()) {
            "File size" -> Utils.sortFilesByKindSecond(list)
            "File type" -> Utils.sortFilesByKindThird(list)
            else -> Utils.sortFilesByKindFirst(list)
        }

        // The title shows the same filter value used to choose the sort.
        fragmentStatusBinding.titleView.text = sortPreferences?.getFilterValue("File name")


        // When detached, the previous manager, possibly null, is set again.
        if (isAdded && activity != null) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        fragmentStatusBinding.recyclerView.layoutManager = layoutManager

        if (isAdded && activity != null) {
            // The adapter starts with empty lists; the sorted files arrive through updateList
            // below.
            adapter = MediaAdapter2(
                requireActivity(),
                ArrayList(),
                ArrayList(),
                itemClickListener
            )
        }
        fragmentStatusBinding.recyclerView.adapter = adapter

        // Each call registers a new observer on the new adapter; its onChanged posts an empty
        // runnable.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                activity?.runOnUiThread {

                }
            }
        })

        adapter?.updateList(list)
        adapter?.selectionMode = selectionMode
        // Wires selection changes from this adapter to selectionCallback.
        adapter?.selectionListener = selectionCallback
    }
}
