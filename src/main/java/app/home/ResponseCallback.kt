package app.home

import androidx.lifecycle.MutableLiveData
import com.calvetec.browser.ui.fragment.HomeViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(private val viewModel: HomeViewModel) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        (viewModel.trendingSearches as MutableLiveData<Any?>).postValue(response.body())
    }

    /**
     * On failure trendingSearches keeps its previous value.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
    }
}
