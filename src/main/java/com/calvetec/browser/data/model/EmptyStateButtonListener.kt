package com.calvetec.browser.data.model

/** Told when the button of an empty-state layout (layout_empty_state) is tapped. */
interface EmptyStateButtonListener {
    fun onEmptyStateButtonAction()
}
