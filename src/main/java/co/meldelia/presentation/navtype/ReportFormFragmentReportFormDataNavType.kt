/*
 * Handles a nullable ReportFormFragment.ReportFormData navigation argument. put writes it into a
 * Bundle as a Parcelable, get reads it back by the same key, and parseValue decodes its route
 * string through the held serializer. The true given to the base type permits null.
 */
package co.meldelia.presentation.navtype

import android.os.Bundle
import co.meldelia.presentation.report.ReportFormFragment
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

class ReportFormFragmentReportFormDataNavType(serializer: DefaultParcelableNavTypeSerializer) : DestinationsNavType<ReportFormFragment.ReportFormData?>(true) {

    val serializer: DestinationsNavTypeSerializer<*> = serializer

    /**
     * Returns null when the key is absent or was stored with a null value.
     */
    override fun get(bundle: Bundle, key: String): ReportFormFragment.ReportFormData? {
        return bundle.getParcelable(key)
    }

    override fun parseValue(value: String): ReportFormFragment.ReportFormData? {
        // "\u0002null\u0003" marks a null argument in the route
        return if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as ReportFormFragment.ReportFormData
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: ReportFormFragment.ReportFormData?,
    ) {
        bundle.putParcelable(key, value)
    }
}
