package com.calvetec.browser.download.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import binder.DownloadListener
import com.calvetec.browser.data.model.download.DownloadFileInfo
import com.calvetec.browser.foss.activity.NewBrowserActivity

/**
 * The app's side of DownloadService's Messenger protocol. [connection] holds the service's
 * Messenger while the service runs; [replyMessenger] receives its MSG_UPDATE messages and hands
 * them to [callback]. The binding never starts the service (no BIND_AUTO_CREATE), so it does not
 * keep a finished service alive.
 */
class DownloadServiceClient(private val context: Context) {
    /** Told of each download update while set (a downloads screen). */
    var callback: DownloadListener.Callback? = null

    val connection = Connection()

    val replyMessenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == DownloadService.MSG_UPDATE) {
            (msg.obj as? DownloadFileInfo)?.let { callback?.onDownloadUpdated(it) }
        }
        true
    })

    private var bound = false

    inner class Connection : ServiceConnection {
        /** The service's Messenger; null while the service does not run. */
        @Volatile
        var serviceMessenger: Messenger? = null

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val messenger = service?.let { Messenger(it) }
            serviceMessenger = messenger
            // Registers the reply Messenger with the service.
            if (messenger != null) {
                val hello = Message.obtain()
                hello.what = 0
                hello.replyTo = replyMessenger
                send(messenger, hello)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceMessenger = null
        }
    }

    fun bind() {
        if (!bound) {
            bound = context.bindService(Intent(context, DownloadService::class.java), connection, 0)
        }
    }

    fun unbind() {
        if (bound) {
            bound = false
            context.unbindService(connection)
            connection.serviceMessenger = null
        }
    }

    /** Sends [message] to the service; a service that has gone away is ignored. */
    fun send(messenger: Messenger, message: Message) {
        try {
            messenger.send(message)
        } catch (e: RemoteException) {
            connection.serviceMessenger = null
        }
    }

    companion object {
        @Volatile
        private var instance: DownloadServiceClient? = null

        /** One client for the whole app, bound on first use with the application context. */
        @JvmStatic
        fun get(context: Context): DownloadServiceClient =
            instance ?: synchronized(this) {
                instance ?: DownloadServiceClient(context.applicationContext).also {
                    it.bind()
                    instance = it
                }
            }
    }
}

/** The browser's link to the download service (DownloadFragment sends "stop" through it). */
val NewBrowserActivity.downloadService: DownloadServiceClient
    get() = DownloadServiceClient.get(this)
