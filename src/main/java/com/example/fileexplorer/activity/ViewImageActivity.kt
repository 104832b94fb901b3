/*
 * Shows one image, loaded by Glide from the "imagePath" extra; the back button closes the screen.
 */
package com.example.fileexplorer.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.example.fileexplorer.R

class ViewImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)

        // Glide.with(this) ties the load to this activity's lifecycle, so it is cancelled when the
        // activity is destroyed.
        Glide.with(this).load(intent.getStringExtra("imagePath")).into(findViewById<AppCompatImageView>(R.id.imageView))

        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener {
            finish()
        }

        findViewById<AppCompatImageView>(R.id.settingsButton).setOnClickListener{
        }
    }
}
