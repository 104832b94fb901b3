package app.download2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import storage.RecordStore

/**
 * Starts activities for browser actions.
 */
object ActivityLauncher {
    /** Opens [uri] with the app that handles it (a web page in a browser); nothing if none does. */
    @JvmStatic
    fun openUrl(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Deletes every saved bookmark (table BOOKAMRK). */
    @JvmStatic
    fun clearBookmarks(context: Context) = clearTable(context, "BOOKAMRK")

    /** Deletes the whole browsing history (table HISTORY). */
    @JvmStatic
    fun clearHistory(context: Context) = clearTable(context, "HISTORY")

    private fun clearTable(context: Context, table: String) {
        val store = RecordStore(context)
        store.open(true)
        try {
            store.clearTable(table)
        } finally {
            store.close()
        }
    }
}
