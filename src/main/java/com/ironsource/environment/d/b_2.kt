/*
 * Reads global data for the two keys in a_2, copied once at construction.
 */
package com.ironsource.environment.d

import com.ironsource.mediationsdk.r_2
import jsondata.JsonData

class b_2 {
    private val mInitKeyList = ArrayList(a_2().a)
    private val mGlobalDataReader = r_2()

    fun a(): JsonData = mGlobalDataReader.getDataByKeys(mInitKeyList)
}
