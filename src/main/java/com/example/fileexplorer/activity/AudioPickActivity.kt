/*
 * Lists audio files so the user can open a track in the player, or long-press to enter a selection
 * mode where tracks are checked and then sent or deleted, with an optional sound preview. Loading
 * is handed to LoaderInitializer through loadAudioFiles, and applySortAndDisplay sorts a given
 * list and builds a fresh MediaAdapter on whichever RecyclerView is showing. The click handlers,
 * the adapter's SelectionSummary callbacks and the toolbar buttons all share the same state:
 * selectionMode, selectedFiles, selectedPaths, checkedItems and allSelected. The MediaPlayer is
 * created lazily by the adapter's helper callback and released in onPause. onCreate must run
 * first, because every handler reads the lateinit binding.
 */
package com.example.fileexplorer.activity

import app.adapter.MediaAdapter
import app.adapter.ResultCallback
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AudioBackCallback
import app.callbacks.AudioCompletionListener
import app.callbacks.AudioPreparedListener
import app.selection.SelectionSummary
import app.callbacks.AudioListCallback
import app.callbacks.AudioPickEmptyStateUpdater
import com.example.fileexplorer.AudioPlayerActivity
import com.example.fileexplorer.R
import app.ui.binding.SearchLayoutBinding
import extensions.hideKeyboard
import analytics.AppFonts
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import app.listeners.ItemClickListener
import font.FontLoader
import app.browser.model.BookmarkRecord
import app.browser.model.FileItem
import app.fileexplorer.LoaderInitializer
import app.fileexplorer.FilterPreferences
import app.fileexplorer.Utils

/**
 * The screen keeps two parallel notions of selection: the adapter items' archived flag, which
 * drives the check marks, and the activity-side lists that are rebuilt from the adapter's
 * selection reports.
 */
class AudioPickActivity : BaseActivity() {
    /**
     * While false, a tap opens AudioPlayerActivity. A long press sets it to true, after which taps
     * toggle checks. It goes back to false only when onSelectionChanged reports a refresh.
     */
    @JvmField var selectionMode = false
    /**
     * Holds at most one record. Each helper result clears it and adds the reported record, except
     * when a hidden item returns early.
     */
    val playlist: ArrayList<BookmarkRecord> = ArrayList<BookmarkRecord>()
    /**
     * Files toggled by tap or long press. The contains check before add means a file appears at
     * most once.
     */
    @JvmField val selectedFiles = ArrayList<FileItem>()
    /**
     * Flipped by the check-all button and recomputed in setSelectedItems as "no item is
     * unchecked".
     */
    @JvmField var allSelected = false
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Read from the launching intent. A missing extra gives false, which turns off every preview
     * branch in the helper.
     */
    var mediaPreviewRequired = false
    /**
     * Assigned first thing in onCreate; any earlier access would throw.
     */
    lateinit var activityAudioPickBinding: SearchLayoutBinding
    @JvmField
    var adapter: MediaAdapter? = null
    @JvmField var preferences: FilterPreferences? = null
    /**
     * Reused across keystrokes. It is cleared on each text change and then sorted in place by
     * applySortAndDisplay.
     */
    var searchResults: ArrayList<BookmarkRecord> = ArrayList()
    /**
     * A snapshot of the adapter's items taken when search opens. Every query filters this list,
     * not the shown results.
     */
    private val searchSource: ArrayList<BookmarkRecord> = ArrayList()
    /**
     * Filled from the check-all button and from the search list's selection reports.
     */
    var checkedItems: ArrayList<BookmarkRecord> = ArrayList()
    /**
     * Files built from the url of each selected record. This same list object is given to the send
     * sheet and the delete dialog.
     */
    @JvmField val selectedPaths: ArrayList<File> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize ViewBinding
        activityAudioPickBinding = SearchLayoutBinding.inflate(layoutInflater)
        // The binding must be inflated before setContentView, because its root is the content
        // view.
        setContentView(activityAudioPickBinding.root)

        // Initialize Filter Preferences
        FilterPreferences.getInstance()?.init(this)
        preferences = FilterPreferences.getInstance()

        // Load Fonts
        if (AppFonts.typeface == null) {
            FontLoader(this).loadFont(400)
            FontLoader(this).loadFont(700)
        }

        // Set up Toolbar (using ViewBinding)
        setSupportActionBar(activityAudioPickBinding.toolbar)

