/*
 * Declares a class that cannot be instantiated, with only an empty companion object.
 */
package co.meldelia.presentation.qrcode

class ScannerFragmentDirections private constructor() {
  companion object
}
