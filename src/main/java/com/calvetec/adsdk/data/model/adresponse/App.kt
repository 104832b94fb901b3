package com.calvetec.adsdk.data.model.adresponse

/**
 * The app the redirect dialog promotes: the link it opens and the text it shows.
 */
data class App(
    val redirectLink: String? = null,
    val redirectLinkDescription: String? = null
)
