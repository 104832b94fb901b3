package com.ironsource.environment.a

import com.ironsource.mediationsdk.r_2
import jsondata.JsonData

class b_2 {

    /**
     * A copy of the key list, read again on every call.
     */
    private val mAuctionKeyList = ArrayList(a_2().a)
    private val mGlobalDataReader = r_2()

    /**
     * "md" is replaced only when processing returns non-null; otherwise the original stays.
     */
    fun a(): JsonData =
        mGlobalDataReader.getDataByKeys(mAuctionKeyList).apply {
            // Replace the metadata with its processed form when one is returned
            com.ironsource.environment.c.b_2.a(optJSONObject("md"))?.let { md ->
                put("md", md)
            }
        }
}
