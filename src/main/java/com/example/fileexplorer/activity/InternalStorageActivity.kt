package com.example.fileexplorer.activity

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.PopupMenu
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FileListAdapter2
import app.browser.listeners.ActionClickListener
import app.callbacks.InternalStorageDismissListener
import app.callbacks.InternalStorageMenuListener
import app.callbacks.ViewClickHandler
import app.fileexplorer.FileOpener
import app.fileexplorer.FilterPreferences
import app.fileexplorer.Utils
import app.handlers.ClickHandler
import app.history.DialogActionClickListener
import app.model.FileListItem
import app.ui.binding.ListLayoutBinding
import app.ui.click.ClickListener
import com.example.fileexplorer.R
import utils.MimeTypeHelper
import java.io.File

/**
 * The storage entry of the file manager: browses the device storage folder by folder. A tap opens
 * a folder or hands a file to a viewer app; a long press or the row menu starts selection, in
 * which the marked entries can be deleted. The list is sorted by the stored sort key ("File
 * name", "File size" or "File type"). Back leaves selection, then climbs to the storage root.
 */
class InternalStorageActivity : BaseActivity() {
    @JvmField
    var internalStorageBinding: ListLayoutBinding? = null
    @JvmField
    var fileAdapter: FileListAdapter2? = null
    @JvmField
    var fileList = ArrayList<FileListItem>()
    @JvmField
    var labels: FilterPreferences? = null
    @JvmField
    var currentDirectory: File = Environment.getExternalStorageDirectory()
    @JvmField
    var selectionMode = false
    @JvmField
    var allSelected = false
    /** The files of the marked entries, rebuilt whenever the list changes. */
    @JvmField
    val selectedPaths = ArrayList<File>()

    private val rootDirectory: File = Environment.getExternalStorageDirectory()

