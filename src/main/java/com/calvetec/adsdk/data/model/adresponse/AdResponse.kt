package com.calvetec.adsdk.data.model.adresponse

/**
 * The ad configuration response: for now only the promoted app of the redirect dialog.
 */
data class AdResponse(
    val app: App? = null
)
