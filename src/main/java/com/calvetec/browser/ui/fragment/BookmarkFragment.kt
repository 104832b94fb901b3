/*
 * Shows the saved bookmarks as a live list and deletes one when its row callback fires. setupViews
 * may load a native ad, wires the empty-state button to send the browser activity to page 0, and
 * feeds every bookmark from the DAO to BookmarkObserver. onHistoryClick, the HistoryListener
 * callback, logs the bookmark's URL to analytics and then deletes the bookmark on the IO
 * dispatcher.
 */
package com.calvetec.browser.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import app.db.entity.Bookmark
import app.binding.SettingsListBinding
import analytics.AppFonts
import app.browser.core.BrowserState
import app.history.HistoryAdapter
import app.home.BookmarkFragmentBase
import app.home.BookmarkObserver
import app.home.DeleteBookmarkCoroutine
import app.listeners.AdManager
import com.calvetec.browser.data.model.EmptyStateButtonListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.Helpers

class BookmarkFragment : BookmarkFragmentBase<SettingsListBinding>(),
    HistoryAdapter.HistoryListener {

    private val viewModel by viewModels<HomeViewModel>()

    /**
     * The delete runs in viewModelScope on Dispatchers.IO, so it keeps running when this view is
     * destroyed and stays off the main thread. The logging exception is caught on its own, so a
     * failed log does not stop the delete.
     */
    override fun onHistoryClick(bookmark: Bookmark) {
        val url = bookmark.url
        val bnd = Bundle()
        bnd.putString("bookmark_del_bookmark", url)
        try {
            // throws while the app context has not been set up yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("bookmark_del_bookmark", bnd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            DeleteBookmarkCoroutine(viewModel, bookmark).run()
        }
    }

    override fun createBinding(): ViewBinding {
        return SettingsListBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstancesState: Bundle?) {
        val context = requireContext()
        // Creates the shared preferences holder on first use, so the SHOW_ADS read below has an
        // instance. Ads load unless that flag is stored as false.
        if (AppFonts.sharedPreferences == null) {
            AppFonts.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        }
        if (AppFonts.sharedPreferences?.getBoolean("SHOW_ADS", true)!!) {
            AdManager.loadAdmobNative(requireContext(), requireActivity(),
                "admob_bookmarks_native", null, lifecycle,
                binding.contentLayout)
        }

        binding.headerBinding.setListener(object : EmptyStateButtonListener {
            override fun onEmptyStateButtonAction() {
                // The shared ready flag is set even when Helpers finds no browser activity; in
                // that case nothing navigates.
                BrowserState.ready = true
                Helpers.getBrowserActivity(this@BookmarkFragment)?.navigateTo(0)
            }
        })

        // fragment_bookmark.xml names no layout manager; without one the list stays blank.
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.repository.database.bookmarkDao().observeAll().observe(
            viewLifecycleOwner,
            BookmarkObserver(binding, this@BookmarkFragment)
        )

        binding.itemBinding.leftIcon.setOnClickListener {
            closeFragment()
        }
    }
}
