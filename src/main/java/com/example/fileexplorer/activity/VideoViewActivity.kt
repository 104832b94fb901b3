/*
 * Plays one video from the "videoPath" extra in a VideoView, hands completion to
 * VideoLoopListener, and uses a MediaController subclass that turns the back key into leaving the
 * screen. Playback is set up again in every onResume and stopped in onPause and onDestroy. Because
 * setVideoPath restarts the video, coming back to the screen plays it from the beginning.
 */
package com.example.fileexplorer.activity

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks.VideoBackKeyListener
import app.callbacks.VideoLoopListener
import com.example.fileexplorer.R

class VideoViewActivity : AppCompatActivity() {
    /**
     * Maps view ids to views found earlier, for the lifetime of this activity.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * findViewById with a cache; the loop listener finds the video view through this. A missing
     * view is not cached.
     */
    fun findCachedView(viewId: Int): View? {
        viewCache[viewId]?.let { return it }
        val view = findViewById<View>(viewId) ?: return null
        viewCache[viewId] = view
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_view)

        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoView>(R.id.videoView).stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoView).stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.videoView).setVideoPath(intent.getStringExtra("videoPath"))
        findViewById<VideoView>(R.id.videoView).start()
        // The listener gets this activity so it can reach the video view through findCachedView.
        findViewById<VideoView>(R.id.videoView).setOnCompletionListener(VideoLoopListener(this))
        // Each resume attaches a new controller bound to this activity.
        findViewById<VideoView>(R.id.videoView).setMediaController(VideoMediaController(this, this))

    }



   // custom media controller
    class VideoMediaController(context: Context?, activity: Activity?) :
        MediaController(context) {
        /**
         * Exposed as a plain public field with no getter.
         */
        @JvmField
        val activity: Activity?
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            val keyCode = event.keyCode
            var handled = false
            // Back key down is consumed without action and back key up closes the screen, so one
            // press gives DOWN, which is swallowed, then UP, which calls onBackPressed. Every
            // other key goes to MediaController's default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    handled = true
                } else if (event.action == KeyEvent.ACTION_UP) {
                    // Needs a non-null activity from the constructor.
                    activity!!.onBackPressed()
                    handled = true
                }
            }
            return if (!handled) {
                super.dispatchKeyEvent(event)
            } else handled
        }

        init {
            this.activity = activity
            // From API 28 on, keys that nothing else handles are also passed to
            // VideoBackKeyListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                addOnUnhandledKeyEventListener(VideoBackKeyListener(this))
            }
        }
    }

    /**
     * Back closes this activity directly.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
