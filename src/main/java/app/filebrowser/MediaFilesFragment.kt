/*
 * Shows the device's images (mediaType 0) or videos (any other value) first as a list of folders
 * and then as the files of one chosen folder, with a row of breadcrumb tabs above the list.
 * Loaders started by loadFolders deliver folders to setImageFolders or setVideoFolders, which
 * install a folder adapter whose callback switches into a folder through showFiles. Taps either
 * open a pager activity or, once a long press has turned on selectionMode, toggle items. The
 * selection listeners rebuild selectedFiles for the share and menu buttons and reload the open
 * folder. Shared fields such as inFolderList, selectedFolder and tabs carry this state between the
 * steps.
 */
package app.filebrowser

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AudioAdapter
import app.adapter.FolderAdapter
import app.adapter.ImageListAdapter
import app.adapter.ResultCallback
import app.adapter.VideoFileAdapter
import app.billing.MenuClickListener
import app.browser.model.FileItem
import app.browser.model.TabRecord as ImageFile
import app.browser.model.ItemGroup
import app.browser.model.HistoryRecord as VideoFile
import app.callbacks.ToolbarClickDispatcher
import constants.AppConstant
import app.listeners.ItemClickListener
import loaders.LoaderCallbacksImpl
import loaders.LoaderCallbacksOne
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import app.fileexplorer.FileOpener
import app.fileexplorer.FilterPreferences
import app.fileexplorer.LoaderInitializer
import app.fileexplorer.Utils
import app.listener.ImageLoadListener
import app.listener.VideoFileManagerListener
import app.model.FileFolderDetails
import app.ui.binding.FilesBinding
import com.example.fileexplorer.activity.ImagePagerActivity
import com.example.fileexplorer.activity.MediaActivity
import com.example.fileexplorer.activity.VideoPagerActivity
import java.io.File

class MediaFilesFragment : Fragment(), FolderAdapter.OnFolderClickListener {

    /**
     * Read from the arguments in onCreate. Every branch in this class compares it to 0, so 0 means
     * images and any other value means videos.
     */
    @JvmField var mediaType : Int = 0
    private var verticalLayoutManager : LinearLayoutManager?=null
    private var listLayoutManager : LinearLayoutManager?=null
    var imageAdapter : ImageListAdapter?=null
    var videoAdapter : VideoFileAdapter?=null
    var folderAdapter : AudioAdapter?=null
    /**
     * When true, onViewCreated skips the initial folder load. onFolderClick sets it back to false.
     */
    var reloadNeeded = false
    /**
     * The folder whose files are shown. folderCallback sets it, and onReload reloads and redraws
     * it.
     */
    @JvmField var selectedFolder : ItemGroup<*>?=null
    lateinit var binding: FilesBinding
    private var tabAdapter : FolderAdapter?=null
    @JvmField var selectionMode = false
    var sortSettings: FilterPreferences? = null
    /**
     * True while folders are listed, false inside a folder. loadFolders and folderCallback switch
     * it, and onResume, showFiles and the folder setters read it to hide or show the search icon.
     */
    @JvmField var inFolderList = true

    /**
     * Rebuilt from the url of each item reported by the selection listeners. The share and menu
     * click handlers read this same list when clicked, so they always see the latest selection.
     */
    @JvmField
    val selectedFiles = ArrayList<File>()
    /**
     * Breadcrumb entries. onViewCreated adds the root label, folderCallback appends the opened
     * folder, and onFolderClick cuts the list back.
     */
    private var tabs = ArrayList<FileFolderDetails>()

    /**
     * Must match the key that newInstance writes, or onCreate reads the default 0 and the page
     * shows images.
     */
    private val argumentKey= "param1"

    companion object {
        /** A page of the given media type: 0 image folders, anything else video folders. */
        @JvmStatic
        fun newInstance(mediaType: Int): MediaFilesFragment {
            val fragment = MediaFilesFragment()
            fragment.arguments = Bundle().apply { putInt("param1", mediaType) }
            return fragment
        }
    }

     /**
      * Starts the loader for one folder's contents with a DirectoryUpdateListener for that folder.
      * initLoader with an id already in use reuses that loader rather than creating another, and
      * loadFolders uses the same id 0 for images.
      */
     fun loadFiles(folder: ItemGroup<*>){
         if (mediaType == 0) {
             val activity = requireActivity()
             activity.supportLoaderManager.initLoader(0, null, LoaderCallbacksImpl(activity, DirectoryUpdateListener(folder), 0, null))
         } else {
             LoaderInitializer.initLoaderTypeOne(requireActivity(), DirectoryUpdateListener(folder))
         }
    }