        // Status Bar
        window.apply {
            // Drawing the bar background ourselves and clearing translucency are both needed for
            // statusBarColor to take effect. The light flag gives dark icons on the white bar.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextCompat.getColor(this@AudioPickActivity, R.color.clr_white)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // App font
        activityAudioPickBinding.tvToolbarName.typeface = AppFonts.typeface
        activityAudioPickBinding.labelText.typeface = AppFonts.typeface
        activityAudioPickBinding.tvToolbarName.text = "Music"

        // Set up event listeners
        setupEventListeners()

        // Back Press Handling
        onBackPressedDispatcher.addCallback(this, AudioBackCallback(this))

        // Media preview required check
        mediaPreviewRequired = intent.getBooleanExtra("is_media_preview_required", false)
    }

    /**
     * Every handler here except the sort menu does its work 200 ms after the tap, posted on the
     * main looper.
     */
    private fun setupEventListeners() {
        activityAudioPickBinding.imBackArrow.setOnClickListener {

            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 200)
        }

        activityAudioPickBinding.searchIcon.setOnClickListener {

            Handler(Looper.getMainLooper()).postDelayed({
                // If adapter is still null, the snapshot stays empty and every query shows
                // nothing.
                searchSource.clear()
                adapter?.items?.let { searchSource.addAll(it) }
                activityAudioPickBinding.toolbarLayout.visibility = View.GONE
                activityAudioPickBinding.searchLayout.visibility = View.VISIBLE
                activityAudioPickBinding.etSearch.requestFocus()
            }, 200)
        }

        activityAudioPickBinding.checkAllIcon.setOnClickListener {

            Handler(Looper.getMainLooper()).postDelayed({
                // Toggles between selecting and deselecting every item in the adapter.
                if (allSelected) {
                    adapter!!.deselectAll()

                    allSelected = false

                    selectedPaths.clear()
                } else {
                    adapter!!.selectAll()

                    allSelected = true

                    checkedItems.clear()

                    selectedPaths.clear()

                    // The double-bang on items throws if the adapter has no list yet.
                    checkedItems.addAll(adapter!!.items!!)

                    for (item in checkedItems) {
                        // Records without a url add no file, so five checked items with one null
                        // url give four paths.
                        if (item.url != null) {
                            selectedPaths.add(File(item.url!!))
                        }
                    }
                }

            }, 200)
        }

