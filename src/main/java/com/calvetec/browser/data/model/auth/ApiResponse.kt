/*
 * Gson envelope wrapping a result of type T with a count, a message, a status code and a next-page
 * token.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
  @SerializedName("result") val payload: T,
  @SerializedName("resultsCount") val resultsCount: Int = 0,
  @SerializedName("message") val message: String = "",
  @SerializedName("requestId") val version: String? = null,
  @SerializedName("statusCode") val status: Int = 0,
  @SerializedName("nextPageToken") val nextPageToken: Int = 0
)
