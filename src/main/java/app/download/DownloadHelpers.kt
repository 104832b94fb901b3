/*
 * Context extensions for downloads: one resolves the download folder stored in preferences, the
 * other registers two download notification channels.
 */
package app.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import app.prefs.AppPrefs
import app.storage.SearchUrlBuilder
import com.calvetec.browser.R

val Context.downloadFolder: DocumentFile?
    get() {
        // The stored string is read and parsed again on every access.
        val uri = Uri.parse(AppPrefs.download_folder.get(this))
        return SearchUrlBuilder.documentFileFromUri(uri, this)
    }

fun Context.createNotificationChannels() {
    try {
        // NotificationChannel exists only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // "notification" is the value of Context.NOTIFICATION_SERVICE.
            val manager = getSystemService("notification") as NotificationManager

            val serviceChannel = NotificationChannel(
                "com.example.browser.channel.dl.service",
                getString(R.string.notification_dl_service),
                NotificationManager.IMPORTANCE_MIN)
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)

            val notifyChannel = NotificationChannel(
                "com.example.browser.channel.dl.notify2",
                getString(R.string.notification_dl_completed),
                NotificationManager.IMPORTANCE_MIN)
            notifyChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            // Registering an existing channel ID again updates its name but keeps the user's
            // importance setting.
            manager.createNotificationChannels(listOf(serviceChannel, notifyChannel))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
