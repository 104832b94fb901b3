/*
 * Lists files found on the device after storage access is granted and returns the ones the user
 * picks to the caller, as a parcelled list under "ResultPickFILE". By default the list holds
 * document files; when the launching intent has a "zip" extra it holds APK and ZIP files instead.
 * onCreate wires the toolbar, search, sort, move, select-all and back handlers.
 * requestStoragePermission asks StorageAccessHelper for access and, once it is granted, loads the
 * filtered list and passes it to sortArrayList. sortArrayList sorts that list in place, builds a
 * new adapter for either the search list or the main list, and installs the open, select and pick
 * callbacks on it. All of these share fileList, selectedItems, selectionMode, allSelected, the
 * adapter field and resultFiles.
 */
package com.example.fileexplorer.activity

import app.adapter.DocumentAdapter as NormalFileAdapter
import adapter.OnFilePickListener
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ResultCallback
import app.selection.SelectionHelper
import com.example.fileexplorer.R
import com.example.fileexplorer.pdfviewer.PDFViewActivity
import app.ui.binding.ProgressLayoutBinding as ActivityNormalFilePickBinding
import app.callbacks.NormalFileBackCallback as FilePickBackCallback
import app.callbacks.NormalFileSearchWatcher as FileSearchWatcher
import font.FontLoader
import analytics.AppFonts as FontHolder
import java.io.File
import java.io.IOException
import views.ViewUtils
import app.listeners.ItemClickListener
import app.browser.model.FileItem
import app.browser.model.NoteRecord as SimpleFile
import pdf.PdfConfig
import app.fileexplorer.FileOpener
import utils.PathUtils
import app.fileexplorer.FilterPreferences as SettingsManager
import app.fileexplorer.Utils as SortUtils
import utils.StorageAccessHelper

/**
 * Relies on BaseActivity for onStorageAccessGranted, moveFileArrayToDownloads, downloadsDir,
 * showCustomPermissionDeniedDialog and finishPickFile, which this class calls or overrides.
 */
class NormalFilePickActivity : BaseActivity() {
    /**
     * Records sent back under "ResultPickFILE". This class never clears it, so each pick appends
     * to whatever earlier moves or picks added while the activity was alive. The main-list pick
     * builds its own local list instead of using this one.
     */
    @JvmField val resultFiles = ArrayList<SimpleFile?>()
    /**
     * Taken from the "Suffix" extra and null when that extra is absent. It is passed both to
     * StorageAccessHelper.request and to getFilteredList1.
     */
    private var suffixes: Array<String>? = null

    /**
     * Nullable, so every read goes through ?. and a missing manager makes sortArrayList fall back
     * to sorting by name.
     */
    @JvmField var settings: SettingsManager? = null

    /**
     * While true, a tap on a row toggles its selection instead of opening the file. A long press
     * sets it. The close button, the back arrow in search, each finished load and
     * onSelectionChanged(true) clear it.
     */
    @JvmField
    var selectionMode = false
    /**
     * Tracks whether every adapter item has pinnedNote set. It picks the branch that the
     * select-all button takes and the icon that button shows.
     */
    @JvmField var allSelected = false


    /**
     * sortArrayList replaces this field on every call. The listeners read this field rather than
     * their own adapter1, so they always act on the most recently built adapter.
     */
    @JvmField
    var adapter: NormalFileAdapter? = null

    /**
     * Holds the FileItems chosen in selection mode. Rows are toggled with contains and remove, so
     * toggling depends on how FileItem defines equality.
     */
    private val selectedItems = ArrayList<FileItem>()
    /**
     * Assigned as the first step of onCreate. Every handler and sortArrayList reads it, so none of
     * them may run before onCreate.
     */
    lateinit var activityNormalFilePickBinding: ActivityNormalFilePickBinding

    /**
     * Holds the last non-empty list that was loaded. The sort menu, the close button, the search
     * back arrow and the move result re-sort and redisplay it.
     */
    @JvmField
    var fileList = ArrayList<SimpleFile?>()

    /**
     * Filled only by the search list's setSelectedItems, and returned by the pick button in that
     * mode.
     */
    @JvmField var selectedFiles = ArrayList<SimpleFile?>()
    /**
     * Holds a File for each selected record with a non-null url. The main-list pick builds its
     * results from these paths.
     */
    @JvmField val selectedPaths = ArrayList<File?>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityNormalFilePickBinding = ActivityNormalFilePickBinding.inflate(layoutInflater)
        setContentView(activityNormalFilePickBinding.root)

        // Fonts are loaded only when FontHolder holds no typeface yet, so later launches reuse the
        // one already held.
        if (FontHolder.typeface == null) {
            FontLoader(this).loadFont(400)
            FontLoader(this).loadFont(700)
        }
        val intent = intent
        intent.getIntExtra("MaxNumber", 9)
        suffixes = intent.getStringArrayExtra("Suffix")

        // The singleton is initialised with this activity before it is kept in settings.
        SettingsManager.getInstance()?.init(this)
        settings = SettingsManager.getInstance()
        setSupportActionBar(activityNormalFilePickBinding.toolbar)
        val window = window
        // Drawing system bar backgrounds without the translucent flag lets statusBarColor take
        // effect. The light-status-bar flag then gives dark icons on the white bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activityNormalFilePickBinding.tvToolbarName.typeface = FontHolder.typeface
        // The same "zip" extra also picks the APK/ZIP filter in requestStoragePermission, so the
        // title and the loaded list agree.
        if (intent.hasExtra("zip")) {
            activityNormalFilePickBinding.tvToolbarName.text = getString(R.string.zip_file)
        } else {
            activityNormalFilePickBinding.tvToolbarName.text = getString(R.string.file)
        }
        activityNormalFilePickBinding.progressBar.visibility = View.VISIBLE


