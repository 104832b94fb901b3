/*
 * Hosts a two-tab pager holding a MediaListFragment and a MediaFilesFragment, both built from the
 * "type" intent extra, plus a search panel that filters the current tab's images or videos into
 * one RecyclerView. Each keystroke in the search field starts a SearchTimer, which reads the live
 * tab fragment and calls showImages or showVideos. Those methods build a fresh adapter and attach
 * imageListener for taps and a selection listener. A tap copies the adapter's list into
 * AppConstant and opens a pager activity at that item, falling back to FileOpener on any
 * exception. Search closes from the back callback or from a listener's onReload: an empty list is
 * shown, the field is cleared and searchBar replaces contentLayout.
 */
package com.example.fileexplorer.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.example.fileexplorer.R
import com.google.android.material.tabs.TabLayoutMediator

import java.io.File
import java.util.Objects

import app.adapter.ImageListAdapter
import app.adapter.VideoFileAdapter
import app.browser.listeners.MixedActionClickListener
import app.browser.listeners.MultiActionClickListener2
import app.browser.listeners.SettingsClickListener
import app.browser.model.FileItem
import app.browser.model.HistoryRecord
import app.browser.model.TabRecord
import app.filebrowser.MediaFilesFragment
import app.filebrowser.MediaListFragment
import app.fileexplorer.FileOpener
import app.fileexplorer.FilterPreferences
import app.history.ActionClickListener2
import app.ui.binding.TabsLayoutBinding
import app.listeners.ItemClickListener
import constants.AppConstant
import font.FontLoader
import analytics.AppFonts
import app.listener.ImageLoadListener
import app.listener.VideoFileManagerListener
import views.ViewUtils

