/*
 * Shows the WhatsApp media folders as swipeable tabs, one FileListFragment per folder, and lays a
 * search screen over them whose results list is drawn by a MediaAdapter2 built from the current
 * tab's items. onStorageAccessGranted picks the base folder, creates the fragments and the
 * FragmentListAdapter, and links tabs to pages. Search, the filter hint and the back handler then
 * reach the live tab fragment through pagerAdapter.createFragment, so that setup must have run
 * before they are used. Typing is debounced, filtered by name and handed to setFileList, which
 * rebuilds the adapter each time. Taps open images, videos and documents in viewers, but while
 * inSelectionMode is set they toggle item selection instead; the click listener, the toolbar
 * handlers and back handling all share that flag.
 */
package com.example.fileexplorer.activity

import app.adapter.MediaAdapter2
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks.CallbackHolder
import app.callbacks.WhatsappAdapterObserver
import com.example.fileexplorer.R
import com.example.fileexplorer.service.WhatsappAlarmManager
import com.example.fileexplorer.pdfviewer.PDFViewActivity
import com.google.android.material.tabs.TabLayoutMediator
import pdf.PdfConfig
import constants.AppConstant
import app.ui.binding.WhatsappBinding
import font.FontLoader
import app.filebrowser.FileListFragment
import app.selection.SelectionListener2
import app.listeners.ItemClickListener
import app.browser.model.BaseRecord
import app.browser.model.FileItem
import app.browser.model.HistoryRecord
import app.browser.model.TabRecord
import analytics.AppFonts
import app.fileexplorer.FileOpener
import app.fileexplorer.FilterPreferences
import views.ViewUtils
import java.io.File
import java.util.Locale

class WhatsappActivity : BaseActivity() {

    /**
     * Set in onCreate before any view is touched; every handler reaches its views through it.
     */
    lateinit var activityWhatsappFeBinding: WhatsappBinding
    /**
     * Null until the first setFileList call, and replaced by a new adapter on every later call.
     */
    var fileAdapter: MediaAdapter2? = null


    /**
     * Mirror of the items last reported as selected by the adapter's selection listener.
     */
    var fileItems = ArrayList<FileItem>()

    companion object {
        const val SELECTION_NONE = 0
    }

    /**
     * Null until onStorageAccessGranted runs; the handlers dereference it with !!, so they throw
     * if they are used before then.
     */
    @JvmField var pagerAdapter: FragmentListAdapter? = null
    @JvmField var isSearchActive = false

    /** The tab titles, one per folder tab in the same order; CallbackHolder reads them. */
    @JvmField var folderNames = arrayOf("Status", "Images", "Videos", "Documents", "Gifs", "Audios", "Voice Notes")

    /**
     * Builds a new layout manager and adapter on every call instead of updating the old ones, so
     * each call drops the previous adapter together with its selection flags and observer. An
     * empty list is passed here to clear the search results.
     */
    fun setFileList(files1: ArrayList<FileItem>) {

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        activityWhatsappFeBinding.recyclerView.layoutManager = layoutManager
        fileAdapter = MediaAdapter2(this, ArrayList(), ArrayList(), itemClickListener)
        activityWhatsappFeBinding.recyclerView.adapter = fileAdapter
        fileAdapter?.registerAdapterDataObserver(WhatsappAdapterObserver(this))
        fileAdapter!!.updateList(files1)



        fileAdapter!!.selectionMode = false

        fileAdapter!!.selectionListener = this.adapterCallback

    }

    /**
     * Swaps the toolbar's normal views for the selection controls; onBackPressed reverses the same
     * six visibility changes.
     */
    fun enterSelectionMode(firstItem: FileItem) {
        inSelectionMode = true

        activityWhatsappFeBinding.imBackArrow.visibility = View.GONE
        activityWhatsappFeBinding.searchIcon.visibility = View.GONE
        activityWhatsappFeBinding.tvToolbarName.visibility = View.GONE

        activityWhatsappFeBinding.closeSelectOption.visibility = View.VISIBLE
        activityWhatsappFeBinding.selectAll.visibility = View.VISIBLE
        activityWhatsappFeBinding.selectedListSize.visibility = View.VISIBLE
    }

