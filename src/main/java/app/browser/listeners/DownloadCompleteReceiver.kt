package app.browser.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.download2.DialogUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calvetec.browser.foss.activity.NewBrowserActivity

class DownloadCompleteReceiver(private val activity: NewBrowserActivity) : BroadcastReceiver() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {

        // Every broadcast received shows a new dialog and a toast, and nothing here reads the
        // intent. The dialog is built on the browser (a window with the app theme), not on the
        // receiver's context, which need not be either.
        val builder = MaterialAlertDialogBuilder(activity, DEFAULT_VALUE)
        builder.setTitle(2131952574)
        builder.setIcon(2131231395)
        builder.setMessage(2131953484)
        builder.setPositiveButton(2131951907, DownloadDialogPositiveListener(activity))
        builder.setNegativeButton(2131951900, DialogCancelClickListener2.instance)

        val dialog = builder.create()
        dialog.show()

        val toast = Toast.makeText(activity, "Downloaded Successfully...", Toast.LENGTH_SHORT)
        toast.show()

        DialogUtils.styleDialog(context, dialog)
    }
}
