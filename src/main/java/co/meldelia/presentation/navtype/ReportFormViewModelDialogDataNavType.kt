/*
 * Converts a nullable ReportFormViewModel.DialogData navigation argument using Java serialization
 * rather than Parcelable. put stores it with putSerializable, get reads it back, and parseValue
 * decodes route strings with the held serializable serializer.
 */
package co.meldelia.presentation.navtype

import android.os.Bundle
import co.meldelia.presentation.report.ReportFormViewModel
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

class ReportFormViewModelDialogDataNavType(serializer: DefaultSerializableNavTypeSerializer) : DestinationsNavType<ReportFormViewModel.DialogData?>(true) {

    val serializer: DestinationsNavTypeSerializer<*> = serializer

    override fun get(bundle: Bundle, key: String): ReportFormViewModel.DialogData? {
        // getSerializable returns an untyped value, so it is cast to the nullable type. A missing
        // key yields null, while a stored value of another type throws.
        return bundle.getSerializable(key) as ReportFormViewModel.DialogData?
    }

    override fun parseValue(value: String): ReportFormViewModel.DialogData? {
        // "\u0002null\u0003" marks a null argument in the route
        return if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as ReportFormViewModel.DialogData
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: ReportFormViewModel.DialogData?,
    ) {
        bundle.putSerializable(key, value)
    }
}
