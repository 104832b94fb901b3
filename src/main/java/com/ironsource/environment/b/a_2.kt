/*
 * Holds the single key, "asid", that b_2 in this package reads.
 */
package com.ironsource.environment.b

import lists.ListFactory

class a_2 {
    val a: List<String> = ListFactory.of(
            "asid"
    )
}
