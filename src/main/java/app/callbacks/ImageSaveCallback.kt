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
import ja.burhanrashid52.photoeditor.PhotoEditor

/**
 * On success, re-encodes the bitmap from file over imagePath, then shows it and enables share or
 * edit.
 */
class ImageSaveCallback(private val file: File, private val activity: ImageEditActivity) : PhotoEditor.OnSaveListener {
    override fun onSuccess(imagePath: String) {
        // Any failure, including a null input stream, is only logged, and the UI updates below are
        // then skipped.
        try {
            val image = BitmapFactory.decodeFile(file.absolutePath)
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
                    image.compress(Bitmap.CompressFormat.JPEG, 100, os)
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
            e.printStackTrace()
        }

    }

    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
    }
}
