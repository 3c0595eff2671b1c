/*
 * Injectable singleton with no dependencies; it nests a LinkedHashMap subclass whose
 * removeEldestEntry override governs eviction on each insert.
 */
package co.meldelia.core.geofencing

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DwellingStrategy @Inject constructor() {

    class LimitedSizeMap<K, V> : LinkedHashMap<K, V>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
            return size > 0
        }
    }
}
