/*
 * Persists the scanner mode as an integer under one key in a preferences DataStore file and maps
 * stored integers back to ScannerMode values. saveScannerMode converts the mode to its integer
 * inside an edit transaction, and the private flow reads the same key and converts it back. Both
 * mappings must agree, so any change to one when needs the same change in the other.
 */
package co.meldelia.core.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import javax.inject.Singleton
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class LocalPreferenceDataStoreAccessor(
    private val context: Context
) : LocalPreferenceAccessor {

    private val Context.dataStore by preferencesDataStore(name = "settings_driver_app")

    // Stored values: 1 = Scanner, 2 = List, 3 = NFC
    private val scannerModeFlow = context.dataStore.data
        .map { preferences ->
            Timber.d("#DATA_STORE get scanner mode data value: $preferences}")
            // A missing key defaults to 1, so a fresh install reads as Scanner.
            val value = preferences[PreferencesKeys.scannerModeKey] ?: 1
            value
        }
        .map {
            // Unknown integers, for example 7, also fall back to Scanner.
            val mappedValue = when (it) {
                2 -> ScannerMode.List
                1 -> ScannerMode.Scanner
                3 -> ScannerMode.NFC
                else -> ScannerMode.Scanner
            }
            Timber.d("#DATA_STORE get scanner mode domain value: $mappedValue}")
            mappedValue
        }

    override suspend fun saveScannerMode(mode: ScannerMode) {
        Timber.d("#DATA_STORE saving scanner mode value: $mode}")
        context.dataStore.edit {
            it[PreferencesKeys.scannerModeKey] = when (mode) {
                ScannerMode.List -> 2
                ScannerMode.Scanner -> 1
                ScannerMode.NFC -> 3
                // NotSet is written as 1, so it reads back as Scanner rather than NotSet.
                ScannerMode.NotSet -> 1
            }
            Timber.d("#DATA_STORE saved in datastore scanner mode value: ${it[PreferencesKeys.scannerModeKey]}}")
        }
    }

    object PreferencesKeys {
        val scannerModeKey = intPreferencesKey("scanner_mode")
    }
}
