package com.calvetec.browser.utils.network

import json.JsonName

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class NetworkError (
    val status : Int = -1,
    @JsonName(name = "statusCode")
    val statusCode : String = "-1",
    @JsonName(name = "message")
    val message : String = "Something went wrong"
)
