/*
 * Retrofit callback that posts the body of a successful trending-search response to the view
 * model's trendingSearches. Non-2xx responses and network failures leave that LiveData unchanged.
 */
package app.home

import com.calvetec.browser.data.model.trending.TrendingSearchResponseItem
import com.calvetec.browser.ui.fragment.HomeViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(private val viewModel: HomeViewModel) : Callback<List<TrendingSearchResponseItem>> {

    override fun onResponse(call: Call<List<TrendingSearchResponseItem>>, response: Response<List<TrendingSearchResponseItem>>) {
        if (response.isSuccessful) viewModel.trendingSearches.postValue(response.body())
    }

    override fun onFailure(call: Call<List<TrendingSearchResponseItem>>, t: Throwable) {
    }
}
