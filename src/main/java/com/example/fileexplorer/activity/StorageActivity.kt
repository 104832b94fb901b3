/*
 * Shows device storage in two modes: one folder at a time, or a search result set gathered by four
 * loaders, each with a horizontal strip of type categories above the file list. In folder mode,
 * loadFiles reads currentDirectory, sorts it newest first, tags each row's count with a type code,
 * then builds the categories and a fresh FileListAdapter; back presses walk up until a start
 * folder is reached. In search mode, loader callbacks feed addSearchGroups into allFiles, and
 * finishSearchLoad builds the list only once the four has* flags are all set; typing then filters
 * allFiles by name after a 300 ms pause. Selection is shared state: a long press sets
 * selectionMode, each row's collapsed flag marks it, and SelectionListener copies the chosen rows
 * into selectedFiles and selectedFileList and wires the hide and delete buttons. View lookups go
 * through findViewCached.
 */
package com.example.fileexplorer.activity

import app.adapter.CategoryAdapter
import app.adapter.FileListAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.FileRefreshCallback
import com.example.fileexplorer.AudioPlayerActivity
import com.example.fileexplorer.R
import com.example.fileexplorer.pdfviewer.PDFViewActivity
import constants.AppConstant
import app.browser.listeners.DelegatingCallback
import app.auth.ui.DialogClickListener
import app.browser.model.ItemGroup
import app.browser.model.SectionGroup
import extensions.hide
import extensions.show
import analytics.AppFonts
import app.callbacks.CrashlyticsAnalyticsHandler
import app.callbacks.FileEventHandler
import app.callbacks.SearchKeyListener
import app.listeners.FileActions
import androidx.room.DispatchRunnable4
import app.callbacks.StorageReloadTask
import com.applovin.impl.adview.activity.callbacks.DownloadActions
import app.callbacks.StorageDeleteClickListener
import app.callbacks.StorageImageListCallback
import org.apache.commons.io.comparator.LastModifiedFileComparator
import pdf.PdfConfig
import app.browser.RecentFilesStore
import font.FontLoader
import app.fileexplorer.FileOpener
import app.fileexplorer.FileUtils
import app.fileexplorer.LoaderInitializer
import utils.MimeTypeHelper
import java.io.File
import java.util.Arrays
import java.util.Locale
import java.util.stream.Collectors

class StorageActivity : BaseActivity() {

    var containerLayout: LinearLayout? = null
    var fileRecyclerView: RecyclerView? = null
    var categoryRecyclerView: RecyclerView? = null
    @JvmField var adapter: FileListAdapter? = null
    var categoryAdapter: CategoryAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var horizontalLayoutManager: LinearLayoutManager? = null
    /**
     * Set when an image viewer is opened, so onResume reloads the folder on return in case the
     * file changed there.
     */
    var needsRefresh = false
    /**
     * These four flags gate finishSearchLoad: the list is built only when all of them are true, so
     * the category strip never shows a partial search.
     */
    @JvmField var hasImages = false
    @JvmField var hasVideos = false
    @JvmField var hasAudio = false
    @JvmField var hasDocuments = false
    /**
     * While true, taps mark rows instead of opening them, and back leaves selection mode instead
     * of navigating.
     */
    var selectionMode = false
    @JvmField var searchInput: EditText? = null
    var headerText: TextView? = null
    var searchIcon: ImageView? = null
    /**
     * Held so that each keystroke can cancel the pending filter before starting a new one.
     */
    var searchTimer: CountDownTimer? = null
    /**
     * Keyed by view id; filled lazily by findViewCached.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()
    /**
     * These codes are stored in ItemGroup.count. Directories use 0, which none of these codes use,
     * so a count of 0 marks a folder row everywhere in this class.
     */
    @JvmField val typeImage = 1
    @JvmField val typeVideo = 2
    @JvmField val typeDocument = 3
    @JvmField val typeAudio = 4
    val typeOther = 5
    /**
     * Starts at the storage root; onCreate may replace it with the downloads folder or the
     * WhatsApp media folder, and navigation changes it one level at a time.
     */
    var currentDirectory: File = Environment.getExternalStorageDirectory()

    /**
     * Matched exactly against the MIME type string, so an image type not in this list, such as
     * "image/webp", falls through to the later checks.
     */
    var imageMimeTypes = java.util.ArrayList<String>(
        listOf("image/jpeg", "image/png", "image/jpg", "image/gif")
    )

