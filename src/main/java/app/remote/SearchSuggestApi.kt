/*
 * Fetches search suggestions for q through Retrofit, as a JSON list with untyped elements.
 */
package app.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchSuggestApi {
    @GET("complete/search")
    suspend fun searchSuggestions(
        @Query("q") query: String,
        @Query("client") client: String
    ): Response<List<Any>>
}
