package app.browser.listeners

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.files.LoaderCallbacksWithResult
import app.functions.ValueConsumer
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.example.fileexplorer.activity.StorageActivity
import com.example.fileexplorer.service.FileObserverService
import java.net.URLEncoder

// Each callback casts [target] to the type it was created for.
class DelegatingCallback(private val target: Any) : ActivityResultCallback<Any?>, LoaderCallbacksWithResult,
    ValueConsumer<Any?>, s5.q_2.a_2<Any?, Any?>, com.google.android.exoplayer2.c_2.b_2 {
    override fun onFilesScanned(list: List<*>?) {
        val target = target as StorageActivity
        // Scan results are only handled while the activity has no documents yet, and that work
        // runs on the UI thread.
        if (!target.hasDocuments) {
            val matches = ArrayList<Any>()

            target.runOnUiThread(com.applovin.impl.mediation.ads.f_2(list, target, matches, 3))
        }
    }

    override fun accept(any: Any?) {
        val service = target as FileObserverService
        // The value must be a List, or the cast throws.
        service.updateTrends(any as List<*>)
    }

    override fun apply(any: Any?): Any? {
        // Clears the dropped-event log and records the time of this upload.
        val target = target as s5.q_2
        val database = any as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                    target.b.a()
        ).execute()
        return null
    }

    override fun onActivityResult(any: Any?) {
        val activity = target as NewBrowserActivity
        val activityResult = any as ActivityResult
        // Cancelled or failed speech input leaves the current page untouched.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val results = data?.getStringArrayListExtra("android.speech.extra.RESULTS") as ArrayList<String>
            // All recognised phrases are joined with spaces and URL-encoded as one query, for
            // example "cheap" and "flights" give q=cheap+flights.
            val url = "https://google.com/search?q=" + URLEncoder.encode(results.joinToString(" "), "UTF-8")
            // Any load in progress is stopped before the search page is requested.
            activity.currentWebView.stopLoading()
            activity.currentWebView.loadUrl(url)
        }
    }

    override fun c(listener: com.google.android.exoplayer2.i_2.b_2) {
        val state = target as com.google.android.exoplayer2.e_2.b_2
        val inner = state.a
        val extra = state.f
        listener.m(inner.a, extra)
    }
}
