/*
 * Gathers file-browser helpers on one object: MediaStore cleanup and lookups, a details dialog and
 * a rename dialog, a recursive file listing, multi-file sharing and in-place list sorting.
 * MediaStore rows are matched by absolute path, and are either removed through deleteByPaths or
 * turned into content URIs by getMediaUri and getAlbumArtUri. fileInfo uses the album-art lookup
 * for mp3 icons. Both dialogs follow the same order: inflate the binding, set the content, copy
 * the window attributes, show, and only then apply the full-width layout. The three sort entry
 * points pick a comparator from the class of the list's first element and reorder the caller's
 * list in place.
 */
package app.fileexplorer

import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.browser.model.BookmarkRecord
import app.browser.model.FileItem
import app.browser.model.HistoryRecord
import app.browser.model.ItemGroup
import app.browser.model.NoteRecord
import app.browser.model.TabRecord
import app.listener.SelectionListener
import app.model.FileListItem
import app.ui.binding.FileDetailsBinding
import app.ui.binding.RenameDialogBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import utils.MimeTypeHelper

object Utils {

    /**
     * Counts the direct entries of a folder on the IO dispatcher and returns the count as text.
     * Nested folders count as one entry each, and a path that cannot be listed gives "0". For
     * example, a folder holding two files and one subfolder yields "3".
     */
    private suspend fun getFolderInfo(file:File): String {
        return CoroutineScope(Dispatchers.IO).async { file.listFiles()?.size ?: 0 }.await().toString()
    }

    /**
     * Removes the MediaStore Files-table rows whose DATA path equals the path of any file in the
     * list, and returns how many rows the resolver reports as deleted. It touches only the index,
     * not the files on disk.
     */
    fun deleteFileEntries(context: Context, list: ArrayList<File>): Int {
        // Every slot is filled by the loop below, so the nullable array carries one path per file,
        // in list order, as the bound arguments for the IN clause.
        val pathsSelection = arrayOfNulls<String>(list.size)
        for (i in list.indices) {
            pathsSelection[i] = list[i].path
        }
        return deleteByPaths(context, MediaStore.Files.getContentUri("external"), pathsSelection)
    }

    /** Removes the rows of [uri] whose DATA column is one of [paths], all bound as arguments; the row count. */
    @JvmStatic
    fun deleteByPaths(context: Context, uri: Uri, paths: Array<out String?>): Int =
        context.contentResolver.delete(uri, "${MediaStore.MediaColumns.DATA} IN (${paths.joinToString(",") { "?" }})", paths)

