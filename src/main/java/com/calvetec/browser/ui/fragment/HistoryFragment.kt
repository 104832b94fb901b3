/*
 * Shows the browsing history screen and deletes an entry when it is tapped. Setup paints the
 * toolbar and empty state with the theme's primary colour, loads a native ad unless the SHOW_ADS
 * preference is false, and connects the toolbar icons and the empty-state button. The history
 * LiveData is observed once, on the first resume. A tap logs an analytics event and then deletes
 * the entry on a background thread through the view model's repository.
 */
package com.calvetec.browser.ui.fragment

import android.os.Bundle
import android.util.TypedValue
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.applovin.sdk.R
import com.calvetec.browser.data.model.EmptyStateButtonListener
import app.listeners.AdManager
import analytics.AppFonts
import dagger.hilt.android.AndroidEntryPoint
import app.db.entity.HistoryEntity
import app.binding.ToolbarContainerBinding
import app.history.HistoryAdapter2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.HistoryChangeObserver
import app.home.HistoryHiltBase
import app.browser.core.BrowserState
import views.ViewUtils

@AndroidEntryPoint
class HistoryFragment : HistoryHiltBase<ToolbarContainerBinding>(),
    HistoryAdapter2.HistoryClickListener {

    /**
     * Created lazily by the activity-scoped viewModels() delegate, so the first access in onResume
     * creates it.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * onResume runs every time the screen returns to the foreground, and the history getter
     * returns a new observeAll() LiveData on each access. Without this flag, every resume would
     * add another observer.
     */
    private var historyObserved = false

    override fun getViewBinding() = ToolbarContainerBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        val typedValue = TypedValue()
        // Because resolveRefs is true, typedValue.data holds the final colour value, and both
        // backgrounds use it.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        binding.toolbar.container.setBackgroundColor(typedValue.data)
        binding.emptyState.rootLayout.setBackgroundColor(typedValue.data)
        if (AppFonts.prefs == null) AppFonts.prefs =
            PreferenceManager.getDefaultSharedPreferences(this)
        // A missing SHOW_ADS key reads as true, so ads load unless the preference was explicitly
        // stored as false.
        if (AppFonts.prefs?.getBoolean("SHOW_ADS", true)!!) {
            AdManager.loadNative(
                this,
                this,
                "admob_history_native",
                null,
                lifecycle,
                binding.contentLayout
            )
        }
        binding.toolbar.apply {

            label.text = getString(2131952403)
            rightIcon.apply {
                ViewUtils.applyRipple(this)
                // Clear all and back are shared click classes (app.browser.listeners), made by
                // name as on the home page, so this screen does not wait for every screen they serve.
                setOnClickListener(sharedClickHandler("app.browser.listeners.ActionClickListener", this@HistoryFragment, 1))
            }
            leftIcon.apply {
                setOnClickListener(sharedClickHandler("app.browser.listeners.TabAndMenuClickListener", this@HistoryFragment, 1))
            }
        }
        // The button sets BrowserState.ready before closing the screen.
        binding.emptyState.setListener(object : EmptyStateButtonListener {
            override fun onEmptyStateButtonAction() {
                BrowserState.ready = true
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        if (!historyObserved) {
            historyObserved = true
            viewModel.history.observe(
                this,
                HistoryChangeObserver(binding, this)
            )
        }
    }

    /**
     * A null entry is ignored. Otherwise the entry's URL is logged under "history_del_history" and
     * the row is deleted. An analytics failure is caught and printed, so deletion still happens.
     */
    override fun onEntryClicked(entry: HistoryEntity?) {
        if (entry == null) {
            return
        }
        val url = entry.url
        val bundle = Bundle()
        bundle.putString("history_del_history", url)
        try {
            // throws if the app context has not been set yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("history_del_history", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The delete runs on Dispatchers.IO inside the view model's scope, so it stays off the
        // main thread. Nothing updates the list here; the screen relies on the observed history
        // LiveData.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.repository.database.historyDao().delete(entry)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
