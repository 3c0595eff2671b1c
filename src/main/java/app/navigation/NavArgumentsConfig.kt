/*
 * Applies one navigation-argument setup step chosen by kind. Kinds 0 to 12 cast the argument to
 * NavArgumentBuilder and set its NavType (string, enum, report form, job type or phone number),
 * then return Unit. Kind 13, higher kinds and negative kinds expect a String, ignore its value and
 * return a constant instead.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import co.meldelia.presentation.navtype.enumNavType
import co.meldelia.presentation.navtype.jobTypeNavType
import co.meldelia.presentation.navtype.phoneNumberNavType
import co.meldelia.presentation.navtype.reportFormDataNavType
import co.meldelia.presentation.navtype.reportFormDialogDataNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

class NavArgumentsConfig(val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> (arg as NavArgumentBuilder).type = DestinationsStringNavType
            1 -> (arg as NavArgumentBuilder).type = enumNavType
            2 -> (arg as NavArgumentBuilder).type = reportFormDialogDataNavType
            3 -> (arg as NavArgumentBuilder).type = DestinationsStringNavType
            // Kinds 4 and 11 differ from the plain string kinds only in also making the argument
            // nullable.
            4 -> with(arg as NavArgumentBuilder) {
                type = DestinationsStringNavType
                nullable = true
            }
            5 -> (arg as NavArgumentBuilder).type = DestinationsStringNavType
            6 -> (arg as NavArgumentBuilder).type = DestinationsStringNavType
            7 -> (arg as NavArgumentBuilder).type = reportFormDataNavType
            8 -> (arg as NavArgumentBuilder).type = DestinationsStringNavType
            9 -> (arg as NavArgumentBuilder).type = DestinationsStringNavType
            10 -> (arg as NavArgumentBuilder).type = jobTypeNavType
            11 -> with(arg as NavArgumentBuilder) {
                type = DestinationsStringNavType
                nullable = true
            }
            12 -> (arg as NavArgumentBuilder).type = phoneNumberNavType
            13 -> {
                // The cast only checks the type: an argument that is not a String throws
                // ClassCastException before the return.
                arg as String
                return true
            }
            else -> {
                arg as String
                return ""
            }
        }
        return Unit
    }
}
