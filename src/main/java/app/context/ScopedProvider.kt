/*
 * An ImageMenuListener that must also expose a Scope through getScope.
 */
package app.context

import descriptors.ImageMenuListener
import scopes.Scope

interface ScopedProvider : ImageMenuListener {
    fun getScope(): Scope
}
