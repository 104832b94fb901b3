package com.calvetec.browser.data.model.tabs

class TabsEntity(
    path: String,
    name: String,
    var thumbNail: String?,
    var profile: String?,
    var isPrivate: Boolean?
) {
    /**
     * Starts at -1 until assigned.
     */
    var id: Int? = -1
    // Required on construction, but the setters accept null
    var path: String? = path
    var name: String? = name
    /**
     * Leaves path and name empty, profile empty, thumbnail and privacy null.
     */
    constructor() : this("", "", null, "",null)
}
