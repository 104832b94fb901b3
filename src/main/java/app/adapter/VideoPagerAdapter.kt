/*
 * Shows one VideoView page per record and loads each record's url when the page is bound. With
 * autoPlay on, playback starts on bind and again when the page is attached to the window; with it
 * off, the view only requests focus. Each page gets a completion listener and a media controller
 * whose Back key closes the hosting VideoPagerActivity.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.browser.model.BaseRecord
import com.example.fileexplorer.R
import com.example.fileexplorer.activity.VideoPagerActivity

class VideoPagerAdapter(videosList: List<BaseRecord?>) :
    RecyclerView.Adapter<ViewHolder>() {
    var videos: List<BaseRecord?>
    /**
     * Holds the VideoView of the page bound most recently and is replaced on every bind.
     */
    var currentVideoView: VideoView? = null
    var autoPlay: Boolean

    init {
        videos = videosList
        autoPlay = true
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoPageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_pager, parent, false)
        return VideoPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pageViewHolder = holder as VideoPageViewHolder
        currentVideoView = pageViewHolder.videoView
        pageViewHolder.videoView.setVideoPath(videos[pageViewHolder.adapterPosition]?.url)
        if (autoPlay) pageViewHolder.videoView.start()
        else pageViewHolder.videoView.requestFocus()
        pageViewHolder.videoView.setOnCompletionListener(
            AutoReplayListener(
                pageViewHolder
            )
        )
        // The item's context is cast to VideoPagerActivity, so pages must be inflated within that
        // activity or the cast throws.
        pageViewHolder.videoView.setMediaController(
            PagerMediaController(
                pageViewHolder.itemView.context,
                pageViewHolder.itemView.context as VideoPagerActivity
            )
        )
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        (holder as VideoPageViewHolder).let {
            super.onViewAttachedToWindow(it)
            // Starting again here covers pages attached to the window without a new bind, for
            // which onBindViewHolder does not run.
            if (autoPlay) it.videoView.start()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder as VideoPageViewHolder
        super.onViewDetachedFromWindow(holder)
    }

    class PagerMediaController(context: Context, hostActivity: Activity) :
        MediaController(context) {
        @JvmField
        val hostActivity: Activity

        init {
            this.hostActivity = hostActivity
            // On API 28 and later, a BackKeyListener is also registered for key events that no
            // view handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) addOnUnhandledKeyEventListener(
                BackKeyListener(
                    this
                )
            )
        }

        // Back closes the host activity instead of only hiding the controller
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            var eventConsumed = false
            // Back key down is consumed so that only its up event acts, and Back key up calls the
            // host's onBackPressed. Every other key goes to MediaController's normal handling.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) eventConsumed = true
                else if (event.action == KeyEvent.ACTION_UP) {
                    hostActivity.onBackPressed()
                    eventConsumed = true
                }
            }
            return if (eventConsumed) true else super.dispatchKeyEvent(event)
        }
    }

    class VideoPageViewHolder(view: View) : ViewHolder(view) {
        @JvmField
        var videoView: VideoView

        init {
            videoView = itemView.findViewById(R.id.videoView)
        }
    }
}
