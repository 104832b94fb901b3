/*
 * Delegate holding a mutable value: reads return it, and setValue first passes the property to the
 * overridable beforeChange hook, then stores the new value.
 */
package app.delegates

import kotlin.reflect.KProperty

abstract class ObservableProperty<V : Any>(initialValue: V) : ReadOnlyProperty<Any?, V> {

    var value = initialValue

    open fun beforeChange(property: KProperty<*>) {

    }

    final override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    fun setValue(property: KProperty<*>, newValue: V) {
        beforeChange(property)
        value = newValue
    }

}
