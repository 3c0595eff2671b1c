/*
 * Moves a nullable PhoneNumber navigation argument in and out of a Bundle as a Parcelable, and
 * parses it from a route string with the held serializer. Null is allowed by the true passed to
 * the base type.
 */
package co.meldelia.presentation.navtype

import android.os.Bundle
import co.meldelia.core.model.PhoneNumber
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

class PhoneNumberNavType(serializer: DefaultParcelableNavTypeSerializer) : DestinationsNavType<PhoneNumber?>(true) {

    val serializer: DestinationsNavTypeSerializer<*> = serializer

    override fun get(bundle: Bundle, key: String): PhoneNumber? {
        return bundle.getParcelable(key)
    }

    /**
     * A decoded value that is not a PhoneNumber makes the cast throw ClassCastException.
     */
    override fun parseValue(value: String): PhoneNumber? {
        // "\u0002null\u0003" marks a null argument in the route
        return if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as PhoneNumber
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: PhoneNumber?,
    ) {
        bundle.putParcelable(key, value)
    }
}
