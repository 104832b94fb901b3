/*
 * Asks for storage access and builds a category hub only once it is granted; without access,
 * onCreate sets the layout and stops there. On API 30 and later, access means all-files management
 * through the settings page. Below that it means the read and write permissions. Both requests use
 * code 2296, which the two result callbacks match before finishing and relaunching with the same
 * Intent. The built hub starts the file observer service and flags the type-2 tile when the status
 * folder's entry count has changed. It then fills an eight-tile grid routed through
 * CategoryClickListener, starts four size loaders and shows the media folder's total size.
 */
package com.example.fileexplorer.activity

import app.listeners.ViewClickListener
import app.adapter.MediaTypeAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.privacysandbox.ads.adservices.java.internal.ImageSizeFutureResolver
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import pub.devrel.easypermissions.EasyPermissions
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.AppConstant
import app.browser.listeners.ClickActionListener
import app.browser.listeners.ToolbarActionClickListener
import app.callbacks.DocumentSizeCallback
import app.callbacks.VideoSizeCallback
import app.filebrowser.FileManagerClickListener
import app.callbacks.AudioSizeListCallback
import com.example.fileexplorer.R
import com.safedk.android.utils.Logger
import java.io.File
import java.util.Stack
import app.media.OnMediaItemClickListener
import app.model.MediaType
import utils.FileSizeFormatter
import app.fileexplorer.FilterPreferences
import app.fileexplorer.LoaderInitializer

class MoreActivity : AppCompatActivity() {

    private var recyclerView: RecyclerView? = null

    /**
     * Filled once in onCreate and then handed to MediaTypeAdapter. Positions follow the order of
     * the add calls, and the layoutRateUs row depends on that order by index.
     */
    private val categories = ArrayList<MediaType>()
    private var categoryAdapter: MediaTypeAdapter? = null
    private var toolbar: Toolbar? = null
    private var titleView: TextView? = null
    /**
     * Stays false unless the status-count check in onCreate finds a change. It is read only when
     * the type-2 tile is created, so changing it later would not update that tile.
     */
    private var hasWhatsappStatuses = false

    /**
     * One instance serves both the grid adapter and the layoutRateUs row, so a change to the
     * routing applies to both.
     */
    private val categoryClickListener = CategoryClickListener()