class MediaActivity : BaseActivity() {
  @JvmField var binding: TabsLayoutBinding? = null
  /**
   * Items toggled in and out by enterSelectionMode; an item already present is removed rather than
   * added twice.
   */
  var selectedItems = ArrayList<FileItem>()
  /**
   * Read from the intent extra "type" (0 when absent). 0 gives the file_browser hint and any other
   * value the device_storage hint. The same value is passed to both tab fragments.
   */
  @JvmField var type = 0
  var imagesAdapter: ImageListAdapter? = null
  var imageList = ArrayList<TabRecord>()
  var videoList = ArrayList<HistoryRecord>()
  var videosAdapter: VideoFileAdapter? = null
  @JvmField var pagerAdapter: MediaPagerAdapter? = null
  var tabTitles: Array<String> = arrayOf("Files", "Folders")
  /**
   * Set by enterSelectionMode; while true, imageListener ignores every tap.
   */
  var selectionMode = false
  @JvmField var allSelected = false
  /**
   * Kept so the next keystroke can cancel the pending search before starting a new one.
   */
  var searchTimer: CountDownTimer? = null
  var viewCache = LinkedHashMap<Int, View>()
  /**
   * Shared by both adapters (showVideos passes it too), so it picks its branch from the holder's
   * type rather than from which search is showing.
   */
  val imageListener: ItemClickListener = object : ItemClickListener {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: FileItem) {
      try {
        if (selectionMode) {
          return
        }
        if (holder is ImageListAdapter.ImageViewHolder) {
          try {
            val images = ArrayList<TabRecord>()
            val imageFiles = imagesAdapter!!.images
            // Only items of priority 0 go to the pager; count the others up to the clicked position to shift it
            var skipped = 0
            // Example: priorities [0, 1, 0] with a tap at adapter position 2 give images = items 0
            // and 2 and skipped = 1, so "pos" is 1, the tapped item's index in the pager list. A
            // tapped non-zero item also counts itself, because its index equals the position.
            for ((index, image) in imageFiles!!.withIndex()) {
              if (image.priority == 0) {
                images.add(image)
              } else if (index <= holder.getAdapterPosition()) {
                skipped++
              }
            }
            // The pager activity gets only a position in the intent, so the list is handed over
            // through this static field and must be set before startActivity.
            AppConstant.images = images
            val intent = Intent(this@MediaActivity, ImagePagerActivity::class.java)
            intent.putExtra("pos", holder.getAdapterPosition() - skipped)
            startActivity(intent)
          } catch (e: Exception) {
            try {
              FileOpener.openFile(this@MediaActivity, File(item.path))
            } catch (e1: Exception) {
              e1.printStackTrace()
            }
          }
        } else if (holder is VideoFileAdapter.VideoViewHolder) {
          try {
            val videos = ArrayList<HistoryRecord>()
            val videoFiles = videosAdapter!!.videoFiles
            for (video in videoFiles!!) {
              // A null entry throws here and lands in the catch below, which opens the single file
              // instead of the pager.
              Objects.requireNonNull(video)
              videos.add(video)
            }
            AppConstant.videoList = videos
            val intent = Intent(this@MediaActivity, VideoPagerActivity::class.java)
            // The whole video list is passed on unfiltered, so the adapter position already
            // matches the pager index.
            intent.putExtra("pos", holder.getAdapterPosition() - 0)
            startActivity(intent)
          } catch (e: Exception) {
            FileOpener.openFile(this@MediaActivity, File(item.path))
          }
        } else {
          FileOpener.openFile(this@MediaActivity, File(item.path))
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    // Search results have no selection of their own: a long press does nothing, so taps keep
    // opening items.
    override fun onItemLongClick(holder: RecyclerView.ViewHolder, item: FileItem) {
    }
  }
  /**
   * Set on each new images adapter by showImages. onImagesLoaded keeps the selected images in
   * imageList, and onReload(true) closes search the same way the back button does.
   */
  val imageSelectionListener: ImageLoadListener = object : ImageLoadListener {
    override fun onReload(backPressed: Boolean) {
      if (backPressed) {
        showImages(ArrayList())
        binding!!.searchInput.text!!.clear()
        binding!!.searchInput.clearFocus()
        ViewUtils.hideKeyboard(binding!!.searchInput)
        binding!!.searchBar.visibility = View.VISIBLE
        binding!!.contentLayout.visibility = View.GONE
        // createFragment only indexes the stored list, so this reaches the live tab fragment, not
        // a new one. That fragment is then asked to recheck storage permission.
        if (pagerAdapter!!.createFragment(binding!!.viewPager.currentItem) is MediaListFragment) {
          (pagerAdapter!!.createFragment(binding!!.viewPager.currentItem) as MediaListFragment).checkStoragePermission()
        }
      }
    }

    override fun onLoadingChanged(allSelected: Boolean) {}
    override fun onImagesLoaded(selectedImages: ArrayList<TabRecord>) {
      // clear then addAll copies the entries into the activity's own list, so later changes to the
      // caller's list do not show up here.
      imageList.clear()
      imageList.addAll(selectedImages)
    }
  }
  /**
   * Counterpart of imageSelectionListener for the videos adapter, set by showVideos and filling
   * videoList.
   */
  val videoSelectionListener: VideoFileManagerListener = object : VideoFileManagerListener {
    override fun onReload(backPressed: Boolean) {
      if (backPressed) {
        showVideos(ArrayList())
        binding!!.searchInput.text!!.clear()
        binding!!.searchInput.clearFocus()
        ViewUtils.hideKeyboard(binding!!.searchInput)
        binding!!.searchBar.visibility = View.VISIBLE
        binding!!.contentLayout.visibility = View.GONE
        if (pagerAdapter!!.createFragment(binding!!.viewPager.currentItem) is MediaListFragment) {
          (pagerAdapter!!.createFragment(binding!!.viewPager.currentItem) as MediaListFragment).checkStoragePermission()
        }
      }
    }

    override fun onLoadingChanged(allSelected: Boolean) {}
    override fun onVideosLoaded(selectedVideos: ArrayList<HistoryRecord>) {
      videoList.clear()
      videoList.addAll(selectedVideos)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding is inflated first, because every later step reaches views through binding!!.
    binding = TabsLayoutBinding.inflate(layoutInflater)
    setContentView(binding!!.getRoot())
    val window = window
    // Drawing system bar backgrounds is required for setStatusBarColor to apply, and translucency
    // is cleared so the white colour shows. The light-status-bar flag then gives dark icons on it.
    window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window!!.setStatusBarColor(ContextCompat.getColor(this, R.color.white))
    //noinspection deprecation,MagicConstant
    window!!.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    val filterPreferences = FilterPreferences.getInstance()
    filterPreferences!!.init(this)
    FilterPreferences.getInstance()
    // Fonts load only while AppFonts.typeface is unset, before the hint's typeface is applied
    // below.
    if (AppFonts.typeface == null) {
      FontLoader(this).loadFont(400)
      FontLoader(this).loadFont(700)
    }
    setSupportActionBar(binding!!.toolbar)
    binding!!.hint.setTypeface(AppFonts.typeface)
    type = getIntent().getIntExtra("type", 0)
    if (type == 0) {
      binding!!.hint.setText(getString(R.string.file_browser))
    } else {
      binding!!.hint.setText(getString(R.string.device_storage))
    }
    // The order must match tabTitles and MediaPagerAdapter's fixed count of 2: index 0 ("Files")
    // is MediaListFragment and index 1 ("Folders") is MediaFilesFragment.
    val fragments = ArrayList<Fragment>()
    fragments.add(MediaListFragment.Companion.newInstance(type))
    fragments.add(MediaFilesFragment.Companion.newInstance(type))
    pagerAdapter = MediaPagerAdapter(this, fragments)
    binding!!.viewPager.setAdapter(pagerAdapter)
    TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position -> tab.text = tabTitles[position] }.attach()
    onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // With search results showing, back closes search instead of the screen. The current tab's
        // mediaType picks the list to empty: 0 clears images, anything else clears videos.
        // Otherwise the activity finishes.
        if (binding!!.contentLayout.visibility == View.VISIBLE) {
          if (pagerAdapter!!.createFragment(binding!!.viewPager.currentItem) is MediaListFragment) {
            if ((pagerAdapter!!.createFragment(binding!!.viewPager.currentItem) as MediaListFragment).mediaType == 0) {
              showImages(ArrayList())
            } else {
              showVideos(ArrayList())
            }
          } else if (pagerAdapter!!.createFragment(binding!!.viewPager.currentItem) is MediaFilesFragment) {
            if ((pagerAdapter!!.createFragment(binding!!.viewPager.currentItem) as MediaFilesFragment).mediaType == 0) {
              showImages(ArrayList())
            } else {
              showVideos(ArrayList())
            }
          }
          binding!!.searchInput.text!!.clear()
          binding!!.searchInput.clearFocus()
          ViewUtils.hideKeyboard(binding!!.searchInput)
          binding!!.searchBar.visibility = View.VISIBLE
          binding!!.contentLayout.visibility = View.GONE
        } else {
          finish()
        }
      }
    })
    binding!!.clearIcon.setOnClickListener(SettingsClickListener(this, 2))
    // The search icon opens the search: the field takes focus with the keyboard, and the results
    // area replaces the search bar.
    binding!!.menuIcon.setOnClickListener {
      binding!!.searchInput.requestFocus()
      ViewUtils.showKeyboard(binding!!.searchInput)
      binding!!.searchBar.visibility = View.GONE
      binding!!.contentLayout.visibility = View.VISIBLE
    }
    binding!!.backButton.setOnClickListener(ActionClickListener2(this, binding!!, 1))
    binding!!.searchIcon.setOnClickListener(MixedActionClickListener(binding!!, this, 1))
    binding!!.actionIcon.setOnClickListener(MultiActionClickListener2(this, binding!!, 2))
    binding!!.searchInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      // Each change cancels the pending timer and starts a new one with the current text, so
      // filtering runs only once typing pauses for the SearchTimer delay.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (searchTimer != null) {
          searchTimer!!.cancel()
        }
        searchTimer = SearchTimer(this@MediaActivity, binding!!, s).start()
      }

      override fun afterTextChanged(s: Editable) {}
    })
  }

  public override fun onStorageAccessGranted() {
  }

  /**
   * Builds a new ImageListAdapter on every call, so observers and listeners set on earlier
   * adapters leave with them. Visibility is set from the input list before the observer can react
   * to later changes. The adapter is installed before updateList, then imageSelectionListener is
   * attached to it.
   */
  fun showImages(images: ArrayList<TabRecord>) {
    imagesAdapter = ImageListAdapter(this, ArrayList(), ArrayList(), false, imageListener)
    binding!!.itemList.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
    // The observer goes on the new adapter, which setAdapter installs further down. It toggles
    // between the list and the empty text based on item count.
    val adapter: RecyclerView.Adapter<*>? = imagesAdapter
    if (adapter != null) {
      adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
          super.onChanged()
          val itemCount = binding!!.itemList.getAdapter()?.getItemCount()
          if (itemCount != null && itemCount == 0) {
            binding!!.itemList.visibility = View.GONE
            binding!!.titleText.visibility = View.VISIBLE
          } else {
            binding!!.itemList.visibility = View.VISIBLE
            binding!!.titleText.visibility = View.GONE
          }
        }
      })
    }
    (findCachedView(R.id.loadingPb) as ProgressBar).visibility = View.GONE
    if (images.isEmpty()) {
      binding!!.itemList.visibility = View.GONE
      binding!!.titleText.visibility = View.VISIBLE
    } else {
      binding!!.itemList.visibility = View.VISIBLE
      binding!!.titleText.visibility = View.GONE
    }
    binding!!.itemList.setAdapter(imagesAdapter)
    imagesAdapter!!.updateList(images)
    imagesAdapter!!.setListener(imageSelectionListener)
  }

  /**
   * Sets the label to the count, e.g. 3 items give "3 selected". The action icon switches between
   * two drawables depending on allSelected, which is also stored on the activity.
   */
  fun updateImageSelection(selectedImages: ArrayList<TabRecord>, allSelected: Boolean) {
    binding!!.label.text = selectedImages.size.toString() + " selected"
    this.allSelected = allSelected
    if (allSelected) {
      binding!!.actionIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131231559))
    } else {
      binding!!.actionIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131231558))
    }
  }

  /**
   * Toggles the item's membership and swaps the toolbar into selection layout: hint, clearIcon and
   * menuIcon hide, while searchIcon, actionIcon and label appear. selectionMode stays true even
   * when the toggle removes the last item.
   */
  fun enterSelectionMode(item: FileItem) {
    selectionMode = true
    if (!selectedItems.contains(item)) {
      selectedItems.add(item)
    } else {
      selectedItems.remove(item)
    }
    binding!!.clearIcon.visibility = View.GONE
    binding!!.menuIcon.visibility = View.GONE
    binding!!.hint.visibility = View.GONE
    binding!!.searchIcon.visibility = View.VISIBLE
    binding!!.actionIcon.visibility = View.VISIBLE
    binding!!.label.visibility = View.VISIBLE
  }

  /**
   * Mirrors showImages for videos, with a new VideoFileAdapter on each call. It also takes
   * imageListener, which branches on VideoViewHolder.
   */
  fun showVideos(videoFiles: ArrayList<HistoryRecord>) {
    videosAdapter = VideoFileAdapter(this, ArrayList(), ArrayList(), false, imageListener)
    binding!!.itemList.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
    val adapter: RecyclerView.Adapter<*>? = videosAdapter
    if (adapter != null) {
      adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
          super.onChanged()
          val itemCount = binding!!.itemList.getAdapter()?.getItemCount()
          if (itemCount != null && itemCount == 0) {
            binding!!.itemList.visibility = View.GONE
            binding!!.titleText.visibility = View.VISIBLE
          } else {
            binding!!.itemList.visibility = View.VISIBLE
            binding!!.titleText.visibility = View.GONE
          }
        }
      })
    }
    (findCachedView(R.id.loadingPb) as ProgressBar).visibility = View.GONE
    if (videoFiles.isEmpty()) {
      binding!!.itemList.visibility = View.GONE
      binding!!.titleText.visibility = View.VISIBLE
    } else {
      binding!!.itemList.visibility = View.VISIBLE
      binding!!.titleText.visibility = View.GONE
    }
    binding!!.itemList.setAdapter(videosAdapter)
    videosAdapter!!.setVideoFiles(videoFiles)
    videosAdapter!!.setInteractionListener(videoSelectionListener)
  }

  /**
   * Same label and icon logic as updateImageSelection, counting selected videos.
   */
  fun updateVideoSelection(selectedVideos: ArrayList<HistoryRecord>, allSelected: Boolean) {
    binding!!.label.text = selectedVideos.size.toString() + " selected"
    this.allSelected = allSelected
    if (allSelected) {
      binding!!.actionIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131231559))
    } else {
      binding!!.actionIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131231558))
    }
  }

  // Looks a view up once and keeps it by id
  fun findCachedView(id: Int): View? {
    var view = viewCache[id]
    // A missing view is not cached, so a later call looks it up again.
    if (view == null) {
      view = findViewById<View?>(id)
      if (view != null) {
        viewCache.put(id, view)
      }
    }
    return view
  }

  /**
   * The item count is fixed at 2, so the list must hold at least two fragments. createFragment
   * returns the stored instance each time, which the activity and SearchTimer rely on to read the
   * current tab's data.
   */
  class MediaPagerAdapter(activity: FragmentActivity, var fragments: ArrayList<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
      return 2
    }

    override fun createFragment(position: Int): Fragment {
      return fragments.get(position)
    }
  }

  companion object {
    const val DEFAULT_TYPE = 0
  }

  /**
   * menuIcon is the view whose click opens search (set in onCreate); hiding it hides that entry
   * point.
   */
  fun hideSearchIcon(){
    binding!!.menuIcon.visibility = View.GONE
  }

  fun showSearchIcon(){
    binding!!.menuIcon.visibility = View.VISIBLE
  }
}
