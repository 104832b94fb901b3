/*
 * Backs the home and history screens. History and downloads are read straight from repository DAOs
 * as LiveData. Trending searches, the selected tab index (starting at 0) and search suggestions
 * are held in mutable LiveData. Suggestions are fetched on the IO dispatcher and posted into
 * `suggestions`.
 */
package com.calvetec.browser.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvetec.browser.data.model.download.DownloadFileInfo
import com.calvetec.browser.data.model.trending.TrendingSearchResponseItem
import dagger.hilt.android.lifecycle.HiltViewModel
import app.db.entity.HistoryEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NetworkHelper
import app.auth.data.AppServices

@HiltViewModel
class HomeViewModel @Inject constructor(
    val repository: AppServices,
    networkHelper: NetworkHelper
) : BaseViewModel(networkHelper) {
    /**
     * This getter calls observeAll() on every access, so nothing is cached in this field.
     */
    val history: LiveData<List<HistoryEntity>>
        get() = repository.database.historyDao().observeAll()

    val trendingSearches = MutableLiveData<List<TrendingSearchResponseItem>>()

    val tabIndex = MutableLiveData(0)

    val suggestions = MutableLiveData<List<String>>()

    /**
     * Like history, each access calls getAllDownloads() again, so callers should observe one
     * returned instance rather than re-reading the property.
     */
    val downloads: LiveData<List<DownloadFileInfo>>
        get() = repository.downloadsDao.getAllDownloads()

    /**
     * A request that throws ends the coroutine silently. On success, the body element at index 1
     * is cast to a list of strings and posted. postValue is used because this runs off the main
     * thread. A body with only one element throws, and the catch below swallows it.
     */
    fun getAllSuggestion(query: String) = viewModelScope.launch(Dispatchers.IO) {
        val response = try {
            repository.apiService.searchSuggestions(query, "chrome")
        } catch (e: Exception) {
            return@launch
        }
        try {
            if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                suggestions.postValue(response.body()?.get(1) as List<String>)
            }
        } catch (e: Exception) {
            // malformed suggestion responses are ignored
        }
    }
}