    fun setupBackButtonHandler() {
        // The callback is registered enabled, so it handles every back press that reaches the
        // dispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (activityWhatsappFeBinding.searchLayout.visibility == View.VISIBLE) {
                    // Exit search mode even if in selection mode
                    if (pagerAdapter!!.createFragment(activityWhatsappFeBinding.viewPager.currentItem) is FileListFragment) {
                        // The check above reaches the live tab because createFragment returns the
                        // stored fragment instance rather than a new one.
                        this@WhatsappActivity.setFileList(ArrayList())
                    }
                    // Clearing non-empty text fires the TextWatcher, whose debounced run later
                    // refills the now hidden results list with the tab's full item list.
                    activityWhatsappFeBinding.etSearch.text.clear()
                    activityWhatsappFeBinding.etSearch.clearFocus()
                    ViewUtils.hideKeyboard(activityWhatsappFeBinding.etSearch)
                    activityWhatsappFeBinding.contentLayout.visibility = View.VISIBLE
                    activityWhatsappFeBinding.searchLayout.visibility = View.GONE

                } else {
                    // Normal back behavior
                    finish()
                }
            }
        })
    }

    /**
     * Leaves selection mode by rebuilding the tab fragments, which throws away the old fragments
     * and any selection state they held, and then restores the normal toolbar; outside selection
     * mode the base handling runs.
     */
    override fun onBackPressed() {

        if (inSelectionMode) {
            // Recreates all seven tab fragments and the pager adapter, and schedules
            // WhatsappAlarmManager again, just as on first access.
            onStorageAccessGranted()
            inSelectionMode = false
            activityWhatsappFeBinding.imBackArrow.visibility = View.VISIBLE
            activityWhatsappFeBinding.searchIcon.visibility = View.VISIBLE
            activityWhatsappFeBinding.tvToolbarName.visibility = View.VISIBLE
            activityWhatsappFeBinding.closeSelectOption.visibility = View.GONE
            activityWhatsappFeBinding.selectAll.visibility = View.GONE
            activityWhatsappFeBinding.selectedListSize.visibility = View.GONE
        } else {
            super.onBackPressed()

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityWhatsappFeBinding = WhatsappBinding.inflate(layoutInflater)
        setContentView(activityWhatsappFeBinding.root)

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets statusBarColor take effect, and the light status
        // bar flag gives dark icons over the white bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Load both font weights only once
        if (AppFonts.typeface == null) {
            FontLoader(this).loadFont(400)
            FontLoader(this).loadFont(700)
        }
        // init runs only when a shared instance already exists.
        if (FilterPreferences.getInstance() != null)
            FilterPreferences.getInstance()?.init(this)

        setSupportActionBar(activityWhatsappFeBinding.toolbar)
        activityWhatsappFeBinding.tvToolbarName.typeface = AppFonts.typeface
        activityWhatsappFeBinding.tvToolbarName.text = getString(R.string.whatsapp)
        setupBackButtonHandler()

        // The arrow closes the activity directly and bypasses both back handlers.
        activityWhatsappFeBinding.imBackArrow.setOnClickListener {
            finish()
        }
        // Opens the search overlay and hides the tab content; the back callback undoes both
        // changes.
        activityWhatsappFeBinding.searchIcon.setOnClickListener {
            activityWhatsappFeBinding.searchLayout.visibility = View.VISIBLE
            activityWhatsappFeBinding.contentLayout.visibility = View.GONE
            ViewUtils.showKeyboard(activityWhatsappFeBinding.etSearch)
            // Set focus to the EditText and show the keyboard
        }

        // Removes the filter: the current tab's full item list is loaded into the results, while
        // the query text stays in the box.
        activityWhatsappFeBinding.filterHint.setOnClickListener {
            activityWhatsappFeBinding.filterHint.visibility = View.GONE
            ViewUtils.hideKeyboard(activityWhatsappFeBinding.etSearch)

            if (pagerAdapter!!.createFragment(activityWhatsappFeBinding.viewPager.currentItem) is FileListFragment) {
                val files1 = (pagerAdapter!!.createFragment(activityWhatsappFeBinding.viewPager.currentItem) as FileListFragment).getItems()


                setFileList(files1)


            }
        }
        activityWhatsappFeBinding.closeSelectOption.setOnClickListener {
            // While search is shown the flag is cleared first, so the onBackPressed call skips its
            // selection branch and goes straight to the dispatcher callback.
            if (activityWhatsappFeBinding.searchLayout.visibility == View.VISIBLE) {
                inSelectionMode = false
            }
            onBackPressed()
        }
        // Marks every row in the current results as selected and shows their count, so five rows
        // give "5 selected". An empty list gives a count of 0 and turns selection mode off.
        activityWhatsappFeBinding.selectAll.setOnClickListener {
            for (file in fileAdapter!!.mediaList) {

                file.selected = true

            }

            val selectedCount = fileAdapter!!.mediaList.size
            inSelectionMode = fileAdapter!!.mediaList.isNotEmpty()
            fileAdapter!!.notifyDataSetChanged()
            activityWhatsappFeBinding.selectedListSize.text = "${selectedCount} selected"
        }

        activityWhatsappFeBinding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancelling the pending timer restarts the 300 ms wait on each keystroke, so only
                // a change followed by 300 ms without typing runs a search.
                searchTimer?.cancel()
                // The interval equals the total time, so onTick does nothing and onFinish fires
                // once, after 300 ms.
                searchTimer = object : CountDownTimer(300, 300) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        // Perform search operation here
                        if (pagerAdapter!!.createFragment(activityWhatsappFeBinding.viewPager.currentItem) is FileListFragment) {
                            val files =
                                (pagerAdapter!!.createFragment(activityWhatsappFeBinding.viewPager.currentItem) as FileListFragment).getItems()
                            // With an empty query the tab's full list is shown and the hint is
                            // hidden; the empty view appears only when the tab itself has no
                            // items.
                            if (s.isNullOrEmpty()) {
                                if (files.isEmpty()) {

                                    activityWhatsappFeBinding.recyclerView.visibility = View.GONE
                                    activityWhatsappFeBinding.emptyView.visibility = View.VISIBLE
                                } else {
                                    activityWhatsappFeBinding.recyclerView.visibility = View.VISIBLE
                                    activityWhatsappFeBinding.emptyView.visibility = View.GONE


                                }
                                activityWhatsappFeBinding.filterHint.visibility = View.GONE
                                setFileList(files)

                            } else {
                                // A case-insensitive substring match on the name: "img" matches
                                // "IMG-0012.jpg", and items with an empty name are never kept.
                                val imageList = ArrayList<FileItem>()
                                for (file in files) {
                                    if (file.name.isNotEmpty() && file.name.lowercase()
                                            .contains(s.toString().lowercase())
                                    ) {
                                        imageList.add(file)
                                    }
                                }
                                if (imageList.isEmpty()) {

                                    activityWhatsappFeBinding.recyclerView.visibility = View.GONE
                                    activityWhatsappFeBinding.emptyView.visibility = View.VISIBLE
                                } else {
                                    activityWhatsappFeBinding.recyclerView.visibility = View.VISIBLE
                                    activityWhatsappFeBinding.emptyView.visibility = View.GONE


                                }
                                // The hint stays visible while a filter is active, so tapping it
                                // brings back the unfiltered list.
                                activityWhatsappFeBinding.filterHint.visibility = View.VISIBLE
                                setFileList(imageList)

                            }
                        }
                    }
                }.start()
            }

            override fun afterTextChanged(s: Editable?) {}
        })


    }




        /**
         * Holds the pending debounce timer so that the next keystroke can cancel it.
         */
        private var searchTimer: CountDownTimer? = null
    /**
     * Kept so that a rebuild can detach the old mediator before it links a new one.
     */
    private var tabMediator: TabLayoutMediator? = null
    override fun onStorageAccessGranted() {

        val folderPaths: Array<String> = arrayOf(
            ".Statuses/",
            "WhatsApp Images/",
            "WhatsApp Video/",
            "WhatsApp Documents/",
            "WhatsApp Animated Gifs/",
            "WhatsApp Audio/",
            "WhatsApp Voice Notes/"

        )
        // Parallel to folderPaths, so types[i] is the type passed with folderPaths[i]. Both arrays
        // must keep the same length and order.
        val types: IntArray = intArrayOf(0, 0, 1, 2, 1, 3, 3)
        var basePath: String
        // The main base path is used only if it exists and lists at least one entry. File.list
        // returns null for a path that is not a readable directory; calling isEmpty on that
        // throws, and the catch then falls back too.
        try {
            basePath = AppConstant.WHATSAPP_BASE_PATH
            if (File(basePath).exists()) {
                if (File(basePath).list().isEmpty()) {
                    basePath = AppConstant.WHATSAPP_FALLBACK_PATH
                }
            } else {
                basePath = AppConstant.WHATSAPP_FALLBACK_PATH
            }
        } catch (e: Exception) {
            e.printStackTrace()
            basePath = AppConstant.WHATSAPP_FALLBACK_PATH
        }

        val tabFragments = ArrayList<Fragment>()
        for (i in folderPaths.indices) {
            // The path is built by plain concatenation, so basePath must end with a separator: a
            // base of "/x/" gives "/x/WhatsApp Video/".
            val path = "$basePath${folderPaths[i]}"
            // Type 0 covers statuses and images, 1 videos and gifs, 2 documents, and 3 audio and
            // voice notes; the click listener opens type 0 as images and type 1 as videos.
            val typeValue = types[i]
            val fragment = FileListFragment().apply {
                arguments = Bundle().apply {
                    putString(basePathKey, path)
                    putInt(typeKey, typeValue)
                }
            }
            tabFragments.add(fragment)
        }

         // A new adapter is made on each rebuild; it keeps the fragment instances that the search
         // and back code fetch later through createFragment.
         pagerAdapter = FragmentListAdapter(this, tabFragments)



        activityWhatsappFeBinding.viewPager.adapter = pagerAdapter
        // Keeps up to five pages alive on each side of the current one; with seven tabs, at most
        // one page falls outside that range.
        activityWhatsappFeBinding.viewPager.offscreenPageLimit = 5
        // Detaching first stops a rebuild from leaving the previous mediator bound to the same
        // TabLayout and ViewPager2.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            activityWhatsappFeBinding.tabLayout,
            activityWhatsappFeBinding.viewPager,
            CallbackHolder(this)
        )
        tabMediator?.attach()
        // With the WhatsApp folders readable, the status check runs from now on in the background.
        WhatsappAlarmManager.schedule(this)

    }
    /**
     * The selected items as File objects, filled together with fileItems by adapterCallback.
     */
    @JvmField val files = ArrayList<File>()
    private val itemClickListener: ItemClickListener = object : ItemClickListener {
        override fun onItemClick(holder: RecyclerView.ViewHolder, item: FileItem) {

            try {

                if (!inSelectionMode) {
                    // Image rows open a pager that holds only the type-0 items, so the tapped
                    // row's position is reduced by the number of other rows at or before it. For
                    // rows video, image, video, image, tapping row 3 builds two images and counts
                    // two other rows, which gives pager position 1.
                    if (holder is MediaAdapter2.ImageHolder) {


                        val imageList = mutableListOf<BaseRecord>()
                        var count = 0
                        fileAdapter!!.mediaList.forEachIndexed { index, fileItem ->
                            if (fileItem.type == 0) {
                                val record = TabRecord()
                                record.url = fileItem.path
                                imageList.add(record)
                            } else {
                                if (index <= holder.adapterPosition) {
                                    count++
                                }
                            }
                        }

                        // The list reaches ImagePagerActivity through this static field, not
                        // through the intent.
                        AppConstant.images = imageList
                        val intent = Intent(this@WhatsappActivity, ImagePagerActivity::class.java)
                        intent.putExtra("pos", holder.adapterPosition - count)
                        startActivity(intent)
                    } else if (holder is MediaAdapter2.VideoHolder) {
                        val imageList = mutableListOf<BaseRecord>()
                        var count = 0
                        fileAdapter!!.mediaList.forEachIndexed { index, fileItem ->
                            if (fileItem.type == 1) {
                                val record = HistoryRecord()
                                record.url = fileItem.path
                                imageList.add(record)

                            } else {
                                if (index <= holder.adapterPosition) {
                                    count++
                                }
                            }
                        }
                        // mutableListOf creates an ArrayList on the JVM, so this cast succeeds.
                        AppConstant.videoList = imageList as ArrayList<BaseRecord?>

                        val intent = Intent(this@WhatsappActivity, VideoPagerActivity::class.java)
                        intent.putExtra("pos", holder.adapterPosition - count)
                        startActivity(intent)
                    } else if (holder is MediaAdapter2.DocumentHolder) {
                        if (!inSelectionMode) {

                            // The extension check ignores case by lowercasing with Locale.ROOT:
                            // ".pdf" goes to the PDF viewer, ".txt" to the text reader, and
                            // anything else to FileOpener.
                            if (item.path.lowercase(Locale.ROOT)
                                    .endsWith(".pdf")
                            ) {
                                startActivity(
                                    Intent(
                                        this@WhatsappActivity,
                                        PDFViewActivity::class.java
                                    )
                                        .putExtra(
                                            "PDFConfig",
                                            PdfConfig(item.path, 1)
                                        )
                                )
                            } else if (item.path.lowercase(Locale.ROOT)
                                    .endsWith(".txt")
                            ) {
                                startActivity(
                                    Intent(
                                        this@WhatsappActivity,
                                        TextReaderActivity::class.java
                                    )
                                        .putExtra("txtPath", item.path)
                                )

                            } else {
                                FileOpener.openFile(
                                    this@WhatsappActivity,
                                    File(item.path)
                                )
                            }

                        }else {
                            FileOpener.openFile(this@WhatsappActivity, File(item.path))
                        }
                    } else {
                        // Every other row type is handed to FileOpener.
                        FileOpener.openFile(this@WhatsappActivity, File(item.path))
                    }
                } else {

                    // In selection mode a tap flips the row's selected flag and redraws only that
                    // row.
                    fileAdapter?.mediaList?.get(holder.adapterPosition)?.selected =
                        !fileAdapter?.mediaList?.get(holder.adapterPosition)?.selected!!
                    fileAdapter?.notifyItemChanged(holder.adapterPosition)
                }
            } catch (e: Exception) {
                // Any exception during handling, including a failed row lookup, is printed and the
                // tap is ignored.
                e.printStackTrace()
            }
        }

        // Outside selection mode a long press turns it on and toggles the pressed row; inside
        // selection mode long presses do nothing.
        override fun onItemLongClick(holder: RecyclerView.ViewHolder, item: FileItem) {
            if (!inSelectionMode) {
                inSelectionMode = true
                fileAdapter?.hasSelection = true
                fileAdapter?.mediaList?.get(holder.adapterPosition)?.selected =
                    !fileAdapter?.mediaList?.get(holder.adapterPosition)?.selected!!
                // Passing the adapter's own list back through updateList redraws the rows with
                // their new flags.
                fileAdapter?.updateList(fileAdapter!!.mediaList)

            }
        }

    }
    /**
     * Shared by the click listener, the toolbar handlers and onBackPressed; while it is true, taps
     * toggle selection.
     */
    var inSelectionMode = false
    /**
     * Every adapter created by setFileList is given this listener.
     */
    private val adapterCallback: SelectionListener2 = object : SelectionListener2 {
        // Replaces both selection mirrors with the reported list, so fileItems and files keep the
        // same length and order.
        override fun onSelectedItemsChanged(files: ArrayList<FileItem>) {
            fileItems.clear()
            fileItems.addAll(files)
            this@WhatsappActivity.files.clear()
            for (item in files) {
                this@WhatsappActivity.files.add(File(item.path))
            }
            activityWhatsappFeBinding.btnMenu.setOnClickListener {

            }
            activityWhatsappFeBinding.btnDone.setOnClickListener {

            }
        }

        // The flag only shows or hides the progress bar.
        override fun onHasSelectionChanged(isLoading: Boolean) {
            if (isLoading) {
                activityWhatsappFeBinding.progressBar.visibility = View.VISIBLE
            } else {
                activityWhatsappFeBinding.progressBar.visibility = View.GONE
            }
        }

        // When closed is true, this ends search the way the back callback does and then asks the
        // current tab fragment to reload its files; false changes nothing.
        override fun onRefresh(closed: Boolean) {
            if (closed) {
                setFileList(ArrayList())
                activityWhatsappFeBinding.etSearch.text.clear()
                activityWhatsappFeBinding.etSearch.clearFocus()
                ViewUtils.hideKeyboard(activityWhatsappFeBinding.etSearch)
                activityWhatsappFeBinding.contentLayout.visibility = View.VISIBLE
                activityWhatsappFeBinding.searchLayout.visibility = View.GONE
                if (pagerAdapter!!.createFragment(activityWhatsappFeBinding.viewPager.currentItem) is FileListFragment)
                    (pagerAdapter!!.createFragment(activityWhatsappFeBinding.viewPager.currentItem) as FileListFragment).loadFiles()
            }
        }
    }
    /**
     * Serves a fixed list of fragments that the activity builds in advance.
     */
    class FragmentListAdapter internal constructor(
        activity: FragmentActivity,
        private val fragmentList: ArrayList<Fragment>
    ) : FragmentStateAdapter(activity) {


        /**
         * Returns the stored instance instead of creating a new one, so repeated calls for a
         * position give the same fragment, and the position must be below the list size.
         */
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]

        }

        override fun getItemCount(): Int {
            // One page per fragment, so all seven WhatsApp folders are paged.
            return fragmentList.size

        }
    }
}
