/*
 * Shows the activity_pdf_view layout, reads nothing from its Intent, and gives the back-arrow
 * image an ActionClickListener built from this activity and the code 5.
 */
package com.example.fileexplorer.activity

import app.listeners.ActionClickListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.example.fileexplorer.R

class PdfViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)

        val backArrowButton = findViewById<AppCompatImageView>(R.id.img_back_arrow_imageview)
        backArrowButton.setOnClickListener(
            ActionClickListener(this,5))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
