/*
 * Declares no navigation actions from this screen and cannot be instantiated.
 */
package co.meldelia.presentation.servicetype

class ServiceTypeInfoFragmentDirections private constructor() {
  companion object
}
