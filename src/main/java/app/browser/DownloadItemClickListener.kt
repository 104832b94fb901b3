/*
 * Acts on a tap in the download options grid according to the tapped position: 0 opens the in-app
 * download dialog fragment, 1 shares the URL through a chooser, and 2 passes the URL to
 * DialogUtils.handleUrl. These positions follow the order in which DownloadStarter adds its three
 * options. Each branch cancels the options dialog afterwards.
 */
package app.browser

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.dialog.DownloadDialogFactory
import app.download2.DialogUtils
import com.calvetec.browser.foss.R
import com.calvetec.browser.foss.activity.NewBrowserActivity

class DownloadItemClickListener(private val downloader: DownloadStarter, private val url: String, private val userAgent: String, private val contentDisposition: String, private val mimeType: String, private val contentLength: Long, private val dialog: AlertDialog): AdapterView.OnItemClickListener
{
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
	{
		when (position)
		{
			0    ->
			{
				try
				{
					// The context must be a NewBrowserActivity to supply its fragment manager; a
					// failed cast is caught below and shown as a toast.
					val activity = downloader.context as NewBrowserActivity
					val dialog2 = DownloadDialogFactory.newInstance(url, userAgent, contentDisposition, mimeType, contentLength)
					dialog2.show(activity.supportFragmentManager, "Download Dialog")
				}
				catch (e: Exception)
				{
					Log.d("ERROR", e.localizedMessage ?: e.toString())
					val error = "Error Downloading File: $e"
					println(error)
					// Removes the exception class name, so "java.io.IOException: disk full"
					// appears as ": disk full" after the message; if there is no colon, all of the
					// exception text is removed.
					Toast.makeText(downloader.context, downloader.context.getString(R.string.error_downloading_file) + e.toString().removePrefix(e.toString().substringBefore(":")), Toast.LENGTH_LONG).show()
					e.printStackTrace()
				}
				dialog.cancel()
			}

			1    ->
			{
				try
				{
					val sendIntent = Intent(Intent.ACTION_SEND)
					sendIntent.type = "text/plain"
					sendIntent.putExtra(Intent.EXTRA_TEXT, url)
					downloader.context.startActivity(Intent.createChooser(sendIntent, downloader.context.getString(R.string.download_via_others)))
				}
				catch (e: Exception)
				{
					val error = "Error Downloading File: $e"
					println(error)
					Toast.makeText(downloader.context, downloader.context.getString(R.string.error_downloading_file) + e.toString().removePrefix(e.toString().substringBefore(":")), Toast.LENGTH_LONG).show()
					e.printStackTrace()
				}
				dialog.cancel()

			}

			2    ->
			{
				DialogUtils.handleUrl(downloader.context as Activity, url)
				dialog.cancel()
			}
		}
	}
}
