/*
 * Converts a nullable DriverInstructionsUi navigation argument between two forms. put and get
 * store it in a Bundle as a Parcelable under the argument key, and parseValue decodes a route
 * string with the held serializer. The true given to the base type allows null.
 */
package co.meldelia.presentation.navtype

import android.os.Bundle
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsUi
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

class DriverInstructionsUiNavType(serializer: DefaultParcelableNavTypeSerializer) : DestinationsNavType<DriverInstructionsUi?>(true) {

    val serializer: DestinationsNavTypeSerializer<*> = serializer

    override fun get(bundle: Bundle, key: String): DriverInstructionsUi? {
        return bundle.getParcelable(key)
    }

    /**
     * The null marker is checked first, so the serializer only decodes real values.
     */
    override fun parseValue(value: String): DriverInstructionsUi? {
        // "\u0002null\u0003" marks a null argument in the route
        return if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as DriverInstructionsUi
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: DriverInstructionsUi?,
    ) {
        bundle.putParcelable(key, value)
    }
}
