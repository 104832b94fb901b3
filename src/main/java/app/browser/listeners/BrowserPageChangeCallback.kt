/*
 * Ties the bottom navigation bar to the ViewPager2 page: the bar is shown only on page 0, where
 * the forward button state is also refreshed from the current web view, and it is hidden on every
 * other page.
 */
package app.browser.listeners

import androidx.viewpager2.widget.ViewPager2
import extensions.hide
import extensions.show
import com.calvetec.browser.foss.activity.NewBrowserActivity

class BrowserPageChangeCallback(private val activity: NewBrowserActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position == 0) {
            activity.binding.bottomNavigationView.show()
            activity.setForwardEnabled(activity.currentWebView.canGoForward(), false)
        } else {
            activity.binding.bottomNavigationView.hide()
        }
    }
}
