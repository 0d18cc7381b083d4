/*
 * Stand-in for the settings library's property delegate (com.drake.serialize), which no registry
 * here serves. Its real store is native Android code that cannot run here, so this one keeps the
 * values in memory for the life of the process.
 */
package com.drake.serialize.serialize.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reading gives what was last written under the key ([name], or the property's name when null),
 * else [default]. [store] provides the store to use; when it gives null, the process-wide one is used.
 */
class SerialDelegate<V>(
    private val default: V,
    private val clazz: Class<V>,
    private val store: () -> MutableMap<String, Any?>?,
    private val name: String?
) : ReadWriteProperty<Any, V> {

    private fun storeOf() = store() ?: values

    override fun getValue(thisRef: Any, property: KProperty<*>): V {
        val key = name ?: property.name
        val stored = storeOf()
        return if (stored.containsKey(key)) clazz.cast(stored[key]) as V else default
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: V) {
        storeOf()[name ?: property.name] = value
    }

    private companion object {
        val values = HashMap<String, Any?>()
    }
}
