package com.applovin.impl.adview.activity.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import playback.PlaybackController

/**
 * Runs one action chosen by kind. The target must be the type that kind casts it to, or run throws
 * ClassCastException. Any kind other than 0 to 2 does nothing.
 */
class AdUnitRequester(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> FilesFragment.refresh(target as FilesFragment)
            1 -> {
                val view = target as View
                view.requestFocus()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(view, 1)
            }
            2 -> {
                val controller = target as PlaybackController
                controller.refreshState()
            }
            // Any other kind was a messaging-SDK internal (the SDK runs its own); it does nothing.
            else -> {
            }
        }
    }
}
