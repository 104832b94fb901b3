/*
 * Launches each Intent it is handed through the EditProfileFragment's activityResultLauncher, so
 * the result goes to that launcher's registered callback.
 */
package app.auth.ui

import android.content.Intent
import com.calvetec.browser.ui.auth.EditProfileFragment

class EditProfileLaunchLambda(private val fragment: EditProfileFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.activityResultLauncher.launch(intent)
    }
}
