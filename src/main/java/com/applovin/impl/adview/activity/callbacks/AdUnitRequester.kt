package com.applovin.impl.adview.activity.callbacks

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import messaging.WakefulServiceConnection
import playback.PlaybackController

/**
 * Runs one action chosen by kind. The target must be the type that kind casts it to, or run throws
 * ClassCastException. Any kind other than 0 to 2 treats the target as an IntentRequest.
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
            else -> {
                val command = target as WakefulServiceConnection.IntentRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + command.intent.action + " Releasing WakeLock."
                )
                // Releases the request after logging that it took too long.
                command.release()
            }
        }
    }
}