     /**
      * Falls back to a new empty list when no file adapter exists yet, so callers never get null.
      * Changes made to that fallback list are not kept.
      */
     fun getImages() : ArrayList<ImageFile>{
         return imageAdapter?.images ?: arrayListOf<ImageFile>()
     }

     fun getVideos() : ArrayList<VideoFile>{
         return videoAdapter?.videoFiles ?: arrayListOf<VideoFile>()
     }

     /**
      * Marks the page as showing folders before loading. The video branch copies the delivered
      * list into an ArrayList because setVideoFolders casts its argument to ArrayList.
      */
     fun loadFolders(){
         inFolderList=true
         if (mediaType == 0){
             val activity = requireActivity()
             activity.supportLoaderManager.initLoader(0, null, LoaderCallbacksImpl(activity, ListenerAdapter(this), 0, null))
         } else {
             LoaderInitializer.initLoaderTypeOne(requireActivity(), object: LoaderCallbacksOne<VideoFile>{
                 override fun onLoaded(files: List<ItemGroup<VideoFile>>) {
                         setVideoFolders(ArrayList(files))
                 }
             })
         }
     }

    /**
     * Builds a new callback on each call. It ignores the Boolean and treats file as the chosen
     * ItemGroup, whose subtitle must be non-null. inFolderList is cleared before showFiles so that
     * showFiles shows the search icon. Older tabs are marked inactive so the new tab is the only
     * possibly active one.
     */
    private fun folderCallback() = object : ResultCallback {
        override fun onResult(`object`: Boolean, file: Any?) {
            inFolderList = false
            selectedFolder = file as ItemGroup<*>
            tabs.forEach { it.isActive = false }
            tabs.add(FileFolderDetails(fileName = file.subtitle!!))
            setTabs(tabs)
            showFiles(file)
        }


    }

