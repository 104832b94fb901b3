/*
 * Shows a plain text file whose path comes from the launching intent, then styles the action bar
 * with an orange background, a back arrow and a title drawn in the toolbar's own title view.
 * onCreate reads the whole file line by line into one string before setting the body view, so the
 * full text is held in memory at once. The up arrow is routed back through onOptionsItemSelected.
 */
package com.example.fileexplorer.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.example.fileexplorer.R
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class TextReaderActivity : AppCompatActivity() {
    var toolbar: Toolbar? = null
    var titleView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_reader)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        titleView = toolbar?.findViewById(R.id.title)
        val path = intent.getStringExtra("txtPath")
        // The activity needs the txtPath extra; the File is built before the try block, so only
        // errors from opening or reading it reach the catch below.
        val file = File(path)
        val text: StringBuilder = java.lang.StringBuilder()
        try {
            val br = BufferedReader(FileReader(file))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                text.append(line)
                text.append("\n")
            }
            br.close()
        } catch (e: Exception) {
            // A read error is logged and reported to the user. The body then shows whatever lines
            // were read before the failure, or nothing.
            e.printStackTrace()
            Toast.makeText(this, "Could not read the file", Toast.LENGTH_LONG).show()
        }
        findViewById<AppCompatTextView>(R.id.tv_txt_body).setText(text.toString())
        val strTitle = "Text Reader"
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(
                        R.color.orange
                    )
                )
            )
            supportActionBar.setHomeAsUpIndicator(R.drawable.back_icon)
            // The built-in title is blanked so that only the toolbar's title view, found after
            // setSupportActionBar, shows text.
            supportActionBar.setTitle("")
            if (strTitle == "0") {
                titleView!!.setText(getString(R.string.app_name))
            } else {
                titleView!!.setText(strTitle)
            }
            titleView!!.setTextColor(resources.getColor(R.color.white))
        }
        this.supportActionBar
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like the back key.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
