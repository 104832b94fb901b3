package com.calvetec.browser.data.model.auth

import ic.b_2

/**
 * Only payload has no default; "requestId" maps to version and "statusCode" to status.
 */
data class ApiResponse<T>(
  @b_2("result") val payload: T,
  @b_2("resultsCount") val resultsCount: Int = 0,
  @b_2("message") val message: String = "",
  @b_2("requestId") val version: String? = null,
  @b_2("statusCode") val status: Int = 0,
  @b_2("nextPageToken") val nextPageToken: Int = 0
)
