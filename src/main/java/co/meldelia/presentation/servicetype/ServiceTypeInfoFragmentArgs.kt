/*
 * Holds the navigation arguments for the service-type info screen and rebuilds them from a Bundle,
 * checking jobType before driverId and throwing IllegalArgumentException for the first one that is
 * missing.
 */
package co.meldelia.presentation.servicetype

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.meldelia.core.model.JobType
import java.io.Serializable

data class ServiceTypeInfoFragmentArgs(
  val jobType: JobType,
  val driverId: String?
) : NavArgs {
  companion object {
    @JvmStatic
    @SuppressWarnings("deprecation")
    fun fromBundle(bundle: Bundle): ServiceTypeInfoFragmentArgs {
      // The class loader is set before reading so that a Parcelable or Serializable JobType can be
      // unmarshalled with this app's classes.
      bundle.classLoader = ServiceTypeInfoFragmentArgs::class.java.classLoader
      val __jobType : JobType?
      if (bundle.containsKey("jobType")) {
        if (Parcelable::class.java.isAssignableFrom(JobType::class.java) ||
            Serializable::class.java.isAssignableFrom(JobType::class.java)) {
          __jobType = bundle.get("jobType") as JobType?
        } else {
          throw UnsupportedOperationException(JobType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // jobType must be present and non-null, whereas driverId only needs its key to be present,
        // because getString returns a stored null as is.
        if (__jobType == null) {
          throw IllegalArgumentException("Argument \"jobType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jobType\" is missing and does not have an android:defaultValue")
      }
      val __driverId : String?
      if (bundle.containsKey("driverId")) {
        __driverId = bundle.getString("driverId")
      } else {
        throw IllegalArgumentException("Required argument \"driverId\" is missing and does not have an android:defaultValue")
      }
      return ServiceTypeInfoFragmentArgs(__jobType, __driverId)
    }
  }
}
