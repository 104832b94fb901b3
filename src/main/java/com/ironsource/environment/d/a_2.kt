/*
 * Holds the two keys, "asid" and "lat", that b_2 here reads.
 */
package com.ironsource.environment.d

import lists.ListFactory

class a_2 {
    val a: List<String> = ListFactory.ofArray(
        "asid",
        "lat"
    )
}
