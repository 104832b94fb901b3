/*
 * Serves as the WebView download listener: for each request it shows a bottom-anchored dialog with
 * the guessed file name and a grid of three options. It then passes the request details and the
 * dialog to DownloadItemClickListener, which acts on the tapped option. Any exception while
 * building the dialog is caught and shown as a short generic toast.
 */
package app.browser

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.GridView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.download2.DialogUtils
import app.options.DownloadOption
import app.options.OptionAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calvetec.browser.foss.R
import java.util.LinkedList
import java.util.Objects

class DownloadStarter(val context: Context): DownloadListener
{
	override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long)
	{
		try
		{
			// Guessed from the URL alone, because no content disposition or MIME type is passed.
			val textFileSize = URLUtil.guessFileName(url, null, null)
			val downloadTitle = "${context.getString(R.string.download_dialog_message_prompt)} - $textFileSize"

			val option1 = DownloadOption(context.getString(R.string.option1), 0)
			val option2 = DownloadOption(context.getString(R.string.download_via_others), 0)
			val option3 = DownloadOption(context.getString(R.string.option3), 0)
			val builder = MaterialAlertDialogBuilder(context, 0)
			builder.setTitle(R.string.download_dialog_title)
			builder.setMessage(downloadTitle)
			builder.setIcon(R.drawable.ic_alert_grey)
			var mView = View.inflate(context, R.layout.download_option_bottom_sheet, null)
			builder.setView(mView)
			mView.findViewById<CardView>(R.id.ad1).visibility = View.GONE
			val dialog = builder.create()
			// Shown before its window is read; a null window makes requireNonNull throw into the
			// catch.
			dialog.show()
			val window = Objects.requireNonNull<Window>(dialog.window)
			window.setGravity(Gravity.BOTTOM)
			val optionList = mView.findViewById<GridView>(R.id.options_list)
			// Appends in order, so grid positions 0, 1 and 2 match the branches in
			// DownloadItemClickListener.
			val option = LinkedList<DownloadOption>().apply {

				add(size, option1)
				add(size, option2)
				add(size, option3)
			}

			val listAdapter = OptionAdapter(context, option)
			optionList.adapter = listAdapter
			listAdapter.notifyDataSetChanged()
			optionList.onItemClickListener = DownloadItemClickListener(this, url, userAgent, contentDisposition, mimetype, contentLength, dialog)
			DialogUtils.styleDialog(context, dialog)
		}
		catch (e: Exception)
		{
			Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show()
		}
	}


}
