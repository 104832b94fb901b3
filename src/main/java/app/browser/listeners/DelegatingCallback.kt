package app.browser.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import loaders.DataCallback
import java.util.function.Consumer
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.example.fileexplorer.activity.StorageActivity
import com.example.fileexplorer.service.FileObserverService
import java.net.URLEncoder

// Each callback casts [target] to the type it was created for. (Two more merged in here, the
// event store's cleanup function and a player listener event, were library internals and are gone.)
class DelegatingCallback(private val target: Any) : ActivityResultCallback<Any?>, DataCallback<Any?>,
    Consumer<Any?> {
    override fun onListReady(list: List<Any?>?) {
        val target = target as StorageActivity
        // Scan results are only handled while the activity has no documents yet, and that work
        // runs on the UI thread.
        if (!target.hasDocuments) {
            val matches = ArrayList<Any>()

            target.runOnUiThread(app.callbacks.SizeOrDocumentSearchTask(list, target, matches, 3))
        }
    }

    override fun accept(any: Any?) {
        val service = target as FileObserverService
        // The value must be a List, or the cast throws.
        service.updateTrends(any as List<*>)
    }

    override fun onActivityResult(any: Any?) {
        val activity = target as NewBrowserActivity
        val activityResult = any as ActivityResult
        // Cancelled or failed speech input leaves the current page untouched.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val results = data?.getStringArrayListExtra("android.speech.extra.RESULTS") as ArrayList<String>
            // The first recognised phrase, the best match, is URL-encoded as the query, for
            // example "cheap flights" gives q=cheap+flights.
            val url = "https://google.com/search?q=" + URLEncoder.encode(results.firstOrNull() ?: "", "UTF-8")
            // Any load in progress is stopped before the search page is requested.
            activity.currentWebView.stopLoading()
            activity.currentWebView.loadUrl(url)
        }
    }
}