    /**
     * Adds up the byte lengths of all regular files under file, using an explicit stack of
     * directories rather than recursion; directories themselves add nothing. The argument must be
     * a directory. listFiles returns null for a plain file or an unreadable directory, and the !!
     * then throws a NullPointerException, which onCreate's catch turns into Unknown. Example: a
     * root holding a.txt (100 bytes) and sub/b.jpg (400 bytes). Popping the root adds 100 and
     * pushes sub; popping sub adds 400; the method returns 500.
     */
    fun folderSize(file: File): Long {
        var length: Long = 0
        val stack = Stack<File>()
        stack.clear()
        stack.push(file)

        while (!stack.isEmpty()) {
            val data = stack.pop() // top of the stack
            for (i in data.listFiles()!!) {
                if (i.isDirectory) {
                    stack.push(i)
                } else {
                    length += i.length()
                }
            }
        }
        return length // return the result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)

        val isAllPermissionGranted: Boolean
        // From API 30 the check is all-files manager status alone. Below it, READ and WRITE must
        // both be granted, and either one alone leaves access missing.
        isAllPermissionGranted = if (SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
        // Without access, none of the views, tiles or loaders below are set up. The screen stays
        // bare until a result callback relaunches the activity.
        if (!isAllPermissionGranted) {
            if (SDK_INT >= Build.VERSION_CODES.R) {
                // The first Intent opens this app's own entry on the all-files page, addressed by
                // a package: URI. If starting it throws, for instance with
                // ActivityNotFoundException, the catch opens the general all-files list instead.
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse(
                        String.format(
                            "package:%s",
                            *arrayOf(applicationContext.packageName)
                        )
                    )
                    // Request code 2296 is the value onActivityResult checks before relaunching.
                    MoreActivity.safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        this@MoreActivity,
                        intent,
                        2296
                    )
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    MoreActivity.safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        this@MoreActivity,
                        intent,
                        2296
                    )
                }
            } else {
                // Below android 11=======

                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.storage_permission_is_required_to_read),
                    2296,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else {


            // Views are looked up only on the granted path, so on the other path these fields stay
            // null.
            toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
            setSupportActionBar(toolbar)
            titleView = toolbar?.findViewById<View>(R.id.environmentTitle) as TextView?
            recyclerView = findViewById<View>(R.id.categoryRecyclerView) as RecyclerView?

            val environmentTitle = titleView


            val actionBar: androidx.appcompat.app.ActionBar? = supportActionBar

            // Enables the back arrow, sets a black background and a custom back icon, and blanks
            // the built-in title. The visible text goes into the toolbar's environmentTitle view
            // instead.
            actionBar?.let {
                actionBar.setDisplayHomeAsUpEnabled(true)
                val colorDrawable = ColorDrawable(resources.getColor(R.color.black))
                actionBar.setBackgroundDrawable(colorDrawable)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
                actionBar.title = ""
                if ("More" == "0") {
                    environmentTitle!!.setText(getString(R.string.storage))
                } else {
                    environmentTitle!!.setText("More")
                }

                environmentTitle.setTextColor(resources.getColor(R.color.white))
            }

            supportActionBar
            // With storage readable, the Downloads watcher runs from now on: new files are announced
            // and listed in Observed Files.
            startService(Intent(this, com.example.fileexplorer.service.FileObserverService::class.java))
            //Preference Provider
            val preferenceProvider = FilterPreferences.getInstance()!!
            // Runs before the count read below, which goes through the same singleton's prefs.
            preferenceProvider.init(this)
            // Compares the entry count of .Statuses under MEDIA_PATH with the stored count, which
            // defaults to 0. On any difference it flags the tile and stores the new count.
            // Example: stored 3 and 5 now listed, so the tile is marked new and 5 is saved; the
            // next launch with 5 entries leaves it unflagged. A drop in the count counts as a
            // change too. If the folder cannot be listed, list() returns null, .size throws, and
            // the flag stays false.
            try {
                val previousCount =
                    FilterPreferences.getInstance()!!.prefs!!.getInt(AppConstant.STATUS_COUNT_KEY, 0)
                //Check Previous Statuses count
                var statusDirectoryPath = File(AppConstant.MEDIA_PATH + "/.Statuses")
                var currentStatusCount = statusDirectoryPath.list().size

                if (previousCount != currentStatusCount) {
                    hasWhatsappStatuses = true
                    FilterPreferences.getInstance()!!.putInt(AppConstant.STATUS_COUNT_KEY, currentStatusCount)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }


            // The mediaTypes argument is the type code that CategoryClickListener switches on
            // (1 downloads through 8 storage). Keep the two in step.
            val label = getString(R.string.downloads)
            categories.add(MediaType(R.drawable.downloads_cat_ic, label, mediaTypes = 1, isNew = false))
            val label1 = getString(R.string.whatsapp)
            categories.add(
                MediaType(
                    R.drawable.ic_whatsapp,
                    label1,
                    mediaTypes = 2,
                    isNew = hasWhatsappStatuses
                )
            )
            val label2 = getString(R.string.videos)
            categories.add(MediaType(R.drawable.videos_cat_ic, label2, mediaTypes = 3, isNew = false))
            val label3 = getString(R.string.music)
            categories.add(MediaType(R.drawable.ic_audios_cat, label3, mediaTypes = 4, isNew = false))
            val label4 = getString(R.string.images)
            categories.add(MediaType(R.drawable.photos_cat_ic, label4, mediaTypes = 5, isNew = false))
            val label5 = getString(R.string.documents)
            categories.add(MediaType(R.drawable.ic_docs_cat, label5, mediaTypes = 6, isNew = false))
            val label6 = getString(R.string.arcive)
            categories.add(MediaType(R.drawable.archives_cat_ic, label6, mediaTypes = 7, isNew = false))
            val label7 = getString(R.string.storage)
            categories.add(MediaType(R.drawable.ic_storage, label7, mediaTypes = 8, isNew = false))
            // The list is complete before the adapter is built and attached, so the grid shows all
            // eight tiles on first layout.
            categoryAdapter = MediaTypeAdapter(categories, categoryClickListener)
            recyclerView?.let {
                // Four columns, so the eight tiles form two rows.
                it.layoutManager = GridLayoutManager(this, 4)
                it.adapter = categoryAdapter
            }


            // Each loader callback gets a Ref.LongRef, a mutable long holder. DocumentSizeCallback
            // is also handed onAudioScanned, so it and AudioSizeListCallback share that one
            // object. None of the holders is read afterwards in this method.
            val onImageLoaded = Ref.LongRef()
            LoaderInitializer.initLoaderTypeZero(this, ImageSizeFutureResolver(this, onImageLoaded))
            val onFileScanned = Ref.LongRef()
            LoaderInitializer.initLoaderTypeOneWithCallback(
                this,
                VideoSizeCallback(this, onFileScanned)
            )
            val onAudioScanned = Ref.LongRef()
            LoaderInitializer.initLoaderTypeTwo(
                this,
                AudioSizeListCallback(this, onAudioScanned)
            )
            val onNormalFilesScanned = Ref.LongRef()
            // Extension filter for the document loader only. The Documents tile sends its own
            // separate array to NormalFilePickActivity, so editing one list does not change the
            // other.
            val documentSuffixes =
                arrayOf("txt", "xlsx", "xls", "doc", "docX", "ppt", "pptx", "pdf", "ODT", "apk", "CSV", "SQL", "PSD")
            LoaderInitializer.initLoaderTypeThreeWithFilter(
                this,
                DocumentSizeCallback(
                    this,
                    onNormalFilesScanned,
                    onAudioScanned
                ), documentSuffixes
            )
            // The folder walk runs synchronously inside onCreate. Any exception from it, such as a
            // null directory listing, makes the text show Unknown instead of a size.
            try {
                val storageTotalTextview = findViewById<AppCompatTextView>(R.id.totalStorageSizeTv)
                val s =
                    folderSize(File(AppConstant.MEDIA_PATH))
                storageTotalTextview.text = FileSizeFormatter.formatSize(s)

            } catch (exception: Exception) {
                exception.printStackTrace()
                val storageTotalTextview = findViewById<AppCompatTextView>(R.id.totalStorageSizeTv)
                storageTotalTextview.text = "Unknown"
            }
            findViewById<RelativeLayout>(R.id.layoutWhatsappStatus).setOnClickListener(
                ToolbarActionClickListener(this, 2)
            )
            findViewById<RelativeLayout>(R.id.layoutPrivacy).setOnClickListener(
                ClickActionListener(this, 4)
            )
            findViewById<RelativeLayout>(R.id.layoutHelpUs).setOnClickListener(
                FileManagerClickListener(this, 3)
            )
            // The fifth row opens the remaining category, Videos, like its tile.
            findViewById<RelativeLayout>(R.id.layoutRateUs).setOnClickListener {
                // Index 2 is the third add in onCreate, the tile with type 3. Inserting a tile
                // ahead of it shifts the index, and this row would then open a different category.
                categoryClickListener.onMediaItemClick(categories[2])
            }
            findViewById<RelativeLayout>(R.id.layoutShareApp).setOnClickListener(
                ViewClickListener(this, 2)
            )
        }


    }


