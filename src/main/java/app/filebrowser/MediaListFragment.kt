/*
 * Drives a list page that shows either images (mediaType 0) or videos (any other value), chosen by
 * the Bundle argument that newInstance writes and onCreate reads. onViewCreated starts a loader
 * through checkStoragePermission, and results come back on the UI thread through refreshImages or
 * refreshVideos. imageListener and videoListener report loading state and finished lists, and
 * rebuild selectedFiles from each new list. itemClickListener either toggles selection or opens a
 * pager activity, which gets its list through a shared AppConstant field and the start index as
 * the "pos" extra.
 */
package app.filebrowser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageListAdapter
import app.adapter.VideoFileAdapter
import app.listeners.ItemClickListener
import app.browser.listeners.ClickActionListener
import app.browser.listeners.MultiActionClickListener
import app.browser.listeners.ToolbarActionClickListener
import app.browser.model.FileItem
import app.browser.model.HistoryRecord
import app.browser.model.TabRecord
import app.callbacks.ActionClickHandler
import constants.AppConstant
import app.fileexplorer.FileOpener
import app.fileexplorer.FilterPreferences
import app.fileexplorer.LoaderInitializer
import app.listener.ImageLoadListener
import app.listener.VideoFileManagerListener
import app.ui.binding.FilesBinding
import com.example.fileexplorer.activity.ImagePagerActivity
import com.example.fileexplorer.activity.MediaActivity
import com.example.fileexplorer.activity.VideoPagerActivity
import com.safedk.android.utils.Logger
import java.io.File

class MediaListFragment : Fragment() {

    /**
     * Picks the branch in nearly every method: 0 uses imageAdapter and image loaders, every other
     * value uses videoAdapter and video loaders.
     */
    @JvmField

    var mediaType: Int = 0
    /**
     * Must match the literal "param1" in newInstance, or onCreate falls back to 0 and the page
     * shows images.
     */
    val argumentKey: String = "param1"
    lateinit var binding: FilesBinding
    val cachedViews = mutableMapOf<Int, View>()
    @JvmField
    var imageAdapter: ImageListAdapter? = null
    @JvmField
    var videoAdapter: VideoFileAdapter? = null
    /**
     * Set by a long click; while true, plain clicks toggle selection instead of opening the file.
     */
    @JvmField var selectionMode: Boolean = false
    @JvmField
    var preferences: FilterPreferences? = null
    /**
     * Holds File objects for the last loaded list, not only the items the user picked.
     */
    @JvmField
    val selectedFiles = arrayListOf<File>()

