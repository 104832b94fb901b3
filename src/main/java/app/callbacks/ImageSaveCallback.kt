package app.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.history.ShareOrEditClickListener
import com.example.fileexplorer.activity.ImageEditActivity
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import ja.burhanrashid52.photoeditor.PhotoEditor

/**
 * On success, re-encodes the bitmap from file over imagePath, then shows it and enables share or
 * edit. A save or re-encode that fails is told to the user.
 */
class ImageSaveCallback(private val file: File, private val activity: ImageEditActivity) : PhotoEditor.OnSaveListener {
    override fun onSuccess(imagePath: String) {
        // Any failure, including a null input stream, is told, and the UI updates below are then
        // skipped. An image that can't be decoded is left as saved rather than emptied.
        try {
            val image = BitmapFactory.decodeFile(file.absolutePath)
                ?: throw IOException("Cannot decode $imagePath")
            val `is` = activity.contentResolver.openInputStream(
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".fileexplorer.provider",
                    File(imagePath)
                )
            )
            try {
                val os = FileOutputStream(File(imagePath))
                try {
                    // Quality 100 is the highest JPEG setting; this overwrites whatever was already at
                    // imagePath.
                    if (!image.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                        throw IOException("Cannot encode $imagePath")
                    }
                } finally {
                    os.close()
                }
            } finally {
                // The stream reads the same file os writes, so copying it into os would append the
                // file to itself without end; the re-encoded JPEG above is the whole saved image.
                `is`!!.close()
            }

            activity.photoEditor?.source?.setImageURI(Uri.parse(imagePath))
            // Shown only when colorPanel is not null.
            activity.colorPanel?.let { Snackbar.make(it, "Image Saved to Downloads", Snackbar.LENGTH_SHORT).show() }
            activity.stickerButton?.visibility = View.VISIBLE
            activity.stickerButton?.setOnClickListener(ShareOrEditClickListener(activity,
                imagePath,
                2
            ))
        } catch (e: Exception) {
            onFailure(e)
        }

    }

    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
        activity.colorPanel?.let { Snackbar.make(it, "Image could not be saved", Snackbar.LENGTH_SHORT).show() }
    }
}