    /** Back from the all-files access page (request 2296) with access granted: the hub opens again, built. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored and access is read back from Environment instead. If access is
        // still missing, nothing happens and the screen stays unbuilt.
        if (requestCode == 2296 && SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            // Finishing and then starting the activity's own Intent runs onCreate again, which
            // this time takes the granted path.
            finish()
            startActivity(intent)
        }
    }

    /** Storage permissions (request 2296) granted from the dialog: the hub opens again, built. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every returned result must be granted. An empty array, which a cancelled request can
        // deliver, is treated as a denial.
        if (requestCode == 2296 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            finish()
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow, android.R.id.home, acts as Back. super still runs afterwards, and its
        // result is what gets returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Maps a tile's mediaTypes code to a screen. Codes 1 and 8 open StorageActivity, with 1 adding
     * downloads=true. Code 2 opens WhatsappActivity, 3 and 5 open MediaActivity under request 256,
     * 4 opens AudioPickActivity under 768, and 6 and 7 open NormalFilePickActivity under 1024 with
     * different suffix lists. Codes outside 1 to 8 do nothing.
     */
    inner class CategoryClickListener : OnMediaItemClickListener {
        override fun onMediaItemClick(item: MediaType) {
            val params: HashMap<String, String> = HashMap()
            when (item.mediaTypes) {
                1 -> {
                    params["FileManager_More"] = "Downloads"
                    val intent = Intent(this@MoreActivity, StorageActivity::class.java)
                    intent.putExtra("downloads", true)
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this@MoreActivity, intent)
                }

                2 -> {
                    params["FileManager_More"] = "Whatsapp"
                    val intent = Intent(this@MoreActivity, WhatsappActivity::class.java)
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this@MoreActivity, intent)
                }

                3 -> {
                    params["FileManager_More"] = "Videos"
                    val intent = Intent(this@MoreActivity, MediaActivity::class.java)
                    // Only this branch sets type, to 1. The Images branch opens the same activity
                    // with no type extra.
                    intent.putExtra("type", 1)
                    MoreActivity.safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        this@MoreActivity,
                        intent,
                        256
                    )
                }