    /**
     * Without arguments mediaType stays 0 and the page shows images.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mediaType = it.getInt(argumentKey)
        }
        setHasOptionsMenu(true)
        sortSettings = FilterPreferences.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so this must run before onViewCreated or any callback touches it.
        binding = FilesBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (inFolderList){
            (requireActivity() as MediaActivity).hideSearchIcon()
        } else {
            (requireActivity() as MediaActivity).showSearchIcon()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // verticalLayoutManager is reused for the file lists in showFiles, while the folder
        // setters each create a new listLayoutManager.
        verticalLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        listLayoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = listLayoutManager
        // Starts with an empty folder adapter that the loader's result later replaces.
        folderAdapter = AudioAdapter(requireActivity())
        binding.recyclerView.adapter= folderAdapter
        folderAdapter?.helper = folderCallback()

        // The observer goes on every adapter this fragment installs (here, setImageFolders,
        // setVideoFolders and showFiles).
        binding.recyclerView.adapter?.registerAdapterDataObserver(emptyObserver)
        if (!reloadNeeded){
            loadFolders()
        }

        // The root tab label depends on mediaType. It is added every time the view is created
        // because tabs lives on the fragment instance.
        if (mediaType == 0){
            tabs.add(FileFolderDetails( fileName = "Image Folders"))
        } else {
            tabs.add(FileFolderDetails( fileName = "Video Folders"))
        }
        setTabs(tabs)
        // The sort button is handled by ToolbarClickDispatcher with code 1.
        binding.sortButton.setOnClickListener(ToolbarClickDispatcher(this, 1))
    }

    /**
     * Only onChanged is overridden, so only whole-data-set notifications update the empty view.
     * Item-range notifications leave it as it was.
     */
    private val emptyObserver = object : RecyclerView.AdapterDataObserver(){
        override fun onChanged() {
            super.onChanged()
            // The empty text shows while the list has no rows.
            activity?.runOnUiThread {
                // A missing adapter counts as 0 rows, so the empty text shows.
                val empty = (binding.recyclerView.adapter?.itemCount ?: 0) == 0
                binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Each call builds a new file adapter with empty lists, attaches the observer and then fills
     * it through showImages or showVideos with selection off. The folder's items are cast to the
     * list type for the current mediaType.
     */
    fun showFiles(file: ItemGroup<*>){
        if (inFolderList){
            (requireActivity() as MediaActivity).hideSearchIcon()
        } else {
            (requireActivity() as MediaActivity).showSearchIcon()
        }
        binding.recyclerView.layoutManager= verticalLayoutManager
        if (mediaType == 0){
            imageAdapter = ImageListAdapter(requireActivity(), ArrayList<ImageFile>(),  arrayListOf<ImageFile>(), false ,mediaClickListener)
            binding.recyclerView.adapter= imageAdapter
            imageAdapter!!.registerAdapterDataObserver(emptyObserver)
            showImages(file.items as ArrayList<ImageFile> , false)
        } else {
            videoAdapter = VideoFileAdapter(requireActivity(), ArrayList<VideoFile>(), arrayListOf<VideoFile>(), false, mediaClickListener)
            binding.recyclerView.adapter= videoAdapter
            videoAdapter!!.registerAdapterDataObserver(emptyObserver)
            showVideos(file.items as ArrayList<VideoFile>, false)
        }
    }

     /**
      * Rebuilds the tab adapter over the given list and scrolls to its last entry so the newest
      * crumb is visible. With only the root tab this scrolls to position 0.
      */
     fun setTabs(tabList: ArrayList<FileFolderDetails>){
        tabAdapter = FolderAdapter(tabList,this)
        binding.pathRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.pathRecyclerView.adapter= tabAdapter
        binding.pathRecyclerView.scrollToPosition(tabAdapter!!.itemCount -1)
    }

    /**
     * Keeps the tabs up to and including the first whose fileName matches, marks that one active
     * and the earlier ones inactive, and drops the rest. For example, [Image Folders, Camera]
     * clicked on Image Folders leaves [Image Folders (active)]. If no name matches, every tab is
     * kept and all are inactive. The folder list is reloaded whichever tab was clicked.
     */
    override fun onFolderClick(folder: FileFolderDetails) {
        val newTabs = ArrayList<FileFolderDetails>()
        for (tab in tabs){
            if (tab.fileName == folder.fileName) {
                tab.isActive = true
                newTabs.add(tab)
                break
            } else {
                tab.isActive = false
                newTabs.add(tab)
            }
        }
        tabs.clear()
        tabs.addAll(newTabs)
        setTabs(tabs)
        reloadNeeded = false
        loadFolders()
    }

    private val mediaClickListener = object : ItemClickListener {
        override fun onItemClick( holder : RecyclerView.ViewHolder, fileItem: FileItem?) {
            try{
                // Returns early when the fragment is detached, since the code below calls
                // requireActivity.
                if (!isAdded || activity == null) return
                // In selection mode a tap flips the item at the holder's position and pushes the
                // same list back so the adapter redraws it. The activity is then told about the
                // item.
                if (selectionMode){
                    if (mediaType == 0){
                        imageAdapter?.images?.get(holder.adapterPosition)?.let { it.selected = !it.selected }
                        imageAdapter?.updateList(imageAdapter?.images)
                    } else {
                        videoAdapter?.videoFiles?.get(holder.adapterPosition)?.let { it.selected = !it.selected }
                        videoAdapter?.setVideoFiles(videoAdapter?.videoFiles)
                    }
                    (requireActivity() as MediaActivity).enterSelectionMode(fileItem!!)
                } else {
                    if (holder is ImageListAdapter.ImageViewHolder) {
                        try {
                            // Only entries with priority 0 go to the pager; shift the position past the others before it
                            val list1 = arrayListOf<ImageFile>()
                            var prePos = 0
                            // Example: priorities [1, 0, 0, 1, 0] with a tap at position 2. Index
                            // 0 is skipped and counted (0 ≤ 2), so prePos is 1. The pager gets
                            // indices [1, 2, 4] and pos 2 − 1 = 1, which is the tapped image.
                            // Skipped entries after the tap are not counted.
                            for (i in imageAdapter!!.images.withIndex()){
                                if(i.value.priority == 0){
                                    list1.add(i.value)
                                } else if(i.index <= holder.adapterPosition){
                                    prePos++
                                }
                            }
                            // The pager receives its list through the static AppConstant.images
                            // field. The intent only carries the position.
                            AppConstant.images = list1
                            val intent = Intent(requireActivity(), ImagePagerActivity::class.java)
                            intent.putExtra("pos", holder.adapterPosition - prePos)
                            startActivity(intent)
                        } catch (e: Exception) {
                            try {
                                FileOpener.openFile(requireActivity(), File(fileItem!!.path))
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    } else if (holder is VideoFileAdapter.VideoViewHolder) {
                        try {
                            // Videos go to the pager as a full copy with the position unchanged,
                            // since no entries are filtered out.
                            AppConstant.videoList = ArrayList<VideoFile>(videoAdapter!!.videoFiles)
                            val intent = Intent(requireActivity(), VideoPagerActivity::class.java)
                            intent.putExtra("pos", holder.getAdapterPosition() - 0)
                            startActivity(intent)
                        } catch (e: Exception) {
                            FileOpener.openFile(requireActivity(), File(fileItem!!.path))
                        }
                    } else {
                        // Holders of any other type open the file directly.
                        FileOpener.openFile(requireActivity(), File(fileItem!!.path))
                    }
                }
            } catch (e : Exception){
                e.printStackTrace()
            }
        }

        // A long press turns on selection for both the fragment and the current adapter
        // (selectionMode on the image adapter, multiSelect on the video adapter). It then flips
        // the pressed item, just as a tap does in selection mode.
        override fun onItemLongClick(holder : RecyclerView.ViewHolder, fileItem: FileItem?) {
            selectionMode = true
            if (mediaType == 0) {
                imageAdapter?.selectionMode = true
                imageAdapter?.images?.get(holder.adapterPosition)?.let { it.selected = !it.selected }
                imageAdapter?.updateList(imageAdapter?.images)
            } else {
                videoAdapter?.multiSelect = true
                videoAdapter?.videoFiles?.get(holder.adapterPosition)?.let { it.selected = !it.selected }
                videoAdapter?.setVideoFiles(videoAdapter?.videoFiles)
            }
            (requireActivity() as MediaActivity).enterSelectionMode(fileItem!!)
        }
    }


    /**
     * Requires the argument to be an ArrayList at runtime. Besides that cast, the element type and
     * the adapter are the only differences from setVideoFolders.
     */
    fun setImageFolders(imageFolders: List<ItemGroup<*>>){
        if (inFolderList){
            (requireActivity() as MediaActivity).hideSearchIcon()
        } else {
            (requireActivity() as MediaActivity).showSearchIcon()
        }
        val folders = imageFolders as ArrayList<ItemGroup<ImageFile>>
        // The value stored for "File name" picks the order: "File size" and "File type" use the
        // second and third sorts, and anything else, null included, uses the first. The label
        // below shows the same value.
        when (sortSettings?.getFilterValue("File name")) {
            "File size" -> Utils.sortFilesByKindSecond(folders)
            "File type" -> Utils.sortFilesByKindThird(folders)
            else -> Utils.sortFilesByKindFirst(folders)
        }
        binding.sortTextView.text =  sortSettings?.getFilterValue("File name")
        listLayoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager= listLayoutManager
        folderAdapter = AudioAdapter(requireActivity())
        binding.recyclerView.adapter= folderAdapter
        folderAdapter?.helper = folderCallback()
        // The observer is registered before addItems, so any change notification from filling the
        // adapter reaches the empty view.
        folderAdapter?.registerAdapterDataObserver(emptyObserver)
        folderAdapter?.addItems(ArrayList<ItemGroup<*>>(folders))
    }

    /**
     * Mirrors setImageFolders for video folders, replacing whatever adapter the list held with a
     * new folder adapter.
     */
    fun setVideoFolders(videoFolders: List<ItemGroup<*>>){
        if (inFolderList){
            (requireActivity() as MediaActivity).hideSearchIcon()
        } else {
            (requireActivity() as MediaActivity).showSearchIcon()
        }
        val folders = videoFolders as ArrayList<ItemGroup<VideoFile>>
        when (sortSettings?.getFilterValue("File name")) {
            "File size" -> Utils.sortFilesByKindSecond(folders)
            "File type" -> Utils.sortFilesByKindThird(folders)
            else -> Utils.sortFilesByKindFirst(folders)
        }
        binding.sortTextView.text =  sortSettings?.getFilterValue("File name")
        listLayoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager= listLayoutManager
        folderAdapter = AudioAdapter(requireActivity())
        binding.recyclerView.adapter= folderAdapter
        folderAdapter?.helper = folderCallback()
        folderAdapter?.registerAdapterDataObserver(emptyObserver)
        folderAdapter?.addItems(ArrayList<ItemGroup<*>>(folders))
    }

    /**
     * imageAdapter must already exist, which showFiles ensures by creating it before calling here.
     * isSelectMode controls the checkboxes.
     */
    fun showImages(list: ArrayList<ImageFile>, isSelectMode: Boolean){
        when (sortSettings?.getFilterValue("File name")) {
            "File size" -> Utils.sortFilesByKindSecond(list)
            "File type" -> Utils.sortFilesByKindThird(list)
            else -> Utils.sortFilesByKindFirst(list)
        }
        binding.sortTextView.text =  sortSettings?.getFilterValue("File name")
        imageAdapter!!.showCheckboxes = isSelectMode
        imageAdapter!!.updateList(list)
        imageAdapter!!.setListener(imageSelectListener)
    }

    /**
     * Same order of steps as showImages, for the video adapter created by showFiles.
     */
    fun showVideos(list: ArrayList<VideoFile>, isSelectMode: Boolean){
        when (sortSettings?.getFilterValue("File name")) {
            "File size" -> Utils.sortFilesByKindSecond(list)
            "File type" -> Utils.sortFilesByKindThird(list)
            else -> Utils.sortFilesByKindFirst(list)
        }
        binding.sortTextView.text =  sortSettings?.getFilterValue("File name")
        videoAdapter!!.selectionMode= isSelectMode
        videoAdapter!!.setVideoFiles(list)
        videoAdapter!!.setInteractionListener(videoSelectListener)


    }

    private val imageSelectListener = object : ImageLoadListener {
        override fun onImagesLoaded(images: ArrayList<ImageFile>) {
            // all is true on an empty list, so an empty adapter reports everything as selected.
            val allSelected = imageAdapter!!.images.all {it.selected}
            (requireActivity() as MediaActivity).updateImageSelection(images, allSelected)
            selectedFiles.clear()
            // Items with a null url are left out of selectedFiles.
            images.forEach {it.url?.let { it1 -> selectedFiles.add(File(it1)) } }
            binding.shareButton.setOnClickListener {
                Utils.shareFiles(selectedFiles, requireActivity())
            }
            // The menu button goes to MenuClickListener with code 4. The video listener instead
            // deletes directly.
            binding.menuButton.setOnClickListener(MenuClickListener(this@MediaFilesFragment, 4))
        }

        override fun onLoadingChanged(loading: Boolean) {
            if (loading){
                binding.loadingView.visibility = View.VISIBLE
            } else {
                binding.loadingView.visibility = View.GONE
            }
        }

        // Starts the folder loader again and, 500 ms later on the main thread, rebuilds the file
        // view from selectedFolder's items. The delayed step does nothing if the fragment is
        // detached or its view is gone by then.
        override fun onReload(isReloadNeeded: Boolean) {
            if (isReloadNeeded){
                selectedFolder?.let {
                    loadFiles(it)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        { if (isAdded && view != null) selectedFolder?.let { f -> showFiles(file = f) } },
                        500
                    )
                }
            }
        }
    }

    /**
     * Mirrors imageSelectListener for videos, except that the menu button deletes the selected
     * files itself.
     */
    private val videoSelectListener = object : VideoFileManagerListener {
        override fun onVideosLoaded(videos: ArrayList<VideoFile>) {
            val allSelected = videoAdapter!!.videoFiles.all {it.selected}
            (requireActivity() as MediaActivity).updateVideoSelection(videos,allSelected)
            selectedFiles.clear()
            videos.forEach {it.url?.let { it1 -> selectedFiles.add(File(it1)) } }
            binding.shareButton.setOnClickListener {
                Utils.shareFiles(selectedFiles, requireActivity())
            }
            binding.menuButton.setOnClickListener {
                // Deletes the selected videos' MediaStore rows (matched on the _data path) and
                // reloads the open folder.
                if (selectedFiles.isNotEmpty()) {
                    // The deletion matches rows by these file paths.
                    val paths = Array(selectedFiles.size) { selectedFiles[it].path }
                    // From API 29 the video collection URI is used; on older versions the generic
                    // "external" files URI is used.
                    val uri = if (Build.VERSION.SDK_INT >= 29) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else MediaStore.Files.getContentUri("external")
                    // Any non-zero return counts as success and triggers a reload of the open
                    // folder. Zero shows the error toast. With nothing selected the click does
                    // nothing.
                    if (Utils.deleteByPaths(requireContext(), uri, paths) != 0) {
                        Toast.makeText(requireContext(), "File Deleted Successfully!", Toast.LENGTH_SHORT).show()
                        onReload(true)
                    } else {
                        Toast.makeText(requireContext(), "Some error occurred", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }

        override fun onLoadingChanged(loading: Boolean) {
            if (loading){
                binding.loadingView.visibility = View.VISIBLE
            } else {
                binding.loadingView.visibility = View.GONE
            }
        }

        // Same delayed reload as the image listener, driven by selectedFolder.
        override fun onReload(isReloadNeeded: Boolean) {
            if (isReloadNeeded){
                selectedFolder?.let {
                    loadFiles(it)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        { if (isAdded && view != null) selectedFolder?.let { f -> showFiles(file = f) } },
                        500
                    )
                }
            }
        }
    }


    /**
     * Only defers to the superclass. binding is not cleared, so callbacks that run later depend on
     * their own isAdded or view checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
