package app.navigation

import android.content.Context
import android.content.Intent
import com.example.fileexplorer.activity.MoreActivity

/**
 * Opens the file manager's screens from the tools page; context is the page's context, which
 * callers also use to start other file-manager screens.
 */
class Navigator(@JvmField val context: Context) {
    /** The file manager hub: categories, storage, WhatsApp statuses and the other tools. */
    fun open() {
        context.startActivity(Intent(context, MoreActivity::class.java))
    }
}
