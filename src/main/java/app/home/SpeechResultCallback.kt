/*
 * Receives the result of a speech-recognition activity and, on RESULT_OK, loads the first
 * recognised phrase in the host HomeFragment. The phrase is passed both as a search URL built by
 * SearchUrlBuilder and as the typed text.
 */
package app.home

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.calvetec.browser.ui.fragment.HomeFragment
import search.SearchUrlBuilder

class SpeechResultCallback(private val fragment: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val homeFragment = fragment as HomeFragment
        // Any other result code, such as a cancelled recognition, does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val resultString = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) as ArrayList<String>
            // The first recognised phrase is the best match, e.g. ["a b", "a c"] gives "a b".
            val finalResult = resultString.firstOrNull() ?: ""
            val context = homeFragment.requireContext()
            homeFragment.loadUrlInBrowser(SearchUrlBuilder.build(context, finalResult), finalResult)
        }
    }
}
