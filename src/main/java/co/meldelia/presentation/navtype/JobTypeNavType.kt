/*
 * Carries a nullable JobType navigation argument. put and get keep it in a Bundle as a Parcelable
 * under the argument key, while parseValue turns a route string back into a JobType through the
 * held serializer.
 */
package co.meldelia.presentation.navtype

import android.os.Bundle
import co.meldelia.core.model.JobType
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

class JobTypeNavType(serializer: DefaultParcelableNavTypeSerializer) : DestinationsNavType<JobType?>(true) {

    /**
     * Typed as a wildcard serializer, so the value it decodes must be cast.
     */
    val serializer: DestinationsNavTypeSerializer<*> = serializer

    override fun get(bundle: Bundle, key: String): JobType? {
        return bundle.getParcelable(key)
    }

    override fun parseValue(value: String): JobType? {
        // "\u0002null\u0003" marks a null argument in the route
        return if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as JobType
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: JobType?,
    ) {
        bundle.putParcelable(key, value)
    }
}
