package app.browser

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
import androidx.lifecycle.MutableLiveData
import com.calvetec.browser.download.service.DownloadService

/**
 * The browser's binding to [DownloadService]: [connection] holds the service's Messenger while
 * bound, and messages sent with [replyMessenger] as replyTo get the service's progress updates,
 * which [updates] passes on (the last MSG_UPDATE message's row, percent in arg1).
 */
class DownloadServiceClient(private val context: Context) {

    inner class Connection : ServiceConnection {
        @JvmField
        var serviceMessenger: Messenger? = null

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            serviceMessenger = service?.let { Messenger(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceMessenger = null
        }
    }

    @JvmField
    val connection = Connection()

    /** Progress of a download: obj is the row, arg1 the percent or -1. */
    @JvmField
    val updates = MutableLiveData<Message>()

    @JvmField
    val replyMessenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == DownloadService.MSG_UPDATE) {
            updates.value = Message.obtain(msg)
        }
        true
    })

    private var bound = false

    fun bind() {
        if (!bound) {
            bound = context.bindService(Intent(context, DownloadService::class.java), connection,
                Context.BIND_AUTO_CREATE)
        }
    }

    fun unbind() {
        if (bound) {
            context.unbindService(connection)
            bound = false
            connection.serviceMessenger = null
        }
    }

    /** Sends message to the service; a service that has gone away is forgotten. */
    fun send(messenger: Messenger, message: Message) {
        try {
            messenger.send(message)
        } catch (e: RemoteException) {
            connection.serviceMessenger = null
        }
    }
}
