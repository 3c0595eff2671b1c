/*
 * Redraws ReportAddRiderContent with the back and send callbacks, the texts, both name field
 * states and the enabled flag captured at creation.
 */
package co.meldelia.presentation.report

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import co.meldelia.ui.components.textfield.TextFieldState

/**
 * message is the only nullable value, and it is passed on unchanged.
 */
class ReportRiderNotInTheListLambda(
    val onBackClicked: Function0<Unit>,
    val onSendClicked: Function2<String, String, Unit>,
    val title: String,
    val message: String?,
    val buttonText: String,
    val firstNameState: TextFieldState,
    val lastNameState: TextFieldState,
    val enabled: Boolean,
    val changedFlags: Int,
    val changedFlags2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The Int passed to invoke is ignored. changedFlags gets its low bit set, and
        // changedFlags2 is passed through unchanged.
        ReportAddRiderContent(
            this.onBackClicked,
            this.onSendClicked,
            this.title,
            this.message,
            this.buttonText,
            this.firstNameState,
            this.lastNameState,
            this.enabled,
            composer,
            RecomposeScopeImplKt.a(this.changedFlags or 1),
            this.changedFlags2
        )
    }
}
