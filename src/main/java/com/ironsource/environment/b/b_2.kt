/*
 * Reads global data for the key listed by a_2, copied once at construction.
 */
package com.ironsource.environment.b

import com.ironsource.mediationsdk.r_2
import jsondata.JsonData

class b_2 {
    private val mEventsKeyList = ArrayList(a_2().a)
    private val mGlobalDataReader = r_2()

    fun a(): JsonData = mGlobalDataReader.getDataByKeys(mEventsKeyList)
}
