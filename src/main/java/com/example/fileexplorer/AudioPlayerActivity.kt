/*
 * Plays one audio file named by the intent's audioPath extra and shows audioName as its title.
 * onCreate finds the views, prepares a MediaPlayer synchronously and installs the button handlers;
 * the play and pause buttons swap enabled state and visibility so only one shows at a time.
 * progressRunnable, posted on a main-thread Handler, copies the player position into the time text
 * and seek bar every 100 ms, and the skip buttons jump 5 seconds and refresh both at once. onStop
 * pauses playback, and onDestroy removes the runnable before stopping and releasing the player.
 */
package com.example.fileexplorer

import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import helper.NoTouchListener
import helper.PreparedListener

class AudioPlayerActivity : AppCompatActivity() {
    lateinit var previousButton: AppCompatImageView
    lateinit var nextButton: AppCompatImageView
    lateinit var pauseButton: AppCompatImageView
    lateinit var playButton: AppCompatImageView
    lateinit var titleText: TextView
    lateinit var currentTimeText: TextView
    lateinit var totalTimeText: TextView
    lateinit var seekBar: SeekBar
    private var toolbar: Toolbar?=null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    var duration: Int = 0
    @JvmField
    var currentPosition: Int = 0
    @JvmField
    var seekStep: Int = 0
    @JvmField
    val forwardDelay: Int = 5000
    @JvmField
    val rewindDelay: Int = 5000
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val progressRunnable = object : Runnable {
        override fun run() {
            currentPosition = mediaPlayer!!.currentPosition
            currentTimeText.text = formatDuration(currentPosition.toLong())
            seekBar.progress = currentPosition
            handler.postDelayed(this, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_player)

        previousButton = findViewById(R.id.btnPrevious)
        nextButton = findViewById(R.id.btnNext)
        pauseButton = findViewById(R.id.btnPause)
        playButton = findViewById(R.id.btnPlay)
        titleText = findViewById(R.id.audioTitle)
        currentTimeText = findViewById(R.id.currentTime)
        totalTimeText = findViewById(R.id.totalTime)
        seekBar = findViewById(R.id.seekBar)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The toolbar layout carries its own title TextView; the action bar title is blanked below
        // and the screen title is written into this view instead.
        val title = toolbar?.findViewById<TextView>(R.id.title)
        val content = getString(R.string.audio_player)

        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorPrimary)))
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white)
            actionBar.title = ""
            title!!.text = content
            title.setTextColor(resources.getColor(R.color.white))
        }


        supportActionBar

        titleText.text=intent.getStringExtra("audioName")


        mediaPlayer = MediaPlayer()
        // A missing or unreadable file is told and the screen closes without a player, so onStop
        // and the buttons leave it alone.
        try {
            // prepare() below is the blocking variant, so the file must be readable now; a failure
            // in either call lands in the catch.
            mediaPlayer?.setDataSource(intent.getStringExtra("audioPath"))
            // The listener goes on before prepare(), so it fires when the track is ready.
            mediaPlayer!!.setOnPreparedListener(
                PreparedListener(
                    this,
                )
            )
            mediaPlayer!!.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
            Toast.makeText(this, R.string.audio_cannot_play, Toast.LENGTH_SHORT).show()
            finish()
        }

        // The seek bar is display-only: it cannot be clicked, focused or dragged, and only
        // progressRunnable and the skip buttons move it.
        seekBar.isClickable = false
        seekBar.isFocusable = false
        seekBar.isFocusableInTouchMode = false

        // Disable all touch interactions for the SeekBar
        seekBar.setOnTouchListener(NoTouchListener.INSTANCE)
        // Play starts disabled; within this class only the pause click and onStop enable it.
        playButton.isEnabled = false

        // Pause only acts on a playing player, but the buttons swap either way, leaving play
        // enabled and visible.
        pauseButton.setOnClickListener {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                }
            }
            it.isEnabled = false //pause is disabled after clicked.
            playButton.isEnabled = true
            playButton.visibility = View.VISIBLE
            pauseButton.visibility = View.GONE
        }

        playButton.setOnClickListener {
            mediaPlayer?.let {
                it.start()
            }
            it.isEnabled = false
            pauseButton.isEnabled = true
            playButton.visibility = View.GONE
            pauseButton.visibility = View.VISIBLE
        }

        nextButton.setOnClickListener {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    // Jumps forwardDelay past the current position, e.g. 62,000 ms becomes 67,000
                    // ms; the text and bar are then refreshed from the player at once instead of
                    // waiting for the next tick. Nothing happens while paused.
                    it.currentPosition?.plus(forwardDelay)?.let { position ->
                        it.seekTo(
                            position
                        )
                    }
                    currentTimeText.text =
                        it.currentPosition.toLong().let { position ->
                            formatDuration(
                                position
                            )
                        }
                    seekBar.progress = it.currentPosition
                }
            }
        }

        previousButton.setOnClickListener {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    // Same as the next button but backward by rewindDelay, e.g. 12,000 ms becomes
                    // 7,000 ms; also ignored while paused.
                    it.currentPosition?.minus(rewindDelay)?.let { position ->
                        it.seekTo(
                            position
                        )
                    }
                    currentTimeText.text =
                        it.currentPosition.toLong().let { position ->
                            formatDuration(
                                position
                            )
                        }
                    seekBar.progress = it.currentPosition
                }
            }
        }
    }

    /**
     * The runnable is removed before stop(), so it cannot read the player after this. Any
     * exception from stop() is only logged; the player is released either way.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            handler.removeCallbacks(progressRunnable)
            // If the player was nulled after a failed prepare, the !! throws a
            // NullPointerException that the catch logs, and the ?. release below then does
            // nothing.
            mediaPlayer!!.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer?.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key; the return value still comes from
            // the superclass.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Playback pauses whenever the activity stops being visible, and the play button shows.
     */
    override fun onStop() {
        super.onStop()
        if (mediaPlayer != null) {
            mediaPlayer!!.pause()
            pauseButton.isEnabled = false
            playButton.isEnabled = true
            playButton.visibility = View.VISIBLE
            pauseButton.visibility = View.GONE
        }
    }



    /**
     * Java callers reach the formatter as the static AudioPlayerActivity.formatter.
     */
    companion object TimeFormatter {
        @JvmField
        val formatter: TimeFormatter = this

        /**
         * Splits a millisecond count into hours, minutes and seconds, each padded to two digits.
         * For 3,725,000 ms: hours 1, minutes 125,000 / 60,000 = 2, seconds 5,000 / 1000 = 5,
         * giving 01:02:05; 65,000 ms has zero hours and gives 01:05.
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            // Despite its name, days holds the remainder within one day, so hours wrap at 24:
            // 90,000,000 ms (25 hours) leaves 3,600,000 and shows 01:00:00.
            val days = duration % (24 * 60 * 60 * 1000)
            val hours = days / (60 * 60 * 1000)
            val minutes = duration % (60 * 60 * 1000) / (60 * 1000)
            val seconds = duration % (60 * 1000) / 1000

            val hoursStr = if (hours < 10) "0$hours" else "$hours"
            val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
            val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"

            // The hour field appears only when non-zero, so the text grows from mm:ss to hh:mm:ss
            // at one hour.
            return if (hours != 0L) {
                "$hoursStr:$minutesStr:$secondsStr"
            } else {
                "$minutesStr:$secondsStr"
            }
        }
    }
}
