/*
 * Pages horizontally through AppConstant.videoList, one video per screen, starting at the index
 * given by the "pos" extra. The adapter exposes the view currently playing and an autoPlay flag,
 * and the lifecycle methods act on them: pause on onPause, stop on onDestroy, and autoPlay
 * switched off when the screen comes back after being stopped.
 */
package com.example.fileexplorer.activity

import app.adapter.VideoPagerAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.example.fileexplorer.R
import constants.AppConstant

class VideoPagerActivity : AppCompatActivity() {

    private var adapter: VideoPagerAdapter? = null
    /**
     * Set in onStop and cleared in onResume, so it marks a return from the stopped state.
     */
    private var wasStopped = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_pager)

        findViewById<RecyclerView>(R.id.videoPager).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
         adapter = VideoPagerAdapter(AppConstant.videoList)
        findViewById<RecyclerView>(R.id.videoPager).adapter = adapter
        // pos defaults to 0, the first video.
        findViewById<RecyclerView>(R.id.videoPager).scrollToPosition(intent.getIntExtra("pos",0))

        val snapHelper: SnapHelper = PagerSnapHelper()
        // The snap helper makes each fling settle on exactly one page.
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.videoPager))
        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // currentVideoView is set once a page has been bound; before that (or with an empty list)
        // there is nothing to stop here or to pause in onPause.
        adapter?.currentVideoView?.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        adapter?.currentVideoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (wasStopped) {
            // The adapter is set in onCreate, so it is non-null here. This class never sets
            // autoPlay back to true.
            adapter!!.autoPlay = false
            wasStopped = false
        }
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
        val position = adapter?.currentVideoView?.currentPosition
        position?.toInt()
    }
}
