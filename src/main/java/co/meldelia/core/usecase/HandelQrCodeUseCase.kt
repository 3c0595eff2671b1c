/*
 * Defines the possible results of handling a scanned QR code as a sealed hierarchy, so a `when`
 * over them can be checked for exhaustiveness.
 */
package co.meldelia.core.usecase

interface HandelQrCodeUseCase {
    sealed class ScanResult {
        data class Boarded(val name: String,val passengerTypeName:String) : ScanResult()
        data class BoardedSafeguarded(val name: String,val passengerTypeName:String,val minAge:Int) : ScanResult()
        data class BoardedMulti(val name: String,val passengerTypeName:String, val boarded: Int, val total: Int) : ScanResult()
        /**
         * Invalid holds no data, so one shared object serves every case.
         */
        object Invalid : ScanResult()
        data class AlreadyScanned(val name: String) : ScanResult()
        data class OffBoarded(val name: String,val passengerTypeName:String) : ScanResult()

    }
}
