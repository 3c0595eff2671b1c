/*
 * Wraps an SmsRetrieverCallback. Each call sets the shared isFillRecently flag to true before
 * passing its argument, cast to String, to onFill, so the flag already reads true while onFill
 * runs.
 */
package unnamed

import co.meldelia.presentation.login.ui.SmsRetrieverCallback
import kotlin.jvm.internal.Ref

internal class FillRecentlyAction(private val isFillRecently : Ref.BooleanRef,private val onFill : SmsRetrieverCallback) : (Any?) -> kotlin.Unit {
    override fun invoke(p1: Any?): kotlin.Unit {
        isFillRecently.element = true
        onFill(p1 as String)
    }
}
