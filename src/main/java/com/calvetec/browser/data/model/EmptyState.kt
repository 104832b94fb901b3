/*
 * Immutable description of an empty screen: an optional image, heading, subheading and action
 * button, with the button hidden unless isButtonVisible is set.
 */
package com.calvetec.browser.data.model

import android.graphics.drawable.Drawable

data class EmptyState(val emptyStateDrawable: Drawable? = null,
                      val heading: String? = null,
                      val subHeading: String? = null,
                      val isButtonVisible:Boolean = false,
                      val buttonText: String? = null,
                      val buttonActionListener: EmptyStateButtonListener? = null)