    // Callback for image list changes
    val imageListener = object : ImageLoadListener {
        // A true flag restarts loading for the current media type.
        override fun onReload(initiate: Boolean) {
            if (initiate) checkStoragePermission()
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        override fun onImagesLoaded(newList: ArrayList<TabRecord>) {
            val adapter = imageAdapter!!
            // Stays true only if every item in the adapter's current list is selected, so an empty
            // adapter also gives true.
            var allSelected = true
            for (image in adapter.images) {
                if (!image.selected) {
                    allSelected = false
                }
            }
            (requireActivity() as MediaActivity).updateImageSelection(newList, allSelected)
            // selectedFiles is rebuilt from the loaded list, and records without a url are skipped.
            selectedFiles.clear()
            for (imageFile in newList) {
                if (imageFile.url != null) {
                    selectedFiles.add(File(imageFile.url!!))
                }
            }
            // The click handlers are bound again after each load, with action code 4 for the menu
            // button and 3 for the select button on the image page.
            binding.menuButton.setOnClickListener(MultiActionClickListener(this@MediaListFragment, 4))
            binding.selectButton.setOnClickListener(ToolbarActionClickListener(this@MediaListFragment, 3))
        }
    }

    // Callback for video list changes
    val videoListener = object : VideoFileManagerListener {
        override fun onReload(e: Boolean) {
            if (e) checkStoragePermission()
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        override fun onVideosLoaded(newList: ArrayList<HistoryRecord>) {
            val adapter = videoAdapter!!
            var allSelected = true
            for (video in adapter.videoFiles) {
                if (!video.selected) {
                    allSelected = false
                }
            }
            (requireActivity() as MediaActivity).updateVideoSelection(newList, allSelected)
            // selectedFiles is rebuilt from the loaded videos, and records without a url are skipped.
            selectedFiles.clear()
            for (videoFile in newList) {
                if (videoFile.url != null) {
                    selectedFiles.add(File(videoFile.url!!))
                }
            }
            // The video page binds codes 5 and 4, which differ from the image page's codes.
            binding.menuButton.setOnClickListener(ClickActionListener(this@MediaListFragment, 5))
            binding.selectButton.setOnClickListener(FileManagerClickListener(this@MediaListFragment, 4))
        }
    }

    // Listener for when an item is clicked in the file list
    val itemClickListener = object : ItemClickListener {
        override fun onItemLongClick(holder: RecyclerView.ViewHolder, file: FileItem) {
            // A long click turns on selection mode, toggles the pressed item and refreshes the
            // adapter with the same list.
            selectionMode = true
            if (mediaType == 0) {
                imageAdapter?.selectionMode = true
                val images = imageAdapter?.images
                val isSelected = images?.get(holder.adapterPosition)?.selected ?: false
                images?.get(holder.adapterPosition)?.selected = !isSelected
                imageAdapter?.updateList(images)
            } else {
                videoAdapter?.multiSelect = true
                val videos = videoAdapter?.videoFiles
                val isSelected = videos?.get(holder.adapterPosition)?.selected ?: false
                videos?.get(holder.adapterPosition)?.selected = !isSelected
                videoAdapter?.setVideoFiles(videos)
            }
            (requireActivity() as MediaActivity).enterSelectionMode(file)
        }

        override fun onItemClick(holder: RecyclerView.ViewHolder, file: FileItem) {
            try {
                // Clicks that arrive after the fragment is detached are dropped, since
                // requireActivity would throw.
                if (!isAdded || activity == null) return

                if (selectionMode) {
                    if (mediaType == 0) {
                        val images = imageAdapter?.images
                        val isSelected = images?.get(holder.adapterPosition)?.selected ?: false
                        images?.get(holder.adapterPosition)?.selected = !isSelected
                        imageAdapter?.updateList(images)
                    } else {
                        val videos = videoAdapter?.videoFiles
                        val isSelected = videos?.get(holder.adapterPosition)?.selected ?: false
                        videos?.get(holder.adapterPosition)?.selected = !isSelected
                        videoAdapter?.setVideoFiles(videos)
                    }
                    (requireActivity() as MediaActivity).enterSelectionMode(file)
                } else if (holder is ImageListAdapter.ImageViewHolder) {
                    try {
                        val imageList = ArrayList<TabRecord>()
                        // Only items with priority 0 go to the pager, so offset counts the other
                        // items at or before the clicked position. With priorities [1,0,0,1,0] and
                        // a click at 2, imageList gets indices 1, 2 and 4, offset becomes 1, and
                        // "pos" is 2-1=1, the clicked item's place in imageList.
                        var offset = 0
                        var index = 0
                        for (image in imageAdapter?.images!!) {
                            if (image.priority == 0) {
                                imageList.add(image)
                            } else if (index <= holder.adapterPosition) {
                                offset++
                            }
                            index++
                        }
                        // The pager list travels through this shared static field, not through the
                        // intent.
                        AppConstant.images = imageList
                        val intent = Intent(requireActivity(), ImagePagerActivity::class.java)
                        intent.putExtra("pos", holder.getAdapterPosition() - offset)
                        startFragmentActivity(this@MediaListFragment, intent)
                    } catch (e: Exception) {
                        // If the pager cannot be prepared, the file is opened directly, and any
                        // error from that is only printed.
                        try {
                            FileOpener.openFile(requireActivity(), File(file.path))
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                } else if (holder is VideoFileAdapter.VideoViewHolder) {
                    try {
                        // Videos are passed whole, so "pos" is simply the adapter position.
                        val videoList = ArrayList<HistoryRecord>()
                        val videos = videoAdapter?.videoFiles
                        videoList.addAll(videos!!)
                        AppConstant.videoList = videoList
                        val intent = Intent(requireActivity(), VideoPagerActivity::class.java)
                        intent.putExtra("pos", holder.adapterPosition - 0)
                        startFragmentActivity(this@MediaListFragment, intent)
                    } catch (e: Exception) {
                        FileOpener.openFile(requireActivity(), File(file.path))
                    }
                } else {
                    FileOpener.openFile(requireActivity(), File(file.path))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Function to get image items
    fun getImageItems(): ArrayList<TabRecord> {
        // Falls back to a new empty list when no adapter exists yet.
        val images: ArrayList<TabRecord>? = imageAdapter?.images
        if (images == null) return arrayListOf()
        return images
    }

    // Function to get video items
    fun getVideoItems(): ArrayList<HistoryRecord> {
        return videoAdapter?.videoFiles ?: arrayListOf()
    }

    // Loads the media files of the current type
    fun checkStoragePermission() {
        // Starts the loader for the current type. Each branch passes a new FilesListUpdateListener
        // that reports back to this fragment.
        if (mediaType == 0) {
            LoaderInitializer.initLoaderTypeZero(requireActivity(), FilesListUpdateListener(this))
        } else {
            val callback = FilesListUpdateListener(this)
            LoaderInitializer.initLoaderTypeOneWithCallback(requireActivity(), callback)
        }
    }

    // Refreshes the list of images
    fun refreshImages(list: ArrayList<TabRecord>, resync: Boolean) {
        // Calls for the other media type are ignored. The update is posted to the UI thread, so
        // loader callbacks may call this from any thread.
        if (mediaType == 0) {
            requireActivity().runOnUiThread(FileListUpdater(this, list, resync))
        }
    }

    // Refreshes the list of videos
    fun refreshVideos(list: ArrayList<HistoryRecord>, resync: Boolean) {
        if (mediaType != 0) {
            requireActivity().runOnUiThread(FolderListUpdater(this, list, resync))
        }
    }

    // Starts a fragment activity
    private fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
        // A null intent starts nothing.
        if (intent == null) return
        fragment.startActivity(intent)
    }

    // Called when the fragment is created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key or missing arguments leave mediaType at 0.
            mediaType = it.getInt(argumentKey, 0)
        }
        preferences = FilterPreferences.getInstance()
        setHasOptionsMenu(true)
    }

    // Called to create the view hierarchy
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilesBinding.inflate(inflater, container)
        return binding.root
    }

    // Called when the fragment is visible
    override fun onResume() {
        super.onResume()
        if (requireActivity() is MediaActivity) {
            (requireActivity() as MediaActivity).showSearchIcon()
        }
    }

    // Called immediately after onCreateView()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here rather than in onCreate, because the listener callbacks write to
        // binding, which exists only after onCreateView.
        checkStoragePermission()
        binding.sortButton.setOnClickListener(ActionClickHandler(this, 1))
    }

    // Cleans up when the view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so they do not outlive the destroyed view hierarchy.
        cachedViews.clear()
    }

    companion object {
        /** A page of the given media type: 0 images, anything else videos. */
        @JvmStatic
        fun newInstance(mediaType: Int): MediaListFragment {
            val fragment = MediaListFragment()
            fragment.arguments = Bundle().apply { putInt("param1", mediaType) }
            return fragment
        }
    }
}
