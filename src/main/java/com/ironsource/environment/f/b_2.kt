/*
 * Reads global data for the keys from a_2.a(). When the shared helper returns a processed form of
 * the "md" object, it is written back under "md". The companion mutates and returns the same
 * object it is given.
 */
package com.ironsource.environment.f

import com.ironsource.mediationsdk.r_2
import jsondata.JsonData

class b_2 {

    val mTokenKeyList = a_2.a()
    private val mGlobalDataReader = r_2()

    fun a(): JsonData = a(mGlobalDataReader.getDataByKeys(mTokenKeyList))

    companion object {
        // attaches the processed metadata to the given data
        @JvmStatic
        fun a(data: JsonData): JsonData {
            com.ironsource.environment.c.b_2.a(data.optJSONObject("md"))?.let { md ->
                data.put("md", md)
            }
            return data
        }
    }
}