    /**
     * Used twice: to tag document rows in folder mode, and as the extension filter handed to the
     * fourth search loader.
     */
    val documentExtensions = arrayOf("txt",
        "xlsx",
        "xls",
        "doc",
        "docx",
        "ppt",
        "pptx",
        "pdf",
        "odt",
        "apk",
        "csv",
        "sql",
        "psd")

    /**
     * Rows currently chosen; replaced wholesale by SelectionListener.onSelectedItemsChanged.
     */
    @JvmField var selectedFiles = ArrayList<ItemGroup<*>>()
    /**
     * The full search result set; the name filter always starts from this list, so a filtered view
     * can be widened again without reloading.
     */
    @JvmField val allFiles = ArrayList<ItemGroup<*>>()

    /**
     * Debounced name filter: each timer fires once after 300 ms with no tick work, and
     * onTextChanged cancels the previous timer, so only the last query within 300 ms is applied.
     */
    class SearchTimer(
        private val sequence: CharSequence?,
        private val activity: StorageActivity) : CountDownTimer(300, 300) {

        override fun onFinish() {
            // An empty query restores the whole result set and shows the empty-state text only if
            // allFiles itself is empty.
            if (sequence.isNullOrEmpty()) {
                activity.searchIcon!!.hide()
                activity.allFiles.let {
                    if (it.isEmpty()) {
                        activity.findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.GONE
                        activity.findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.VISIBLE
                    } else {
                        activity.findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.VISIBLE
                        activity.findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.GONE
                    }
                }
                activity.adapter?.submitList(activity.allFiles)
                activity.updateCategories(activity.allFiles)
            } else {
                activity.searchIcon!!.show()

                val filteredList = ArrayList<ItemGroup<*>>()
                // Case-insensitive substring match on the row's name in the default locale; rows
                // with a null or empty subtitle never match. Example: the query "Rep" matches
                // "annual_report.pdf".
                for (file in activity.allFiles) {
                    file.subtitle?.let {
                        if (it.isNotEmpty()) {
                            val subtitleLower = file.subtitle!!.lowercase(Locale.getDefault())
                            val queryLower = sequence.toString().lowercase(Locale.getDefault())
                            if (subtitleLower.contains(
                                    queryLower,
                                    false
                                )) {
                                filteredList.add(file)
                            }
                        }
                    }
                }

                // Each path that resubmits a list switches between the list view and the "no
                // files" text the same way.
                if (filteredList.isEmpty()) {
                    activity.findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.GONE
                    activity.findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.VISIBLE
                } else {
                    activity.findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.VISIBLE
                    activity.findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.GONE
                }

                activity.adapter?.submitList(filteredList)
                // The listener is set again after each filtered submit so that selection callbacks
                // keep reaching this activity.
                activity.adapter?.selectionListener = activity.selectionListener

                val groupedByCategory = filteredList.stream()
                    .collect(Collectors.groupingBy { file: ItemGroup<*> -> file.count })
                // The category strip is rebuilt from the filtered rows, so its counts follow the
                // query.
                activity.updateCategories(filteredList)
            }
        }
        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Runs the reload task on the UI thread, since the adapter can call it from any thread.
     */
    val refreshListener = object : RefreshCallback {
        override fun onRefresh() {
            runOnUiThread(StorageReloadTask(this@StorageActivity, 2))

        }
    }

    /**
     * Adds d to selectedFiles if absent, removes it if present, then flips the collapsed flag of
     * the row at the holder's adapter position and resubmits the same list so the row redraws with
     * its new mark.
     */
    fun toggleSelection(
        activity: StorageActivity,
        holder: RecyclerView.ViewHolder,
        d: ItemGroup<*>
    ) {
        if (!activity.selectedFiles.contains(d)) {
            activity.selectedFiles.add(d)
        } else {
            activity.selectedFiles.remove(d)
        }

        val currentList = activity.adapter?.fileList
        val scrollPosition = holder.adapterPosition
        // The adapter position indexes fileList directly, so the holder must still be bound to a
        // row of the list being shown.
        currentList?.get(scrollPosition)?.collapsed = !currentList?.get(scrollPosition)?.collapsed!!
        if (currentList!!.isEmpty()) {
            activity.findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.GONE
            activity.findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.VISIBLE
        } else {
            activity.findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.VISIBLE
            activity.findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.GONE
        }
        activity.adapter?.submitList(currentList)
        activity.updateCategories(currentList)
    }

    /**
     * Decides what a tap or long press does from the holder's view-holder class, which
     * FileListAdapter picks from the row's type code.
     */
    val fileClickListener = object : FileActions {
        override fun onItemLongClick(holder: RecyclerView.ViewHolder, d: ItemGroup<*>) {
            // Rows held by BasicViewHolder, which a tap opens as directories, never start
            // selection mode.
            if (holder !is FileListAdapter.BasicViewHolder) {
                // A long press on a non-folder row starts selection mode, records the row and
                // shows the check controls on all rows.
                selectionMode = true
                adapter?.selectionVisible = true
                selectedFiles.add(d)
                val currentList = adapter?.fileList
                val scrollPosition = holder.adapterPosition
                // The collapsed flag serves as the row's selected mark; flipping it here marks the
                // first chosen row.
                currentList?.get(scrollPosition)?.collapsed = !currentList?.get(scrollPosition)?.collapsed!!
                if (currentList!!.isEmpty()) {
                    findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.GONE
                    findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.VISIBLE
                } else {
                    findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.VISIBLE
                    findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.GONE
                }
                adapter?.submitList(currentList)
                adapter?.selectionMode = true
                updateCategories(currentList)
            }
        }

        override fun onItemClick(holder: RecyclerView.ViewHolder, d: ItemGroup<*>) {


            val recentFilesStore = RecentFilesStore(applicationContext)
            // In selection mode a tap only flips the row's collapsed flag, redraws and
            // returns, so nothing is opened or added to recent files.
            if (selectionMode) {
                val currentList = adapter?.fileList
                val scrollPosition = holder.adapterPosition
                currentList?.get(scrollPosition)?.collapsed = !currentList?.get(scrollPosition)?.collapsed!!
                if (currentList!!.isEmpty()) {
                    findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.GONE
                    findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.VISIBLE
                } else {
                    findViewCached<RecyclerView>(R.id.filesRecyclerView)!!.visibility = View.VISIBLE
                    findViewCached<TextView>(R.id.noFilesText)!!.visibility = View.GONE
                }
                adapter?.submitList(currentList)
                updateCategories(currentList)
                return
            }

            // Snapshot of the tapped row saved to recent files below; type_name is added per
            // branch to say how it was opened.
            val dataMap = HashMap<String, Any?>().apply {
                put("name", d.subtitle)
                put("path", d.key)
                put("type", d.count)
                put("id", d.title)
                put("files", d.items)
                put("object", d)
                put("LocalStr", true)
            }

            if (holder is FileListAdapter.BasicViewHolder && !selectionMode) {
                // Steps into the tapped folder by appending its name to the current path, then
                // lists it.
                currentDirectory = File(currentDirectory.absoluteFile.toString() + "/" + d.subtitle)
                loadFiles()
                dataMap["type_name"] = "directory"
            } else if (holder is FileListAdapter.ImageViewHolder && !selectionMode) {
                // Only the image viewer sets needsRefresh, so only a return from it triggers a
                // reload in onResume.
                needsRefresh = true
                val intent = Intent(
                    this@StorageActivity,
                    ViewImageActivity::class.java
                )
                intent.putExtra("imagePath", d.key)
                this@StorageActivity.startActivity(intent)
                dataMap["type_name"] = "image"
            } else if (holder is FileListAdapter.VideoViewHolder && !selectionMode) {
                val intent = Intent(
                    this@StorageActivity,
                    VideoViewActivity::class.java
                )
                intent.putExtra("videoPath", d.key)
                this@StorageActivity.startActivity(intent)
                dataMap["type_name"] = "video"
            } else if (holder is FileListAdapter.MediaViewHolder) {
                if (!selectionMode) {
                    val intent = Intent(
                        this@StorageActivity,
                        AudioPlayerActivity::class.java
                    )
                    intent.putExtra("audioPath", d.key)
                    intent.putExtra("audioName", d.subtitle)
                    this@StorageActivity.startActivity(intent)
                    dataMap["type_name"] = "audio"
                }
            } else if (holder is FileListAdapter.DocumentViewHolder && !selectionMode) {
                // Document rows are routed by extension: .pdf, .txt and .mp3 go to in-app screens;
                // any other extension goes to FileOpener.
                if (d.key.lowercase(Locale.ROOT)
                        .endsWith(
                            ".pdf",
                            false
                        )) {
                    val config: PdfConfig = PdfConfig().apply {
                        path = d.key
                        mode = 1
                    }
                    val intent = Intent(
                        this@StorageActivity,
                        PDFViewActivity::class.java
                    )
                    intent.putExtra("PDFConfig", config)
                    this@StorageActivity.startActivity(intent)
                    dataMap["type_name"] = "file"
                } else if (d.key.lowercase(Locale.ROOT).endsWith(".txt", false)) {
                    val intent = Intent(
                        this@StorageActivity,
                        TextReaderActivity::class.java
                    )
                    intent.putExtra("txtPath", d.key)
                    this@StorageActivity.startActivity(intent)
                    dataMap["type_name"] = "file"
                } else if (d.key.lowercase(Locale.ROOT).endsWith(".mp3", false)) {
                    val intent = Intent(
                        this@StorageActivity,
                        AudioPlayerActivity::class.java
                    )
                    intent.putExtra("audioPath", d.key)
                    intent.putExtra("audioName", d.subtitle)
                    this@StorageActivity.startActivity(intent)
                    dataMap["type_name"] = "file"
                } else {
                    // Other document types, such as .docx, are handed to FileOpener.
                    FileOpener.openFile(this@StorageActivity, File(d.key))
                    dataMap["type_name"] = "file"
                }
            } else {

                // Rows of any other holder type are opened through FileOpener; a failure is only
                // printed, but the tap is still recorded in recent files below.
                try {
                    if (!selectionMode) {
                        FileOpener.openFile(this@StorageActivity, File(d.key))
                        dataMap["type_name"] = "file"
                    } else {
                        toggleSelection(this@StorageActivity, holder, d)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Recent files are stored as numbered maps plus a "count" entry; -1 means no count is
            // stored yet, or prefs could not be read as SharedPreferences.
            val count = try {
                (recentFilesStore.prefs as? SharedPreferences)?.getInt("count", -1) ?: -1
            } catch (e: Exception) {
                -1
            }
            // The first entry goes under key "0" and sets the count to 1.
            if (count == -1) {
                recentFilesStore.saveMap("0", dataMap)
                recentFilesStore.saveCount(1)
            } else {
                val size = try {
                    (recentFilesStore.prefs as? SharedPreferences)?.getInt("count", -1) ?: -1
                } catch (e: Exception) {
                    -1
                }
                // Appends at the next index: with a stored count of 3, this entry is saved under
                // "3" and the count becomes 4.
                val indexString = size.toString()
                recentFilesStore.saveMap(indexString, dataMap)
                recentFilesStore.saveCount(size + 1)
            }
        }
    }

    /**
     * One listener shared by every adapter this activity creates.
     */
    val selectionListener = SelectionListener(this)
    /**
     * Files behind the selected rows, built from each row's key; used by the hide button.
     */
    var selectedFileList = ArrayList<File>()

    /**
     * Reloads the list for the current mode. In search mode it only starts the four loaders, whose
     * callbacks fill allFiles. In folder mode it lists currentDirectory at once and replaces the
     * adapter.
     */
    fun loadFiles() {
        val isSearchMode = intent.getBooleanExtra("search", false)
        if (isSearchMode) {
            // One loader per media group; the fourth also receives documentExtensions so it only
            // returns documents.
            LoaderInitializer.initLoaderTypeZero(
                this,
                StorageImageListCallback(this@StorageActivity)
            )
            LoaderInitializer.initLoaderTypeOneWithCallback(
                this@StorageActivity,
                FileEventHandler(
                    this@StorageActivity
                )
            )
            LoaderInitializer.initLoaderTypeTwo(
                this@StorageActivity,
                CrashlyticsAnalyticsHandler(
                    this@StorageActivity
                )
            )
            LoaderInitializer.initLoaderTypeThreeWithFilter(
                this@StorageActivity,
                DelegatingCallback(
                    this@StorageActivity
                ),
                documentExtensions
            )
        } else if (currentDirectory.list() != null) {
            // Reached only when list() is non-null, which for java.io.File means the path is a
            // readable directory.
            val items = java.util.ArrayList<ItemGroup<*>>()
            var aList = currentDirectory.listFiles()
            // Newest first by last-modified time; the folder-first placement below keeps this
            // order within folders and within files.
            Arrays.sort(aList, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
            var folderCount = 0
            for (obj in aList) {
                val fileOrDirectory = obj.name
                val fileName = obj.name
                // Entries whose names start with a dot are hidden and skipped.
                if (!fileName.startsWith(".", false)) {
                    val d = ItemGroup<Any>().apply {
                        subtitle = fileOrDirectory
                    }
                    val file = File(currentDirectory.absolutePath + "/" + obj.name)
                    // Checks run in order and the first match wins: folder 0, listed image MIME 1,
                    // MIME containing "video" 2, MIME containing "audio" 4, known document
                    // extension 3, else 5. Example: "song.mp3" with an audio MIME gets 4; a file
                    // with no known MIME type gets 5.
                    if (file.isDirectory()) {
                        d.count = 0
                        // Rows are bound and compared by key, so folders carry their path too.
                        d.key = obj.absolutePath
                    } else if (imageMimeTypes.contains(
                            MimeTypeHelper.getMimeType(
                                obj
                            )
                        )
                    ) {
                        d.count = typeImage
                        d.key = obj.absolutePath
                    } else if (MimeTypeHelper.getMimeType(obj) != null && MimeTypeHelper.getMimeType(
                            obj
                        )!!.contains("video", false)) {
                        d.count = typeVideo
                        d.key = obj.absolutePath
                    } else if (MimeTypeHelper.getMimeType(obj) != null && MimeTypeHelper.getMimeType(
                            obj
                        )!!.contains("audio", false)) {
                        d.count = typeAudio
                        d.key = obj.absolutePath
                    } else if (MimeTypeHelper.getMimeType(obj) != null && documentExtensions.contains(
                            FileUtils.getExtension(obj.absolutePath).lowercase()
                        )) {
                        d.count = typeDocument
                        d.key = obj.absolutePath
                    } else {
                        d.count = typeOther
                        d.key = obj.absolutePath
                    }
                    val num: Int =
                        if (File(currentDirectory.absolutePath + "/" + obj.name)
                                .list() != null
                        ) {
                            File(currentDirectory.absolutePath + "/" + obj.name)
                                .list().size
                        } else {
                            0
                        }
                    // folders are kept in front of the files
                    val isDir = d.count == 0
                    if (isDir) {
                        // folderCount counts the file rows added so far, so size minus it is the
                        // slot right after the last folder. Example: with rows [dirA, f1, f2], the
                        // count is 2 and a new folder goes to index 1, before f1.
                        items.add(items.size - folderCount, d)
                    } else {
                        folderCount++
                        items.add(d)
                    }
                }
            }
            // Built once the whole folder is read, so an empty folder shows an empty list too.
            val progressBar = findViewCached<ProgressBar>(R.id.progressBar)
            progressBar!!.visibility = View.GONE
            buildCategories(items)
            // The adapter gets the rows plus a separate copy of the list.
            adapter = FileListAdapter(
                items, ArrayList(items), fileClickListener, refreshListener
            )
            adapter?.selectionListener = selectionListener
            fileRecyclerView?.adapter = adapter
            fileRecyclerView?.layoutManager = layoutManager
        }
    }

    /**
     * Rebuilds the category sections for files and pushes them into the existing category adapter,
     * without replacing it. Section 0 always holds every row under id -1; then comes one section
     * per type code, in first-seen order because mutableMapOf keeps insertion order. Example:
     * [dir, image, dir, pdf] yields sections all(4), 0(2), 1(1), 3(1).
     */
    fun updateCategories(files: ArrayList<ItemGroup<*>>): List<SectionGroup> {
        val categoryGroups: MutableMap<Int, MutableList<Any?>> = mutableMapOf<Int, MutableList<Any?>>()
        files.forEach { file ->
            val category = file.count
            // Rows are grouped by their type code, so each section's list holds the same row
            // objects as files.
            categoryGroups.computeIfAbsent((category)) { ArrayList<Any?>() }.add(file)
        }

        val categoryAdapters  = java.util.ArrayList<SectionGroup>()
        categoryAdapters.add(SectionGroup(files, -1, true))

        categoryGroups.forEach { (categoryId, groups) ->
            categoryAdapters.add(SectionGroup(groups, categoryId, false))
        }


        // Only the items are swapped, so the strip keeps its click handler and layout manager.
        categoryAdapter?.items = categoryAdapters
        categoryAdapter?.notifyDataSetChanged()
        return categoryAdapters
    }

    /**
     * Groups rows the same way as updateCategories, but creates a new CategoryAdapter with a click
     * handler and attaches it to the strip. It must run before updateCategories, which does
     * nothing while categoryAdapter is null.
     */
    fun buildCategories(files: java.util.ArrayList<ItemGroup<*>>) {
        val categoryGroups: MutableMap<Int, MutableList<Any?>> =
            mutableMapOf<Int, MutableList<Any?>>()
        files.forEach { file ->
            val category = file.count
            categoryGroups.computeIfAbsent((category)) { ArrayList<Any?>() }.add(file)
        }

        val categoryAdapters = java.util.ArrayList<SectionGroup>()
        categoryAdapters.add(SectionGroup(files, -1, true))

        categoryGroups.forEach { (categoryId, groups) ->
            categoryAdapters.add(SectionGroup(groups, categoryId, false))
        }


        // A tap expands only the tapped section and shows its rows in the file list; tapping index
        // 0 shows every row again.
        categoryAdapter = CategoryAdapter(categoryAdapters, object : CategoryAdapter.OnCategoryClickListener {
            override fun onCategoryClick(i: Int) {
                categoryAdapter?.items?.forEach {
                    it.expanded = false
                }
                categoryAdapter?.items?.get(i)?.expanded = true
                categoryAdapter?.notifyDataSetChanged()
                // The cast relies on each section's groups list being the ArrayList built above.
                adapter?.submitList(categoryAdapter?.items?.get(i)?.groups as java.util.ArrayList<ItemGroup<*>>)

            }
        })
        // A new horizontal layout manager is made each time, since a RecyclerView layout manager
        // cannot be attached to two views.
        horizontalLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        categoryRecyclerView?.adapter = categoryAdapter
        categoryRecyclerView?.layoutManager = horizontalLayoutManager
    }

    /**
     * Case-insensitive substring match checked in the order shown, so the first engine name found
     * in the string wins; a name matching none falls back to the Google icon.
     */
    fun getEngineIcon(searchEngine: String): Drawable? {
        return when {
            searchEngine.contains("google", true) -> getDrawable(R.drawable.google)
            searchEngine.contains("bing", true) -> getDrawable(R.drawable.bing)
            searchEngine.contains("yahoo", true) -> getDrawable(R.drawable.yahoo)
            searchEngine.contains("ask", true) -> getDrawable(R.drawable.ask)
            searchEngine.contains("aol", true) -> getDrawable(R.drawable.aol)
            else -> getDrawable(R.drawable.google)
        }
    }

    /**
     * One MediaStore load of the search: each record becomes a row of [type] in [list] (the path in
     * key, the name in subtitle, as FileListUpdater does for images), and all go into allFiles.
     */
    fun addSearchGroups(records: List<*>, list: ArrayList<ItemGroup<*>>, type: Int) {
        for (entry in records) {
            // Each entry must be a BaseRecord, or the cast throws ClassCastException and stops the
            // load.
            val record = entry as app.browser.model.BaseRecord
            list.add(ItemGroup<Any>().also {
                it.key = record.url
                it.subtitle = record.title
                it.count = type
                it.title = record.title
            })
        }
        allFiles.addAll(list)
    }

    /**
     * Called after each search loader finishes. The list is built only when all four flags are
     * set, but the delayed task and the listener assignment run on every call.
     */
    fun finishSearchLoad() {
        if (hasImages && hasVideos && hasAudio && hasDocuments) {
            findViewCached<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
            if (allFiles.size > 1) {
                // Sorts by name in descending order. Example: "c.mp3", "a.pdf", "b.jpg" become c,
                // b, a; compareValues puts null names first, so the reversed order places them
                // last.
                allFiles.sortWith(ReverseNameComparator())
            }
            buildCategories(allFiles)
            adapter = FileListAdapter(
                allFiles, ArrayList(allFiles), fileClickListener, refreshListener
            )

            fileRecyclerView?.adapter = adapter
            fileRecyclerView?.layoutManager = layoutManager
        }

        // Posts DispatchRunnable4 to the main thread after 300 ms.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable4(this, 6), 300L)
        // Requires a non-null adapter, which onCreate creates before any loader can finish.
        adapter!!.selectionListener = selectionListener
    }

    /**
     * Adapter callbacks for reloads, the loading overlay and selection changes, all acting on the
     * owning activity.
     */
    class SelectionListener(private val owner: StorageActivity) : FileRefreshCallback {

        override fun onRefresh(needsRefresh: Boolean) {
            if (needsRefresh) owner.loadFiles()
        }

        override fun onSelectionChanged(show: Boolean) {
            // The loading layout is shown or hidden to match the show flag.
            if (show) owner.findViewCached<LinearLayout?>(R.id.loadingLayout)!!.visibility = View.VISIBLE
            else owner.findViewCached<LinearLayout?>(R.id.loadingLayout)!!.visibility = View.GONE
        }

        override fun onSelectedItemsChanged(list: java.util.ArrayList<ItemGroup<*>>) {
            // Replaces rather than merges, so the adapter's list is the single source of which
            // rows are selected.
            owner.selectedFiles.clear()
            owner.selectedFiles.addAll(list)

            owner.selectedFileList.clear()
            // Each selected row's key is taken as its file path.
            for (d in list) owner.selectedFileList.add(File(d.key))

            // Moves the selected files into the hidden ".hidden" folder at the storage root, then
            // reloads the listing.
            owner.findViewCached<LinearLayout?>(R.id.btnMoveToHideFolder)!!.setOnClickListener {
                val hideFolder = File(Environment.getExternalStorageDirectory(), ".hidden")
                if (!hideFolder.exists()) hideFolder.mkdirs()
                // Iterates a copy so that the loop is unaffected if the selection changes while
                // files are moved; each file keeps its name inside the hidden folder.
                for (file in ArrayList(owner.selectedFileList)) {
                    file.renameTo(File(hideFolder, file.name))
                }
                // Leaves selection mode before reloading, so the rebuilt list opens rows on tap
                // again.
                owner.selectionMode = false
                owner.loadFiles()
            }

            // Both buttons are re-bound on every selection change; the delete button hands the
            // owner to StorageDeleteClickListener.
            owner.findViewCached<LinearLayout?>(R.id.btnDelete)!!
                .setOnClickListener(StorageDeleteClickListener(owner, 2))
        }
    }

    /**
     * Reloads via the main looper once storage access is available.
     */
    override fun onStorageAccessGranted() {
        Handler(Looper.getMainLooper()).post(StorageReloadTask(this@StorageActivity, 2))
    }

    /**
     * Back first leaves selection mode; otherwise it climbs one folder until the start folder of
     * the current mode is reached, and only then closes the screen.
     */
    override fun onBackPressed() {
        try {
            if (selectionMode) {
                // Exit selection mode first
                selectionMode = false
                adapter?.selectionVisible = false
                val scrollPosition = adapter?.fileList

                if (scrollPosition != null) {

                        for (i in scrollPosition) {
                            // Clears every row's selected mark before resubmitting the list.
                            i.collapsed = false
                        }
                    adapter?.submitList(scrollPosition)
                    adapter?.selectionMode = false
                    updateCategories(scrollPosition)
                    if (scrollPosition.isEmpty()) {
                        findViewCached<RecyclerView?>(R.id.filesRecyclerView)!!.visibility = View.GONE
                        findViewCached<TextView?>(R.id.noFilesText)!!.visibility = View.VISIBLE
                    } else {
                        findViewCached<RecyclerView?>(R.id.filesRecyclerView)!!.visibility = View.VISIBLE
                        findViewCached<TextView?>(R.id.noFilesText)!!.visibility = View.GONE
                    }
                }

                return
            } else if (intent.getBooleanExtra("downloads", false)) {
                // In downloads mode the screen closes only from the downloads folder itself;
                // java.io.File equality compares path strings, so the paths built by stepping up
                // must match it exactly.
                if (currentDirectory == Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                ) super.onBackPressed()
            else {
                    // Move to parent directory
                    currentDirectory = File(currentDirectory.parent)
                    loadFiles()
                }
            } else if (intent.getBooleanExtra("whatsapp", false)) {

                // In WhatsApp mode the stop folder is the AppConstant media path.
                if (currentDirectory == File(AppConstant.DOCUMENTS_WHATSAPP_MEDIA)) super.onBackPressed()
                else {
                    // Move to parent directory
                    currentDirectory = File(currentDirectory.parent)
                    loadFiles()
                }
            } else if (currentDirectory == Environment.getExternalStorageDirectory()) {
                // In plain browsing the storage root is the top folder.
                super.onBackPressed()
            } else {
                // Move to parent directory
                currentDirectory = File(currentDirectory.parent)
                loadFiles()
            }
        } catch (e: Exception) {
            // If the directory has no parent, the File constructor throws on the null path and
            // this falls back to the default back action.
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    /**
     * Sets up the window, fonts, views and search input, picks the start folder from intent
     * extras, and attaches empty category and file adapters so both lists are bound before any
     * data arrives. No listing is loaded here; reloads come through onStorageAccessGranted and the
     * refresh callbacks.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_file_explorer)
        var window = getWindow()
        // Lets the window draw the system bar background so the status bar color below takes
        // effect, with dark status-bar icons.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.light_status_bar))
        val decorView: View = getWindow().getDecorView()
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR


        // Both font weights are loaded only when no typeface is cached yet.
        if (AppFonts.typeface == null) {
            FontLoader(
                this
            ).loadFont(400)
            FontLoader(
                this
            ).loadFont(700)
        }

        categoryRecyclerView = findViewById(R.id.categoryRecycler)
        fileRecyclerView = findViewById(R.id.filesRecyclerView)
        containerLayout = findViewById(R.id.container)
        searchInput = findViewById(R.id.search_input)

        headerText =   findViewById(R.id.header_text)
        searchInput?.typeface = AppFonts.typeface
        headerText?.typeface=AppFonts.typeface
        searchIcon = findViewById(R.id.search_icon)
        searchIcon?.setOnClickListener(DialogClickListener(this, 4))
        // Only onTextChanged acts: it restarts the 300 ms SearchTimer with the new text.
        searchInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchTimer?.cancel()
                searchTimer = SearchTimer(s, this@StorageActivity).start()
            }
        })
        val browserName = intent.getStringExtra("browser")
        searchInput?.setOnKeyListener(SearchKeyListener(this))
        val iconDrawable: Drawable? = browserName?.let { getEngineIcon(it) }
        // The header names the search engine the search came from, with its icon.
        headerText?.post {
            headerText?.text = browserName
            headerText?.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        }


        // The downloads extra also hides the container layout; the search extra changes nothing
        // here, because loadFiles reads it itself.
        if (intent.getBooleanExtra("downloads", false)) {
            containerLayout?.visibility = View.GONE
            currentDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
        } else if (getIntent().getBooleanExtra("whatsapp", false)) {
            currentDirectory = File(AppConstant.DOCUMENTS_WHATSAPP_MEDIA)
        } else if (getIntent().getBooleanExtra("search", false)) {

        }

        if (getIntent().getBooleanExtra("DARKMODE", false)) {
            fileRecyclerView?.setBackgroundColor(
                ContextCompat.getColor(
                    this@StorageActivity, R.color.dark_main
                )
            )
        } else {
            fileRecyclerView?.setBackgroundColor(
                ContextCompat.getColor(
                    this@StorageActivity, R.color.light_status_bar
                )
            )
        }
        // Builds an empty category strip first so categoryAdapter exists before any
        // updateCategories call.
        buildCategories(ArrayList<ItemGroup<*>>());
        layoutManager = LinearLayoutManager(this)
         adapter = FileListAdapter(
            ArrayList<ItemGroup<*>>(),
            ArrayList<ItemGroup<*>>(),
            fileClickListener,
            refreshListener
        )
        fileRecyclerView?.adapter = adapter
        fileRecyclerView?.layoutManager = layoutManager

        val keyword = getIntent().getStringExtra("keyword")

        if (keyword != null && !keyword.isEmpty()) {
            // With a non-empty keyword extra, DownloadActions is posted to the main thread one
            // second later.
            Handler(Looper.getMainLooper()).postDelayed(DownloadActions(this, 5), 1000);
        }
    }

    /**
     * Reloads once after returning from the image viewer; the flag is cleared first so later
     * resumes skip the reload.
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            loadFiles()
        }
    }

    interface RefreshCallback {

        fun onRefresh()
    }

    /**
     * Looks a view up once and caches it by id; a null result is not cached, so a view that
     * appears later is still found. The cast to T is unchecked, so a wrong type parameter fails
     * only where the view is used.
     */
    fun <T : View?> findViewCached(id: Int): T? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    /**
     * Orders rows by name in descending order; used only to sort search results.
     */
    class ReverseNameComparator : Comparator<ItemGroup<*>> {
        override fun compare(a: ItemGroup<*>, b: ItemGroup<*>): Int {
            return compareValues(b.subtitle, a.subtitle)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
