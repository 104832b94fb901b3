/*
 * Builds two fixed values once, at object load: an insertion-ordered set converting six constants,
 * and one single converted value.
 */
package app.classfilter

import oh.e0_2

object ClassIdSets {
    @JvmField
    val classIds: LinkedHashSet<ei.b_2> =
        listOf(
            e0_2.a,
            e0_2.h,
            e0_2.i,
            e0_2.c,
            e0_2.d,
            e0_2.f,
        )
            .mapTo(LinkedHashSet()) { ei.b_2.l(it) }

    @JvmField
    val unitClassId: ei.b_2 = ei.b_2.l(e0_2.g)
}
