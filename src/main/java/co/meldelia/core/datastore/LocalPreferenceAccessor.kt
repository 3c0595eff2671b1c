/*
 * Abstraction for persisting the scanner mode, implemented by the DataStore-backed accessor.
 */
package co.meldelia.core.datastore

interface LocalPreferenceAccessor {
    suspend fun saveScannerMode(mode: ScannerMode)
}