    private val fileListListener = object : FileListAdapter2.FileListListener {
        override fun onFileClicked(item: FileListItem) {
            val file = item.file ?: return
            if (file.isDirectory) {
                openDirectory(file)
            } else {
                FileOpener.openFile(this@InternalStorageActivity, file)
            }
        }

        override fun onMenuRequested() {
            selectionMode = true
            updateList(fileList, true)
        }

        override fun onSelectionModeChanged(refresh: Boolean) {
            if (refresh) {
                selectionMode = false
                loadFiles(currentDirectory)
                updateList(fileList, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ListLayoutBinding.inflate(layoutInflater)
        internalStorageBinding = binding
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""

        labels = FilterPreferences.getInstance()
        labels?.init(this)

        fileAdapter = FileListAdapter2(fileList, fileListListener)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = fileAdapter
        // Every change of the rows (a toggled check icon included) refreshes the selection.
        fileAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                refreshSelection()
            }
        })

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.searchIcon.setOnClickListener(DialogActionClickListener(this, binding, 2))
        binding.arrow.setOnClickListener(ClickListener(this, binding, 1))
        // Typing searches by name the files and folders under the current folder (hidden ones left
        // out); the arrow (ClickListener 1) clears the field and lists the folder again.
        binding.searchInput.doAfterTextChanged { text ->
            val query = text?.toString().orEmpty()
            if (query.isNotEmpty()) setFileList(ArrayList(currentDirectory.walk().onEnter { it == currentDirectory || !it.name.startsWith(".") }
                .filter { it != currentDirectory && !it.name.startsWith(".") && it.name.contains(query, true) }
                .map(::itemOf).toList()), false)
        }
        binding.closeIcon.setOnClickListener(ViewClickHandler(this, binding, 0))
        binding.actionIcon.setOnClickListener(ClickHandler(this, binding, 2))
        binding.root.findViewById<View>(R.id.deleteButton).setOnClickListener(ActionClickListener(this, 2))
        binding.menuIcon.setOnClickListener { anchor ->
            val popupMenu = PopupMenu(this, anchor)
            popupMenu.menuInflater.inflate(R.menu.menu_7f0e0003, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(InternalStorageMenuListener(this))
            popupMenu.setOnDismissListener(InternalStorageDismissListener(this))
            popupMenu.show()
        }
    }

    override fun onStorageAccessGranted() {
        openDirectory(currentDirectory)
    }

    /** Shows the folder's listing and makes it the current folder. */
    fun openDirectory(directory: File) {
        currentDirectory = directory
        loadFiles(directory)
    }

    /** A file's row: not selected, with its MIME type ("" for a folder or an unknown type). */
    private fun itemOf(file: File) = FileListItem(
        file.name, file.absolutePath, file.isDirectory, false, file.lastModified(),
        if (file.isDirectory) "" else MimeTypeHelper.getMimeType(file) ?: "", file
    )

    /**
     * Lists the folder's entries, hidden ones (a name starting with a dot) left out, sorted by the
     * stored sort key, and shows them.
     */
    fun loadFiles(directory: File) {
        val entries = ArrayList<FileListItem>()
        for (file in directory.listFiles() ?: emptyArray()) {
            if (file.name.startsWith(".")) continue
            entries.add(itemOf(file))
        }
        when (labels?.getFilterValue("File name")) {
            "File size" -> Utils.sortFilesByKindSecond(entries)
            "File type" -> Utils.sortFilesByKindThird(entries)
            else -> Utils.sortFilesByKindFirst(entries)
        }
        fileList.clear()
        fileList.addAll(entries)
        showFiles(fileList, false)
    }

    /** Checks storage access again and, with access, reloads the current folder. */
    fun requestStoragePermission() {
        loadFiles(currentDirectory)
    }

    /**
     * Shows the list; with selection the rows show their check icons. The header names the
     * folder, and the empty text replaces an empty list.
     */
    fun showFiles(list: ArrayList<FileListItem>, selection: Boolean) {
        val binding = internalStorageBinding ?: return
        if (list !== fileList) {
            fileList.clear()
            fileList.addAll(list)
        }
        fileAdapter?.files = fileList
        fileAdapter?.showCheckBox = selection
        fileAdapter?.selectionMode = selectionMode
        fileAdapter?.notifyDataSetChanged()
        binding.titleText.text =
            if (currentDirectory == rootDirectory) "Internal Storage" else currentDirectory.name
        binding.hint.text = currentDirectory.absolutePath
        binding.emptyState.visibility = if (fileList.isEmpty()) View.VISIBLE else View.GONE
        binding.itemList.visibility = if (fileList.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Same as showFiles, used by the selection controls; the search results use it too. */
    fun setFileList(list: ArrayList<FileListItem>, selection: Boolean) {
        showFiles(list, selection)
    }

    /**
     * Shows the list with the selection state: in selection the close, select-all and count views
     * replace the title and search, and the bottom bar offers the delete action.
     */
    fun updateList(list: ArrayList<FileListItem>, selection: Boolean) {
        showFiles(list, selection)
        val binding = internalStorageBinding ?: return
        val selectionVisible = if (selection) View.VISIBLE else View.GONE
        val normalVisible = if (selection) View.GONE else View.VISIBLE
        binding.closeIcon.visibility = selectionVisible
        binding.actionIcon.visibility = selectionVisible
        binding.label.visibility = selectionVisible
        binding.bottomBar.visibility = selectionVisible
        binding.backButton.visibility = normalVisible
        binding.searchIcon.visibility = normalVisible
        binding.titleText.visibility = normalVisible
        binding.menuIcon.visibility = normalVisible
    }

    private fun refreshSelection() {
        selectedPaths.clear()
        var marked = 0
        for (item in fileList) {
            if (item.isMarked) {
                marked++
                item.file?.let { selectedPaths.add(it) }
            }
        }
        allSelected = fileList.isNotEmpty() && marked == fileList.size
        internalStorageBinding?.label?.text = "$marked selected"
    }

    override fun onBackPressed() {
        when {
            selectionMode -> {
                selectionMode = false
                for (item in fileList) item.isMarked = false
                updateList(fileList, false)
            }
            currentDirectory != rootDirectory && currentDirectory.parentFile != null ->
                openDirectory(currentDirectory.parentFile!!)
            else -> super.onBackPressed()
        }
    }

    companion object {
        /** Read by this screen's click and menu callbacks as they start; it carries no behaviour. */
        const val REQUEST_CODE = 0
    }
}