        activityNormalFilePickBinding.tvLoading.typeface = FontHolder.typeface
        // With the toolbar visible (no search open), the tap goes to the back dispatcher, which
        // reaches FilePickBackCallback registered at the end of onCreate. Otherwise the tap closes
        // the search bar and leaves selection mode.
        activityNormalFilePickBinding.imBackArrow.setOnClickListener {
            if (activityNormalFilePickBinding.toolbarLayout.visibility == View.VISIBLE) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                activityNormalFilePickBinding.etSearch.text.clear()
                activityNormalFilePickBinding.etSearch.clearFocus()
                ViewUtils.hideKeyboard(activityNormalFilePickBinding.etSearch)
                // searchLayout must be hidden before the re-sort below. sortArrayList chooses
                // rvSearch or rvFiles by that visibility, so this order rebuilds the main list.
                activityNormalFilePickBinding.searchLayout.visibility = View.GONE
                activityNormalFilePickBinding.toolbarLayout.visibility = View.VISIBLE

                selectionMode = false
                selectedItems.clear()
                sortArrayList(fileList, false)
                activityNormalFilePickBinding.imBackArrow.visibility = View.VISIBLE
                activityNormalFilePickBinding.closeSelectOption.visibility = View.GONE
                activityNormalFilePickBinding.tvToolbarName.visibility = View.VISIBLE
                activityNormalFilePickBinding.fileFilterLayout.visibility = View.VISIBLE

                activityNormalFilePickBinding.selectAll.visibility = View.GONE
                activityNormalFilePickBinding.selectedListSize.visibility = View.GONE

            }
        }


        // Opening search clears any old query first, but only when the toolbar is showing. Focus
        // and the keyboard are requested on every tap, even if search is already open. Each text
        // change then goes to the FileSearchWatcher added below.
        activityNormalFilePickBinding.searchIcon.setOnClickListener {
            if (activityNormalFilePickBinding.toolbarLayout.getVisibility() == View.VISIBLE) {


                activityNormalFilePickBinding.etSearch.text.clear()
                activityNormalFilePickBinding.etSearch.clearFocus()
                ViewUtils.hideKeyboard(activityNormalFilePickBinding.etSearch)

                activityNormalFilePickBinding.toolbarLayout.setVisibility(View.GONE)
                activityNormalFilePickBinding.searchLayout.setVisibility(View.VISIBLE)


            }
            activityNormalFilePickBinding.etSearch.requestFocus()
            ViewUtils.showKeyboard(activityNormalFilePickBinding.etSearch)
        }
        activityNormalFilePickBinding.imMoveFile.setOnClickListener {

            // Tạo danh sách chứa các đối tượng SimpleFile đại diện cho các tệp được chọn
            val selectedSimpleFiles = mutableListOf<SimpleFile>()

            // Duyệt qua các mục đã chọn trong selectedItems
            for (selectedItem in selectedItems) {
                // Duyệt qua fileList để tìm đối tượng SimpleFile tương ứng dựa trên mã băm (hashCode)
                for (simpleFile in fileList) {
                    // Null records are skipped. The url is compared with the FileItem path by hash
                    // code, and only the first matching record is taken for each selection.
                    if (simpleFile != null) {



                    if (simpleFile.url.hashCode() == selectedItem.path.hashCode()) {

                        selectedSimpleFiles.add(simpleFile)
                        break // Thoát vòng lặp lồng nhau để xử lý mục được chọn tiếp theo
                    }
                    }
                }
            }

            // Gọi hàm moveFileArrayToDownloads với danh sách selectedSimpleFiles
            selectedSimpleFiles.let { it1 ->
                requestStoragePermission()
                // requestStoragePermission starts a fresh access request and list reload. The move
                // itself runs only if settings reports storage access at this moment; otherwise a
                // dialog offers to grant it.
                if (settings?.hasStorageAccess() == true) {
                    moveFileArrayToDownloads(this, it1, false,object :
                        ResultCallback {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onResult(z: Boolean) {
                            // When the move reports back, fileList is re-sorted and shown again. A
                            // record for the downloads directory is then appended to resultFiles,
                            // which is returned as the result before the activity finishes.
                            sortArrayList(fileList, false)
                            adapter?.notifyDataSetChanged()
                            Toast.makeText(
                                this@NormalFilePickActivity,
                                getString(R.string.moved_to_download_storage),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // title, url, lastUsed and size are filled from downloadsDir; lastUsed
                            // and size both hold its length().
                            resultFiles.add(SimpleFile().apply { title = getString(R.string.download); url = downloadsDir.absolutePath; lastUsed = downloadsDir.length(); size = lastUsed })
                            val intent = Intent()
                            intent.putParcelableArrayListExtra("ResultPickFILE", resultFiles)
                            setResult(RESULT_OK,intent)
                            finish()
                            // finish() only schedules the end of the activity, so the selection
                            // and toolbar resets below still run in this call.
                            selectedItems.clear()
                            activityNormalFilePickBinding.imBackArrow.visibility = View.VISIBLE
                            activityNormalFilePickBinding.tvToolbarName.visibility = View.VISIBLE
                            activityNormalFilePickBinding.closeSelectOption.visibility = View.VISIBLE
                            activityNormalFilePickBinding.fileFilterLayout.visibility = View.VISIBLE
                            activityNormalFilePickBinding.closeSelectOption.visibility = View.GONE
                            activityNormalFilePickBinding.selectAll.visibility = View.GONE
                            activityNormalFilePickBinding.selectedListSize.visibility = View.GONE


                        }
                    })
                } else {
                    showCustomPermissionDeniedDialog(
                        this,
                        getString(R.string.cannot_move_to_download),
                        getString(R.string.this_app_need_permission_to_access_external_directory_did_access_removed_please_re_enable),
                        getString(R.string.grant_access)
                    )
                }

            }
        }
        // Leaves selection mode and re-sorts fileList, which builds a new adapter for whichever
        // list is visible. It then restores the normal toolbar controls.
        activityNormalFilePickBinding.closeSelectOption.setOnClickListener {
            selectionMode = false
            selectedItems.clear()
            sortArrayList(fileList, false)
            activityNormalFilePickBinding.imBackArrow.visibility = View.VISIBLE
            activityNormalFilePickBinding.searchIcon.visibility = View.VISIBLE
            activityNormalFilePickBinding.tvToolbarName.visibility = View.VISIBLE
            activityNormalFilePickBinding.fileFilterLayout.visibility = View.VISIBLE
            activityNormalFilePickBinding.closeSelectOption.visibility = View.GONE
            activityNormalFilePickBinding.selectAll.visibility = View.GONE
            activityNormalFilePickBinding.selectedListSize.visibility = View.GONE
        }

        // Toggles between all and none. For example, with 5 rows all pinned, a tap unpins all 5,
        // empties selectedItems and shows "0 selected". The next tap adds 5 FileItems, pins all 5
        // and shows "5 selected".
        activityNormalFilePickBinding.selectAll.setOnClickListener {
            if (allSelected) {
                for (f in selectedItems) {
                    f.selected = false
                }
                // With no adapter built yet, only the label is updated, showing the current size
                // of selectedItems.
                if (adapter?.items != null) {
                    val items: ArrayList<SimpleFile?> = adapter!!.items
                    selectedItems.clear()
                    for (item in items) {
                        item?.pinnedNote = false
                    }
                    adapter?.items = items
                    adapter?.notifyDataSetChanged()
                    activityNormalFilePickBinding.selectedListSize.text = selectedItems.size.toString() + " selected"

                } else activityNormalFilePickBinding.selectedListSize.text = selectedItems.size.toString() + " selected"

                allSelected = false
                activityNormalFilePickBinding.selectAll.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_box_uncheck
                    )
                )
            } else {
                // Select-all rebuilds selectedItems from scratch, so items chosen one by one
                // earlier are not counted twice.
                if (adapter?.items != null) {
                    val items: ArrayList<SimpleFile?> = adapter!!.items
                    selectedItems.clear()
                    for (item in items) {
                        val simpleFile = item
                        // A null record still adds a FileItem, built with empty path and title, so
                        // the count matches the number of adapter items.
                        selectedItems.add(
                            FileItem(simpleFile?.url ?: "", simpleFile?.title ?: "")
                        )
                        item?.pinnedNote = true
                    }
                    adapter!!.items= items
                    adapter!!.notifyDataSetChanged()
                    activityNormalFilePickBinding.selectedListSize.text = selectedItems.size.toString() + " selected"

                } else activityNormalFilePickBinding.selectedListSize.text = selectedItems.size.toString() + " selected"

                allSelected = true
                activityNormalFilePickBinding.selectAll.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_box
                    )
                )
            }
        }

        // Each menu entry stores a sort type in settings and then re-sorts fileList. sortArrayList
        // reads its sort choice back from settings.
        activityNormalFilePickBinding.sortLayout.setOnClickListener { view ->
            val popup = PopupMenu(this, view)
            popup.getMenuInflater()
                .inflate(R.menu.menu_sort_pick, popup.getMenu())
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    val id = item.itemId
                    if (id == R.id.sort) {
                        settings?.setSortType("Normal")
                        sortArrayList(fileList, false)
                        return true
                    } else if (id == R.id.nameAZ) {
                        settings?.setSortType("File name")


                        sortArrayList(fileList, false)

                        return true
                    } else if (id == R.id.fileType) {
                        settings?.setSortType("File type")

                        sortArrayList(fileList, false)

                        return true
                    } else if (id == R.id.fileSize) {
                        settings?.setSortType("File size")
                        sortArrayList(fileList, false)



                        return true
                    } else {
                        // An unknown item id returns false, which leaves the click unhandled by
                        // this listener.
                        return false
                    }
                }
            })
            popup.show()
        }

        // The watcher gets the activity and the binding, so it can reach both the views and
        // applySortAndRefresh.
        activityNormalFilePickBinding.etSearch.addTextChangedListener(FileSearchWatcher(this, activityNormalFilePickBinding))



        // Registering with this activity as the lifecycle owner ties the callback to the
        // activity's lifecycle, so it is removed when the activity is destroyed.
        val backPressedCallback: OnBackPressedCallback =
            FilePickBackCallback(this)

        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }
    /**
     * Passes suffixes to StorageAccessHelper. Only a true result loads files; on false nothing
     * happens here. The move button, onSelectionChanged(true) and onStorageAccessGranted all use
     * this method as their reload path.
     */
    fun requestStoragePermission() {
        StorageAccessHelper.request(this, object : ResultCallback {
            // doInBackground overwrites this field, and onPostExecute reads it rather than its
            // data argument. Both refer to the same list, because doInBackground returns mlist.
            var mlist: ArrayList<SimpleFile?> = ArrayList()
            override fun onResult(z: Boolean) {
                if (z) {
                    if (intent.hasExtra("zip")) {
                        // The map holds a single filter key with a null value and is handed as-is
                        // to getFilteredList1 along with suffixes.
                        val filterMap: MutableMap<FileFilter?, TextArrayList?> =
                            LinkedHashMap()
                        filterMap[FileFilter.FILTER_APK_AND_ZIP_FILES] =
                            null

                        try {
                            object :
                                AsyncTaskExecutor<Void?, Void?, ArrayList<SimpleFile?>?>() {
                                /**
                                 * Returns the list for the APK/ZIP filter. onPostExecute then uses
                                 * it to update the screen.
                                 */
                                protected override fun doInBackground(vararg voids: Void?): ArrayList<SimpleFile?>? {
                                    mlist =
                                        DocumentUtils.getInstance().getFilteredList1(filterMap, suffixes)
                                    return mlist
                                }

                                @SuppressLint("SetTextI18n")
                                protected override fun onPostExecute(data: ArrayList<SimpleFile?>?) {
                                    // With files found, the loading layout and hint are hidden and
                                    // the title, filter row and close button are shown. The search
                                    // icon is hidden.
                                    if (mlist.isNotEmpty()) {
                                        activityNormalFilePickBinding.loadingLayout.visibility = View.GONE
                                        activityNormalFilePickBinding.imBackArrow.visibility = View.VISIBLE
                                        activityNormalFilePickBinding.tvHint.visibility = View.GONE
                                        activityNormalFilePickBinding.tvToolbarName.visibility = View.VISIBLE
                                        activityNormalFilePickBinding.fileFilterLayout.visibility = View.VISIBLE
                                        activityNormalFilePickBinding.searchIcon.visibility = View.GONE
                                        activityNormalFilePickBinding.closeSelectOption.visibility = View.VISIBLE


                                        if (settings?.getValue("LinearList") == "Grid") {
                                            activityNormalFilePickBinding.imViewMode.setImageDrawable(
                                                AppCompatResources.getDrawable(
                                                    this@NormalFilePickActivity,
                                                    R.drawable.ic_more_icon
                                                )
                                            )


                                        } else {
                                            activityNormalFilePickBinding.imViewMode.setImageDrawable(
                                                AppCompatResources.getDrawable(
                                                    this@NormalFilePickActivity,
                                                    R.drawable.ic_more_icon
                                                )
                                            )
                                        }


                                        selectionMode = false
                                        // The loaded files become the list that search and
                                        // the later re-sorts read.
                                        fileList = mlist
                                        // mlist is now the same object as fileList, so this sort
                                        // reorders the shared list in place before building the
                                        // adapter.
                                        sortArrayList(
                                            mlist,
                                            false
                                        )
                                    } else {
                                        // With no files found, no adapter is built. The list keeps
                                        // whatever adapter it had, and the toolbar is left showing
                                        // only the back arrow and search icon.
                                        activityNormalFilePickBinding.fileFilterLayout.visibility = View.GONE
                                        activityNormalFilePickBinding.tvToolbarName.visibility = View.GONE
                                        activityNormalFilePickBinding.tvHint.visibility = View.GONE
                                        activityNormalFilePickBinding.imViewMode.visibility = View.GONE


                                        activityNormalFilePickBinding.searchLayout.visibility = View.GONE
                                        activityNormalFilePickBinding.searchIcon.visibility = View.VISIBLE

                                        activityNormalFilePickBinding.toolbarLayout.visibility = View.VISIBLE
                                        activityNormalFilePickBinding.imBackArrow.visibility = View.VISIBLE



                                        selectionMode = false
                                    }
                                }
                            }.execute()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Same load and display steps as the branch above, but with the document
                        // filter.
                        val filterMap: MutableMap<FileFilter?, TextArrayList?> =
                            LinkedHashMap()
                        filterMap[FileFilter.FILTER_DOCUMENT_FILES] =
                            null

                        try {
                            object :
                                AsyncTaskExecutor<Void?, Void?, ArrayList<SimpleFile?>?>() {
                                /**
                                 * Returns the list for the document filter; the callback below
                                 * checks it for emptiness.
                                 */
                                protected override fun doInBackground(vararg voids: Void?): ArrayList<SimpleFile?>? {
                                    mlist =
                                        DocumentUtils.getInstance().getFilteredList1(filterMap, suffixes)
                                    return mlist
                                }

                                @SuppressLint("SetTextI18n")
                                protected override fun onPostExecute(data: ArrayList<SimpleFile?>?) {
                                    // The steps here match the APK/ZIP branch: the found list
                                    // becomes fileList and is sorted and shown.
                                    if (mlist.isNotEmpty()) {
                                        activityNormalFilePickBinding.loadingLayout.visibility = View.GONE
                                        activityNormalFilePickBinding.imBackArrow.visibility = View.VISIBLE
                                        activityNormalFilePickBinding.tvHint.visibility = View.GONE
                                        activityNormalFilePickBinding.tvToolbarName.visibility = View.VISIBLE
                                        activityNormalFilePickBinding.fileFilterLayout.visibility = View.VISIBLE
                                        activityNormalFilePickBinding.searchIcon.visibility = View.GONE
                                        activityNormalFilePickBinding.closeSelectOption.visibility = View.VISIBLE


                                        if (settings?.getValue("LinearList") == "Grid") {
                                            activityNormalFilePickBinding.imViewMode.setImageDrawable(
                                                AppCompatResources.getDrawable(
                                                    this@NormalFilePickActivity,
                                                    R.drawable.ic_more_icon
                                                )
                                            )


                                        } else {
                                            activityNormalFilePickBinding.imViewMode.setImageDrawable(
                                                AppCompatResources.getDrawable(
                                                    this@NormalFilePickActivity,
                                                    R.drawable.ic_more_icon
                                                )
                                            )
                                        }


                                        selectionMode = false
                                        // The loaded files become the list that search and
                                        // the later re-sorts read.
                                        fileList = mlist
                                        sortArrayList(
                                            mlist,
                                            false
                                        )
                                    } else {
                                        // The empty result is handled the same way as in the
                                        // APK/ZIP branch.
                                        activityNormalFilePickBinding.fileFilterLayout.visibility = View.GONE
                                        activityNormalFilePickBinding.tvToolbarName.visibility = View.GONE
                                        activityNormalFilePickBinding.tvHint.visibility = View.GONE
                                        activityNormalFilePickBinding.imViewMode.visibility = View.GONE


                                        activityNormalFilePickBinding.searchLayout.visibility = View.GONE
                                        activityNormalFilePickBinding.searchIcon.visibility = View.VISIBLE

                                        activityNormalFilePickBinding.toolbarLayout.visibility = View.VISIBLE
                                        activityNormalFilePickBinding.imBackArrow.visibility = View.VISIBLE


                                        selectionMode = false
                                    }
                                }
                            }.execute()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }, suffixes)
    }

    /**
     * Sorts the given list in place, updates the sort label, then rebuilds the adapter for the
     * search list when the search bar is visible, or for the main list otherwise. Because the sort
     * is in place, passing fileList reorders it, while applySortAndRefresh sorts only a copy.
     * isRotate is handed unchanged to the adapter's constructor.
     */
    fun sortArrayList(simpleFiles1: ArrayList<SimpleFile?>?, isRotate: Boolean) {
        // Dispatches on the value stored under "File name". For example, "File size" uses
        // sortBySize, while null, "Normal" or any other value falls through to sortByName.
        when (settings?.getValue("File name")) {
            "File type" -> SortUtils.sortByType(simpleFiles1)
            "File size" -> SortUtils.sortBySize(simpleFiles1)
            else ->SortUtils.sortByName(simpleFiles1)
        }

        // Shows the raw setting value as the label; a null value leaves the label empty.
        activityNormalFilePickBinding.tvSortName.text = settings?.getValue("File name")
        // Both branches build a new LinearLayoutManager and adapter on each call, so all listener
        // state set on the previous adapter is lost.
        if (activityNormalFilePickBinding.searchLayout.visibility == View.VISIBLE) {
            val gridLayoutManager = LinearLayoutManager(this)
            activityNormalFilePickBinding.rvSearch.layoutManager = gridLayoutManager // set LayoutManager to the RecyclerView
            val adapter1 = NormalFileAdapter(this, isRotate,object :
                ItemClickListener {
                override fun onItemClick(
                    view: RecyclerView.ViewHolder,
                    simpleFile: FileItem
                ) {
                    // Outside selection mode, the file is opened by its path ending. endsWith is
                    // case-sensitive, so "a.PDF" does not match ".pdf" and goes to FileOpener. In
                    // selection mode, the tap toggles the item in selectedItems and flips
                    // pinnedNote on the row at the holder's position.
                    try {
                        if (!selectionMode) {
                            if (simpleFile.path.endsWith(".pdf")) {

                                val config = PdfConfig()
                                config.filePath=simpleFile.path

                                config.mode = 1
                                val intent = Intent(
                                    this@NormalFilePickActivity,
                                    PDFViewActivity::class.java
                                )
                                intent.putExtra("PDFConfig", config)
                                startActivity(intent)
                            } else if (simpleFile.path.endsWith(".txt")) {
                                val intent = Intent(
                                    this@NormalFilePickActivity,
                                    TextReaderActivity::class.java
                                )
                                intent.putExtra("txtPath", simpleFile.path)
                                startActivity(intent)
                            } else if (simpleFile.path.endsWith(".apk")) {
                                val fileUri = applicationContext.let {
                                    // The authority must match a FileProvider declared in the app
                                    // manifest, because getUriForFile only resolves paths for a
                                    // configured provider.
                                    FileProvider.getUriForFile(
                                        it,
                                        packageName + ".fileexplorer.provider",
                                        File(simpleFile.path)
                                    )
                                }
                                val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
                                intent.setData(fileUri)
                                // setFlags replaces all earlier flags with the read grant, which
                                // lets the installer read the content URI.
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                startActivity(intent)
                            } else {
                                FileOpener.openFile(this@NormalFilePickActivity,File(simpleFile.path))
                            }
                        } else {
                            // Toggles the FileItem in the activity's selectedItems. The local of
                            // the same name on the next lines instead refers to the adapter's
                            // records.
                            if (!selectedItems.contains(simpleFile)) {
                                selectedItems.add(simpleFile)
                            } else {
                                selectedItems.remove(simpleFile)
                            }
                            // The record at the holder's adapterPosition gets its pinnedNote
                            // flipped, and only that row is redrawn.
                            val selectedItems = adapter!!.items
                            selectedItems[view.adapterPosition].pinnedNote =
                                !selectedItems[view.adapterPosition].pinnedNote
                            adapter!!.notifyItemChanged(view.adapterPosition)
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // Enters selection mode and swaps the toolbar for the selection controls, then
                // toggles the pressed item the same way a tap does in selection mode.
                override fun onItemLongClick(
                    viewPosition: RecyclerView.ViewHolder,
                    simpleFile: FileItem
                ) {
                    activityNormalFilePickBinding.imBackArrow.visibility = View.GONE
                    activityNormalFilePickBinding.searchIcon.visibility = View.GONE
                    activityNormalFilePickBinding.tvToolbarName.visibility = View.GONE
                    activityNormalFilePickBinding.fileFilterLayout.visibility = View.GONE
                    activityNormalFilePickBinding.closeSelectOption.visibility = View.VISIBLE
                    activityNormalFilePickBinding.selectAll.visibility = View.VISIBLE
                    activityNormalFilePickBinding.selectedListSize.visibility = View.VISIBLE

                    selectionMode = true

                    // The long-pressed item is toggled, so long-pressing a row that is already
                    // selected deselects it.
                    if (!selectedItems.contains(simpleFile)) {
                        selectedItems.add(simpleFile)
                    } else {
                        selectedItems.remove(simpleFile)
                    }
                    val selectedItems = adapter!!.items
                    selectedItems[viewPosition.adapterPosition].pinnedNote =
                        !selectedItems[viewPosition.adapterPosition].pinnedNote
                    // items and filteredItems are both set to the same list before a full redraw,
                    // so the adapter shows the whole list again.
                    val currentAdapter = adapter!!
                    currentAdapter.items = selectedItems
                    currentAdapter.filteredItems = selectedItems
                    currentAdapter.notifyDataSetChanged()
                }

            }, object : SelectionHelper {
                // Closes the search bar first. When the flag is true, it also leaves selection
                // mode and reloads through requestStoragePermission. That reload's sortArrayList
                // then finds search hidden and rebuilds the main list.
                override fun onSelectionChanged(boolean: Boolean) {
                    if (activityNormalFilePickBinding.searchLayout.visibility == View.VISIBLE) {

                        activityNormalFilePickBinding.etSearch.text.clear()
                        activityNormalFilePickBinding.etSearch.clearFocus()
                        ViewUtils.hideKeyboard(activityNormalFilePickBinding.etSearch)

                        activityNormalFilePickBinding.toolbarLayout.setVisibility(View.VISIBLE)
                        activityNormalFilePickBinding.searchLayout.setVisibility(View.GONE)

                    }

                    if (boolean) {
                        selectionMode = false
                        requestStoragePermission()
                    }
                }

                override fun setSelectionVisible(boolean: Boolean) {
                    // The adapter reports on every bind whether any row is checked; the bottom bar
                    // (pick, cancel, move) shows only then.
                    if (boolean) activityNormalFilePickBinding.loadingLayout.visibility = View.VISIBLE
                    else {
                        activityNormalFilePickBinding.loadingLayout.visibility = View.GONE
                    }
                }

                override fun setSelectedItems(selectedItems1: ArrayList<SimpleFile>) {
                    // Updates the count, then sets allSelected from pinnedNote on every adapter
                    // item. all() on an empty list gives true, so an empty adapter shows the
                    // checked icon. The pick listener is set again on each call; it reads
                    // selectedFiles and the intent when it is clicked.
                    activityNormalFilePickBinding.selectedListSize.text = "${selectedItems1.size} selected"

                    //check total file
                    allSelected = adapter!!.items!!.all { it.pinnedNote }
                    if ( allSelected ) {
                        activityNormalFilePickBinding.selectAll.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@NormalFilePickActivity,
                                R.drawable.ic_check_box
                            ))
                    } else {
                        activityNormalFilePickBinding.selectAll.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@NormalFilePickActivity,
                                R.drawable.ic_check_box_uncheck
                            ))
                    }



                    selectedPaths.clear()
                    selectedFiles.clear()
                    for (m in selectedItems1) {
                        selectedFiles.add(m)
                        if (m.url != null) selectedPaths.add(File(m.url!!))
                    }
                    activityNormalFilePickBinding.pickLayout.setOnClickListener(View.OnClickListener {
                        // A pick goes through when the count is below "maxFile", or when that
                        // extra is missing (-1). For example, with maxFile 3, two files return and
                        // three do nothing. No minimum is checked here, so with none selected the
                        // tap returns resultFiles as it stands.
                        if (selectedFiles.size < intent.getIntExtra("maxFile", -1) || intent.getIntExtra(
                                "maxFile",
                                -1
                            ) == -1
                        ) {
                            resultFiles.addAll(selectedFiles)
                            val intent = Intent()
                            intent.putParcelableArrayListExtra("ResultPickFILE", resultFiles)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    })
                    // Cancel finishes without calling setResult here.
                    activityNormalFilePickBinding.cancelLayout.setOnClickListener { finish() }
                }


            })

            adapter = adapter1
            activityNormalFilePickBinding.rvSearch.adapter = adapter1
            // A null object opens the system chooser for any openable file. Its result returns in
            // onActivityResult under the same request code, 6384. With no app to handle the
            // chooser, ActivityNotFoundException is caught and the tap does nothing. A non-null
            // record is appended to resultFiles and returned at once.
            adapter!!.helper = OnFilePickListener { z: Boolean, o: Any? ->
                val simpleFile = o as SimpleFile?
                if (simpleFile == null) {
                    val intentImg = Intent(Intent.ACTION_GET_CONTENT)
                    intentImg.type = "*/*"
                    intentImg.addCategory(Intent.CATEGORY_OPENABLE)
                    val chooser = Intent.createChooser(intentImg, "")
                    try {
                        startActivityForResult(chooser, 6384)
                    } catch (ex: ActivityNotFoundException) {
                    }
                } else {
                    resultFiles.add(simpleFile)
                    val intent = Intent()
                    intent.putParcelableArrayListExtra("ResultPickFILE", resultFiles)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }


            adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    runOnUiThread {

                    }
                }
            })

            // Items are added only after the click, selection, pick and observer hooks are in
            // place.
            adapter!!.addItems(simpleFiles1)


        } else {
            val gridLayoutManager = LinearLayoutManager(this)
            activityNormalFilePickBinding.rvFiles.layoutManager = gridLayoutManager // set LayoutManager to the RecyclerView
            val adapter1 = NormalFileAdapter(this, isRotate,object :
                ItemClickListener {
                override fun onItemClick(
                    view: RecyclerView.ViewHolder,
                    simpleFile: FileItem
                ) {
                    try {
                        if (!selectionMode) {
                            if (simpleFile.path.endsWith(".pdf")) {
                                val config = PdfConfig()
                                config.filePath=simpleFile.path

                                config.mode = 1
                                val intent = Intent(
                                    this@NormalFilePickActivity,
                                    PDFViewActivity::class.java
                                )
                                intent.putExtra("PDFConfig", config)
                                startActivity(intent)
                            } else if (simpleFile.path.endsWith(".txt")) {
                                val intent = Intent(
                                    this@NormalFilePickActivity,
                                    TextReaderActivity::class.java
                                )
                                intent.putExtra("txtPath", simpleFile.path)
                                startActivity(intent)
                            } else if (simpleFile.path.endsWith(".apk")) {
                                val fileUri = applicationContext.let {
                                    FileProvider.getUriForFile(
                                        it,
                                        packageName + ".fileexplorer.provider",
                                        File(simpleFile.path)
                                    )
                                }
                                val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
                                intent.setData(fileUri)
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                startActivity(intent)
                            } else {
                                FileOpener.openFile(this@NormalFilePickActivity,File(simpleFile.path))
                            }
                        } else {
                            if (!selectedItems.contains(simpleFile)) {
                                selectedItems.add(simpleFile)
                            } else {
                                selectedItems.remove(simpleFile)
                            }
                            // As in the search branch, this local shadows the field and refers to
                            // the adapter's records, which are indexed by the holder position.
                            val selectedItems = adapter!!.items
                            selectedItems[view.adapterPosition].pinnedNote =
                                !selectedItems[view.adapterPosition].pinnedNote
                            adapter!!.notifyItemChanged(view.adapterPosition)
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // Long-press in the main list works the same way as in the search list.
                override fun onItemLongClick(
                    viewPosition: RecyclerView.ViewHolder,
                    simpleFile: FileItem
                ) {
                    activityNormalFilePickBinding.imBackArrow.visibility = View.GONE
                    activityNormalFilePickBinding.searchIcon.visibility = View.GONE
                    activityNormalFilePickBinding.tvToolbarName.visibility = View.GONE
                    activityNormalFilePickBinding.fileFilterLayout.visibility = View.GONE
                    activityNormalFilePickBinding.closeSelectOption.visibility = View.VISIBLE
                    activityNormalFilePickBinding.selectAll.visibility = View.VISIBLE
                    activityNormalFilePickBinding.selectedListSize.visibility = View.VISIBLE

                    selectionMode = true

                    if (!selectedItems.contains(simpleFile)) {
                        selectedItems.add(simpleFile)
                    } else {
                        selectedItems.remove(simpleFile)
                    }
                    val selectedItems = adapter!!.items
                    selectedItems[viewPosition.adapterPosition].pinnedNote =
                        !selectedItems[viewPosition.adapterPosition].pinnedNote
                    val currentAdapter = adapter!!
                    currentAdapter.items = selectedItems
                    currentAdapter.filteredItems = selectedItems
                    currentAdapter.notifyDataSetChanged()
                }

            }, object : SelectionHelper {
                // Unlike the search list's handler, this one does not touch the search bar and
                // only reloads when the flag is true.
                override fun onSelectionChanged(boolean: Boolean) {
                    if (boolean) {
                        selectionMode = false
                        requestStoragePermission()
                    }
                }

                override fun setSelectionVisible(boolean: Boolean) {
                    if (boolean) activityNormalFilePickBinding.loadingLayout.visibility = View.VISIBLE
                    else {
                        activityNormalFilePickBinding.loadingLayout.visibility = View.GONE
                    }
                }

                // Updates the count and the select-all icon the same way as in search. Only
                // selectedPaths is rebuilt here, so selectedFiles keeps whatever the search list
                // last stored.
                override fun setSelectedItems(selectedItems1: ArrayList<SimpleFile>) {
                    activityNormalFilePickBinding.selectedListSize.text = "${selectedItems1.size} selected"

                    //check total file
                    allSelected = adapter!!.items!!.all { it.pinnedNote }
                    if ( allSelected ) {
                        activityNormalFilePickBinding.selectAll.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@NormalFilePickActivity,
                                R.drawable.ic_check_box
                            ))
                    } else {
                        activityNormalFilePickBinding.selectAll.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@NormalFilePickActivity,
                                R.drawable.ic_check_box_uncheck
                            ))
                    }

                    selectedPaths.clear()
                    for (m in selectedItems1) {
                        if (m.url != null) selectedPaths.add(File(m.url!!))
                    }
                    activityNormalFilePickBinding.pickLayout.setOnClickListener(View.OnClickListener {
                        // An empty selection shows a toast. Otherwise the same "maxFile" limit
                        // applies as in search, where -1 means no limit.
                        if (selectedPaths.size >= 1) {
                            if (selectedPaths.size < intent.getIntExtra(
                                    "maxFile",
                                    -1
                                ) || intent.getIntExtra("maxFile", -1) == -1
                            ) {
                                // This local shadows the field, so the main-list pick returns only
                                // the current selection rather than also earlier results. Each
                                // record is rebuilt from the file on disk.
                                val resultFiles = ArrayList<SimpleFile?>()
                                for (f in selectedPaths) {
                                    if (f != null) resultFiles.add(
                                        SimpleFile().apply {
                                            // For example, "/docs/report.v2.pdf" gives the title
                                            // "report.v2". lastUsed and size both take the current
                                            // length(), which is 0 for a missing file.
                                            title = f.nameWithoutExtension
                                            url = f.path
                                            lastUsed = f.length()
                                            size = lastUsed
                                        }
                                    )
                                }
                                finishPickFile(resultFiles)
                            }
                        } else {
                            Toast.makeText(
                                this@NormalFilePickActivity,
                                getString(R.string.no_file_selected),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    activityNormalFilePickBinding.cancelLayout.setOnClickListener { finish() }
                }


            })

            adapter = adapter1
            activityNormalFilePickBinding.rvFiles.adapter = adapter1
            adapter!!.helper = OnFilePickListener { z: Boolean, o: Any? ->
                val simpleFile = o as SimpleFile?
                if (simpleFile == null) {
                    val intentImg = Intent(Intent.ACTION_GET_CONTENT)
                    intentImg.type = "*/*"
                    intentImg.addCategory(Intent.CATEGORY_OPENABLE)
                    val chooser = Intent.createChooser(intentImg, "")
                    try {
                        startActivityForResult(chooser, 6384)
                    } catch (ex: ActivityNotFoundException) {
                    }
                } else {
                    resultFiles.add(simpleFile)
                    val intent = Intent()
                    intent.putParcelableArrayListExtra("ResultPickFILE", resultFiles)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    runOnUiThread {
                    }
                }
            })
            adapter!!.addItems(simpleFiles1)


        }


    }


    /**
     * The back and search callbacks show a list through this: a copy of it is sorted and shown
     * with sortArrayList. scrollTop is passed on as sortArrayList's isRotate.
     */
    fun applySortAndRefresh(list: List<SimpleFile?>, scrollTop: Boolean) {
        // Copying first means the caller's list keeps its order; only the copy is sorted and
        // shown.
        sortArrayList(ArrayList(list), scrollTop)
    }

    /**
     * Only the chooser's request code, with RESULT_OK and a data URI, is handled. The URI becomes
     * a path, and a record built from that path is appended to resultFiles and returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // TextUtils.isEmpty is true for both null and "", so a failed PathUtils lookup falls
        // through to the content-resolver query below.
        if (requestCode == 6384 && resultCode == RESULT_OK && data != null && data.data != null) {
            try {
                val realPath: String?
                val currentize = data.data
                realPath = PathUtils.getRealPath(this, currentize)
                var path: String?
                if (TextUtils.isEmpty(realPath)) {
                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    // The query asks for all columns and reads the MediaStore DATA column from the
                    // first row. With no cursor, or when reading that column fails, the URI's own
                    // path is used.
                    val cursor = contentResolver.query(currentize!!, null, null, null, null)
                    path = if (cursor == null) {
                        currentize.path
                    } else {
                        cursor.moveToFirst()
                        val index: Int = cursor.getColumnIndex(proj[0])
                        val columnPath = try {
                            cursor.getString(index)
                        } catch (e: Exception) {
                            currentize.path
                        }
                        cursor.close()
                        columnPath
                    }
                } else {
                    path = realPath
                }
                val simpleFile = SimpleFile()
                var s = ""
                try {
                    // The title is the text between the last "/" and the last ".", for example
                    // "/sdcard/a/report.pdf" gives "report". With no dot, or a dot only in a
                    // folder name such as "/a.b/readme", begin passes end and substring throws.
                    // The fallback then takes "readme".
                    s = path!!.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."))
                } catch (e: StringIndexOutOfBoundsException) {
                    try {
                        s = path!!.substring(path.lastIndexOf("/") + 1)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        e.printStackTrace()
                    }
                }
                simpleFile.url = path
                simpleFile.title = s
                // A null path throws here and lands in the outer catch, so the activity stays open
                // without a result. A path that is not a real file gives length 0.
                val fileSize: Long =
                    File(path!!).length()
                simpleFile.lastUsed = fileSize
                // The record is parcelled into the result, which needs a size.
                simpleFile.size = fileSize
                resultFiles.add(simpleFile)
                val intent = Intent()
                intent.putParcelableArrayListExtra("ResultPickFILE", resultFiles)
                setResult(RESULT_OK, intent)
                finish()
            } catch (e: Exception) {
                // Any exception in the steps above is only printed; no result is set and the
                // activity stays open.
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStorageAccessGranted() {
        // The load runs on the main looper 2000 ms after access is granted: the files are read
        // in the background and shown once found. It also hides the select-all controls.
        Handler(Looper.getMainLooper()).postDelayed({

            // requestStoragePermission asks StorageAccessHelper again, and its true result is what
            // triggers the list load.
            requestStoragePermission()



            activityNormalFilePickBinding.selectAll.visibility = View.GONE
            activityNormalFilePickBinding.selectedListSize.visibility = View.GONE

        }, 2000)


    }

    companion object {
        const val DEFAULT_MAX_NUMBER = 0
    }
}
