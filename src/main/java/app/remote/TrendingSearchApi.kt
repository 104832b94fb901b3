/*
 * Returns a Retrofit Call for a country's trending searches. The caller must execute or enqueue
 * it.
 */
package app.remote

import com.calvetec.browser.data.model.trending.TrendingSearchResponseItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TrendingSearchApi {
    @GET("newsfeed/trending-search")
    fun getTrendingSearches(@Query("countryCode") country: String): Call<List<TrendingSearchResponseItem>>
}
