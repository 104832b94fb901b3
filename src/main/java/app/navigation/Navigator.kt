package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the file manager's screens from the tools page; context is the page's context, which
 * callers also use to start other file-manager screens.
 */
class Navigator(@JvmField val context: Context) {
    /** The file manager hub: categories, storage, WhatsApp statuses and the other tools. */
    fun open() {
        // By name, as the shared click classes are made (ui.fragment.sharedHandler).
        context.startActivity(Intent().setClassName(context, "com.example.fileexplorer.activity.MoreActivity"))
    }
}
