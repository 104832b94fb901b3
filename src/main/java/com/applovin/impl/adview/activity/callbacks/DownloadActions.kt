package com.applovin.impl.adview.activity.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calvetec.browser.ui.fragment.ToolsFragment
import com.example.fileexplorer.activity.StorageActivity

/**
 * Runs one action chosen by kind; target must match the type cast for that kind. Kinds 3 to 5 do
 * something; every other kind does nothing.
 */
class DownloadActions(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 1 and 2 were ad-SDK internals, and kind 0 (a reload of no class in the app) and
            // the rest a player SDK's (the SDKs run their own); they do nothing here.
            3 -> {
                val fragment = target as ToolsFragment
                fragment.setupRecentFolders()
            }
            4 -> {
                val clearFocus = target as View
                val context = clearFocus.context
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Needs the view's window token, so the view should be attached to a window when
                // this runs.
                inputMethodManager.hideSoftInputFromWindow(clearFocus.windowToken, 0)
            }
            5 -> {
                val activity = target as StorageActivity
                // Does nothing when searchInput is null.
                activity.searchInput?.setText(activity.intent.getStringExtra("keyword"))
            }
            else -> {
            }
        }
    }
}
