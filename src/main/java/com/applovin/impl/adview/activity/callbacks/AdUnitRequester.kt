package com.applovin.impl.adview.activity.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Runs one action chosen by kind. The target must be the type that kind casts it to, or run throws
 * ClassCastException. Only kind 1 does anything.
 */
class AdUnitRequester(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val view = target as View
                view.requestFocus()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(view, 1)
            }
            // Kinds 0 and 2 (a fragment refresh and a player-state refresh of no class in the
            // app) and any other kind were SDK internals (the SDKs run their own); they do nothing.
            else -> {
            }
        }
    }
}
