package com.example.fileexplorer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.room.DispatchRunnable
import app.fileexplorer.RecursiveFileObserver
import app.model.TrendsResponse
import com.calvetec.browser.R
import com.example.fileexplorer.database.FileDatabase
import entity.FileEntity
import java.io.File

/**
 * Watches the Downloads tree. Every file created in it is stored in FileDatabase and announced by a
 * notification that opens ObservedFilesActivity. When a watch stops (a watched folder was deleted),
 * the whole tree is watched again after [RESTART_DELAY_MS], unless the service is being destroyed.
 */
class FileObserverService : Service(), RecursiveFileObserver.FileEventListener {

    @JvmField
    var fileObserver: RecursiveFileObserver? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        createChannel()
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val observer = RecursiveFileObserver(root.absolutePath, this)
        fileObserver = observer
        observer.startWatching()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        // Cleared first, so the restart posted by onWatchStopped finds no observer and does nothing.
        val observer = fileObserver
        fileObserver = null
        handler.removeCallbacksAndMessages(null)
        observer?.stopWatching()
        super.onDestroy()
    }

    override fun onFileEvent(event: Int, file: File) {
        if (event != FileObserver.CREATE || !file.isFile) return
        // Events arrive on the observer's thread, so the database write stays off the main thread.
        FileDatabase.provider.fileDao(this).fileDao().insert(FileEntity(file.absolutePath))
        notifyNewFile(file)
    }

    override fun onWatchStopped() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(DispatchRunnable(this, DEFAULT_TYPE), RESTART_DELAY_MS)
    }

    /** Announces the first trend of [list] that has a link; a tap opens it in TrendsDetailsActivity. */
    fun updateTrends(list: List<*>) {
        val trend = list.firstOrNull { it is TrendsResponse && !it.link.isNullOrEmpty() } as TrendsResponse? ?: return
        val intent = Intent().setClassName(this, TRENDS_ACTIVITY)
        intent.putExtra("url", trend.link)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(this, TRENDS_NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_status)
            .setContentTitle(trend.text ?: trend.link)
            .setContentText(trend.source)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        notificationManager().notify(TRENDS_NOTIFICATION_ID, notification)
    }

    private fun notifyNewFile(file: File) {
        val intent = Intent().setClassName(this, OBSERVED_FILES_ACTIVITY)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(this, FILES_NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_status)
            .setContentTitle(file.name)
            .setContentText(file.parent)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        notificationManager().notify(FILES_NOTIFICATION_ID, notification)
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "New files", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager().createNotificationChannel(channel)
        }
    }

    private fun notificationManager(): NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        /** The DispatchRunnable kind that restarts the watch (any kind outside 3..5). */
        const val DEFAULT_TYPE = 0
        const val RESTART_DELAY_MS = 1000L
        const val CHANNEL_ID = "FileObserver"
        const val FILES_NOTIFICATION_ID = 5101
        const val TRENDS_NOTIFICATION_ID = 5102
        // Started by name, as Navigator starts MoreActivity, so the watcher builds without its screens.
        const val OBSERVED_FILES_ACTIVITY = "com.example.fileexplorer.activity.ObservedFilesActivity"
        const val TRENDS_ACTIVITY = "com.example.fileexplorer.activity.TrendsDetailsActivity"
    }
}
