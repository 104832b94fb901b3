/*
 * Visitor that sets the owner's flag when it meets one specific identifier, and returns no nested
 * visitor for anything.
 */
package app.classfilter

import gh.v0
import oh.d0_2
import sg.v_2
import xh.j_2

class SettingsVisitor(
    val owner: v_2,
) : j_2.c_2 {

    override fun a() {}

    override fun b(
        classId: ei.b_2,
        source: v0,
    ): j_2.a_2? {
        if (classId == d0_2.c) {
            owner.a = true
        }

        return null
    }
}