        // After the delay, this rebinds the send and delete buttons to the current selectedPaths.
        // It does not leave selection mode.
        activityAudioPickBinding.closeSelectOption.setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({

                activityAudioPickBinding.sendLayout.setOnClickListener(View.OnClickListener {
                    // The send action opens a bottom sheet carrying the selected files, with isFav
                    // and isHide both false.
                    val container = ContainerHome(this)

                    val sendMoveModel = SharedViewModelHome(
                        list = selectedPaths,
                        isFav = false,
                        isHide = false
                    )

                    showBottomSheet(container, sendMoveModel)
                })

                activityAudioPickBinding.deleteLayout.setOnClickListener {
                    DeleteDialogHome(this, selectedPaths).show()
                }

            }, 200)
        }

        activityAudioPickBinding.selectAll.setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({
                // Passes the activity to the adapter's own select handling.
                adapter?.select(this)
            }, 200)
        }

        activityAudioPickBinding.sortMenuLayout.setOnClickListener {
            // Building the popup with this activity is the whole action; nothing is posted or
            // delayed.
            PopupMenuFileLayoutForAudioPicker(this)
        }

        activityAudioPickBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The query is trimmed and lowercased. An empty query matches every title, because
                // contains("") is true, so clearing the box shows the full snapshot again.
                val query = activityAudioPickBinding.etSearch.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())

                searchResults.clear()

                // Filters the list as it stood when search opened (searchSource), not the shown
                // results, so narrowing and widening the query both work.
                for (item in searchSource) {
                    // A null element in the snapshot makes the double-bang throw.
                    if (item!!.title.contains(query, ignoreCase = true)) {
                        searchResults.add(item)
                    }
                }

                applySortAndDisplay(searchResults, true)
            }
        })
    }

    /**
     * Sorts the given list in place (sortedList is the same object), so the caller's list is
     * reordered too. It then builds a new adapter on the search or main RecyclerView, attaches the
     * preview helper and a data observer, and finally sets the items.
     */
    fun applySortAndDisplay(list: ArrayList<BookmarkRecord>, isSearchList: Boolean) {
        val sortedList: ArrayList<BookmarkRecord> = list

        // The stored filter value picks the sort. Any other value, including null when preferences
        // is missing, sorts by name.
        when (preferences?.getFilterValue("File name")) {
            "File name" -> Utils.sortByName(sortedList)

            "File type" -> Utils.sortByType(sortedList)

            "File size" -> Utils.sortBySize(sortedList)

            else -> Utils.sortByName(sortedList)
        }

        // The label shows the stored value as is, or nothing when preferences is null.
        activityAudioPickBinding.sortTypeText.text = preferences?.getFilterValue("File name")

        // The target view is chosen by whether the search layout is visible, not by isSearchList.
        if (activityAudioPickBinding.searchLayout.visibility == View.VISIBLE) {
            activityAudioPickBinding.searchRecyclerView.layoutManager = LinearLayoutManager(this)

            adapter = MediaAdapter(this, activityAudioPickBinding.searchRecyclerView, isSearchList, object : ItemClickListener {

                // Outside selection mode, a tap opens the player with the file's path and name.
                // Inside it, the file is toggled in selectedFiles and its item's check flag is
                // flipped.
                override fun onItemClick(holder: RecyclerView.ViewHolder, f: FileItem) {

                    try {
                        if (!selectionMode) {
                            val intent = Intent(this@AudioPickActivity, AudioPlayerActivity::class.java)
                            intent.putExtra("audioPath", f.path)
                            intent.putExtra("audioName", f.name)
                            startActivity(intent)
                        } else {
                            if (!selectedFiles.contains(f)) {
                                selectedFiles.add(f)
                            } else {
                                selectedFiles.remove(f)
                            }

                            val updatedList = adapter!!.items
                            // Flips the check flag of the item at the holder's current position,
                            // then hands the list back so the rows rebind. An invalid position
                            // throws here and is only printed by the catch below.
                            updatedList!![holder.adapterPosition].archived = !(updatedList[holder.adapterPosition].archived)
                            adapter!!.setItems(updatedList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onItemLongClick(holder: RecyclerView.ViewHolder, f: FileItem) {
                    // Swaps the normal toolbar controls for the selection controls (close,
                    // select-all, count) before toggling the pressed file.
                    activityAudioPickBinding.imBackArrow.visibility = View.GONE
                    activityAudioPickBinding.searchIcon.visibility = View.GONE
                    activityAudioPickBinding.tvToolbarName.visibility = View.GONE
                    activityAudioPickBinding.fileFilterLayout.visibility = View.GONE
                    activityAudioPickBinding.closeSelectOption.visibility = View.VISIBLE
                    activityAudioPickBinding.selectAll.visibility = View.VISIBLE
                    activityAudioPickBinding.selectedListSize.visibility = View.VISIBLE

                    selectionMode = true

                    // selectedFiles is toggled alongside the item's archived (checked) flag. A second long
                    // press on the same file unselects it.
                    if (!selectedFiles.contains(f)) {
                        selectedFiles.add(f)
                    } else {
                        selectedFiles.remove(f)
                    }

                    val updatedList = adapter!!.items
                    // This runs outside any try block, so an exception here propagates.
                    updatedList!![holder.adapterPosition].archived = !(updatedList[holder.adapterPosition].archived)
                    adapter!!.setItems(updatedList)
                }
            }, object : SelectionSummary {

                override fun onSelectionChanged(isNeedRefresh: Boolean) {
                    if (activityAudioPickBinding.searchLayout.visibility == View.VISIBLE) {
                        // Clearing the text fires afterTextChanged first, while the search layout
                        // is still visible, so the search list is rebuilt from the full snapshot
                        // before the layout is hidden.
                        activityAudioPickBinding.etSearch.text.clear()
                        activityAudioPickBinding.etSearch.clearFocus()
                        activityAudioPickBinding.etSearch.hideKeyboard()

                        activityAudioPickBinding.toolbarLayout.visibility = View.VISIBLE
                        activityAudioPickBinding.searchLayout.visibility = View.GONE
                    }
                    // A refresh leaves selection mode and reloads the files from storage.
                    if(isNeedRefresh){
                        selectionMode = false
                        loadAudioFiles()
                    }
                }

                // The adapter reports on every bind whether any track is checked; the bar with
                // send and delete shows only then.
                override fun setHasSelection(hasSelection: Boolean) {
                    if (hasSelection) {
                        activityAudioPickBinding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        activityAudioPickBinding.emptyLayout.visibility = View.GONE
                    }
                }

                // Called with the adapter's current selection. It updates the count, the
                // select-all icon, and the path and item lists used by send and delete.
                override fun setSelectedItems(selectedItems: ArrayList<BookmarkRecord>) {
                    val size = selectedItems.size
                    activityAudioPickBinding.selectedListSize.text = "$size selected"

                    // True when no item is unchecked. With an empty item list, any returns false,
                    // so allSelected becomes true and the cancel icon shows.
                    allSelected = !adapter!!.items!!.any {
                        !it!!.archived
                    }

                    if (allSelected) {
                        activityAudioPickBinding.selectAll.setImageDrawable(ContextCompat.getDrawable(this@AudioPickActivity, R.drawable.cancel_select))
                    } else {
                        activityAudioPickBinding.selectAll.setImageDrawable(ContextCompat.getDrawable(this@AudioPickActivity, R.drawable.select_all))
                    }

                    // Both lists are rebuilt from scratch, so they mirror exactly the reported
                    // selection.
                    selectedPaths.clear()

                    checkedItems.clear()

                    checkedItems.addAll(selectedItems)

                    for (item in selectedItems) {
                        if (item!!.url != null) {
                            val file = File(item.url!!)
                            selectedPaths.add(file)
                        }
                    }

                    // The send and delete listeners are set again on each report, reading
                    // selectedPaths at click time.
                    activityAudioPickBinding.sendLayout.setOnClickListener(View.OnClickListener {
                        val container = ContainerHome(this@AudioPickActivity)

                        val sendMoveModel = SharedViewModelHome(
                            list = selectedPaths,
                            isFav = false,
                            isHide = false
                        )

                        showBottomSheet(container, sendMoveModel)
                    })

                    activityAudioPickBinding.deleteLayout.setOnClickListener {
                        DeleteDialogHome(this@AudioPickActivity, selectedPaths).show()
                    }
                }
            })

            activityAudioPickBinding.searchRecyclerView.adapter = adapter
        } else {
            activityAudioPickBinding.recyclerView.layoutManager = LinearLayoutManager(this)

            // Same wiring as the search branch, on the main list. The differences are that
            // onSelectionChanged leaves the search views alone and setSelectedItems does not
            // refill checkedItems.
            adapter = MediaAdapter(this, activityAudioPickBinding.recyclerView, isSearchList, object : ItemClickListener {

                override fun onItemClick(holder: RecyclerView.ViewHolder, f: FileItem) {

                    try {
                        if (!selectionMode) {
                            val intent = Intent(this@AudioPickActivity, AudioPlayerActivity::class.java)
                            intent.putExtra("audioPath", f.path)
                            intent.putExtra("audioName", f.name)
                            startActivity(intent)
                        } else {
                            if (!selectedFiles.contains(f)) {
                                selectedFiles.add(f)
                            } else {
                                selectedFiles.remove(f)
                            }

                            val updatedList = adapter!!.items
                            updatedList!![holder.adapterPosition].archived = !(updatedList[holder.adapterPosition].archived)
                            adapter!!.setItems(updatedList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onItemLongClick(holder: RecyclerView.ViewHolder, f: FileItem) {
                    activityAudioPickBinding.imBackArrow.visibility = View.GONE
                    activityAudioPickBinding.searchIcon.visibility = View.GONE
                    activityAudioPickBinding.tvToolbarName.visibility = View.GONE
                    activityAudioPickBinding.fileFilterLayout.visibility = View.GONE
                    activityAudioPickBinding.closeSelectOption.visibility = View.VISIBLE
                    activityAudioPickBinding.selectAll.visibility = View.VISIBLE
                    activityAudioPickBinding.selectedListSize.visibility = View.VISIBLE

                    selectionMode = true

                    if (!selectedFiles.contains(f)) {
                        selectedFiles.add(f)
                    } else {
                        selectedFiles.remove(f)
                    }

                    val updatedList = adapter!!.items
                    updatedList!![holder.adapterPosition].archived = !(updatedList[holder.adapterPosition].archived)
                    adapter!!.setItems(updatedList)
                }
            }, object : SelectionSummary {
                // Only a true value triggers anything: it leaves selection mode and reloads.
                override fun onSelectionChanged(visibility: Boolean) {
                    if(visibility){
                        selectionMode = false
                        loadAudioFiles()
                    }
                }

                // The adapter reports on every bind whether any track is checked; the bar with
                // send and delete shows only then.
                override fun setHasSelection(hasSelection: Boolean) {
                    if (hasSelection) {
                        activityAudioPickBinding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        activityAudioPickBinding.emptyLayout.visibility = View.GONE
                    }
                }

                override fun setSelectedItems(selectedItems: ArrayList<BookmarkRecord>) {
                    val size = selectedItems.size
                    activityAudioPickBinding.selectedListSize.text = "$size selected"

                    // Uses the same rule as the search branch: an empty list counts as all
                    // selected.
                    allSelected = !adapter!!.items!!.any {
                        !it!!.archived
                    }

                    when (allSelected) {
                        true -> activityAudioPickBinding.selectAll.setImageDrawable(ContextCompat.getDrawable(this@AudioPickActivity, R.drawable.cancel_select))

                        false -> activityAudioPickBinding.selectAll.setImageDrawable(ContextCompat.getDrawable(this@AudioPickActivity, R.drawable.select_all))
                    }

                    // Rebuilt from the reported selection; records without a url are skipped.
                    selectedPaths.clear()

                    for (item in selectedItems) {
                        if (item!!.url != null) {
                            val file = File(item.url!!)
                            selectedPaths.add(file)
                        }
                    }

                    activityAudioPickBinding.sendLayout.setOnClickListener(View.OnClickListener {
                        val container = ContainerHome(this@AudioPickActivity)

                        val sendMoveModel = SharedViewModelHome(
                            list = selectedPaths,
                            isFav = false,
                            isHide = false
                        )

                        showBottomSheet(container, sendMoveModel)
                    })

                    activityAudioPickBinding.deleteLayout.setOnClickListener {
                        DeleteDialogHome(this@AudioPickActivity, selectedPaths).show()
                    }
                }
            })

            activityAudioPickBinding.recyclerView.adapter = adapter
        }

        // The adapter reports an item with its visibility. With previews on, a hidden item stops
        // playback and returns, while a visible one resets the player and prepares that record's
        // url asynchronously. Afterwards the record becomes the one-item playlist, and a null
        // record throws at the double-bang.
        adapter!!.helper = object : ResultCallback {
            override fun onResult(isVisible: Boolean, item: Any?) {
                val record = item as BookmarkRecord?

                if (mediaPreviewRequired) {
                    if (!isVisible) {
                        // Stops and resets only while playing, which leaves the player reusable
                        // for the next visible item.
                        if (mediaPlayer?.isPlaying == true) {
                            mediaPlayer!!.stop()
                            mediaPlayer!!.reset()
                        }
                        return
                    } else {
                        // The record's url is parsed as a Uri, whether it is a path or a content
                        // reference.
                        val audioUri = Uri.parse(record!!.url)

                        if (mediaPlayer == null) {
                            // Creation is checked again under the activity's lock, so two
                            // concurrent results cannot both create a player.
                            synchronized(this@AudioPickActivity) {
                                if (mediaPlayer == null) {
                                    mediaPlayer = MediaPlayer()
                                }
                            }
                        }

                        mediaPlayer = mediaPlayer

                        // The stream type is set while the player is idle, before a data source is
                        // attached.
                        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)

                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.stop()
                        }

                        // MediaPlayer accepts setDataSource only in the Idle state, so a player
                        // that was prepared or stopped must be reset first.
                        mediaPlayer!!.reset()

                        try{
                            mediaPlayer!!.setDataSource(this@AudioPickActivity, audioUri)
                            // Preparation runs in the background; the prepared listener decides
                            // what happens once it finishes.
                            mediaPlayer!!.prepareAsync()
                            mediaPlayer!!.setOnPreparedListener(AudioPreparedListener(this@AudioPickActivity))
                        } catch (e: IOException) {
                            // A bad source is only printed. The completion listener below is still
                            // attached.
                            e.printStackTrace()
                        }

                        mediaPlayer!!.setOnCompletionListener(AudioCompletionListener(this@AudioPickActivity))
                    }
                }

                // This is also reached when previews are off, so the playlist tracks the last
                // reported record either way.
                playlist.clear()
                playlist.add(record!!)
            }
        }

        // Observe adapter data changes
        adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                runOnUiThread(AudioPickEmptyStateUpdater(this@AudioPickActivity, 1))
            }
        })

        // The items are handed over only after the helper and observer are attached, so any change
        // notification this raises reaches the observer.
        adapter!!.setItems(list)
    }

    /**
     * With previews on, the player is stopped, reset, released and nulled, so the next preview
     * builds a new one. Exceptions such as stopping an unprepared player are ignored.
     */
    override fun onPause() {
        super.onPause()

        if (mediaPreviewRequired) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer!!.stop()

                    mediaPlayer!!.reset()

                    mediaPlayer!!.release()

                    mediaPlayer = null
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Loading starts only once storage access has been granted.
     */
    override fun onStorageAccessGranted() {
        loadAudioFiles()
    }

    /**
     * Also called after a selection refresh. AudioListCallback receives the loader's results for
     * this activity.
     */
    fun loadAudioFiles() {
        // Load Audio Files
        LoaderInitializer.initLoaderTypeTwo(this, AudioListCallback(this, 1))
    }

    /**
     * No menu item is handled here; every item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val INITIAL_MODE = 0
    }
}
