package com.ironsource.c

import com.ironsource.sdk.utils.SDKUtils

/**
 * Version strings: the SDK version, the OMID library version and a fixed "7".
 */
object b_2 {
    /**
     * @return the SDK version
     */
    @JvmStatic
    fun a(): String = SDKUtils.getSDKVersion()

    /**
     * @return the OMID (Open Measurement Interface Definition) version currently in use.
     */
    @JvmStatic
    fun b(): String = com.ironsource.sdk.e.a.a_2.OMID_LIB_VERSION

    @JvmStatic
    fun c() = "7"
}