    /**
     * Same path-based removal as deleteFileEntries, but the table depends on the platform level.
     * From Android Q the audio table is used, so on those levels only rows that the audio table
     * holds can match.
     */
    fun deleteMediaEntries(context: Context, list: ArrayList<File>): Int {
        val pathsSelection = arrayOfNulls<String>(list.size)
        for (i in list.indices) {
            pathsSelection[i] = list[i].path
        }
       // Below Q the general Files table is used instead, which can match any media kind at the
       // given paths.
       return deleteByPaths(context, if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.Q) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI else MediaStore.Files.getContentUri(
            "external"), pathsSelection)
    }
    /**
     * Shows a full-width dialog with the file's name, icon, last-modified time, size and path. For
     * folders it also shows the count of direct entries, which is filled in asynchronously after
     * the dialog is already on screen.
     */
    fun fileInfo(context: Context, file:File){

        val dialog=Dialog(context)
        val fileDetailsBinding=FileDetailsBinding.inflate(LayoutInflater.from(context))
        // The no-title feature has to be requested before setContentView below; asking for a
        // window feature after content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if(dialog.window!=null ){
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.setContentView(fileDetailsBinding.root)
        // The layout params are copied from the dialog's window now but assigned back only after
        // show(), so the MATCH_PARENT width and WRAP_CONTENT height are applied to the window that
        // is actually displayed.
        val window= WindowManager.LayoutParams()
        window.copyFrom(dialog.window!!.attributes)
        window.width=WindowManager.LayoutParams.MATCH_PARENT
        window.height=WindowManager.LayoutParams.WRAP_CONTENT
        fileDetailsBinding.textView2.text=file.name
        // The icon is picked from the path's ending, checked in order: folder, the
        // spreadsheet/document/slide/pdf/text endings (which all share one document icon), mp3
        // album art, apk icon, and otherwise a Glide load of the file itself.
        if(file.isDirectory){
            fileDetailsBinding.imageView3.setImageDrawable(ContextCompat.getDrawable(fileDetailsBinding.root.context, R.drawable.ic_resource_folder_title))
        }else{
            // The tests compare endings of the lowercased path without a dot, so "Report.XLSX" and
            // also a name like "notes_pdf" both match.
            if(file.path.lowercase().endsWith("xls") || file.path.lowercase().endsWith("xlsx")){
                fileDetailsBinding.imageView3.setImageResource(R.drawable.ic_resource_doc_title)
            }else if(file.path.lowercase().endsWith("doc") || file.path.lowercase().endsWith("docx")){
                fileDetailsBinding.imageView3.setImageResource(R.drawable.ic_resource_doc_title)
            }else if(file.path.lowercase().endsWith("ppt") || file.path.lowercase().endsWith("pptx")){
                fileDetailsBinding.imageView3.setImageResource(R.drawable.ic_resource_doc_title)
            }else if(file.path.lowercase().endsWith("pdf")){
                fileDetailsBinding.imageView3.setImageResource(R.drawable.ic_resource_doc_title)
            }else if(file.path.lowercase().endsWith("txt") || file.path.lowercase(
                    Locale.getDefault()).endsWith("csv")){
                fileDetailsBinding.imageView3.setImageResource(R.drawable.ic_resource_doc_title)
            }else if(file.path.lowercase().endsWith("mp3")){
                // The lookup returns Uri.EMPTY when MediaStore has no music row for this path.
                // Glide then falls back to the error drawable, so the music icon shows either way.
                val artUri: Uri? = getAlbumArtUri(fileDetailsBinding.root.context, File(file.path))
                Glide.with(fileDetailsBinding.root.context).load(artUri).placeholder(R.drawable.ic_resource_music_title).error(R.drawable.ic_resource_music_title).into(fileDetailsBinding.imageView3)
            }else if(file.path.lowercase().endsWith("apk")){
                // Parses the archive's manifest without installing it. A path that does not parse
                // gives null, and then no icon is set at all, leaving the layout's default image.
                val info: PackageInfo? = fileDetailsBinding.root.context?.packageManager?.getPackageArchiveInfo(file.path, PackageManager.GET_ACTIVITIES)
        if (info != null) {
            run {
                val appInfo = info.applicationInfo
                // Pointing both source dirs at the archive lets loadIcon resolve the icon from the
                // apk's own resources instead of an installed package.
                appInfo.sourceDir = file.path
                appInfo.publicSourceDir = file.path
                val icon: Drawable = appInfo.loadIcon(fileDetailsBinding.root.context?.packageManager)

                try {

                    // Only levels strictly above O take the drawable path, so API 26 itself and
                    // everything older get the generic icon.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        if (icon is AdaptiveIconDrawable) {
                            // adaptive icons are drawn once the view has its size
                            fileDetailsBinding.imageView3.post {
                                val bitmap = Bitmap.createBitmap(fileDetailsBinding.imageView3.width,
                                    fileDetailsBinding.imageView3.height, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bitmap)
                                icon.setBounds(0, 0, canvas.width, canvas.height)
                                icon.draw(canvas)
                                fileDetailsBinding.imageView3.setImageBitmap(bitmap)
                            }
                        } else {
                            // Icons that are neither adaptive nor BitmapDrawable fail this cast,
                            // and the catch swaps in the generic icon.
                            try {
                                fileDetailsBinding.imageView3.setImageBitmap((icon as BitmapDrawable).bitmap)
                            } catch (anfe: Exception) {
                                fileDetailsBinding.imageView3.setImageResource(R.drawable.generic)
                            }
                        }
                    } else {
                        fileDetailsBinding.imageView3.setImageResource(R.drawable.generic)
                    }
                } catch (e: Exception) {
                    fileDetailsBinding.imageView3.setImageResource(R.drawable.generic)
                }
            }
        }

            }else{
                // Any other file is handed to Glide by path. This renders thumbnails for images
                // and videos it can decode, with the folder icon shown while loading.
                Glide.with(fileDetailsBinding.root.context).load(file.path).placeholder(R.drawable.ic_resource_folder_title).into(fileDetailsBinding.imageView3)
            }

        }
        // Formats the modification time with the device locale, for example "Mar 05 2024 14:07
        // PM". Note that the hour is 24-hour "HH" while an AM/PM marker is still appended.
        val sdf = SimpleDateFormat("MMM dd yyyy HH:mm a", Locale.getDefault())
        val resultdate = Date(file.lastModified())
        fileDetailsBinding.modifiedDate.text = sdf.format(resultdate)
        // Takes File.length() of the entry itself; for a folder the contents are not summed.
        val etc1: Any? = file.length()
        // Picks the largest 1024-based unit the byte count reaches. For example, 2,048 bytes shows
        // "2.0 KB", and 3,221,225,472 bytes shows "3.0 GB". String.format uses the default locale,
        // so the decimal separator may be a comma.
        fileDetailsBinding.size.text = (if (etc1 as Long >= 1024 * 1024 * 1024) {
            val sizeMBInG = etc1.toFloat() / (1024 * 1024 * 1024)
            String.format("%.1f GB", sizeMBInG)
        } else if (etc1 >= 1024 * 1024) {
            val sizeMBInG = etc1.toFloat() / (1024 * 1024)
            // Above 100 units the decimal is dropped. For example, 157,286,400 bytes is 150 MB and
            // shows "150 MB", while 5,242,880 bytes shows "5.0 MB".
            if (sizeMBInG > 100)
                String.format("%.0f MB", sizeMBInG)
            else
                String.format("%.1f MB", sizeMBInG)
        } else if (etc1 >= 1024) {
            val sizeMBInG = etc1.toFloat() / 1024
            if (sizeMBInG > 100)
                String.format("%.0f KB", sizeMBInG)
            else
                String.format("%.1f KB", sizeMBInG)
        } else {
            // Under 1024 bytes, the raw count is shown with no decimals, for example "500 B", and
            // an empty file shows "0 B".
            String.format("%d B", etc1)
        })
        fileDetailsBinding.path.text = file.path
        // The "contains" row only makes sense for folders, so it is shown for them and hidden for
        // files.
        if(file.isDirectory){
            fileDetailsBinding.containsHeader.visibility=View.VISIBLE
            fileDetailsBinding.contains.visibility=View.VISIBLE
            // Launched on the main dispatcher so that the text view is updated on the UI thread;
            // getFolderInfo does the listing on IO and suspends until the count is ready.
            CoroutineScope(Dispatchers.Main).launch {
                fileDetailsBinding.contains.text=getFolderInfo(file)

            }
        }else{
            fileDetailsBinding.containsHeader.visibility=View.GONE
            fileDetailsBinding.contains.visibility=View.GONE
        }
        // Close only dismisses the dialog; nothing else is changed.
        fileDetailsBinding.closeBtn.setOnClickListener{

            dialog.dismiss()

        }
        dialog.show()
        // Reassigned after show(); see the copy made above.
        dialog.window!!.attributes=window

    }
    /**
     * Looks up the album of a music row whose DATA equals the file's absolute path, and builds the
     * album-art content URI from its ALBUM_ID. It returns Uri.EMPTY when the query yields no
     * cursor or no rows.
     */
    fun getAlbumArtUri(context: Context,file: File): Uri {
        val content: Uri =MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val colum= arrayOf(MediaStore.Audio.Media.ALBUM_ID)
        val selection: String = MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.DATA + " = ?"
        var artUri: Uri = Uri.EMPTY
        // The path is passed as a bound argument, so quotes or other special characters in file
        // names do not disturb the selection.
        var cursor: Cursor? =context.applicationContext.contentResolver.query(content, colum, selection, arrayOf(file.getAbsolutePath()), null)
        // Only the first matching row is read. For example, ALBUM_ID 42 yields the albumart URI
        // with "/42" appended.
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
            val sArtworkUri: Uri = Uri.parse("content://media/external/audio/albumart")
            val albumArtUri = ContentUris.withAppendedId(sArtworkUri, albumId)
            artUri = albumArtUri
        }
        // Closed on every path, including when the query matched nothing.
        cursor?.close()
        return artUri
    }
    /**
     * Resolves the MediaStore content URI for a file by its absolute path. Here from == 0 searches
     * the images table, while from == 1, 2 and 3 search the general Files table. The row's _ID is
     * appended to the matching base URI.
     */
    fun getMediaUri(context: Context,file: File,from:Int): Uri {

        // Starts as Unit rather than null, so a "from" value outside 0 to 3 runs no query. The "is
        // Cursor" test below then fails and the id stays 0.
        var cursor: Any? = Unit
        if(from==0){
            cursor=context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
                MediaStore.Images.Media.DATA + "=? ", arrayOf<String>(file.absolutePath), null)
        }else if(from==1){
            cursor =
                context.contentResolver.query(MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.MediaColumns._ID), MediaStore.Images.Media.DATA + "=? ",
                    arrayOf<String>(file.absolutePath), null);
        }else if(from==3){
            cursor =
                context.contentResolver.query(MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.MediaColumns._ID), MediaStore.Images.Media.DATA + "=? ",
                    arrayOf<String>(file.absolutePath), null);
        }else if(from==2){
            cursor =
                context.contentResolver.query(MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.MediaColumns._ID), MediaStore.Images.Media.DATA + "=? ",
                    arrayOf<String>(file.absolutePath), null);
        }
        var id: Long = 0
        // A null cursor or an empty result also leaves the id at 0. Callers still get a URI, just
        // ending in /0, rather than an error.
        if (cursor is Cursor) {
            if (cursor.moveToFirst()) {
                val idIndex: Int = cursor.getColumnIndex(MediaStore.MediaColumns._ID)

                id = cursor.getLong(idIndex)
            }
            cursor.close()
        }
        // The base URI mirrors the query above. For example, from == 1 with _ID 57 gives the Files
        // URI ending in /57, and from == 5 gives the images URI ending in /0.
        return if (from==0) ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id) else(if(from==1) ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id) else (if(from==3) ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id) else (if(from==2) ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id) else ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))))
    }

    /**
     * Shows a rename dialog whose edit box holds the name without its extension, and hands the
     * work to RenameClickListener. That listener receives the parent path, the extension holder,
     * the visibility string, the callback and the dialog itself.
     */
    fun showRenameDialog(context: Context,_file:File,fileVisibiltiy:String,renameCallback: SelectionListener){

        val dialog=Dialog(context)
        val binding=RenameDialogBinding.inflate(LayoutInflater.from(context))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if(dialog.window!=null ){
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.setContentView(binding.root)
        val window= WindowManager.LayoutParams()
        window.copyFrom(dialog.window!!.attributes)
        window.width=WindowManager.LayoutParams.MATCH_PARENT
        window.height=WindowManager.LayoutParams.WRAP_CONTENT
        val filePath=_file.absolutePath
        var path=""
        // shared with the rename listener, which reads the extension later
        val fileExtension = Ref.ObjectRef<String>()
        // An empty extension is the default, for folders and for files whose last segment has no
        // dot.
        fileExtension.element = ""
        // For a folder the whole last segment is the name. For example, "/sdcard/Music" gives path
        // "/sdcard/" and name "Music".
        val name=if(_file.isDirectory){
            binding.textView11.text="Rename folder"
            var index=filePath.lastIndexOf("/")
            path = filePath.substring(0, index)+"/"
            filePath.substring(index+1)
        }else{
            binding.textView11.text="Rename file"
            // A dot counts only if it lies after the last slash, so a dot in a parent folder name
            // is ignored. Without such a dot the split point is the end of the path.
            val dotIndex=filePath.lastIndexOf(".").takeIf { it > filePath.lastIndexOf("/") } ?: filePath.length
            // For "/sdcard/Docs/report.final.pdf" this gives extension "pdf" and name
            // "report.final". For "/sdcard/README" it gives "" and "README". For
            // "/sdcard/.nomedia" the name is "" and the extension is "nomedia".
            fileExtension.element=filePath.substring(minOf(dotIndex+1, filePath.length))
            // The slash is searched only in the part before the dot, so the parent path never
            // includes any of the name.
            var index=filePath.substring(0, dotIndex).lastIndexOf("/")
            val _name= filePath.substring(index+1,dotIndex)
            path = filePath.substring(0, index)+"/"
            _name
        }

        binding.renameEditText.setText(name)
        // The watcher is added after setText, so filling in the initial name does not trigger it.
        // The OK button keeps its layout state until the first edit.
        binding.renameEditText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                // This runs with the text as it was before the edit. The same rule runs again in
                // afterTextChanged, whose result is the one that holds.
                binding.okBtn.isEnabled=s.toString().length>0 && s.toString()!=name
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button is enabled only while the text is non-empty and differs from the name
            // first shown in the box, extension excluded.
            override fun afterTextChanged(s: Editable?) {
                binding.okBtn.isEnabled=s.toString().length>0 && s.toString()!=name
            }
        })
        // The listener receives path and the name split as they are now. The extension is passed
        // as the shared holder rather than as a copied string.
        binding.okBtn.setOnClickListener(RenameClickListener(fileVisibiltiy,path,_file,binding,fileExtension,renameCallback,context,dialog))
        binding.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // Applied after show(), as in fileInfo, so the full-width layout takes effect.
        dialog.window!!.attributes=window

    }

    /**
     * Lists the files under basePath, its subfolders included, as FileItems typed by MIME type:
     * 0 image, 1 video, 3 audio, 2 anything else. Hidden files and folders (a name starting with
     * a dot) below basePath are skipped; a missing or unreadable folder gives an empty list.
     */
    fun fetchAllFiles(basePath: String?): ArrayList<FileItem> {
        val items = ArrayList<FileItem>()
        if (basePath == null) return items
        // The folders still to be listed, processed first in first out, so results come out folder
        // by folder, breadth-first from basePath.
        val pending = ArrayDeque<File>()
        pending.add(File(basePath))
        while (pending.isNotEmpty()) {
            // A path that is not a directory or cannot be read gives null from listFiles and is
            // skipped without aborting the walk.
            val children = pending.removeFirst().listFiles() ?: continue
            for (file in children) {
                // The dot test applies to entries found inside folders, so basePath is walked even
                // if its own name starts with a dot.
                if (file.name.startsWith(".")) continue
                if (file.isDirectory) {
                    pending.add(file)
                    continue
                }
                // An unknown MIME type becomes "", which matches none of the prefixes below and is
                // typed 2.
                val mimeType = MimeTypeHelper.getMimeType(file) ?: ""
                val type = when {
                    mimeType.startsWith("image") -> 0
                    mimeType.startsWith("video") -> 1
                    mimeType.startsWith("audio") -> 3
                    else -> 2
                }
                // Each file is stored with its absolute path, name, byte length, type code, a
                // false flag and its MIME string. Folders themselves are never added.
                items.add(FileItem(file.absolutePath, file.name, file.length(), type, false, mimeType))
            }
        }
        return items
    }

    /**
     * Shares any number of files in one chooser by turning each into a FileProvider content URI.
     * Any exception, during URI creation or while starting the chooser, is printed and nothing is
     * shown.
     */
    fun shareFiles(fileList:ArrayList<File>,context: Context){
        try {
            val sharingIntent = Intent()
            sharingIntent.action=Intent.ACTION_SEND_MULTIPLE
            // A wildcard type lets mixed kinds, for example images together with PDFs, go in one
            // send.
            sharingIntent.type="*/*"
            val files = ArrayList<Uri>()
            for (path in fileList) {
                // The authority must match the provider declared with packageName plus
                // ".fileexplorer.provider". A file outside that provider's configured paths makes
                // getUriForFile throw, and the catch below then skips the chooser for the whole
                // batch.
                val uri = FileProvider.getUriForFile(context, context.packageName+".fileexplorer.provider", path)
                files.add(uri)
            }
            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
            // The grants let the receiving app open the content URIs; without them the provider
            // would refuse the receiver's reads.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.startActivity(Intent.createChooser(sharingIntent, "Share"))
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * The pickers' three sort orders, in place: by name (sortFilesByKindFirst), by size
     * (sortFilesByKindSecond) and by type (sortFilesByKindThird). A null list is left alone.
     */
    fun <T> sortByName(files: ArrayList<T>?) {
        files?.let { sortFilesByKindFirst(it) }
    }

    fun <T> sortBySize(files: ArrayList<T>?) {
        files?.let { sortFilesByKindSecond(it) }
    }

    fun <T> sortByType(files: ArrayList<T>?) {
        files?.let { sortFilesByKindThird(it) }
    }

    /**
     * Sorts in place by the first of the three orders and returns the same list. The comparator is
     * chosen by the class of the element at index 0, checked in order from FileListItem through
     * ItemGroup. The literals "DES" and "ASC" differ, so each branch sorts with the comparator in
     * its second block. Lists with fewer than two items, or whose first element matches none of
     * the classes, come back unchanged.
     */
    fun <T> sortFilesByKindFirst(files: ArrayList<T>): ArrayList<T> {



        // Every element is assumed to be of the first element's class. The comparator is cast
        // unchecked, so a mixed list fails inside Collections.sort with a ClassCastException.
        if (files.size > 1) {
            if (files[0] is FileListItem) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {

                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                FileListItemNameComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {


                        if (files.size > 1) {
                            // Collections.sort is stable, so items that compare equal keep their
                            // previous relative order.
                            Collections.sort(
                                files,
                                FileListItemNameCopyComparator() as Comparator<in T>
                            )
                        }
                    }

                }
            } else if (files[0] is BookmarkRecord) {
                // Each class below follows the same pattern as FileListItem: test the first
                // element, then sort with the comparator paired with that class.
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                AudioNameComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {

                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                AudioNameCopyComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is NoteRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                NormalFileNameComparator2() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {

                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                NormalFileNameCopyComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is TabRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {


                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                ImageNameIgnoreCaseComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {

                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                ImageNameLowerComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is HistoryRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                VideoNameComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)

                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                VideoNameComparator2() as Comparator<in T>
                            )
                        }

                    }
                }
            } else if (files[0] is FileItem) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {

                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                MediaNameComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {

                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                MediaNameCopyComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is ItemGroup<*>) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                DirectoryNameComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {

                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                DirectoryNameCopyComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            }
        }
        return files
    }


    /**
     * Second order, with the same dispatch as sortFilesByKindFirst: the class of element 0 picks
     * the comparator, and the list is reordered in place and returned. Empty lists, single-item
     * lists and unmatched classes are returned untouched.
     */
    fun <T> sortFilesByKindSecond(files: ArrayList<T>): ArrayList<T> {



        if (files.size > 1) {
            // As in the first order, the string comparison selects the second block of each
            // branch, so the comparator named there decides the result.
            if (files[0] is FileListItem) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                FileListItemSizeComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                FileListItemSizeSorter() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is BookmarkRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                AudioSizeComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                AudioSizeSorter() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is NoteRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                NormalSizeComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                NormalSizeSorter() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is TabRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                ImageSizeComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                ImageSizeComparator2() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is HistoryRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                VideoSizeComparator2() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)

                    }
                } else {

                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                VideoSizeComparator() as Comparator<in T>
                            )
                        }

                    }
                }
            } else if (files[0] is FileItem) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                MediaSizeComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                MediaSizeSorter() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is ItemGroup<*>) {
                // ItemGroup is matched with a star projection, since its type argument is not
                // available at runtime; any ItemGroup takes this branch.
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                DirectoryItemCountComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {

                            Collections.sort(
                                files,
                                DirectoryCountSorter() as Comparator<in T>
                            )
                        }
                    }
                }
            }
        }
        return files
    }

    /**
     * Third order, built the same way as the other two: the comparator is selected from the first
     * element's class, and the list is sorted in place and returned. This works because
     * Collections.sort accepts the unchecked comparator cast.
     */
    fun <T> sortFilesByKindThird(files: ArrayList<T>): ArrayList<T> {


        // The size test comes first, so an empty list never reaches the files[0] read below, which
        // would otherwise throw IndexOutOfBoundsException.
        if (files.size > 1) {
            if (files[0] is FileListItem) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                FileListItemPathComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {

                            Collections.sort(
                                files,
                                FileListItemPathCopyComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is BookmarkRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                AudioTitleComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                AudioTitleCopyComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is NoteRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                NormalFileNameComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                NormalFileNameSortComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is TabRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                ImageModifiedComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {

                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                ImageModifiedSorter() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is HistoryRecord) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                VideoModifiedComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)

                    }
                } else {

                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                VideoDateComparator() as Comparator<in T>
                            )
                        }

                    }
                }
            } else if (files[0] is FileItem) {
                // FileItem lists, such as those built by fetchAllFiles, land here when their first
                // element is a FileItem.
                if ("DES" == "ASC") {
                    if (files.size > 1) {

                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                MediaPathComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                MediaPathCopyComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            } else if (files[0] is ItemGroup<*>) {
                if ("DES" == "ASC") {
                    if (files.size > 1) {
                        if (files.size > 1) {
                            Collections.sort(
                                files,
                                DirectoryChildCountComparator() as Comparator<in T>
                            )
                        }
                        Collections.reverse(files)
                    }
                } else {
                    if (files.size > 1) {
                        if (files.size > 1) {

                            Collections.sort(
                                files,
                                DirectoryChildCountCopyComparator() as Comparator<in T>
                            )
                        }
                    }
                }
            }
        }
        // The returned list is the caller's own instance, so callers may ignore the result and
        // keep using their reference.
        return files
    }

}
