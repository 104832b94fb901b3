/*
 * Shows the images in AppConstant.images as a horizontally swiped pager, opening at the index from
 * the intent's pos extra, or 0 when it is absent. A RecyclerView with a horizontal
 * LinearLayoutManager and a PagerSnapHelper makes each fling settle on one image, and view lookups
 * go through a small per-activity cache.
 */
package com.example.fileexplorer.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import app.billing.ViewClickListener

import app.adapter.ImagePagerAdapter

import com.example.fileexplorer.R

import constants.AppConstant

class ImagePagerActivity : AppCompatActivity(){
    /**
     * Caches findViewById results by id; a lookup that finds nothing is not stored, so it is tried
     * again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun findCachedView(viewId: Int): View? {
        if (!viewCache.containsKey(viewId)) {
            findViewById<View>(viewId)?.let { view ->
                viewCache[viewId] = view
            }
        }

        return viewCache[viewId]
    }

    companion object {
        const val INITIAL_INDEX = 0;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_horizontal_pager)
        findCachedView(R.id.recyclerView).let {
            (it as RecyclerView).layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,false)
            (it).adapter = ImagePagerAdapter(AppConstant.images)
            (it).scrollToPosition(intent.getIntExtra("pos", INITIAL_INDEX));
            val snapHelper: SnapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(it)
        }
        findCachedView(R.id.saveButton).let {
            (it as AppCompatImageView).setOnClickListener(ViewClickListener(this, 3))
        }
    }
}