                4 -> {
                    params["FileManager_More"] = "Music"
                    val intent = Intent(this@MoreActivity, AudioPickActivity::class.java)
                    MoreActivity.safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        this@MoreActivity,
                        intent,
                        768
                    )
                }

                5 -> {
                    params["FileManager_More"] = "Images"
                    val intent = Intent(this@MoreActivity, MediaActivity::class.java)
                    MoreActivity.safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        this@MoreActivity,
                        intent,
                        256
                    )
                }

                6 -> {
                    params["FileManager_More"] = "Documents"
                    val intent = Intent(this@MoreActivity, NormalFilePickActivity::class.java)
                    intent.putExtra(
                        "Suffix",
                        arrayOf(
                            "txt",
                            "xlsx",
                            "xls",
                            "doc",
                            "docX",
                            "ppt",
                            ".pptx",
                            "pdf",
                            "ODT",
                            "apk",
                            "CSV",
                            "SQL",
                            "PSD"
                        )
                    )
                    MoreActivity.safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        this@MoreActivity,
                        intent,
                        1024
                    )
                }

                8 -> {
                    params["FileManager_More"] = "Storage"

                    val intent = Intent(this@MoreActivity, StorageActivity::class.java)
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this@MoreActivity, intent)
                }

                7 -> {
                    params["FileManager_More"] = "Archives"
                    val intent = Intent(this@MoreActivity, NormalFilePickActivity::class.java)
                    // Archives reuse the document picker with zip as the only suffix, plus a
                    // separate zip extra.
                    intent.putExtra("Suffix", arrayOf("zip"))
                    intent.putExtra("zip", "zip")
                    MoreActivity.safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        this@MoreActivity,
                        intent,
                        1024
                    )
                }
            }
        }

        /**
         * Logs a fixed debug line and returns without starting anything on a null Intent.
         * Otherwise it starts the activity from context with no request code, so nothing comes
         * back to onActivityResult.
         */
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    companion object {
        /** Read by the hub's list callbacks as they start; it carries no behaviour. */
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
            activity: ComponentActivity,
            intent: Intent?,
            requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
