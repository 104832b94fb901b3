/*
 * Sets the browser activity's orientationChanged flag on every orientation event the sensor
 * reports, whatever the angle. Nothing here resets the flag.
 */
package app.browser.listeners

import android.content.Context
import android.view.OrientationEventListener
import com.calvetec.browser.foss.activity.NewBrowserActivity

class OrientationTracker(private val activity: NewBrowserActivity, context: Context?) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        activity.orientationChanged = true
    }
}
