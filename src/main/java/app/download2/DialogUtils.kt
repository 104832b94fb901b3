package app.download2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.browser.RecentFilesStore
import app.browser.TabManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.card.MaterialCardView
import com.calvetec.browser.foss.activity.NewBrowserActivity
import app.options.DownloadOption
import storage.RecordStore

/**
 * Helpers of the browser's small dialogs.
 */
object DialogUtils {
    /**
     * Called right after show(): tints the dialog's icon with the theme's error colour.
     */
    @JvmStatic
    fun styleDialog(context: Context, dialog: Dialog) {
        val typedValue = TypedValue()
        if (context.theme.resolveAttribute(com.google.android.material.R.attr.colorError, typedValue, true)) {
            dialog.findViewById<ImageView>(android.R.id.icon)
                ?.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_IN)
        }
    }

    /** Hides the soft keyboard that [view] holds. */
    @JvmStatic
    fun hideKeyboard(view: View, activity: Activity) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * "Save as": asks for a file name and extension for [url]; OK hands it to the system
     * download manager (DownloadClickListener), or, for a data: URL, which the download manager
     * can't fetch, writes its decoded bytes (RecentFilesStore names them) to Downloads
     * (DownloadClickListener2).
     */
    @JvmStatic
    fun handleUrl(activity: Activity, url: String) {
        val decoded = if (url.startsWith("data:")) RecentFilesStore(url) else null
        val fileName = decoded?.context as String? ?: URLUtil.guessFileName(url, null, null)
        val dot = fileName.lastIndexOf('.')
        val nameInput = EditText(activity)
        val extensionInput = EditText(activity)
        nameInput.setSingleLine()
        extensionInput.setSingleLine()
        nameInput.setText(if (dot > 0) fileName.substring(0, dot) else fileName)
        // Only a short suffix is taken as the extension.
        if (dot > 0 && fileName.length - dot <= 8) {
            extensionInput.setText(fileName.substring(dot))
        }
        val container = LinearLayout(activity)
        container.orientation = LinearLayout.VERTICAL
        val padding = (20 * activity.resources.displayMetrics.density).toInt()
        container.setPadding(padding, 0, padding, 0)
        container.addView(nameInput)
        container.addView(extensionInput)

        val dialog = MaterialAlertDialogBuilder(activity, 0)
            .setTitle(R.string.download)
            .setIcon(R.drawable.ic_alert_grey)
            .setMessage(url)
            .setView(container)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        // Set after show, so that invalid input keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(
                if (decoded == null) DownloadClickListener(nameInput, extensionInput, activity, url, dialog)
                else DownloadClickListener2(nameInput, extensionInput, activity, decoded.prefs as ByteArray, dialog)
            )
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            hideKeyboard(extensionInput, activity)
            dialog.cancel()
        }
        styleDialog(activity, dialog)
    }

    /** The host of [url] without a leading "www."; "" when there is none. The site lists key on it. */
    @JvmStatic
    fun getDomain(url: String?): String {
        val host = url?.let { Uri.parse(it).host } ?: return ""
        return host.removePrefix("www.").trim()
    }

    /** The same domain as [getDomain]. */
    @JvmStatic
    fun extractDomain(url: String?): String = getDomain(url)

    /** Leaves the app: the browser's task is closed. */
    @JvmStatic
    fun exit(activity: Activity) {
        activity.finishAndRemoveTask()
    }

    /**
     * Before the browser screen finishes and starts itself again (appearance change): the open tabs
     * are written to "tabsCache" and let go, so the new instance opens them again from the cache
     * and the old one's onDestroy finds none of its own left.
     */
    @JvmStatic
    fun prepareForRestart(activity: Activity) {
        if (TabManager.context == null) {
            TabManager.context = activity.applicationContext
        }
        TabManager.persist()
        for (tab in TabManager.tabs) {
            val webView = tab as? WebView ?: continue
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        TabManager.tabs.clear()
    }

    /** Asks to restart the screen so that a changed setting takes effect; OK restarts it. */
    @JvmStatic
    fun showRestartDialog(activity: Activity) {
        val dialog = MaterialAlertDialogBuilder(activity, 0)
            .setMessage(R.string.restart_to_apply)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.recreate() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        styleDialog(activity, dialog)
    }

    /** [dp] in whole pixels of [context]'s screen. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Fills [options] with the choices of the bookmark list filter: all bookmarks (key null), then
     * each site of the saved bookmarks once (key = its domain).
     */
    @JvmStatic
    fun loadOptions(activity: NewBrowserActivity, options: MutableList<DownloadOption>) {
        options.add(DownloadOption(activity.getString(R.string.filter_all_bookmarks), 0, null))
        val store = RecordStore(activity)
        store.open(false)
        val bookmarks = try {
            store.listBookmarks(null, false, null)
        } finally {
            store.close()
        }
        val domains = LinkedHashSet<String>()
        for (item in bookmarks) {
            val domain = getDomain(item.url)
            if (domain.isNotEmpty()) domains.add(domain)
        }
        for (domain in domains) options.add(DownloadOption(domain, 0, domain))
    }

    /**
     * Narrows the bookmark list to [key] (null for all) and marks [card] as checked while a filter
     * is on.
     */
    @JvmStatic
    fun setFilterIcon(activity: NewBrowserActivity, card: MaterialCardView, key: String?) {
        activity.bookmarkFilter = key
        activity.reloadBookmarks = true
        card.isCheckable = true
        card.isChecked = key != null
    }
}
