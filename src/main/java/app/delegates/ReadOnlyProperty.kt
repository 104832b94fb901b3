package app.delegates

import kotlin.reflect.KProperty

/**
 * V is bounded by Any, so getValue never returns null.
 */
interface ReadOnlyProperty<T, V : Any> {

    /**
     * Returns the value of the property for the given object.
     *
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
