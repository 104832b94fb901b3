/*
 * Debounces search input: each instance waits 300 ms, then filters the media of the activity's
 * current tab by title. onFinish resolves the live tab fragment through pagerAdapter and picks
 * images or videos by its mediaType. It passes either the full list (empty query) or the filtered
 * one to MediaActivity.showImages or showVideos. MediaActivity cancels the previous instance on
 * every keystroke, so only the last one reaches onFinish.
 */
package com.example.fileexplorer.activity

import android.os.CountDownTimer
import android.view.View

import app.browser.model.HistoryRecord
import app.browser.model.TabRecord
import app.filebrowser.MediaFilesFragment
import app.filebrowser.MediaListFragment
import app.ui.binding.TabsLayoutBinding

import java.util.Locale

/**
 * The tick interval equals the total of 300 ms, so onTick does nothing and onFinish fires once.
 * The query text is captured when the instance is created.
 */
class SearchTimer(private val activity: MediaActivity, private val binding: TabsLayoutBinding, private val sequence: CharSequence) : CountDownTimer(300, 300) {
  override fun onTick(millisUntilFinished: Long) {
  }

  override fun onFinish() {
    // MediaListFragment supplies getImageItems/getVideoItems. A mediaType other than 0 or 1 leaves
    // the results unchanged.
    if (activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) is MediaListFragment) {
      if ((activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) as MediaListFragment).mediaType == 0) {
        val images = (activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) as MediaListFragment).getImageItems()
        // An empty query shows the tab's whole list and hides backButton.
        if (sequence.length == 0) {
          if (images.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
          } else {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
          }
          binding.backButton.visibility = View.GONE
          activity.showImages(images)
        } else {
          val filteredImages = ArrayList<TabRecord>()
          for (imageFile in images) {
            // The match is a case-insensitive substring: "Beach" keeps "summer_beach.png" because
            // both sides lowercase with Locale.ROOT, which keeps the result independent of the
            // device locale. Null or empty titles never match.
            if (imageFile.title != null && imageFile.title!!.length != 0 && imageFile.title!!.lowercase(Locale.ROOT).contains(sequence.toString().lowercase(Locale.ROOT))) {
              filteredImages.add(imageFile)
            }
          }
          if (filteredImages.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
          } else {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
          }
          // backButton stays visible only while a non-empty filter is applied.
          binding.backButton.visibility = View.VISIBLE
          activity.showImages(filteredImages)
        }
      } else if ((activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) as MediaListFragment).mediaType == 1) {
        val videos = (activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) as MediaListFragment).getVideoItems()
        if (sequence.length == 0) {
          if (videos.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
          } else {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
          }
          binding.backButton.visibility = View.GONE
          activity.showVideos(videos)
        } else {
          val filteredVideos = ArrayList<HistoryRecord>()
          for (videoFile in videos) {
            if (videoFile.title != null && videoFile.title!!.length != 0 && videoFile.title!!.lowercase(Locale.ROOT).contains(sequence.toString().lowercase(Locale.ROOT))) {
              filteredVideos.add(videoFile)
            }
          }
          if (filteredVideos.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
          } else {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
          }
          binding.backButton.visibility = View.VISIBLE
          activity.showVideos(filteredVideos)
        }
      }
    } else if (activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) is MediaFilesFragment) {
      if ((activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) as MediaFilesFragment).mediaType == 0) {
        val images = (activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) as MediaFilesFragment).getImages()
        if (sequence.length == 0) {
          if (images.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
          } else {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
          }
          binding.backButton.visibility = View.GONE
          activity.showImages(images)
        } else {
          val filteredImages = ArrayList<TabRecord>()
          // Same title rule: null or empty titles are dropped, and the others must contain the
          // lowercased query.
          for (imageFile in images) {
            if (imageFile.title != null && imageFile.title!!.length != 0 && imageFile.title!!.lowercase(Locale.ROOT).contains(sequence.toString().lowercase(Locale.ROOT))) {
              filteredImages.add(imageFile)
            }
          }
          if (filteredImages.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
          } else {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
          }
          binding.backButton.visibility = View.VISIBLE
          activity.showImages(filteredImages)
        }
      } else if ((activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) as MediaFilesFragment).mediaType == 1) {
        val videos = (activity.pagerAdapter!!.createFragment(binding.viewPager.currentItem) as MediaFilesFragment).getVideos()
        if (sequence.length == 0) {
          if (videos.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
          } else {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
          }
          binding.backButton.visibility = View.GONE
          activity.showVideos(videos)
        } else {
          val filteredVideos = ArrayList<HistoryRecord>()
          for (videoFile in videos) {
            // Example: query "CLIP" keeps "Clip_01.mp4" and drops "movie.mp4".
            if (videoFile.title != null && videoFile.title!!.length != 0 && videoFile.title!!.lowercase(Locale.ROOT).contains(sequence.toString().lowercase(Locale.ROOT))) {
              filteredVideos.add(videoFile)
            }
          }
          if (filteredVideos.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
          } else {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
          }
          binding.backButton.visibility = View.VISIBLE
          activity.showVideos(filteredVideos)
        }
      }
    }
  }
}
