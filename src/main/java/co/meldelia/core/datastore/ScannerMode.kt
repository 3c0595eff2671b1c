/*
 * Closed set of scanner modes, so when expressions over it can be exhaustive without else.
 */
package co.meldelia.core.datastore

sealed class ScannerMode {
    object Scanner : ScannerMode()
    object List : ScannerMode()
    object NFC : ScannerMode()
    object NotSet:ScannerMode()
}
